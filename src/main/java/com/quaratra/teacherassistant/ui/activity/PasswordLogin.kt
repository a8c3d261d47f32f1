/*
 * Runs a phone-number login with an SMS code, and also opens the two agreement pages and starts a
 * WX SDK authorization request. Each server request follows one path: onClick validates the
 * inputs, getCode or phoneLogin posts a JSON body through Okhttp3Utils, and the callback runs off
 * the main thread, parses the reply and sends a numbered message to handler on the main looper.
 * The callback and the handler share the message and token fields, which are written just before
 * sendMessage, so the handler reads them afterwards. Case 1 starts the resend countdown, and case
 * 4 stores the token, posts the login events and closes the screen.
 */
package com.quaratra.teacherassistant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.ISDLEventBus
import com.quaratra.teacherassistant.eventbus.PhoneLogonEventBus1
import com.quaratra.teacherassistant.eventbus.PhoneLogonEventBus3
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import de.greenrobot.event.EventBus

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * 手机号验证码登录
 */
class PasswordLogin : BaseActivity() {
    private lateinit var edit_phone: EditText
    private lateinit var edit_code: EditText
    private lateinit var text_fsyzm: TextView
    private lateinit var relative_dl: TextView
    private lateinit var text_bjdl: TextView
    private lateinit var text_yhxy: TextView
    private lateinit var text_ysxy: TextView
    private lateinit var linear_gx: LinearLayout
    private lateinit var imagxy: ImageView
    private lateinit var imagh_wxdl: ImageView
    /**
     * Assigned only inside wxLogin, so it must not be read before the WX button has been tapped.
     */
    private lateinit var api: IWXAPI
    /**
     * Whether the agreement box is ticked; it starts false, so login is refused until the user
     * taps the box or its row.
     */
    private var isgx = false
    /**
     * Kept so onDestroy can cancel a countdown that is still ticking.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set by the login callback from data.token and read by handler case 4, which saves it.
     */
    private var token = ""
    /**
     * Server error text that either callback sets before sending code 2; handler case 2 shows it.
     */
    private var message = ""

    override fun getContentViewId(): Int {
        return R.layout.passwordlogin
    }

