/*
 * Holds a name and a boolean isxz, which defaults to false until set.
 */
package com.quaratra.teacherassistant.javabean;

/** A choice of the guide page. */
public class GuideSexBean {
    public String name;
    public boolean isxz;
}
