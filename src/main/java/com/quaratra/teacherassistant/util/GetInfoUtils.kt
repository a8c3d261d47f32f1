/*
 * Static helpers that gather device and content details, open the dialer and adjust an EditText
 * inside scrolling parents. Device identity flows from getIMEI either to getTelId, which reads the
 * telephony id only when READ_PHONE_STATE is granted, or to getUniqueID. getUniqueID tries three
 * sources in turn: a name-based UUID from ANDROID_ID, then getUUID's UUID built from Build fields
 * and the serial, then a random UUID. getFileExtension prefers the MIME type reported for the Uri
 * over the path suffix. No state is kept between calls, and some members carry @JvmStatic so Java
 * can call them without Companion.
 */
package com.quaratra.teacherassistant.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View.OnTouchListener
import android.webkit.MimeTypeMap
import android.widget.EditText

import androidx.core.app.ActivityCompat

import com.github.gzuliyujiang.oaid.DeviceIdentifier

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID

class GetInfoUtils {
    companion object {
        // 根据手机号拨打电话
        @JvmStatic
        fun BDPhone(phone: String, context: Context) { // 拨打电话
            // ACTION_DIAL only opens the dialer with the number filled in; the user must still
            // place the call, so no call permission is checked here.
            context.startActivity(
                Intent()
                    .setAction(Intent.ACTION_DIAL)
                    .setData(Uri.parse("tel:$phone"))
            )
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getAndroidId(context: Context): String {
            val androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Settings.Secure.getString may return null, in which case the literal "unknown" is
            // returned.
            return androidId ?: "unknown"
        }

        fun setEdit(edit: EditText) {
            edit.setTextIsSelectable(true)
            edit.isFocusable = true
            edit.isFocusableInTouchMode = true
            edit.isClickable = true
            // Each touch asks the parent not to intercept, so a scrolling container does not take
            // the gesture while the user scrolls or selects text in the field. Returning false
            // still lets the EditText handle the event itself.
            edit.setOnTouchListener(OnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Masking strips the pointer-index bits, so ACTION_UP is matched even when the
                // action value carries them; on release the parent may intercept again.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@OnTouchListener false
            })
        }

        fun getOAID(mContext: Context?): String? {
            return DeviceIdentifier.getOAID(mContext)
        }

        @SuppressLint("MissingPermission")
        fun getFileExtension(uri: Uri, context: Context): String? {
            val contentResolver = context.contentResolver
            // 尝试直接获取扩展名
            val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(contentResolver.getType(uri))
            // A content Uri whose type is "image/png" returns "png" here. Otherwise the path
            // suffix is used, so "/docs/Report.PDF" gives "pdf", and a path with no dot yields the
            // whole path lowercased.
            if (extension != null) {
                return extension
            }
            // 如果无法直接获取，则尝试从Uri路径中提取
            val path = uri.path
            return path?.substringAfterLast(".")?.lowercase()
        }

        fun getDeviceBrand(): String {
            // 获取品牌名
            val brand = Build.MANUFACTURER
            // Names with a listed spelling get a fixed form, for example "oppo" gives "OPPO" and
            // "honor" gives "Huawei". Other names only have their first letter raised, so
            // "motorola" gives "Motorola".
            if (brand.isNullOrEmpty()) {
                return "Unknown"
            }

            // 首字母大写, 例如 "samsung" -> "Samsung"
            return when (brand.lowercase(Locale.getDefault())) {
                "vivo" -> "Vivo" // vivo
                "oppo" -> "OPPO" // oppo
                "xiaomi" -> "Xiaomi" // 小米
                "huawei", "honor" -> "Huawei" // 华为、荣耀
                "samsung" -> "Samsung" // 三星
                "oneplus" -> "OnePlus" // 一加
                "realme" -> "Realme" // 真我
                else -> brand.lowercase(Locale.getDefault())
                    .replaceFirstChar { it.uppercase(Locale.getDefault()) }
            }
        }

        /**
         * For example, targetSdkVersion 30 on SDK 29 goes straight to getUniqueID, while
         * targetSdkVersion 28 on any SDK tries getTelId first.
         */
        fun getIMEI(mContext: Context): String {
            // The stable-ID path is taken when both targetSdkVersion and the running SDK are above
            // 28, and also when getTelId has no id to give.
            return if (mContext.applicationInfo.targetSdkVersion > 28 && Build.VERSION.SDK_INT > 28) {
                getUniqueID(mContext)
            } else getTelId(mContext) ?: getUniqueID(mContext)
        }

        @SuppressLint("MissingPermission")
        fun getTelId(context: Context): String? {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // Without READ_PHONE_STATE this returns null, which makes getIMEI fall back to
            // getUniqueID.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            return telephonyManager.deviceId
        }


        @SuppressLint("HardwareIds")
        fun getUniqueID(context: Context): String {
            var id: String?
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // An empty ANDROID_ID, or one equal to the listed constant, skips hashing. Otherwise
            // the same ANDROID_ID always maps to the same name-based UUID.
            id = if (!TextUtils.isEmpty(androidId) && "9774d56d682e549c" != androidId) {
                try {
                    UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("utf8"))).toString()
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            // Both fallbacks run only while id is still null or empty.
            if (TextUtils.isEmpty(id)) {
                id = getUUID(context)
            }
            if (TextUtils.isEmpty(id)) {
                //获取不到序列号或 确实是需要生成uuid
                id = UUID.randomUUID().toString()
            }
            // By this point id has come from one of three sources and the last is a random UUID,
            // so the non-null assertion holds.
            return id!!
        }

        @SuppressLint("MissingPermission", "HardwareIds")
        private fun getUUID(context: Context): String? {
            // The string is "35" followed by 13 digits, each the length of a Build field mod 10.
            // For example, a BOARD of "msm8998" has length 7, so its digit is 7. A null CPU_ABI
            // counts as 0. This string's hashCode becomes the UUID's high 64 bits.
            @SuppressLint("HardwareIds") val m_szDevIDShort =
                "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + (if (Build.CPU_ABI != null) Build.CPU_ABI.length else 0) % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10
            val serial: String
            // At SDK 28 and below, the serial's hashCode fills the low bits. From Android O on,
            // reading the serial needs READ_PHONE_STATE, and without it null is returned so
            // getUniqueID moves on to its random UUID.
            return if (Build.VERSION.SDK_INT <= 28) {
                try {
                    serial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (ActivityCompat.checkSelfPermission(
                                context,
                                Manifest.permission.READ_PHONE_STATE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return null
                        }
                        Build.getSerial()
                    } else {
                        Build.SERIAL
                    }
                    UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
                } catch (e: Exception) {
                    UUID(
                        m_szDevIDShort.hashCode().toLong(),
                        ("serial" + UUID.randomUUID()).hashCode().toLong()
                    ).toString()
                }
            } else {
                // Above SDK 28 the low bits also come from a random string, so repeated calls
                // return different ids.
                UUID(
                    m_szDevIDShort.hashCode().toLong(),
                    ("unknown" + UUID.randomUUID()).hashCode().toLong()
                ).toString()
            }
        }
    }
}
