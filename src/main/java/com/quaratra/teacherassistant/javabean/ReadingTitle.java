/*
 * Holds a grade_id and a display name, both public strings.
 */
package com.quaratra.teacherassistant.javabean;

/** A tab title. */
public class ReadingTitle {
    public String grade_id;
    public String name;
}
