/*
 * Shows a web page under a title bar. The calling screen passes the address and the title as the
 * "url" and "title" intent extras. initView, which BaseActivity.onCreate calls after setting the
 * layout, binds the views and starts the load. The back key steps back through the page history
 * before it leaves the screen, while the imag_fh button finishes the screen at once.
 */
package com.quaratra.teacherassistant.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity

/**
 * 协议等网页，extras: title 标题, url 地址
 */
class WebViewActivity : BaseActivity() {
    private lateinit var imag_fh: ImageView
    private lateinit var imag_jl: ImageView
    private lateinit var text_title: TextView
    private lateinit var webview: WebView

    override fun getContentViewId(): Int {
        return R.layout.webviewactivity
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        imag_fh = findViewById(R.id.imag_fh)
        imag_jl = findViewById(R.id.imag_jl)
        text_title = findViewById(R.id.text_title)
        webview = findViewById(R.id.webview)
        imag_jl.visibility = View.GONE
        text_title.text = intent.getStringExtra("title") ?: ""
        // JavaScript and DOM storage are turned on so that pages driven by scripts or using
        // localStorage can run.
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        // With a WebViewClient set, links tapped in the page load inside this WebView rather than
        // being handed to a browser app.
        webview.webViewClient = WebViewClient()
        webview.loadUrl(intent.getStringExtra("url") ?: "")
        imag_fh.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.imag_fh) {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Releases the WebView's page and resources before the activity is torn down; nothing may
        // use webview after this.
        webview.destroy()
        super.onDestroy()
    }
}
