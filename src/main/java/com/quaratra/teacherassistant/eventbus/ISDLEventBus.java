/*
 * Bus event with one type string. MyApplication.init posts it with "2".
 */
package com.quaratra.teacherassistant.eventbus;

/** Log-in state: "1" logged in, "2" logged out. */
public class ISDLEventBus {
    public String type;

    public ISDLEventBus(String type) {
        this.type = type;
    }
}
