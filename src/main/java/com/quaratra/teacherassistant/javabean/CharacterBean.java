/*
 * Plain holder of four public string fields, with no behaviour.
 */
package com.quaratra.teacherassistant.javabean;

/** A purchase record (GOUMAIJL). */
public class CharacterBean {
    public String remark;
    public String productid;
    public String ordertime;
    public String realprice;
}
