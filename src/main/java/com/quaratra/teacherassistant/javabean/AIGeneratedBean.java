/*
 * Data holder with a single public url field and no behaviour.
 */
package com.quaratra.teacherassistant.javabean;

/** An entry of the image/video pick list; an empty url is the add tile. */
public class AIGeneratedBean {
    public String url;
}
