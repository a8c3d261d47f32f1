/*
 * A separate bus event class, so subscribers of OneClickoutfitEventBus do not receive it.
 */
package com.quaratra.teacherassistant.eventbus;

/** The effect image url chosen in the effects list (in type). */
public class OneClickoutfitEventBus1 {
    public String type;

    public OneClickoutfitEventBus1(String type) {
        this.type = type;
    }
}
