package com.quaratra.teacherassistant.eventbus;

/** Makes MyFragment reload the user info. */
public class PhoneLogonEventBus1 {
}
