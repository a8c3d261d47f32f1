/*
 * Plain holder of three public string fields; the money amount is also kept as text.
 */
package com.quaratra.teacherassistant.javabean;

/** A points consumption record (GETZIJL). */
public class CharacterBean1 {
    public String remark;
    public String createtime;
    public String money;
}
