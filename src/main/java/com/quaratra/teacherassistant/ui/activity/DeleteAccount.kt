/*
 * Lets the user delete their account after confirming in a dialog that cannot be cancelled.
 * Pressing OK posts the stored token to the account-deletion endpoint. The reply is unescaped and
 * parsed on the network callback thread, which then sends a code to handler; message carries the
 * error text for code 2. On success the handler clears the token, posts an ISDLEventBus with "2"
 * to other subscribers, and opens PasswordLogin.
 */
package com.quaratra.teacherassistant.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.ISDLEventBus
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils

import de.greenrobot.event.EventBus

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 注销账号
 */
class DeleteAccount :BaseActivity() {
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var text_qrzx: TextView
    /**
     * Error text set by the network callback before it sends code 2, then shown by the handler.
     */
    private lateinit var message: String
    override fun getContentViewId(): Int {
        return R.layout.deleteaccount
    }

    override fun initView(savedInstanceState: Bundle?) {
        imag_fh= findViewById(R.id.imag_fh)
        text_title= findViewById(R.id.text_title)
        text_qrzx= findViewById(R.id.text_qrzx)
        text_title.setText("注销账号")
        imag_fh.setOnClickListener(this)
        text_qrzx.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.imag_fh ->finish()
            // The delete request is never sent straight from this tap; it only follows the OK
            // button in the dialog.
            R.id.text_qrzx ->ISWalletTC()
        }
    }
    @SuppressLint("SetTextI18n")
    private fun ISWalletTC() {
        val alertDialog = AlertDialog.Builder(this).create()
        // With cancelling turned off, the back key and taps outside the dialog do not close it, so
        // only the two buttons dismiss it.
        alertDialog.setCancelable(false)
        // show() comes before the window is set up; the custom view then replaces the default
        // content, and the window is made transparent, full width and dimmed to 0.60 behind.
        alertDialog.show()
        val window = alertDialog.window
        val view: View = View.inflate(this, R.layout.delect, null)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setContentView(view)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setDimAmount(0.60f)
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Clearing these flags lets the dialog window take input focus and the soft keyboard.
        alertDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        alertDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_clear = view.findViewById<TextView>(R.id.text_clear)
        val text_ok = view.findViewById<TextView>(R.id.text_ok)
        val text_name = view.findViewById<TextView>(R.id.text_name)
        text_name.text = "是否注销账号？注销将删除账号全部数据，无法找回，请谨慎！"
        text_clear.setOnClickListener { alertDialog.dismiss() }
        text_ok.setOnClickListener {
            // The confirm dialog closes before the request starts, so the loading dialog is shown
            // alone.
            alertDialog.dismiss()
            rightDatelist()
        }
    }
    /**
     * 用户注销
     */
    private fun rightDatelist() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.USERZX
        println("===>>用户注销url：$url")
        // 创建json对象
        val jObject = JSONObject()
        try {
            jObject.put("token", SpUtil.get("token", ""))

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val strPara = jObject.toString()
        println("===>>用户注销参数：" + JSONObject(strPara).put("token", "***"))
        Okhttp3Utils.getInstance().doPostJson(url, strPara, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                // The body can be read only once, so it is kept in result and reused for
                // unescaping and logging.
                var result = response.body!!.string()
                try {
                    result = StringEscapeUtils.unescapeJava(result)
                    println("===>>用户注销返回：$result")
                    val jsonObject = JSONObject(result)
                    // The code field is compared as a string: "0" means deleted, "100" triggers
                    // the app reset, and any other value carries a msg to show.
                    if (jsonObject.getString("code") == "0") {
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    } else if (jsonObject.getString("code") == "100") {
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    } else {
                        message = jsonObject.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A body that fails to parse is reported the same way as a network failure,
                    // with the generic failed text.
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
     * Created while the activity is built, so it runs on the main looper and may touch views and
     * start activities.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast("注销成功")
                    // The local token is cleared only after the server confirms the deletion.
                    SpUtil.put("token","")
                    // Any subscriber on the default EventBus receives an ISDLEventBus with the
                    // value "2" before the login screen opens.
                    EventBus.getDefault().post(ISDLEventBus("2"))
                    startActivity(Intent(this@DeleteAccount,PasswordLogin::class.java))
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)

                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    finish()
                }
                88->  {
                    DialogUtils.hideLoadingDialog()
                    // Unlike the success path, this case leaves the saved token as it is before
                    // the reset.
                    MyApplication.init()
                }
            }
        }
    }
}
