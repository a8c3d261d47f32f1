package com.quaratra.teacherassistant.util

import android.util.Base64
import java.nio.charset.StandardCharsets

/**
 * 功能: Base64工具类
 */
class Base64Util {
    companion object {

    /**
     * 方法名: strToBase64
     * 功能: 字符串base64
     */
    @JvmStatic
    fun strToBase64(content: String): String {
        // 开始编码
        // NO_WRAP gives a single line with no trailing newline, so "hi" encodes to "aGk=".
        return Base64.encodeToString(
            content.toByteArray(StandardCharsets.UTF_8),
            Base64.NO_WRAP
        )
    }

    /**
     * 方法名: base64ToStr
     * 功能: base64解析为字符串
     */
    @JvmStatic
    fun base64ToStr(base64Str: String): String {
        // 开始解码
        val decode = Base64.decode(base64Str, Base64.NO_WRAP)
        // Malformed base64 makes decode throw IllegalArgumentException. Bytes that are not valid
        // UTF-8 become replacement characters.
        return String(decode, StandardCharsets.UTF_8)
    }
    }
}
