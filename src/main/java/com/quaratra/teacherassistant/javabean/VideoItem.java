/*
 * Pairs an id with a url, both strings, and nothing else.
 */
package com.quaratra.teacherassistant.javabean;

/** A video of the home page loop. */
public class VideoItem {
    public String id;
    public String url;
}
