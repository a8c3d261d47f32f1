/*
 * Shows one message. On open it posts the token and the id extra to the detail endpoint through
 * ScreenReply. ScreenReply parses data into bean on OkHttp's thread and returns 1, and the
 * main-thread handler then fills the titles, the date and a WebView with the HTML detail. The
 * loading dialog shown before the request is hidden on every outcome, and a rejected token hands
 * over to MyApplication.init.
 */
package com.quaratra.teacherassistant.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.javabean.MessageListBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.net.ScreenReply
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * 消息详情，extra id
 */
class MessageDetails : BaseActivity() {
    private lateinit var imag_return: ImageView
    private lateinit var text_title: TextView
    private lateinit var text_ztitle: TextView
    private lateinit var text_ftitle: TextView
    private lateinit var text_jy: TextView
    private lateinit var webview: WebView
    /**
     * Assigned only by the success callback, and the handler reads it only on code 1, which is
     * sent after that assignment.
     */
    private lateinit var bean: MessageListBean

    override fun getContentViewId(): Int {
        return R.layout.messagedetails
    }

    override fun initView(savedInstanceState: Bundle?) {
        imag_return = findViewById(R.id.imag_return)
        text_title = findViewById(R.id.text_title)
        text_ztitle = findViewById(R.id.text_ztitle)
        text_ftitle = findViewById(R.id.text_ftitle)
        text_jy = findViewById(R.id.text_jy)
        webview = findViewById(R.id.webview)
        text_title.text = "消息详情"
        imag_return.setOnClickListener(this)
        rightDatelist()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.imag_return) {
            finish()
        }
    }

    /**
     * 消息详情
     */
    private fun rightDatelist() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.GETMESSAGEXQ
        println("===>>消息详情url：$url")
        val jObject = JSONObject()
        try {
            jObject.put("token", SpUtil["token", ""])
            // A missing extra becomes the text "null" through toString(), so the request still
            // goes out.
            jObject.put("id", intent.getStringExtra("id").toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val strPara = jObject.toString()
        // The logged copy masks the token. A fresh JSONObject is parsed for it, so strPara itself
        // still carries the real token.
        println("===>>消息详情参数：" + JSONObject(strPara).put("token", "***"))
        Okhttp3Utils.getInstance().doPostJson(url, strPara, ScreenReply("消息详情", handler, 3) { reply ->
            bean = JsonUtil.parseJsonToBean(reply.getString("data"), MessageListBean::class.java)
            // The lambda's last expression is the what code sent to handler.
            1
        })
    }

    /**
     * 1 detail loaded, 2 server msg, 3 request failed, 88 token rejected.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    text_ztitle.text = bean.title ?: ""
                    text_ftitle.text = bean.desc ?: ""
                    text_jy.text = bean.create_time ?: ""
                    // Using NetConst.HOST as the base URL makes relative links and images in the
                    // HTML resolve against the server. A null detail loads an empty page.
                    webview.loadDataWithBaseURL(NetConst.HOST, bean.detail ?: "", "text/html", "utf-8", null)
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(msg.obj as String)
                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(Okhttp3Utils.FAILED)
                }
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    // init may finish this screen if it was registered with addActivity, and it
                    // opens the login screen once.
                    MyApplication.init()
                }
            }
        }
    }

    override fun onDestroy() {
        // Clears messages already queued for handler, then releases the WebView before the base
        // class tears down.
        handler.removeCallbacksAndMessages(null)
        webview.destroy()
        super.onDestroy()
    }
}
