/*
 * Every field, zannum, sharenum and is_liked included, is kept as a string. Any arithmetic or test
 * on them needs parsing first.
 */
package com.quaratra.teacherassistant.javabean;

/** A published work of the square and the like list. */
public class SquareBean {
    public String id;
    public String title;
    public String cover_image;
    public String tasktype;
    public String prompt;
    public String video_url;
    public String zannum;
    public String sharenum;
    public String is_liked;
}
