/*
 * Bus event holding two public strings, yjname and ejname, which the constructor sets and
 * subscribers read.
 */
package com.quaratra.teacherassistant.eventbus;

/** A creation task was submitted: go to My works, first and second category. */
public class ZhizuoEventBus {
    public String yjname;
    public String ejname;

    public ZhizuoEventBus(String yjname, String ejname) {
        this.yjname = yjname;
        this.ejname = ejname;
    }
}
