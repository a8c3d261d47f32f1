/*
 * Plain holder of three public strings; create_time also stays as text.
 */
package com.quaratra.teacherassistant.javabean;

/** An AI help-write history item (GETAILS). */
public class HomeAIBean {
    public String id;
    public String template_res;
    public String create_time;
}
