/*
 * Bus event whose only field, type, is set by the constructor for subscribers.
 */
package com.quaratra.teacherassistant.eventbus;

/** Asks the screen to open its media picker (type "1"). */
public class MessageEventBus {
    public String type;

    public MessageEventBus(String type) {
        this.type = type;
    }
}
