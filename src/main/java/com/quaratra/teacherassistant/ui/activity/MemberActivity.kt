/*
 * Sells a membership on one screen. It loads the plan list and agreement text from the server,
 * lets the user choose a plan, a payment channel and the agreement tick box, then asks the server
 * for payment parameters and hands them to the Alipay or WeChat SDK. Network callbacks store their
 * results in fields (bean, playBean, message) and send numeric codes to `handler`, whose branches
 * update the views: 1 builds the plan grid and starts the promo video, 3 launches payment, 2 shows
 * an error toast and 88 calls MyApplication.init(). The promo video uses ExoPlayer, and its
 * overlay buttons follow player callbacks plus the isManualPause flag. Leaving the screen can
 * first show a one-time offer dialog, depending on the "points" extra and the istg flag.
 */
package com.quaratra.teacherassistant.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.MemberAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.MemberEventBus
import com.quaratra.teacherassistant.javabean.MemberFragmentBean
import com.quaratra.teacherassistant.javabean.PlayBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
import com.quaratra.teacherassistant.util.PayResult
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.SpacesItemDecoration
import com.quaratra.teacherassistant.util.ToastUtils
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

class MemberActivity : BaseActivity() {
    /**
     * Filled only by a successful getMyPoints response before code 1 is sent. Both handler branch
     * 1 and the span lookup read it, so reading it before that load finishes throws.
     */
    internal lateinit var bean: MemberFragmentBean
    /**
     * Starts empty and goes out as "packgeid" in rightDatelist. Handler branch 1 sets it to the
     * first plan, each MemberEventBus event replaces it, and the offer dialog forces it to "6".
     */
    private var packgeid = ""
    /**
     * "3" selects WeChat and "1" selects Alipay. Handler branch 3 sends only "1" to aliPay, so any
     * other value goes to wxPay.
     */
    private var chargetype = "3"
    private lateinit var adapter: MemberAdapter
    private lateinit var imag_fh: ImageView
    private lateinit var list_view: RecyclerView
    private lateinit var text_sm: TextView
    /**
     * Agreement tick state, shared by the main screen and the offer dialog. Both submit paths
     * refuse to continue while it is false.
     */
    private var isgx = false
    private lateinit var text_submint: TextView
    private lateinit var imag_paywx: ImageView
    private lateinit var imag_payzfb: ImageView
    private lateinit var relaive_wx: RelativeLayout
    private lateinit var relative_zfb: RelativeLayout
    private lateinit var text_sylg: TextView
    /**
     * Set to true when the offer dialog opens. After that, back and the back icon finish at once,
     * so those paths show the dialog at most once per activity instance.
     */
    private var istg = false
    /**
     * Text for handler branch 2. Every path that sends code 2 assigns it first, either the
     * server's "msg" or Okhttp3Utils.FAILED.
     */
    private lateinit var message: String
    /**
     * Set from a successful rightDatelist response just before code 3 is sent. Handler branch 3
     * and wxPay read it afterwards.
     */
    private lateinit var playBean: PlayBean
    /**
     * Code for Alipay results. It goes only to mHandler, so it never collides with the codes of
     * `handler`.
     */
    private val SDK_PAY_FLAG = 11
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the map that payV2 returned, or null when payV2 threw. The cast here
                // assumes a map.
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                val resultInfo: String = payResult.result
                val resultStatus: String = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast("支付成功")
                } else {
                    ToastUtils.showToast("支付失败")
                }
            }
        }
    }
    private lateinit var linear_gx: LinearLayout
    private lateinit var text_hyxy: TextView
    private lateinit var imag_gx: ImageView
    private lateinit var text_ndzs: TextView
    private lateinit var text_yjzs: TextView
    private lateinit var api: IWXAPI
    private lateinit var styledPlayerView: StyledPlayerView
    private lateinit var exoPlay: ImageView
    private lateinit var exoPause: ImageView
    private lateinit var exoReplay: ImageView
    private lateinit var loadingProgress: ProgressBar
    private lateinit var videoProgressBar: DefaultTimeBar
    private var exoPlayer: SimpleExoPlayer? = null

    // 暂停状态管理："手动暂停"标记
    private var isVideoPaused = false
    /**
     * Only a tap that pauses playback in handleScreenClick sets this to true. Playback, end, idle,
     * replay, onPause and onResume all reset it. The player listener uses it to choose between the
     * play button and no overlay.
     */
    private var isManualPause = false // true=手动暂停（显示播放按钮），false=系统暂停

    // 视频资源缓存
    private var mediaSource: MediaSource? = null
    /**
     * Guards that creation, so a second call to loadAssetsVideo reuses the same source.
     */
    private var isMediaSourceCreated = false

    override fun getContentViewId(): Int = R.layout.member_layout

    /**
     * Registers with EventBus, which onDestroy undoes. It binds the views and hides every overlay
     * before any player exists, then starts the plan load. The player is created only after that
     * load succeeds (handler branch 1 → getViewTm), so until then every exoPlayer?. call elsewhere
     * does nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        imag_fh = findViewById(R.id.imag_fh)!!
        styledPlayerView = findViewById(R.id.styledPlayerView)!!
        exoPlay = findViewById(R.id.exo_play)!!
        exoPause = findViewById(R.id.exo_pause)!!
        exoReplay = findViewById(R.id.exo_replay)!!
        loadingProgress = findViewById(R.id.loading_progress)!!
        videoProgressBar = findViewById(R.id.video_progress_bar)!!
        // 初始状态：隐藏所有按钮
        hideAllControls()

        // 重播按钮点击事件
        exoReplay.setOnClickListener { replayVideo() }

        // A vertical list at first. Handler branch 1 replaces this with the six-column grid once
        // plans arrive.
        list_view = findViewById(R.id.list_view)!!
        list_view.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        text_sm = findViewById(R.id.text_sm)!!
        text_submint = findViewById(R.id.text_submint)!!
        relaive_wx = findViewById(R.id.relaive_wx)!!
        relative_zfb = findViewById(R.id.relative_zfb)!!
        imag_paywx = findViewById(R.id.imag_paywx)!!
        imag_payzfb = findViewById(R.id.imag_payzfb)!!
        text_sylg = findViewById(R.id.text_sylg)!!
        linear_gx = findViewById(R.id.linear_gx)!!
        text_hyxy = findViewById(R.id.text_hyxy)!!
        imag_gx = findViewById(R.id.imag_gx)!!
        text_ndzs = findViewById(R.id.text_ndzs)!!
        text_yjzs = findViewById(R.id.text_yjzs)!!

        // Only the exact string "0" shows the no-points text. The same test decides whether
        // leaving the screen shows the offer dialog. The string template turns a missing extra
        // into "null", which takes the else branch.
        if ("${intent.getStringExtra("points")}" == "0") {
            text_sylg.text = "暂无灵感点"
        } else {
            text_sylg.text = intent.getStringExtra("points") + "灵感点"
        }
        // Passing `this` routes these clicks to onClick below, which tells them apart by view id.
        imag_fh.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        relaive_wx.setOnClickListener(this)
        relative_zfb.setOnClickListener(this)
        linear_gx.setOnClickListener(this)
        text_hyxy.setOnClickListener(this)
        // The loading dialog shown here is hidden by handler branches 1, 2 and 88.
        getMyPoints()
    }

    /**
     * The back key follows the same rules as the back icon in onClick. Returning true consumes the
     * event, so the default back action never finishes the activity on its own. Example: with
     * points "5", the first back press shows the offer dialog and sets istg; the second press
     * finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            if (!istg) {
                if ("${intent.getStringExtra("points")}" == "0") {
                    finish()
                } else {
                    ISWalletZX()
                }
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * PostThread runs this on whichever thread posted the event. It only records the plan id that
     * the next rightDatelist request sends.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MemberEventBus) {
        this.packgeid = messageEvent.type
    }









    /**
     * Handles the views wired in initView. A null view or an unknown id falls through the when and
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> {
                if (!istg) {
                    if ("${intent.getStringExtra("points")}" == "0") {
                        finish()
                    } else {
                        ISWalletZX()
                    }

                } else {
                    finish()
                }
            }

            R.id.text_hyxy -> {
                startActivity(Intent(this, WebViewActivity::class.java).putExtra("title", "会员协议").putExtra("url", NetConst.getHYXY()))
            }

            // The channel choice only changes chargetype and swaps the two selection icons. The
            // payment path is picked later, in handler branch 3.
            R.id.relaive_wx -> {
                chargetype = "3"
                imag_paywx.setImageResource(R.mipmap.ico_paywxz)
                imag_payzfb.setImageResource(R.mipmap.ico_payyxz)
            }

            R.id.relative_zfb -> {
                chargetype = "1"
                imag_paywx.setImageResource(R.mipmap.ico_payyxz)
                imag_payzfb.setImageResource(R.mipmap.ico_paywxz)
            }

            // Flips isgx and its icon. The offer dialog toggles the same flag with its own icon.
            R.id.linear_gx -> {
                if (isgx) {
                    isgx = false
                    imag_gx.setImageResource(R.mipmap.ico_hyzfwxz)
                } else {
                    isgx = true
                    imag_gx.setImageResource(R.mipmap.ico_hyzfyxz)
                }
            }

            // Checks run in order: login (an empty stored token opens PasswordLogin), then the
            // agreement tick, then the payment-parameter request.
            R.id.text_submint -> {
                if (SpUtil.get("token", "") == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this, PasswordLogin::class.java))
                } else {
                    if (!isgx) {
                        ToastUtils.showToast("请勾选会员协议")
                    } else {
                        rightDatelist()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun ISWalletZX() {
        istg = true
        val dialog = AlertDialog.Builder(this).create()
        dialog.show()
        dialog.setCancelable(false)
        val view: View = View.inflate(this, R.layout.membertk, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val imag_clear: TextView = view.findViewById(R.id.imag_clear)
        val imag_submint: ImageView = view.findViewById(R.id.imag_submint)
        val relative_wx: RelativeLayout = view.findViewById(R.id.relative_wx)
        val relative_zfb: RelativeLayout = view.findViewById(R.id.relative_zfb)
        val imag_wxxz: ImageView = view.findViewById(R.id.imag_wxxz)
        val imag_zfbxz: ImageView = view.findViewById(R.id.imag_zfbxz)
        val text_hyxy: TextView = view.findViewById(R.id.text_hyxy)
        val linear_gx: LinearLayout = view.findViewById(R.id.linear_gx)
        val imag_gx: ImageView = view.findViewById(R.id.imag_gx)
        // The dialog's channel icons start from the current chargetype and then change it
        // directly, so a choice made here also applies to later main-screen purchases.
        if (chargetype == "3") {
            imag_wxxz.setImageResource(R.mipmap.ico_hytkyxz)
            imag_zfbxz.setImageResource(R.mipmap.ico_hytkwxz)
        } else {
            imag_wxxz.setImageResource(R.mipmap.ico_hytkwxz)
            imag_zfbxz.setImageResource(R.mipmap.ico_hytkyxz)
        }
        // Toggles the same isgx field as the main screen, so ticking here also counts for the main
        // submit button.
        linear_gx.setOnClickListener {
            if (isgx) {
                isgx = false
                imag_gx.setImageResource(R.mipmap.ico_hytkwxz)
            } else {
                isgx = true
                imag_gx.setImageResource(R.mipmap.ico_hytkyxz)
            }
        }
        text_hyxy.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("title", "会员协议").putExtra("url", NetConst.getHYXY()))
        }
        imag_clear.setOnClickListener {
            dialog.dismiss()
        }
        relative_wx.setOnClickListener {
            chargetype = "3"
            imag_wxxz.setImageResource(R.mipmap.ico_hytkyxz)
            imag_zfbxz.setImageResource(R.mipmap.ico_hytkwxz)
        }
        relative_zfb.setOnClickListener {
            chargetype = "1"
            imag_wxxz.setImageResource(R.mipmap.ico_hytkwxz)
            imag_zfbxz.setImageResource(R.mipmap.ico_hytkyxz)
        }
        // The agreement is checked first. The dialog closes before the login check, and packgeid
        // is overwritten with "6" whatever plan was selected before the request goes out.
        imag_submint.setOnClickListener {
            if (!isgx) {
                ToastUtils.showToast("请勾选会员协议")
            } else {
                dialog.dismiss()
                packgeid = "6"
                if (SpUtil.get("token", "") == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this, PasswordLogin::class.java))
                } else {
                    rightDatelist()
                }
            }
        }
    }

    /**
     * Posts to NetConst.GETWAINFO with the query "?test=1". The response is unescaped, parsed, and
     * turned into one handler code. Code "0" stores bean and sends 1, code "100" sends 88, and any
     * other code sends 2 with the server's "msg".
     */
    private fun getMyPoints() {
        DialogUtils.showLoadingDialog(this)
        val rl = NetConst.GETWAINFO + "?test=1"
        println("====>>获取文案信息url:$rl")
        Okhttp3Utils.getInstance().postDataAsynToNet(rl,
                object : Okhttp3Utils.MyNetCall {
                    @Throws(IOException::class)
                    override fun success(call: Call, response: Response) {
                        val result = response.body!!.string()
                        val da = StringEscapeUtils.unescapeJava(result)
                        println("===>>获取文案信息返回参数：$da")
                        try {
                            // 2.创建JSONObject对象
                            val object1 = JSONObject(da)//JSON数据转Object对象
                            if (object1.getString("code") == "0") {
                                bean = JsonUtil.parseJsonToBean(object1.getString("data"), MemberFragmentBean::class.java) as MemberFragmentBean
                                val message = Message()
                                message.what = 1
                                handler.sendMessage(message)
                            } else if (object1.getString("code") == "100") {
                                val message = Message()
                                message.what = 88
                                handler.sendMessage(message)
                            } else {
                                // This assigns the activity's `message` field. The local Message
                                // declared on the next line then shadows that name for the rest of
                                // this branch.
                                message = object1.getString("msg")
                                val message = Message()
                                message.what = 2
                                handler.sendMessage(message)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // JSON errors reuse failed, so the loading dialog is still hidden and
                            // a generic toast appears instead of the dialog staying up.
                            failed(call, IOException(e))
                        }
                    }

                    override fun failed(call: Call, ioException: IOException) {
                        message = Okhttp3Utils.FAILED
                        handler.sendEmptyMessage(2)
                    }
                }
        )
    }

    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler() {
        @SuppressLint("UseCompatLoadingForDrawables")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Builds the plan grid, fills the agreement text, attaches the adapter and starts
                // the promo video.
                1 -> {
                    // 配置GridLayoutManager（6列）
                    val layoutManager = GridLayoutManager(this@MemberActivity, 6).apply {
                        // 设置自定义SpanSizeLookup
                        setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                            // The grid has six columns. Big cards take 3 spans, so two fit a row;
                            // the others take 2 spans, so three fit a row. Example with 5 plans:
                            // plans 0 and 1 fill row one (3+3), and plans 2, 3 and 4 fill row two
                            // (2+2+2).
                            override fun getSpanSize(position: Int): Int {
                                // 根据是否大卡片判断跨度
                                return if (bean.membershipplan[position].isBigPackage) {
                                    3  // 大卡片占3格
                                } else {
                                    2  // 其余占2格
                                }
                            }
                        })
                    }
                    // 设置分割线
                    list_view.addItemDecoration(SpacesItemDecoration(30))

                    // 设置布局管理器
                    list_view.layoutManager = layoutManager
                    // Preselects the first plan and marks the first two as big cards. The span
                    // lookup reads isBigPackage when the grid lays out, which happens after the
                    // adapter is attached below. An empty list leaves packgeid at "".
                    if (!bean.membershipplan.isEmpty()) {
                        packgeid = bean.membershipplan[0].packgeid
                        bean.membershipplan[0].isxz = true
                        bean.membershipplan.forEachIndexed { index, item ->
                            // 前两个是大卡片
                            item.isBigPackage = index < 2
                        }
                    }
                    // Each agreement entry is followed by a newline. Example: ["a","b"] becomes
                    // "a\nb\n".
                    if (!bean.agreement.isEmpty()) {
                        var the = ""
                        for (i in 0 until bean.agreement.size) {
                            the = the + "${bean.agreement[i]}\n"
                        }
                        text_sm.text = the
                    }
                    adapter = MemberAdapter(bean.membershipplan, this@MemberActivity)
                    list_view.adapter = adapter
                    DialogUtils.hideLoadingDialog()
                    // The video starts only on this success path. Branches 2 and 88 leave the
                    // player uncreated.
                    getViewTm()
                }

                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                // Reached on code "100" from the plan load or "10006" from the payment request.
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init()
                }
                // Branch 3 follows a successful rightDatelist.
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    if (chargetype == "1") {
                        aliPay(playBean.zfb_orderInfo)
                    } else {
                        wxPay()
                    }
                }
            }
        }
    }

    /**
     * Sends token, packgeid and chargetype as a JSON body to NetConst.GETPAYCS. Code "0" stores
     * playBean and sends 3, code "10006" sends 88, and any other code sends 2 with the server's
     * "msg". Transport and JSON failures both end in code 2 with Okhttp3Utils.FAILED.
     */
    private fun rightDatelist() {
        DialogUtils.showLoadingDialog(this)
        val rl: String = NetConst.GETPAYCS
        println("===>>获取支付参数url：$rl")
        val firstObject = JSONObject()
        try {
            firstObject.put("token", SpUtil.get("token", ""))
            firstObject.put("packgeid", packgeid)
            firstObject.put("chargetype", chargetype)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The body holds just these three string fields. A JSONException while building it leaves
        // out the fields not yet added.
        val strsCourt = firstObject.toString()
        // 日志中不输出token
        println("===>>获取支付参数参数：packgeid=$packgeid, chargetype=$chargetype")
        Okhttp3Utils.getInstance().doPostJson(
                rl,
                strsCourt,
                object : Okhttp3Utils.MyNetCall {
                    @Throws(IOException::class)
                    override fun success(call: Call, response: Response) {
                        val result = response.body!!.string()
                        val da = StringEscapeUtils.unescapeJava(result)
                        try {
                            println("===>>获取支付参数返回：$da")
                            val object1 = JSONObject(da)
                            if (object1.getString("code") == "0") {
                                playBean = JsonUtil.parseJsonToBean(object1.getString("data"), PlayBean::class.java) as PlayBean
                                val message = Message()
                                message.what = 3
                                handler.sendMessage(message)
                            } else if (object1.getString("code") == "10006") {
                                val message = Message()
                                message.what = 88
                                handler.sendMessage(message)
                            } else {
                                message = object1.getString("msg")
                                val message = Message()
                                message.what = 2
                                handler.sendMessage(message)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            failed(call, IOException(e))
                        }
                    }

                    override fun failed(call: Call, ioException: IOException) {
                        message = Okhttp3Utils.FAILED
                        handler.sendEmptyMessage(2)
                    }
                })
    }

    /**
     * 支付宝支付业务
     */
    fun aliPay(orderStr: String) {
        // payV2 blocks until the payment UI returns, so it runs on a new thread. Its second
        // argument asks the SDK to show its own loading indicator. The result always goes back to
        // mHandler, even when it is null after an exception.
        val payRunnable = Runnable {
            val alipay = PayTask(this@MemberActivity)
            var result: MutableMap<String, String>? = null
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

        // 在子线程中调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 微信支付业务
     */
    fun wxPay() {
        // Creates and registers the API with the appid from the server on every call. Each PayReq
        // field is copied one-to-one from wx_orderInfo, and sendReq hands the request to the
        // WeChat app. Neither handler in this class receives the outcome.
        try {
            api = WXAPIFactory.createWXAPI(this, null) // 初始化微信api
            api.registerApp(playBean.wx_orderInfo.appid) // 注册appid
            val request = PayReq() //调起微信APP的对象
            //下面是设置必要参数
            request.appId = playBean.wx_orderInfo.appid
            request.partnerId = playBean.wx_orderInfo.partnerid
            request.prepayId = playBean.wx_orderInfo.prepayid
            request.nonceStr = playBean.wx_orderInfo.noncestr
            request.timeStamp = playBean.wx_orderInfo.timestamp
            request.packageValue = playBean.wx_orderInfo.packtab
            request.sign = playBean.wx_orderInfo.sign
            api.sendReq(request) //拉起微信支付
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters. initExoPlayer must run first, because loadAssetsVideo and
     * initVideoProgressBar use exoPlayer, and initVideoProgressBar returns early when it is null.
     * playWhenReady is set last, once the source is prepared and the listeners are in place.
     */
    private fun getViewTm() {
        // 初始化 ExoPlayer
        initExoPlayer()
        // 加载视频资源
        loadAssetsVideo()
        initVideoProgressBar()
        // 设置视频点击事件（暂停/重播）
        setVideoClickEvent()
        exoPlayer?.playWhenReady = true
    }

    // 初始化 ExoPlayer
    private fun initExoPlayer() {
        //播放优化
        val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        1000,  //最小缓冲时间
                        5000,  //最大缓冲时间
                        500,  //开始播放所需的缓冲时间
                        1000  //重新缓冲后恢复播放所需的缓冲时间
                )
                .build()
        // Built with the load control above: playback starts after 500 ms of buffered media,
        // resumes after a rebuffer once 1000 ms is held, and buffering stays between 1000 and 5000
        // ms. DefaultLoadControl requires both start values to be no larger than the minimum
        // buffer, and 500 and 1000 meet that.
        exoPlayer =
                SimpleExoPlayer.Builder(this).setLoadControl(loadControl).build()
        // The view shows frames from this player. The overlay buttons are separate views that this
        // class controls itself.
        styledPlayerView.setPlayer(exoPlayer)
        // 音频属性：媒体播放，不处理音频焦点
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)          // 使用场景：媒体播放
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC) // 内容类型：音乐
                .build()
        // With handleAudioFocus false, the player neither requests audio focus nor pauses when
        // another app takes it.
        exoPlayer?.setAudioAttributes(audioAttributes, /* handleAudioFocus = */ false)
        exoPlayer?.volume = 1f

        // 监听播放状态，控制按钮显示逻辑
        exoPlayer?.addListener(object : Player.Listener {
            // Picks overlays from the new state and the current isPlaying value. Ready-but-stopped
            // shows the play button only after a manual pause. Buffering shows the spinner unless
            // playback continues. Ended shows replay, and idle clears everything.
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                val isPlaying = exoPlayer?.isPlaying ?: false
                when (state) {
                    Player.STATE_READY -> {
                        isVideoPaused = !isPlaying
                        if (isPlaying) {
                            hideAllControls() // 视频开始播放：立即隐藏所有按钮
                        } else {
                            // 视频未播放：根据是否手动暂停显示对应按钮
                            if (isManualPause) {
                                showOnlyPlayBtn() // 手动暂停：显示播放按钮
                            } else {
                                hideAllControls() // 非手动暂停：保持隐藏
                            }
                        }
                    }

                    Player.STATE_BUFFERING -> {
                        isVideoPaused = !isPlaying
                        if (isPlaying) {
                            hideAllControls() // 缓冲后自动播放：隐藏所有按钮
                        } else {
                            showOnlyLoading() // 缓冲中：只显示loading
                        }
                    }

                    // Pausing at the end clears playWhenReady, so later state changes don't
                    // restart the video. replayVideo sets it back to true.
                    Player.STATE_ENDED -> {
                        isVideoPaused = true
                        isManualPause = false // 播放结束：重置手动暂停标记（系统暂停）
                        showOnlyReplayBtn() // 播放结束：显示重播按钮
                        exoPlayer?.pause() // 停留在最后一帧
                    }

                    Player.STATE_IDLE -> {
                        isVideoPaused = true
                        isManualPause = false // 初始空闲：重置手动暂停标记
                        hideAllControls() // 初始状态：隐藏所有按钮
                    }
                }
            }

            // Also toggles StyledPlayerView's own controller through updateControllerVisibility,
            // separately from the overlay views. handleScreenClick sets isManualPause and shows
            // the play button itself, so that outcome does not depend on when this callback fires.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                updateControllerVisibility()

                isVideoPaused = !isPlaying
                // Example: a stall during playback gives isPlaying=false with state BUFFERING,
                // which shows the spinner. A manual pause gives isPlaying=false while READY, which
                // shows the play button.
                val isBuffering = exoPlayer?.playbackState == Player.STATE_BUFFERING

                if (isPlaying) {
                    // 情况1：正在播放
                    isManualPause = false
                    hideAllControls() // 隐藏所有覆盖按钮
                } else if (isBuffering) {
                    // 情况2：isPlaying=false 但当前是缓冲状态
                    showOnlyLoading()
                } else {
                    // 情况3：isPlaying=false 且非缓冲（暂停/结束/空闲）
                    hideAllControls() // 先重置隐藏状态

                    // 根据具体状态决定显示哪个按钮
                    if (isManualPause) {
                        // 情况3.1：用户手动点击暂停
                        showOnlyPlayBtn()
                    } else if (exoPlayer?.playbackState == Player.STATE_ENDED) {
                        // 情况3.2：视频正常播放结束
                        showOnlyReplayBtn()
                    }
                    // 情况3.3：初始未播放等其他状态，不显示按钮
                }
            }
        })
    }

    // 加载网络视频（只创建一次媒体源）
    private fun loadAssetsVideo() {
        // 1. 构建视频Uri
        val assetFileUri = Uri.parse(
            "http://video.example/uploads/20260724/21137e7b6145cbeca5c24cc64dff2051.mp4")

        // 2. 创建DataSource工厂
        val dataSourceFactory = DefaultDataSource.Factory(this)

        // 3. 构建MediaItem和MediaSource
        val mediaItem = MediaItem.fromUri(assetFileUri)

        // 4. 缓存MediaSource（只创建一次）
        if (!isMediaSourceCreated) {
            // Progressive loading through DefaultDataSource, whose factory accepts both network
            // and local URIs.
            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
            isMediaSourceCreated = true
        }

        // 5. 设置媒体源（只设置一次）
        if (exoPlayer?.currentMediaItem == null) {
            // Set and prepare only while the player has no item, so a repeated call neither
            // restarts nor reloads the video. mediaSource is non-null here because the block above
            // creates it on first use.
            exoPlayer?.setMediaSource(mediaSource!!)
            exoPlayer?.prepare()
        }
    }

    // 设置视频点击事件（暂停/重播）
    private fun setVideoClickEvent() {
        // 双重监听：同时监听触摸和点击事件
        styledPlayerView.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Returning true on ACTION_UP consumes the gesture, so the view's own onTouchEvent
                // does not run for that release and does not fire the click listener below.
                handleScreenClick()
                true
            } else false
        }

        // Because the touch listener consumes finger releases, this listener handles clicks that
        // don't come from touch, such as performClick from accessibility or key input.
        styledPlayerView.setOnClickListener {
            handleScreenClick()
        }
    }

    /**
     * Checks run in order. An ended video replays. While buffering, a tap only resumes a stopped
     * player and otherwise does nothing. In any other state, a tap toggles between play and pause.
     * Example: a tap while playing pauses, sets isManualPause and shows the play button with the
     * progress bar; the next tap resumes and hides them.
     */
    private fun handleScreenClick() {
        val player = exoPlayer ?: return

        if (player.playbackState == Player.STATE_ENDED) {
            replayVideo()
            return
        }

        if (player.playbackState == Player.STATE_BUFFERING) {
            if (!player.isPlaying) {
                player.play()
                isVideoPaused = false
                isManualPause = false
                hideAllControls()
            }
            return
        }

        // 切换播放/暂停
        if (player.isPlaying) {
            player.pause()
            isVideoPaused = true
            isManualPause = true
            showOnlyPlayBtn()
        } else {
            player.play()
            isVideoPaused = false
            isManualPause = false
            hideAllControls()
        }
    }

    /**
     * The base for every showOnly helper: each one hides everything first, so at most one overlay
     * group is visible at a time.
     */
    private fun hideAllControls() {
        exoPlay.visibility = View.GONE
        exoPause.visibility = View.GONE
        exoReplay.visibility = View.GONE
        videoProgressBar.visibility = View.GONE
        loadingProgress.visibility = View.GONE
    }

    // 仅显示播放按钮（手动暂停时使用）
    private fun showOnlyPlayBtn() {
        // The progress bar appears only here, while the user has paused, so scrubbing is offered
        // only in that state.
        hideAllControls()
        exoPlay.visibility = View.VISIBLE
        videoProgressBar.visibility = View.VISIBLE
    }

    // 显示重播按钮
    private fun showOnlyReplayBtn() {
        hideAllControls()
        exoReplay.visibility = View.VISIBLE
    }

    // 显示loading
    private fun showOnlyLoading() {
        hideAllControls()
        loadingProgress.visibility = View.VISIBLE
    }

    // 重播视频
    private fun replayVideo() {
        // Does nothing before the player exists. Inside apply, the two flags and hideAllControls
        // belong to the activity, not the player.
        exoPlayer?.apply {
            seekTo(0) // 回到开头
            playWhenReady = true // 恢复播放
            // 重置状态
            isVideoPaused = false
            isManualPause = false // 这是系统播放，重置手动标记
            hideAllControls() // 重置按钮状态
        }
    }

    // 控制PlayerView的controller显示（仅在暂停时显示）
    private fun updateControllerVisibility() {
        // Shows the view's built-in controller whenever playback is stopped for any reason, and
        // hides it while playing.
        val isPlaying = exoPlayer?.isPlaying ?: false
        if (isPlaying) {
            styledPlayerView.hideController()
        } else {
            styledPlayerView.showController()
        }
    }

    // 初始化视频进度条交互逻辑
    private fun initVideoProgressBar() {
        // Scrubbing pauses the player at the start. On stop it seeks to the chosen position, or
        // skips the seek if cancelled, and resumes playback in both cases, even after a manual
        // pause.
        val player = exoPlayer ?: return
        videoProgressBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                player.pause()
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                if (!canceled) {
                    player.seekTo(position)
                    player.play()
                } else {
                    player.play()
                }
            }
        })
        // This is a separate main-looper Handler that shadows the activity's message handler
        // field. The runnable reposts itself every 300 ms until the screen is destroyed and only
        // pushes values while playing, so a paused bar keeps its last position.
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                if (isDestroyed) return
                // 播放中时每300毫秒更新一次进度
                if (player.isPlaying && player.playbackState != Player.STATE_ENDED) {
                    updateProgressBar()
                }
                handler.postDelayed(this, 300)
            }
        })
    }

    // 更新进度条
    internal fun updateProgressBar() {
        // The progress bar shows the player's current position, buffered position and duration.
        val player = exoPlayer ?: return
        val currentPosition = player.currentPosition
        val duration = player.duration
        val bufferedPosition = player.bufferedPosition
        // 避免duration未知时的错误
        if (duration > 0) {
            videoProgressBar.setPosition(currentPosition)
            videoProgressBar.setDuration(duration)
            videoProgressBar.setBufferedPosition(bufferedPosition)
        }
    }

    /**
     * Pausing here is a system pause, so the manual flag is cleared and no play button is left on
     * screen when the user returns.
     */
    override fun onPause() {
        super.onPause()
        // 暂停视频，隐藏所有按钮
        exoPlayer?.pause()
        isVideoPaused = true
        isManualPause = false // 系统暂停，不是手动操作
        hideAllControls()
    }


    override fun onResume() {
        super.onResume()
        // Resumes on every return to the foreground, even if the user had paused by hand. On the
        // first resume the player does not exist yet, so this call does nothing.
        exoPlayer?.play()
        isVideoPaused = false
        isManualPause = false // 这是恢复播放，重置手动标记
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView. The player is released and cleared so later
        // exoPlayer?. calls do nothing, and the progress runnable stops itself through its
        // isDestroyed check.
        EventBus.getDefault().unregister(this)
        // 释放资源
        exoPlayer?.release()
        exoPlayer = null
    }

    private fun hidePlayIconsDelayed() {

    }
}
