/*
 * Bus event matched by its class, holding two public strings that the constructor sets and
 * subscribers read.
 */
package com.quaratra.teacherassistant.eventbus;

/** An option chosen in a config list; type tells which list. */
public class CreateEventBus {
    public String type;
    public String name;

    public CreateEventBus(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
