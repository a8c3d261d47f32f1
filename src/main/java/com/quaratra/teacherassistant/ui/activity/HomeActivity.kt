/*
 * Runs the app's main screen: a bottom bar of five tabs that swaps five fragments inside the
 * single fl_content container, plus dialogs for login and for buying a membership. Tab clicks and
 * EventBus events both call hideFragment first, then add or show exactly one fragment, keeping one
 * cached instance per tab. A purchase starts in the membership dialog, which records chargetype.
 * rightDatelist then requests payment parameters and reports back through handler, which starts
 * either an Alipay PayTask on a worker thread or a WeChat PayReq; the Alipay result returns
 * through mHandler. chargetype, playBean and message are shared across these steps, so playBean
 * must be set before handler gets what 1.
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
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.alipay.sdk.app.PayTask
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.ISDLEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus1
import com.quaratra.teacherassistant.javabean.PlayBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.fragment.FunPlayFragment
import com.quaratra.teacherassistant.ui.fragment.HomeFragment
import com.quaratra.teacherassistant.ui.fragment.LiveSellingFragment
import com.quaratra.teacherassistant.ui.fragment.MyFragment
import com.quaratra.teacherassistant.ui.fragment.SquareFragment
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
import com.quaratra.teacherassistant.util.PayResult
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import com.quaratra.teacherassistant.util.WeChatPayInstance
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener so that all five bottom-bar containers route their clicks to the
 * single onClick method.
 */
class HomeActivity : FragmentActivity(), View.OnClickListener {

    private lateinit var fl_content: FrameLayout
    /**
     * One cached fragment per tab, null until that tab is first shown or until onCreate adopts a
     * restored instance. Each non-null value has already been added to fl_content, which
     * hideFragment relies on.
     */
    private var homeFragment: HomeFragment? = null
    private var squareFragment: SquareFragment? = null
    /**
     * Shared by tab index 2 and by switchToWorkFragment1, so either path reuses the same
     * LiveSellingFragment.
     */
    private var effectsFragment: LiveSellingFragment? = null
    private var myFragment: MyFragment? = null
    private var funplayFragment: FunPlayFragment? = null

    private lateinit var linear_home: LinearLayout
    private lateinit var linear_square: LinearLayout
    private lateinit var linear_effects: LinearLayout
    private lateinit var linear_member: LinearLayout
    private lateinit var linear_my: LinearLayout

    private lateinit var imag_home: ImageView
    private lateinit var imag_square: ImageView
    private lateinit var imag_effects: ImageView
    private lateinit var imag_member: ImageView
    private lateinit var imag_my: ImageView


    private lateinit var text_home: TextView
    private lateinit var text_square: TextView
    private lateinit var text_effects: TextView
    private lateinit var text_member: TextView
    private lateinit var text_my: TextView
    /**
     * State of the agreement tick in the membership dialog; submit is refused while false. As a
     * field it keeps its value between showings of the dialog.
     */
    private var isgx: Boolean = false
    /**
     * Starts at "3", so WeChat is preselected. The dialog rows change it, rightDatelist sends it,
     * and handler reads it again to pick the payment SDK.
     */
    private var chargetype = "3"//支付类型：1支付宝，3微信支付
    /**
     * Set only when the payment-parameter response has code "0"; reading it before then throws
     * UninitializedPropertyAccessException, so handler what 1 must be the only path to aliPay and
     * wxPay.
     */
    private lateinit var playBean: PlayBean
    private lateinit var api: IWXAPI
    /**
     * Toast text for handler case 2; each sender assigns it just before sending that message.
     */
    private lateinit var message: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the transparent, layout-fullscreen status bar before the layout is inflated;
        // every tab switch applies it again.
        setWorkFragmentStatusBar()
        setContentView(R.layout.activity_main)
        // Fragments that the system restored after a recreation are taken up again, so that they
        // are hidden and shown as before instead of being added a second time.
        for (fragment in supportFragmentManager.fragments) {
            when (fragment) {
                is HomeFragment -> homeFragment = fragment
                is SquareFragment -> squareFragment = fragment
                is LiveSellingFragment -> effectsFragment = fragment
                is FunPlayFragment -> funplayFragment = fragment
                is MyFragment -> myFragment = fragment
            }
        }
        // Binds views, registers with EventBus and clicks the home tab. It must run after the
        // restore loop so that the home tab reuses a restored HomeFragment instead of adding a
        // second one.
        instantiation()

