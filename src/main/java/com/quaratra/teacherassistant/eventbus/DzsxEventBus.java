/*
 * Bus event carrying a single type string set by its constructor.
 */
package com.quaratra.teacherassistant.eventbus;

/** Likes changed: type "1" reloads the square. */
public class DzsxEventBus {
    public String type;

    public DzsxEventBus(String type) {
        this.type = type;
    }
}
