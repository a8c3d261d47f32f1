/*
 * Bus event whose single public field is set once by its constructor.
 */
package com.quaratra.teacherassistant.eventbus;

/** The chosen membership plan's packgeid (in type). */
public class MemberEventBus {
    public String type;

    public MemberEventBus(String type) {
        this.type = type;
    }
}