        // Registers the WeChat app id with the pay helper before any payment can start.
        WeChatPayInstance.getInstance().init(this@HomeActivity, NetConst.WXAPPID)
        // An empty token, including a missing one since "" is the default, means no login: the
        // login prompt is shown. Otherwise the membership purchase dialog opens.
        if (SpUtil.get("token", "") == "") {
            ISWalletDL()
        } else {
            ISWallethy()
        }
    }

    /**
     * Shows the non-cancelable membership dialog. The two payment rows set chargetype and swap the
     * selected/unselected icons, the agreement row toggles isgx, and submit dismisses the dialog
     * and calls rightDatelist only when isgx is true.
     */
    private fun ISWallethy() {
        val dialog = AlertDialog.Builder(this@HomeActivity).create()
        // show() comes first because AlertDialog installs its own layout while being shown; the
        // later setContentView replaces that layout with the custom view.
        dialog.show()
        dialog.setCancelable(false)
        val window = dialog.window!!
        val view = View.inflate(this@HomeActivity, R.layout.membertk1, null)
        // A transparent window background means only the inflated view's own background is drawn.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        // Clearing these flags lets the dialog window take focus and input-method interaction; the
        // soft-input mode keeps the keyboard hidden when the dialog opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_clear = view.findViewById<TextView>(R.id.text_clear)
        val imag_submit = view.findViewById<ImageView>(R.id.imag_submint)
        val relative_wx = view.findViewById<RelativeLayout>(R.id.relative_wx)
        val relative_zfb = view.findViewById<RelativeLayout>(R.id.relative_zfb)
        val imag_wxxz = view.findViewById<ImageView>(R.id.imag_wxxz)
        val imag_zfbxz = view.findViewById<ImageView>(R.id.imag_zfbxz)
        val text_hyxy = view.findViewById<TextView>(R.id.text_hyxy)
        val linear_gx = view.findViewById<LinearLayout>(R.id.linear_gx)
        val imag_gx = view.findViewById<ImageView>(R.id.imag_gx)

        // Syncs the icons with the current chargetype: "3" marks WeChat, and any other value marks
        // Alipay.
        if (chargetype == "3") {
            imag_wxxz.setImageResource(R.mipmap.ico_hytkyxz)
            imag_zfbxz.setImageResource(R.mipmap.ico_hytkwxz)
        } else {
            imag_wxxz.setImageResource(R.mipmap.ico_hytkwxz)
            imag_zfbxz.setImageResource(R.mipmap.ico_hytkyxz)
        }

        text_clear.setOnClickListener { dialog.dismiss() }
        linear_gx.setOnClickListener(View.OnClickListener {
            // Toggles: a second tap clears the tick and restores the unselected icon.
            if (isgx) {
                isgx = false
                imag_gx.setImageResource(R.mipmap.ico_hytkwxz)
                return@OnClickListener
            }
            isgx = true
            imag_gx.setImageResource(R.mipmap.ico_hytkyxz)
        })
        // Opens the membership agreement in WebViewActivity, passing the title and URL as extras.
        text_hyxy.setOnClickListener { startActivity(Intent(this@HomeActivity, WebViewActivity::class.java).putExtra("title", "会员协议").putExtra("url", NetConst.getHYXY())) }
        relative_wx.setOnClickListener(View.OnClickListener {
            chargetype = "3"
            imag_wxxz.setImageResource(R.mipmap.ico_hytkyxz)
            imag_zfbxz.setImageResource(R.mipmap.ico_hytkwxz)
        })
        relative_zfb.setOnClickListener(View.OnClickListener {
            chargetype = "1"
            imag_wxxz.setImageResource(R.mipmap.ico_hytkwxz)
            imag_zfbxz.setImageResource(R.mipmap.ico_hytkyxz)

        })
        imag_submit.setOnClickListener(View.OnClickListener {
            if (!isgx) {
                ToastUtils.showToast("请勾选会员协议")
                return@OnClickListener
            }
            // The dialog closes before the request; rightDatelist shows its own loading dialog,
            // and handler hides it on every outcome.
            dialog.dismiss()
            rightDatelist()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in instantiation; the check means unregister is only called for a
        // registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * PostThread delivers on the poster's thread, which may not be the main thread, so the body is
     * wrapped in runOnUiThread. This event selects the third tab's styling and passes ejname to
     * LiveSellingFragment.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: ZhizuoEventBus1) {
        runOnUiThread {
            setWorkFragmentStatusBar()
            restartBotton()
            imag_effects.setImageResource(R.mipmap.ico_aidh)
            text_effects.setTextColor(Color.parseColor("#FFFFFF"))
            switchToWorkFragment1()//Fragment页面
            // switchToWorkFragment1 commits synchronously, so a newly created fragment is normally
            // added by now; isAdded guards refreshData against a detached instance.
            if (effectsFragment != null && effectsFragment!!.isAdded) {
                val ejname: String = messageEvent.ejname
                effectsFragment!!.refreshData(ejname)
            }
        }
    }

    /**
     * Same pattern for the last tab: it highlights "my", shows MyFragment and hands it yjname and
     * ejname.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: ZhizuoEventBus) {
        runOnUiThread {
            setWorkFragmentStatusBar()
            restartBotton()
            imag_my.setImageResource(R.mipmap.ico_my)
            text_my.setTextColor(Color.parseColor("#FFFFFF"))
            switchToWorkFragment()//Fragment页面
            if (myFragment != null && myFragment!!.isAdded) {
                val yjname: String = messageEvent.yjname
                val ejname: String = messageEvent.ejname
                myFragment!!.refreshData(yjname, ejname)

            }
        }
    }

    /**
     * Does the same as tab index 2 without touching the bottom bar. commitNowAllowingStateLoss
     * runs at once and does not throw if state was already saved, which matters when an event
     * arrives while the activity is in the background. The posted block redraws the container and
     * flushes any pending transactions after the current frame.
     */
    private fun switchToWorkFragment1() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        hideFragment(transaction)
        if (effectsFragment == null) {
            effectsFragment = LiveSellingFragment().newInstance(null)!!
            transaction.add(R.id.fl_content, effectsFragment!!)
        } else {
            transaction.show(effectsFragment!!)
        }
        transaction.commitNowAllowingStateLoss()
        fl_content.post {
            fl_content.invalidate()
            fragmentManager.executePendingTransactions()
        }
    }

    /**
     * Shows a loading dialog and posts token, a fixed packgeid and chargetype as JSON to
     * NetConst.GETPAYCS. Outcomes reach the main thread only as handler messages: 1 after playBean
     * is filled, 88 for code "10006", and 2 with message set for any other code or failure.
     */
    private fun rightDatelist() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.GETPAYCS
        println("===>>获取支付参数url：$url")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", SpUtil["token", ""])
            jsonObject.put("packgeid", "25")
            jsonObject.put("chargetype", chargetype)//支付类型：1支付宝，3微信支付
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val json = jsonObject.toString()
        val instance = Okhttp3Utils.getInstance()
        instance.doPostJson(url, json, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call, response: Response) {
                val body = response.body
                val string = body!!.string()
                val beiyong = StringEscapeUtils.unescapeJava(string)
                try {
                    println("===>>获取支付参数返回：$beiyong")
                    val jDat = JSONObject(beiyong)
                    // getString coerces values, so both {"code":0} and {"code":"0"} match "0".
                    if (jDat.getString("code") == "0") {
                        val data = jDat.getString("data")
                        // data is read as a string and mapped to PlayBean. playBean is assigned
                        // before the message is sent, so handler sees the new value.
                        playBean = JsonUtil.parseJsonToBean(data, PlayBean::class.java) as PlayBean
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    } else if (jDat.getString("code") == "10006") {
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    } else {
                        //失败
                        message = jDat.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    failed(call, IOException(e))
                }
            }

            override fun failed(call: Call, e: IOException) {
                // message must be set before the send because handler reads it when case 2 runs.
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }
        })
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it uses the
     * main looper; it turns network outcomes into UI actions.
     */
    var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // chargetype is read again here. Since the dialog is closed by now, it matches
                    // the value sent: "1" pays with the Alipay order string, and anything else
                    // uses WeChat.
                    if (chargetype.equals("1")) {
                        val zfbOrderInfo = playBean.zfb_orderInfo
                        aliPay(zfbOrderInfo)
                    } else {
                        wxPay()

                    }
                }
                2 -> {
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
    /**
     * The message what value for Alipay results, and the only value mHandler acts on.
     */
    private val SDK_PAY_FLAG = 11

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo: String = payResult.result
                    val resultStatus: String = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast("支付成功")
                    } else {
                        ToastUtils.showToast("支付失败")
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * payV2 waits until the payment flow ends, so it runs on a new thread; true lets the SDK show
     * its loading UI. The result map is sent to mHandler as SDK_PAY_FLAG.
     */
    fun aliPay(orderStr: String) {
        val payRunnable = Runnable { // 构造PayTask 对象
            val alipay = PayTask(this@HomeActivity)
            // 调用支付接口，获取支付结果
            var result: MutableMap<String, String?>? = null
            try {
                result = alipay.payV2(orderStr, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Copies each field of playBean.wx_orderInfo into a PayReq and sends it through an API
     * instance registered with the app id from that same response. No result comes back to this
     * method.
     */
    fun wxPay() {
        try {
            api = WXAPIFactory.createWXAPI(this@HomeActivity, null)
            api.registerApp(playBean.wx_orderInfo.appid)
            val req = PayReq()
            req.appId = playBean.wx_orderInfo.appid
            req.partnerId = playBean.wx_orderInfo.partnerid
            req.prepayId = playBean.wx_orderInfo.prepayid
            req.nonceStr = playBean.wx_orderInfo.noncestr
            req.timeStamp = playBean.wx_orderInfo.timestamp
            req.packageValue = playBean.wx_orderInfo.packtab
            req.sign = playBean.wx_orderInfo.sign
            api.sendReq(req)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * MyFragment counterpart of switchToWorkFragment1, with the same synchronous commit and posted
     * flush.
     */
    private fun switchToWorkFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        hideFragment(transaction)
        if (myFragment == null) {
            myFragment = MyFragment().newInstance(null)!!
            transaction.add(R.id.fl_content, myFragment!!)
        } else {
            transaction.show(myFragment!!)
        }
        transaction.commitNowAllowingStateLoss()
        fl_content.post {
            fl_content.invalidate()
            fragmentManager.executePendingTransactions()
        }
    }

    //是否弹出购买会员
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: ISDLEventBus) {
        // Type "1" opens the membership dialog; any other value opens the login prompt.
        if (messageEvent.type == "1") {
            ISWallethy()
        } else {
            ISWalletDL()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * One-button notice: confirming stores "isone" as "1", closes the dialog and opens the login
     * prompt only if there is still no token.
     */
    private fun ISWalletPT() {
        val dialog = AlertDialog.Builder(this@HomeActivity).create()
        dialog.show()
        dialog.setCancelable(false)
        val window = dialog.window!!
        val view = View.inflate(this@HomeActivity, R.layout.twoshiyong, null)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_ok = view.findViewById<TextView>(R.id.text_ok)
        text_ok.setOnClickListener {
            SpUtil.put("isone", "1")
            dialog.dismiss()
            if (SpUtil["token", ""] == "") {
                ISWalletDL()
            }
        }
    }

    /**
     * Non-cancelable login prompt: the close icon only dismisses it, and the login icon dismisses
     * it and opens PasswordLogin.
     */
    private fun ISWalletDL() {
        val dialog = AlertDialog.Builder(this@HomeActivity).create()
        dialog.show()
        dialog.setCancelable(false)
        val window = dialog.window!!
        val view = View.inflate(this@HomeActivity, R.layout.denglutk, null)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val imag_dl = view.findViewById<ImageView>(R.id.imag_dl)
        val imag_gb = view.findViewById<ImageView>(R.id.imag_gb)
        imag_gb.setOnClickListener { dialog.dismiss() }
        imag_dl.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this@HomeActivity, PasswordLogin::class.java))
        }
    }

    /**
     * 组件初始化
     */
    fun instantiation() {
        // The guard keeps a second registration from happening when this runs again, since
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        fl_content = findViewById(R.id.fl_content)
        linear_home = findViewById(R.id.linear_home)
        linear_square = findViewById(R.id.linear_square)
        linear_effects = findViewById(R.id.linear_effects)
        linear_my = findViewById(R.id.linear_my)
        imag_home = findViewById(R.id.imag_home)
        imag_square = findViewById(R.id.imag_square)
        imag_effects = findViewById(R.id.imag_effects)
        imag_member = findViewById(R.id.imag_member)
        imag_my = findViewById(R.id.imag_my)


        text_home = findViewById(R.id.text_home)
        text_square = findViewById(R.id.text_square)
        text_effects = findViewById(R.id.text_effects)
        text_member = findViewById(R.id.text_member)
        text_my = findViewById(R.id.text_my)
        linear_member = findViewById(R.id.linear_member)
        linear_home.setOnClickListener(this)
        linear_square.setOnClickListener(this)
        linear_my.setOnClickListener(this)
        linear_member.setOnClickListener(this)
        linear_effects.setOnClickListener(this)

        // Goes through onClick with index 0, so the first screen gets the same styling and
        // fragment as a tap on Home.
        linear_home.performClick()
    }

    /**
     * Back sends the user to the launcher instead of finishing, so this activity and its fragments
     * stay alive. Other keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Each branch reapplies the status bar, greys all five items, highlights the tapped one in
     * white and shows its fragment. The mapping is home 0, square 1, effects 2, member 3
     * (FunPlayFragment) and my 4.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.linear_home -> {
                setWorkFragmentStatusBar()
                restartBotton()
                imag_home.setImageResource(R.mipmap.ico_home)
                text_home.setTextColor(Color.parseColor("#FFFFFF"))
                initFragment(0)
            }
            R.id.linear_square -> {
                setWorkFragmentStatusBar()
                restartBotton()
                imag_square.setImageResource(R.mipmap.ico_tx)
                text_square.setTextColor(Color.parseColor("#FFFFFF"))
                initFragment(1)
            }
            R.id.linear_effects -> {
                setWorkFragmentStatusBar()
                restartBotton()
                imag_effects.setImageResource(R.mipmap.ico_aidh)
                text_effects.setTextColor(Color.parseColor("#FFFFFF"))
                initFragment(2)
            }
            R.id.linear_member -> {
                setWorkFragmentStatusBar()
                restartBotton()
                imag_member.setImageResource(R.mipmap.ico_hy)
                text_member.setTextColor(Color.parseColor("#FFFFFF"))
                initFragment(3)
            }
            R.id.linear_my -> {
                setWorkFragmentStatusBar()
                restartBotton()
                imag_my.setImageResource(R.mipmap.ico_my)
                text_my.setTextColor(Color.parseColor("#FFFFFF"))
                initFragment(4)
            }
        }
    }

    /**
     * Layout-fullscreen plus stable lets content draw behind the status bar. #00000000 has zero
     * alpha, so the bar is fully transparent.
     */
    private fun setWorkFragmentStatusBar() {
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.parseColor("#00000000")
    }

    /**
     * 切换Fragment
     */
    private fun initFragment(index: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        hideFragment(transaction)
        when (index) {
            0 -> {
                if (null == homeFragment) {
                    homeFragment = HomeFragment().newInstance(null)!!
                    transaction.add(R.id.fl_content, homeFragment!!)
                } else {
                    transaction.show(homeFragment!!)
                }

            }
            1 -> {
                if (null == squareFragment) {
                    squareFragment = SquareFragment().newInstance(null)!!
                    transaction.add(R.id.fl_content, squareFragment!!)
                } else {
                    transaction.show(squareFragment!!)
                }

            }
            2 -> {
                if (null == effectsFragment) {
                    effectsFragment = LiveSellingFragment().newInstance(null)!!
                    transaction.add(R.id.fl_content, effectsFragment!!)
                } else {
                    transaction.show(effectsFragment!!)
                }
            }
            3 -> {
                if (null == funplayFragment) {
                    funplayFragment = FunPlayFragment().newInstance(null)!!
                    transaction.add(R.id.fl_content, funplayFragment!!)
                } else {
                    transaction.show(funplayFragment!!)
                }

            }
            4 -> {
                if (null == myFragment) {
                    myFragment = MyFragment().newInstance(null)!!
                    transaction.add(R.id.fl_content, myFragment!!)
                } else {
                    transaction.show(myFragment!!)
                }

            }

        }
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * 隐藏fragment
     *
     * @param transaction
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment!!)
        }
        if (null != squareFragment) {
            transaction.hide(squareFragment!!)
        }
        if (null != effectsFragment) {
            transaction.hide(effectsFragment!!)
        }
        if (null != funplayFragment) {
            transaction.hide(funplayFragment!!)
        }

        if (null != myFragment) {
            transaction.hide(myFragment!!)
        }

    }

    /**
     * 恢复底部Item
     */
    private fun restartBotton() {
        imag_home.setImageResource(R.mipmap.ico_homeh)
        imag_square.setImageResource(R.mipmap.ico_txh)
        imag_effects.setImageResource(R.mipmap.ico_aidhh)
        imag_member.setImageResource(R.mipmap.ico_hyh)
        imag_my.setImageResource(R.mipmap.ico_myh)
        text_home.setTextColor(Color.parseColor("#999999"))
        text_square.setTextColor(Color.parseColor("#999999"))
        text_effects.setTextColor(Color.parseColor("#999999"))
        text_member.setTextColor(Color.parseColor("#999999"))
        text_my.setTextColor(Color.parseColor("#999999"))
    }
}
