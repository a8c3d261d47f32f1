/*
 * Holds a task's fields as strings plus a nested Param object carrying the prompt. param stays
 * null if it is never set.
 */
package com.quaratra.teacherassistant.javabean;

/** A creation task of the user (MYVIDOSLIST). */
public class MyVideoBean {
    public String title;
    public String result_image;
    public String tasktype;
    public String status;
    public String result_info;
    public Param param;

    public static class Param {
        public String prompt;
    }
}
