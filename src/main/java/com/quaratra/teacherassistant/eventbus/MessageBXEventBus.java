/*
 * Bus event matched by its class. The constructor fills both public string fields, which
 * subscribers read as they are.
 */
package com.quaratra.teacherassistant.eventbus;

/** A text handed back to the screen that asked for it; type tells which. */
public class MessageBXEventBus {
    public String type;
    public String name;

    public MessageBXEventBus(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
