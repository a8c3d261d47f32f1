/*
 * Puts text on the system clipboard, reads text from it, and sends text through the Android share
 * chooser. Each helper gets the system service or builds a text/plain ACTION_SEND intent from the
 * supplied Context and acts at once, keeping no state between calls.
 */
package com.quaratra.teacherassistant.util

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

class CopyUtils {

    companion object {

        /**
         * Setting text replaces the current primary clip with plain text. The success toast is
         * shown afterwards with no check on the message.
         */
        fun copyts(message: String?, context: Context) {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = message
            ToastUtils.showToast("复制成功")
        }

        /**
         * Returns an empty string when there is no primary clip, when the clip has no items, or
         * when the first item holds no text. Only item 0 is ever read.
         */
        fun getPasteText(context: Context): String {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 获取剪贴板数据
            val clipData = clipboard.primaryClip ?: return ""
            if (clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)
                // 获取文本内容
                return item.text?.toString() ?: ""
            }
            return ""
        }
        /**
         * 分享文本内容
         */
        fun shareText(context: Context, textToShare: String, title: String? = null) {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, textToShare)
                title?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            }

            // createChooser makes the system show a picker with the fixed label instead of going
            // straight to a default handler.
            val shareIntent = Intent.createChooser(sendIntent, "分享")
            context.startActivity(shareIntent)
        }

        /**
         * 分享网页链接
         * @param context 上下文
         * @param linkToShare 要分享的链接
         * @param title 链接标题（可选）
         * @param shareDesc 分享描述（可选）
         */
        fun shareLink(
            context: Context,
            linkToShare: String,
            title: String? = null,
            shareDesc: String? = null
        ) {
            // 如果提供了描述，则与链接一起分享
            val textToShare = if (!shareDesc.isNullOrEmpty()) {
                "$shareDesc\n$linkToShare"
            } else {
                linkToShare
            }

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, textToShare)
                title?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            }

            // The chooser title falls back to the fixed label when title is null or empty.
            // EXTRA_SUBJECT, however, is set for any non-null title, even an empty one. For
            // example, shareDesc "Read" and link L send the text "Read\nL".
            val shareIntent = Intent.createChooser(sendIntent, if (title.isNullOrEmpty()) "分享链接" else title)
            context.startActivity(shareIntent)
        }

    }
}
