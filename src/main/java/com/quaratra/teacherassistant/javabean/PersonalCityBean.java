/*
 * Plain holder of a city name, its szm string and two booleans that default to false.
 */
package com.quaratra.teacherassistant.javabean;

/** A city row of the area picker; szm is the initial letter, isxs shows it. */
public class PersonalCityBean {
    public String name;
    public String szm;
    public boolean isxs;
    public boolean isxz;
}
