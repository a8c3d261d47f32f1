/*
 * Reads and writes string values in a private SharedPreferences file named by NAME, opened through
 * MyApplication's context on every call. @JvmStatic lets Java code call SpUtil.get and SpUtil.put
 * directly.
 */
package com.quaratra.teacherassistant.util

import android.content.Context
import android.content.SharedPreferences
import com.quaratra.teacherassistant.app.MyApplication

/**
 * String settings kept in the app's SharedPreferences (token, videohome, ishy, isone).
 */
object SpUtil {
    private const val NAME = "teacherassistant"

    private fun prefs(): SharedPreferences =
        MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    operator fun get(key: String, default: String): String = prefs().getString(key, default) ?: default

    @JvmStatic
    fun put(key: String, value: String) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right afterwards already sees the new value.
        prefs().edit().putString(key, value).apply()
    }
}
