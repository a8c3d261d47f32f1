/*
 * Bus event matched by its class. The constructor sets both public fields, and subscribers read
 * them directly.
 */
package com.quaratra.teacherassistant.eventbus;

/** A picker choice: type "1" from PersonalAdapter, "2" a city from CityAdapter. */
public class CityEventBus {
    public String type;
    public String name;

    public CityEventBus(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
