/*
 * Builds a screen that sends a text prompt, together with a chosen style, ratio and duration, as a
 * video-generation request. On start it parses the JSON stored under "videohome", puts the first
 * duration, resolution and style names into three labels, and plays the sample clip named "文生视频".
 * CreateEventBus events with type "1", "2" or "3" overwrite the style, ratio or duration label and
 * close the selection dialog, and MessageBXEventBus events can replace the prompt. The network
 * callback turns the server reply into handler message 1, 2 or 88, and the handler then hides the
 * loading dialog and shows a result dialog, shows a toast, or calls MyApplication.init().
 */
package com.quaratra.teacherassistant.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.HomeBlAdapter
import com.quaratra.teacherassistant.adapter.HomeStyleAdapter
import com.quaratra.teacherassistant.adapter.HomeTimeAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.CreateEventBus
import com.quaratra.teacherassistant.eventbus.MessageBXEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.CopyUtils
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.SpacesItemDecoration
import com.quaratra.teacherassistant.util.ToastUtils
import com.quaratra.teacherassistant.util.VideoPlayerHelper

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import com.quaratra.teacherassistant.util.SoftKeyboardHelper

class TextToVideo:BaseActivity()  {
    private lateinit var relative_yc: RelativeLayout
    private lateinit var edit_input: EditText
    private lateinit var imag_jl: ImageView
    private lateinit var text_submint: TextView
    private lateinit var text_title: TextView
    private lateinit var imag_fh: ImageView
    private var videoPlayer: VideoPlayerHelper? = null
    private lateinit var  pv: StyledPlayerView
    private lateinit var linear_delect: LinearLayout
    private lateinit var linear_cope: LinearLayout
    private lateinit var linear_aibx: LinearLayout
    private lateinit var linear_xdj: LinearLayout
    /**
     * Parsed once in initView; every later use (labels, sample video, dialog adapters) reads this
     * same object.
     */
    private lateinit var videohome: HomenVideoBean
    /**
     * Holds the most recent selection dialog; only the no-argument ISWalletTC assigns it, and the
     * CreateEventBus handler dismisses it.
     */
    private lateinit var dialog: AlertDialog
    private lateinit var text_style: TextView
    private lateinit var text_time: TextView
    private lateinit var text_stylebl: TextView
    private val softKeyboardHelper = SoftKeyboardHelper()
    /**
     * Written on the network callback thread just before handler message 2 is sent, then read by
     * the handler on the main thread.
     */
    private lateinit var message: String
    override fun getContentViewId(): Int {
        return R.layout.texttovideo
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Registration lasts until onDestroy unregisters, so both @Subscribe methods can fire
        // while the screen exists.
        EventBus.getDefault().register(this)
        val gson = Gson()
        val type = object : TypeToken<HomenVideoBean>() {}.type
        videohome = gson.fromJson(SpUtil.get("videohome", ""), type)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title!!.text ="文生视频"
        imag_jl = findViewById<ImageView>(R.id.imag_jl)
        text_submint = findViewById<TextView>(R.id.text_submint)
        edit_input = findViewById<EditText>(R.id.edit_input)
        linear_delect = findViewById<LinearLayout>(R.id.linear_delect)
        linear_cope = findViewById<LinearLayout>(R.id.linear_cope)
        linear_aibx = findViewById<LinearLayout>(R.id.linear_aibx)
        linear_xdj = findViewById<LinearLayout>(R.id.linear_xdj)
        pv = findViewById<StyledPlayerView>(R.id.pv_video)
        text_style = findViewById(R.id.text_style)
        text_time = findViewById(R.id.text_time)
        text_stylebl = findViewById(R.id.text_stylebl)
        // Index 0 of each list is read without a check, so the stored duration, resolution and
        // style lists must each have at least one entry. The label text is later sent as the
        // request's duration, ratio and style.
        text_time!!.text = videohome.duration.get(0).name
        text_stylebl!!.text = videohome.resolution.get(0).name
        text_style!!.text = videohome.style.get(0).name
        relative_yc = findViewById<RelativeLayout>(R.id.relative_yc)
        softKeyboardHelper.startWatch(this, relative_yc)
        imag_fh!!.setOnClickListener(this)
        text_submint!!.setOnClickListener(this)
        imag_jl!!.setOnClickListener(this)
        linear_cope!!.setOnClickListener(this)
        linear_delect!!.setOnClickListener(this)
        linear_aibx!!.setOnClickListener(this)
        linear_xdj!!.setOnClickListener(this)
        GetInfoUtils.setEdit(edit_input)
        val size  = videohome.video.size
        // Only entries named exactly "文生视频" create a player. If several match, videoPlayer ends up
        // holding the last one. If none match, it stays null and the lifecycle calls below do
        // nothing.
        for (i in 0..size-1) {
            if  (videohome.video.get(i).name=="文生视频") {
                val video_url  = videohome.video.get(i).video_url
                videoPlayer = VideoPlayerHelper(pv, video_url, {
                    // 播放完成后的逻辑
                    Log.d("Video", "单次播放完成，自动重播")
                })
                videoPlayer?.play()
                pv.setOnClickListener {
                }
            }
        }
    }
    /**
     * PostThread delivers on whatever thread posted the event, so setText is moved to the UI
     * thread. Only type "1" replaces the prompt.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent : MessageBXEventBus){
        if (messageEvent.type.equals("1")) {
            runOnUiThread(java.lang.Runnable {
                edit_input!!.setText(messageEvent.name)
            })
        }
    }
    /**
     * Type "1" sets style, "2" sets ratio and "3" sets duration, the same codes passed to the
     * adapters in ISWalletTC. This method touches views without runOnUiThread, so the event must
     * be posted on the main thread. The dialog is dismissed for every type, including unknown
     * ones.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent : CreateEventBus){
        if (messageEvent.type.equals("1")) {
            text_style!!.text = messageEvent.name
        }
        else if (messageEvent.type.equals("2")) {
            text_stylebl!!.text = messageEvent.name
        } else if (messageEvent.type.equals("3")) {
            text_time!!.text = messageEvent.name
        }
        dialog!!.dismiss()
    }
    /**
     * Pausing here and playing again in onResume keeps the sample clip silent while the screen is
     * in the background.
     */
    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }
    override fun onResume() {
        super.onResume()
        videoPlayer?.play()
    }
    /**
     * Releases the player and unregisters from EventBus so no further events reach this finished
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoPlayer?.release()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Dispatches by view id. Only the submit branch leads to a network request.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.linear_xdj) {
            ISWalletTC()
        }
        else  if (id == R.id.imag_fh) {
            finish()
        }
        else if (id == R.id.imag_jl) {
        }
        else if (id == R.id.linear_delect) {
            edit_input!!.setText("")
        }
        else if (id == R.id.linear_cope) {
            edit_input!!.setText(CopyUtils.getPasteText(this@TextToVideo))
        }
        else if (id == R.id.linear_aibx) {
            startActivity(
                Intent(
                    this@TextToVideo,
                    Requirement::class.java
                ).putExtra("template_type", "yjcpwssp").putExtra("type", "1")
            )
        }
        else if (id == R.id.text_submint) {
            // An empty stored token counts as logged out, so the user is sent to PasswordLogin and
            // nothing is submitted.
            if (SpUtil.get("token", "") == "") {
                ToastUtils.showToast("请先登录")
                startActivity(Intent(this@TextToVideo, PasswordLogin::class.java))
                return
            }
            // Only a completely empty prompt is rejected; a prompt of only spaces still goes to
            // the server.
            if (edit_input.text.toString() == "") {
                ToastUtils.showToast("请填写您的视频提示词")
                return
            }
            rightDatelistsc()
        }
    }
    /**
     * 选择风格、比例、时长
     */
    private fun ISWalletTC(){

        // A new dialog is built on every tap. show() comes before setContentView so the dialog
        // window exists when the custom layout replaces its content.
        dialog = AlertDialog.Builder(this).create()
        dialog!!.setCancelable(false)
        dialog!!.show()
        val inflate = View.inflate(this, R.layout.styletk, null)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(inflate)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setDimAmount(0.6f)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        // Clearing these flags lets views inside the dialog take focus and show the soft keyboard.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog!!.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val imag_gb = inflate.findViewById<ImageView>(R.id.imag_gb)
        val list_view = inflate.findViewById<RecyclerView>(R.id.list_view)
        val list_view1 = inflate.findViewById<RecyclerView>(R.id.list_view1)
        val list_view2= inflate.findViewById<RecyclerView>(R.id.list_view2)
        setStype(list_view)
        setStype(list_view1)
        setStype(list_view2)
        // Each list gets its own type code, which comes back in CreateEventBus to select which
        // label to update, for example a style pick carries "1" and updates text_style.
        list_view2.adapter = HomeStyleAdapter("1",videohome.style,this@TextToVideo)
        list_view1.adapter = HomeBlAdapter("2",videohome.resolution,this@TextToVideo)
        list_view.adapter = HomeTimeAdapter("3",videohome.duration,this@TextToVideo)
        imag_gb!!.setOnClickListener {
            dialog!!.dismiss()
        }
    }
    /**
     * The LinearLayoutManager set first is replaced by the two-column GridLayoutManager, so the
     * grid is the layout that takes effect. Each call adds another 30-spacing decoration, which is
     * safe here only because every dialog inflates new RecyclerViews.
     */
    fun setStype(list_view:RecyclerView){
        list_view!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val layoutManager = GridLayoutManager(this, 2)
        list_view!!.addItemDecoration(SpacesItemDecoration(30))
        list_view!!.setLayoutManager(layoutManager)
    }
    /**
     * 结果提示
     */
    private fun ISWalletTC(yijfl:String,erjfl:String){
        // Shown after the server accepts the task. text_zsbl only closes it, while imag_ok also
        // posts ZhizuoEventBus with both category names and then closes this screen.
        val dialog = AlertDialog.Builder(this).create()
        dialog.show()
        dialog.setCancelable(false)
        val inflate = View.inflate(this, R.layout.chajkan_dialog, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(inflate)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_zsbl = inflate.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = inflate.findViewById<ImageView>(R.id.imag_ok)
        text_zsbl.setOnClickListener {
            dialog.dismiss()
        }
        imag_ok.setOnClickListener {
            dialog.dismiss()
            EventBus.getDefault().post(ZhizuoEventBus(yijfl,erjfl))
            finish()
        }
    }
    /**
     * 网络请求
     */
    private fun rightDatelistsc(){
        // This loading dialog is hidden only in handler branches 1, 2 and 88, so every path in the
        // callback must send one of those messages.
        DialogUtils.showLoadingDialog(this@TextToVideo)
        val url = NetConst.VIEDOSC
        System.out.println("===>>视频生成url：$url")
        /* 获取请求参数 */
        val json = JSONObject()
        try {
            json.put("token",SpUtil.get("token",""))
            json.put("taskcate","一键成片")
            json.put("tasktype","文生视频")
            json.put("prompt",edit_input.text.toString())
            json.put("duration",text_time!!.text.toString())
            json.put("style",text_style!!.text.toString())
            json.put("ratio",text_stylebl!!.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val requestBody: String = json.toString()
        System.out.println("===>>视频生成参数：$requestBody")
        /* OKhttp访问 */
        Okhttp3Utils.getInstance().doPostJson(url, requestBody, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                // The body can be read only once, so it is kept in resultText for both the log
                // line and the parsing.
                val resultText = response.body!!.string()
                try {
                    System.out.println("===>>视频生成返回：$resultText")
                    val jDat = JSONObject(resultText)
                    // "0" shows the result dialog, and "100" clears the stored token before case
                    // 88 runs. Any other code shows the server's "msg". A body without "code"
                    // throws JSONException and is shown as a failed request.
                    if (jDat.getString("code") == "0") {
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    } else if (jDat.getString("code") == "100") {
                        SpUtil.put("token","")
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    }
                    else  {
                        // A reply whose code is neither "0" nor "100" but has no "msg" throws here
                        // and falls through to failed, so a generic failure text is shown.
                        message = jDat.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Sending parse errors to failed makes sure the loading dialog is still hidden
                    // through message 2.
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
     * The no-argument Handler binds to the looper of the thread that builds the activity (the main
     * thread), so handleMessage can touch views while the callbacks run elsewhere.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {
                //成功
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // These arguments match the taskcate and tasktype sent in the request and are
                    // passed on unchanged in the ZhizuoEventBus event.
                    ISWalletTC("一键成片","文生视频")
                }
                //失败提示
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                //令牌失效
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    // By this point the network callback has already cleared the stored token.
                    MyApplication.init()
                }
            }
        }
    }
}
