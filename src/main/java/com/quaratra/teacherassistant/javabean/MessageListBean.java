/*
 * Plain holder of six public strings. MessageList shows a page of them, and MessageDetails shows
 * one.
 */
package com.quaratra.teacherassistant.javabean;

/** A message of the message list and detail. */
public class MessageListBean {
    public String id;
    public String title;
    public String desc;
    public String detail;
    public String create_time;
    public String cover;
}
