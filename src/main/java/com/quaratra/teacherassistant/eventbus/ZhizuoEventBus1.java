/*
 * A distinct bus event class with the same two fields as ZhizuoEventBus, so each one reaches only
 * its own subscribers.
 */
package com.quaratra.teacherassistant.eventbus;

/** Go to the AI selling page at the given second category. */
public class ZhizuoEventBus1 {
    public String yjname;
    public String ejname;

    public ZhizuoEventBus1(String yjname, String ejname) {
        this.yjname = yjname;
        this.ejname = ejname;
    }
}
