/*
 * Bus event carrying one string in its type field, set by the constructor.
 */
package com.quaratra.teacherassistant.eventbus;

/** The chosen outfit/effect image url (in type). */
public class OneClickoutfitEventBus {
    public String type;

    public OneClickoutfitEventBus(String type) {
        this.type = type;
    }
}