    override fun initView(savedInstanceState: Bundle?) {
        edit_phone = findViewById(R.id.edit_phone)
        edit_code = findViewById(R.id.edit_code)
        text_fsyzm = findViewById(R.id.text_fsyzm)
        relative_dl = findViewById(R.id.relative_dl)
        text_bjdl = findViewById(R.id.text_bjdl)
        text_yhxy = findViewById(R.id.text_yhxy)
        text_ysxy = findViewById(R.id.text_ysxy)
        linear_gx = findViewById(R.id.linear_gx)
        imagxy = findViewById(R.id.imagxy)
        imagh_wxdl = findViewById(R.id.imagh_wxdl)
        edit_phone.hint = "请输入手机号"
        edit_code.hint = "请输入验证码"
        text_fsyzm.text = "获取验证码"
        relative_dl.text = "登录"
        text_bjdl.text = "本机号码一键登录"
        text_yhxy.text = "《用户协议》"
        text_ysxy.text = "《隐私政策》"
        // The unticked image matches the initial isgx = false.
        imagxy.setImageResource(R.mipmap.ico_hytkwxz)
        // All eight tappable views share this activity as their listener, so the view-id switch in
        // onClick decides what each tap does.
        text_fsyzm.setOnClickListener(this)
        relative_dl.setOnClickListener(this)
        text_bjdl.setOnClickListener(this)
        text_yhxy.setOnClickListener(this)
        text_ysxy.setOnClickListener(this)
        linear_gx.setOnClickListener(this)
        imagxy.setOnClickListener(this)
        imagh_wxdl.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_fsyzm -> {
                // Only a phone that is empty after trimming is refused; any other text is sent as
                // it is.
                val phone = edit_phone.text.toString().trim()
                if (phone == "") {
                    ToastUtils.showToast("请输入手机号")
                    return
                }
                getCode(phone)
            }
            // The checks run in the order phone, code, agreement, and the first one that fails
            // shows its toast and stops, so an empty phone is reported even when the box is also
            // unticked.
            R.id.relative_dl -> {
                val phone = edit_phone.text.toString().trim()
                val code = edit_code.text.toString().trim()
                if (phone == "") {
                    ToastUtils.showToast("请输入手机号")
                    return
                }
                if (code == "") {
                    ToastUtils.showToast("请输入验证码")
                    return
                }
                if (!isgx) {
                    ToastUtils.showToast("请阅读并同意用户协议和隐私政策")
                    return
                }
                phoneLogin(phone, code)
            }
            // The row and the image both flip the same flag, and the image is swapped to match, so
            // the picture always shows the current isgx.
            R.id.linear_gx, R.id.imagxy -> {
                isgx = !isgx
                if (isgx) {
                    imagxy.setImageResource(R.mipmap.ico_hytkyxz)
                } else {
                    imagxy.setImageResource(R.mipmap.ico_hytkwxz)
                }
            }
            R.id.text_yhxy -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("title", "用户协议")
                        .putExtra("url", NetConst.getYHXY())
                )
            }
            R.id.text_ysxy -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", NetConst.getYSXY())
                )
            }
            R.id.text_bjdl -> ToastUtils.showToast("暂不支持本机号码一键登录，请使用验证码登录")
            R.id.imagh_wxdl -> wxLogin()
        }
    }

    /**
     * Builds a client for NetConst.WXAPPID on every tap and stops with a toast if the app is not
     * installed. Otherwise it registers the id and sends an authorization request with scope
     * snsapi_userinfo and state wx_login. Nothing in this class reads the reply; sendReq only
     * starts the request.
     */
    private fun wxLogin() {
        api = WXAPIFactory.createWXAPI(this, NetConst.WXAPPID)
        if (!api.isWXAppInstalled) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        api.registerApp(NetConst.WXAPPID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wx_login"
        api.sendReq(req)
    }

    /**
     * Disables the send button for 60 s and shows the seconds left on every 1 s tick. For example,
     * a tick with 42300 ms left shows 42s后重发, because integer division drops the fraction. While
     * it ticks the button is disabled, so a tap cannot start a second timer; onFinish enables it
     * again with 重新获取.
     */
    private fun startCountDown() {
        text_fsyzm.isEnabled = false
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text_fsyzm.text = "${millisUntilFinished / 1000}s后重发"
            }

            override fun onFinish() {
                text_fsyzm.isEnabled = true
                text_fsyzm.text = "重新获取"
            }
        }.start()
    }

    /**
     * 发送验证码
     */
    private fun getCode(phone: String) {
        // The loading dialog stays up until handler case 1, 2 or 3 hides it.
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.GETCODE
        println("===>>发送验证码url：$url")
        val jObject = JSONObject()
        try {
            jObject.put("phone", phone)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val strPara = jObject.toString()
        println("===>>发送验证码参数：$strPara")
        Okhttp3Utils.getInstance().doPostJson(url, strPara, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                // This runs on the network thread, so all UI work is left to handler.
                val result = response.body!!.string()
                try {
                    println("===>>发送验证码返回：$result")
                    val jsonObject = JSONObject(result)
                    val msg = Message()
                    // Code "0" means the SMS was sent (case 1), and any other code carries msg,
                    // which case 2 shows. A reply that is not JSON, or that lacks code or msg,
                    // throws JSONException and falls to case 3.
                    if (jsonObject.getString("code") == "0") {
                        msg.what = 1
                    } else {
                        message = jsonObject.getString("msg")
                        msg.what = 2
                    }
                    handler.sendMessage(msg)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    handler.sendEmptyMessage(3)
                }
            }

            override fun failed(call: Call?, e: IOException?) {
                // A network failure is shown the same way as an unreadable reply, as code 3.
                handler.sendEmptyMessage(3)
            }
        })
    }

    /**
     * 手机号登录
     */
    private fun phoneLogin(phone: String, code: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.PHONELOGIN
        println("===>>手机号登录url：$url")
        val jObject = JSONObject()
        try {
            jObject.put("phone", phone)
            jObject.put("code", code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val strPara = jObject.toString()
        println("===>>手机号登录参数：$strPara")
        Okhttp3Utils.getInstance().doPostJson(url, strPara, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                val result = response.body!!.string()
                try {
                    println("===>>手机号登录返回：$result")
                    val jsonObject = JSONObject(result)
                    val msg = Message()
                    if (jsonObject.getString("code") == "0") {
                        // data is read with getString and then parsed again. The org.json
                        // getString returns an object value as its JSON text, so this works
                        // whether data arrives as a nested object or as a JSON string.
                        val data = JSONObject(jsonObject.getString("data"))
                        token = data.getString("token")
                        // token was set just above, before sendMessage, so handler case 4 sees the
                        // new value.
                        msg.what = 4
                    } else {
                        message = jsonObject.getString("msg")
                        msg.what = 2
                    }
                    handler.sendMessage(msg)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    handler.sendEmptyMessage(3)
                }
            }

            override fun failed(call: Call?, e: IOException?) {
                handler.sendEmptyMessage(3)
            }
        })
    }

    /**
     * 1 验证码已发送，2 服务器消息，3 请求失败，4 登录成功
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Every case hides the loading dialog first, because each request showed it.
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast("验证码已发送")
                    startCountDown()
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(Okhttp3Utils.FAILED)
                }
                4 -> {
                    DialogUtils.hideLoadingDialog()
                    // The token is saved before the three events are posted and before finish, so
                    // anything reacting to those events can already read it from SpUtil.
                    SpUtil.put("token", token)
                    ToastUtils.showToast("登录成功")
                    EventBus.getDefault().post(PhoneLogonEventBus1())
                    EventBus.getDefault().post(PhoneLogonEventBus3())
                    EventBus.getDefault().post(ISDLEventBus("1"))
                    finish()
                }
            }
        }
    }

    /**
     * Cancelling the timer stops ticks from writing to the button of a finished screen.
     * removeCallbacksAndMessages(null) drops any reply that is still queued, so its case never
     * runs after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
        MyApplication.loginClosed()
    }
}
