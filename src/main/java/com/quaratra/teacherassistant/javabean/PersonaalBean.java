/*
 * Holds a name and the boolean isxz, which is false by default.
 */
package com.quaratra.teacherassistant.javabean;

/** A row of a name picker (PersonalAdapter). */
public class PersonaalBean {
    public String name;
    public boolean isxz;
}
