/*
 * Same shape as AIGeneratedBean: one public url string and no behaviour.
 */
package com.quaratra.teacherassistant.javabean;

/** An entry of the image pick list; an empty url is the add tile. */
public class ComplaintsBean {
    public String url;
}
