/*
 * Collects a free-text requirement from the user and posts it to NetConst.GETAI, together with the
 * stored token and the caller's template_type; on success it hands the returned task id to
 * AIGeneratedResult. A click on text_submint validates the input and calls rightDatelistAI, which
 * shows a loading dialog and sends the request. The response callback parses the reply, stores
 * taskid or message in fields and posts a numbered Message to handler. The handler then hides the
 * dialog and acts on that number, so each field must be written before its message is sent.
 */
package com.quaratra.teacherassistant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class Requirement : BaseActivity() {
    private var imag_fh: ImageView? = null
    private var text_title: TextView? = null
    private var text_submint: TextView? = null
    private var edit_input: EditText? = null
    /**
     * Text the handler shows for messages 2 and 5. It is lateinit, so every path that sends 2 or 5
     * assigns it first.
     */
    private lateinit var message: String
    private var taskid: String = ""
    /**
     * The request body is kept after sending so the handler can forward the same JSON to
     * AIGeneratedResult.
     */
    private var json: String = ""
    override fun getContentViewId(): Int {
        return R.layout.requirement
    }

    override fun initView(savedInstanceState: Bundle?) {
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title!!.setText("生成要求")
        edit_input = findViewById(R.id.edit_input)
        text_submint = findViewById(R.id.text_submint)
        imag_fh!!.setOnClickListener(this)
        text_submint!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> finish()
            R.id.text_submint -> {
                // Only an exactly empty field is rejected; whitespace-only text still goes to the
                // server.
                if (edit_input!!.text.toString() == "") {
                    ToastUtils.showToast("请填写要求")
                    return
                }
                rightDatelistAI()
            }
        }
    }

    private fun rightDatelistAI() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.GETAI
        println("===>>提交AIurl：$url")
        val jo = JSONObject()
        try {
            jo.put("token", SpUtil.get("token", ""))
            // If the launching intent has no template_type, getStringExtra returns null and
            // toString() sends the literal text "null".
            jo.put("template_type", intent.getStringExtra("template_type").toString())
            jo.put("aiscspaibx", edit_input!!.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        json = jo.toString()
        println("===>>提交AI参数：$json")
        Okhttp3Utils.getInstance().doPostJson(url, json, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                val result = response.body!!.string()
                try {
                    println("===>>提交AI返回：$result")
                    val resultObject = JSONObject(result)
                    // Reply codes map to handler messages: "0" gives 1 (open the result screen),
                    // "20" gives 5, "100" gives 88 after blanking the stored token, and anything
                    // else gives 2. Both 5 and 2 toast the server's msg.
                    if (resultObject.getString("code") == "0") {
                        taskid = resultObject.getString("taskid")
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    } else if (resultObject.getString("code") == "20") {
                        this@Requirement.message = resultObject.getString("msg")
                        val message = Message()
                        message.what = 5
                        handler.sendMessage(message)
                    } else if (resultObject.getString("code") == "100") {
                        SpUtil.put("token", "")
                        val message = Message()
                        message.what = 88
                        handler.sendMessage(message)
                    } else {
                        this@Requirement.message = resultObject.getString("msg")
                        val message = Message()
                        message.what = 2
                        handler.sendMessage(message)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A reply that is not valid JSON, or lacks code, msg or taskid, is routed to
                    // failed(), so the user sees Okhttp3Utils.FAILED and the loading dialog is
                    // hidden.
                    failed(call, IOException(e))
                }
            }

            override fun failed(call: Call?, e: IOException?) {
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }
        })
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it
     * binds to the looper of that thread. Each branch hides the loading dialog opened in
     * rightDatelistAI.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // type is copied unchanged from the launching intent and passed on with taskid
                    // and json; finish() then removes this screen from the back stack.
                    startActivity(
                        Intent(
                            this@Requirement,
                            AIGeneratedResult::class.java
                        ).putExtra("type", intent.getStringExtra("type").toString()).putExtra(
                            "taskid",
                            taskid
                        ).putExtra("json", json)
                    )
                    finish()
                }
                2, 5 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
