// Stand-in for the OAID library's DeviceIdentifier (not served here). No OAID provider is reached: the OAID
// counts as not available on this device, which is the empty string.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    /**
     * context is never read, so every call gives the same result.
     */
    public static String getOAID(Context context) {
        return "";
    }
}
