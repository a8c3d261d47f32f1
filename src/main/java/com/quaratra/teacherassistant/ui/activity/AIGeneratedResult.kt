/*
 * Shows AI-generated text for one task, either by polling the server for new chunks of a running
 * generation or by loading a saved result from history; the intent's type extra picks which. A
 * main-thread timer asks for new chunks every second, and the handler appends each reply's chunks
 * to the accumulated text and animates only the characters not yet on screen. Network callbacks do
 * not touch views: they store results in fields and send a numbered message to the handler, which
 * hides the loading dialog and updates the screen. Regenerating submits the intent's JSON again,
 * takes the new task id and polls again from chunk zero. The use-this-template button posts the
 * accumulated text on the event bus and closes the screen.
 */
package com.quaratra.teacherassistant.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.MessageBXEventBus
import com.quaratra.teacherassistant.javabean.GenerateBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.CopyUtils
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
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
 * 界面:智能生成结果界面
 */
class AIGeneratedResult : BaseActivity() {
    /**
     * Starts as "1" and is replaced by the finished value of each successful poll; only "0" keeps
     * the spinner shown and the timer running, any other value stops polling.
     */
    private var finished = "1"//0:未完成   1:已完成
    private lateinit var linear_cx: LinearLayout
    private lateinit var imag_fh: ImageView
    private lateinit var imag_zq: ImageView
    private lateinit var text_title: TextView
    private lateinit var text_context: TextView
    /**
     * Full text built from every chunk received so far for the current task; the animation reveals
     * it and the use-template button posts it.
     */
    private var context = ""
    private lateinit var linear_cope: LinearLayout
    private lateinit var linear_thqw: LinearLayout
    /**
     * Number of chunks already received, sent with each poll so the server returns only newer
     * ones; for example, a first reply of 3 chunks makes the next query ask with lenth=3.
     * Regenerating resets it to 0.
     */
    private var lenth: Int = 0
    /**
     * Chunks from the latest successful poll, written on the network callback and read by the
     * handler's message 1.
     */
    private lateinit var listsj: MutableList<String>
    /**
     * Text for the toast shown on message 2, set by a callback just before it sends that message.
     */
    private lateinit var message: String
    private val handlertime = Handler(Looper.getMainLooper()) // 创建一个定时器
    /**
     * Identifies the generation being polled; it comes from the intent and is replaced when
     * regeneration succeeds.
     */
    private var taskid: String = ""
    private lateinit var scrollview: NestedScrollView
    /**
     * Filled only on the history path and read when message 4 is handled.
     */
    private lateinit var bean: GenerateBean // 与布局文件对应的数据模型类
    /**
     * Keeps startTimer from posting the runnable twice and lets a run already queued end the loop
     * once stopTimer clears it.
     */
    private var isTimerRunning = false
    // A poll is in flight until its chunks are shown or it fails.
    @Volatile
    private var isPolling = false
    // The timer stopped by onPause, to start again in onResume.
    private var pausedPolling = false
    /**
     * Kept so onDestroy can cancel the endless rotation.
     */
    private var spinner: ObjectAnimator? = null
    override fun getContentViewId(): Int {
        return R.layout.algeneratedresult
    }

    override fun initView(savedInstanceState: Bundle?) {
        MyApplication.addActivity(this)
        // Appending "" gives a non-null String even when the extra is absent.
        taskid = intent.getStringExtra("taskid") + ""
        listsj = ArrayList()
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        imag_zq = findViewById(R.id.imag_zq)
        text_context = findViewById(R.id.text_context)
        linear_cx = findViewById(R.id.linear_cx)
        linear_cope = findViewById(R.id.linear_cope)
        scrollview = findViewById(R.id.scrollview)
        linear_thqw = findViewById(R.id.linear_thqw)

        imag_fh.setOnClickListener(this)
        linear_thqw.setOnClickListener(this)
        linear_cx.setOnClickListener(this)
        linear_cope.setOnClickListener(this)
        // One full turn every 2000 ms at constant speed, until the screen is destroyed. Later code
        // only toggles visibility.
        val animator = ObjectAnimator.ofFloat(imag_zq, "rotation", 0f, 360f)
        animator.setDuration(2000) // 设置动画时长
        animator.repeatCount = ObjectAnimator.INFINITE // 无限旋转
        animator.interpolator = LinearInterpolator() // 使动画匀速旋转
        animator.start()
        spinner = animator
        // Types "1" and "666" offer both regenerate and use-template, type "2" offers regenerate
        // only, and any other type shows a saved history result with no polling and no spinner.
        if (intent.getStringExtra("type") == "1" || intent.getStringExtra("type") == "666") {
            linear_cx.visibility = View.VISIBLE
            linear_thqw.visibility = View.VISIBLE
            imag_zq.visibility = View.VISIBLE
            // 执行查询结果，轮询
            startTimer()
        } else if (intent.getStringExtra("type") == "2") {
            linear_cx.visibility = View.VISIBLE
            linear_thqw.visibility = View.GONE
            imag_zq.visibility = View.VISIBLE
            // 执行查询结果，轮询
            startTimer()
        } else {
            linear_cx.visibility = View.GONE
            linear_thqw.visibility = View.GONE
            imag_zq.visibility = View.GONE
            rightDatelistxq()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> MyApplication.canlActivity()
            R.id.linear_cx -> {//重新生成
                // The last text's animation stops first, so that it writes no more of the old text.
                animator?.cancel()
                // Clearing the view, the accumulated text and the chunk count makes the next
                // animation diff start from empty and the next poll ask from the first chunk.
                text_context.setText("")
                context = ""
                lenth = 0
                imag_zq.visibility = View.VISIBLE
                //执行接口,重新生成
                rightDatelistAI()
            }

            R.id.linear_cope -> {//复制
                // Copies what the view shows at that moment, which can be less than the
                // accumulated text while the animation is still running.
                CopyUtils.copyts(text_context.text.toString(), this)
            }

            R.id.linear_thqw -> {//使用此模板
                // 发送结果然后页面结束
                val bus =
                    MessageBXEventBus(
                        intent.getStringExtra("type") + "",
                        context
                    )
                // Sends the type extra together with the whole accumulated text, not only the part
                // already animated on screen.
                EventBus.getDefault().post(bus)
                finish()
            }
        }
    }

    /**
     * 提交AI生成（重新生成）接口
     */
    private fun rightDatelistAI() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.GETAI
        println("===>>提交AIurl：" + url)
        println("===>>提交AI参数：" + intent.getStringExtra("json"))
        // The request body is the intent's JSON extra as given.
        Okhttp3Utils.getInstance().doPostJson(
            url, intent.getStringExtra("json") + "",
            object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response?) {
                    val string =
                        response!!.body!!.string()
                    try {
                        println("===>>提交AI返回：" + string)
                        val jDat = JSONObject(string)
                        var message: Message
                        // Code "0" carries a new task id and leads to message 3, which starts the
                        // timer; code "100" clears the stored token and leads to message 88; any
                        // other code shows the server's msg.
                        if (jDat.getString("code") == "0") {
                            taskid = jDat.getString("taskid")
                            message = Message()
                            message.what = 3
                            handler.sendMessage(message)
                        } else if (jDat.getString("code") == "100") {
                            SpUtil.put("token", "")
                            message = Message()
                            message.what = 88
                            handler.sendMessage(message)
                        } else {
                            message = Message()
                            // The qualifier reaches the activity field, because the local message
                            // variable shadows it inside this callback.
                            this@AIGeneratedResult.message = jDat.getString("msg")
                            message.what = 2
                            handler.sendMessage(message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A reply that is not the expected JSON is handled like a network failure,
                        // so the user sees the FAILED toast.
                        failed(call, IOException(e))
                    }
                }

                override fun failed(call: Call?, e: IOException?) {
                    // No local variable exists here, so this sets the activity field that message
                    // 2 shows.
                    message = Okhttp3Utils.FAILED
                    handler.sendEmptyMessage(2)
                }
            }
        )
    }

    /**
     * 轮询查询接口
     */
    private fun rightDatelist() {
        // Set before the request so later timer ticks skip polling until this reply has been
        // handled.
        isPolling = true
        // The token travels in the query string; the logged URL on the next line leaves it out.
        var url = NetConst.GETSCJG + "?token=" + SpUtil.get("token", "") + "&taskid=" + taskid + "&lenth=" + lenth
        println("====>>查询结果url:" + NetConst.GETSCJG + "?taskid=" + taskid + "&lenth=" + lenth)
        Okhttp3Utils.getInstance().postDataAsynToNet(url, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response?) {
                val string = StringEscapeUtils.unescapeJava(
                    response!!.body!!
                        .string()
                )
                println("===>>查询结果：" + string)
                try {
                    val jDat = JSONObject(string)
                    var message: Message
                    if (jDat.getString("code") == "0") {
                        listsj = JsonUtil.parseJsonToListint(
                            jDat.getString("data"),
                            object : TypeToken<MutableList<String>>() {}.type
                        ) as MutableList<String>
                        // Advanced here on the callback thread, before the handler appends the
                        // chunks, so it already holds the new offset.
                        lenth += (listsj.size)
                        println("查询结果--->size:" + lenth)
                        // Read by the handler to decide whether polling goes on.
                        finished = jDat.getString("finished")
                        message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    } else if (jDat.getString("code") == "100") {
                        // Only message 1 clears the flag on success, so every other outcome must
                        // clear it here.
                        isPolling = false
                        SpUtil.put("token", "")
                        message = Message()
                        message.what = 88
                        handler.sendMessage(message)
                    } else {
                        isPolling = false
                        message = Message()
                        this@AIGeneratedResult.message = jDat.getString("msg")
                        message.what = 2
                        handler.sendMessage(message)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    failed(call, IOException(e))
                }
            }

            // A failed poll is tried again on the timer's next turn.
            override fun failed(call: Call?, e: IOException?) {
                // A reply that cannot be parsed also ends here through the catch above, so it is
                // retried silently with no toast.
                isPolling = false
            }
        })
    }

    /**
     * 历史纪录详情接口
     */
    private fun rightDatelistxq() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.ZFYXQ
        println("===>>获取AI历史详情url：" + url)
        val jsonObject = JSONObject()
        try {
            // The history request sends the stored token and the record id from the intent as a
            // JSON body.
            jsonObject.put("token", SpUtil.get("token", ""))
            jsonObject.put(
                "id",
                intent.getStringExtra("id") + ""
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = jsonObject.toString()
        println("===>>获取AI历史详情参数：id=" + intent.getStringExtra("id"))
        Okhttp3Utils.getInstance().doPostJson(
            url, body,
            object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response?) {
                    val string =
                        response!!.body!!.string()
                    try {
                        println("===>>获取AI历史详情返回：" + string)
                        val jDat = JSONObject(string)
                        val jData: JSONObject
                        var message: Message
                        if (jDat.getString("code") == "0") {
                            // The data field holds an object whose info member is parsed into the
                            // bean.
                            jData = JSONObject(jDat.getString("data"))
                            bean =
                                JsonUtil.parseJsonToBean(jData.getString("info"), GenerateBean::class.java)
                            message = Message()
                            message.what = 4
                            handler.sendMessage(message)
                        } else if (jDat.getString("code") == "100") {
                            SpUtil.put("token", "")
                            message = Message()
                            message.what = 88
                            handler.sendMessage(message)
                        } else {
                            message = Message()
                            this@AIGeneratedResult.message = jDat.getString("msg")
                            message.what = 2
                            handler.sendMessage(message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        failed(call, IOException(e))
                    }
                }

                override fun failed(call: Call?, e: IOException?) {
                    message = Okhttp3Utils.FAILED
                    handler.sendEmptyMessage(2)
                }
            }
        )
    }

    /**
     * The current text animation; regenerating, each new call of animateTextFlow and onDestroy
     * cancel it.
     */
    private var animator: ValueAnimator? =
        null      // 文本动画
    /**
     * How many characters the view held when the last animation started or stopped.
     */
    private var currentLength = 0                        // 当前已显示的字符长度

    /**
     * 逐字显示文本的方法
     * @param fullText 完整的文本内容
     */
    private fun animateTextFlow(fullText: String) {
        // 1. 取消之前的动画(如果有)
        animator?.cancel()
        // Cancelling fires onAnimationCancel, which syncs currentLength to what is on screen
        // before the new diff is taken.
        animator = null
        // 2. 更新当前已显示长度
        currentLength = text_context.text.length
        // 3. 提取新增部分(从currentLength到文本结尾)
        val newPart = fullText.substring(currentLength)
        // For example, a poll that returned no new chunks leaves nothing to animate.
        if (newPart.isEmpty()) return
        // 4.快照当前长度:避免动画期间currentLength被修改
        val startLength = currentLength
        // 5.创建新的逐字显示动画
        animator = ValueAnimator.ofInt(
            0, newPart.length
        ).apply {
            // Four new characters take 200 ms.
            duration = newPart.length * 50L         // 50ms/字
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                // With "abc" shown and fullText "abcdefg", progress runs from 0 to 4 and the view
                // shows "abc" through "abcdefg".
                text_context.text =
                    fullText.substring(
                        0,
                        startLength + progress
                    )                                            // 逐步追加字符
                scrollview.post {                                                               // 7.自动滚动到底部(确保UI刷新后执行)
                    scrollview.fullScroll(NestedScrollView.FOCUS_DOWN)
                }
            }
            addListener(object : AnimatorListenerAdapter() {                                    // 8.动画完成后更新最终长度(确保currentLength最新)
                override fun onAnimationEnd(animation: Animator) {
                    currentLength = startLength + newPart.length
                }

                override fun onAnimationCancel(animation: Animator) {                           // 9.快速取消时强制同步(避免状态不一致)
                    currentLength = text_context.text.length
                }
            })
        }
        animator?.start()
    }


    /**
     * The timer ticks every second; a tick skips its poll while the previous one is still in
     * flight, so replies never overlap. The flag check lets stopTimer end the loop even if a run
     * is already underway.
     */
    private val timerRunnable = object : Runnable {
        // Each run posts the next one itself, so clearing isTimerRunning lets the loop end after
        // at most one more run.
        override fun run() {
            if (isTimerRunning) {
                // 执行查询结果，轮询
                if (!isPolling) rightDatelist()
                // Without the isPolling check, a reply slower than one second would let two
                // requests share the same lenth and deliver the same chunks twice.
                handlertime.postDelayed(this, 1000) // 设置定时器每隔1秒触发一次
            }
        }
    }

    private fun startTimer() {
        if (!isTimerRunning) {
            isTimerRunning = true
            handlertime.post(timerRunnable)
        }
    }

    private fun stopTimer() {
        isTimerRunning = false
        // A request already in flight still completes and sends its message.
        handlertime.removeCallbacks(timerRunnable) // 停止定时器
    }

    /**
     * Created while the activity is built on the main thread, so every message is handled there
     * and may change views.
     */
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {//轮询执行成功
                    // Chunks are appended in the order the server listed them.
                    for (i in listsj.indices) {
                        context = context + listsj.get(i)
                    }
                    if (finished.equals("0")) {
                        imag_zq.visibility = View.VISIBLE
                    } else {
                        imag_zq.visibility = View.GONE
                        // Any finished value other than "0" ends polling, including a reply with
                        // no chunks.
                        stopTimer()
                    }
                    // 显示文本，逐字显示文本
                    animateTextFlow(context)
                    DialogUtils.hideLoadingDialog()
                    // Released only after the chunks are appended, so the next tick cannot deliver
                    // newer chunks before these are in the text.
                    isPolling = false
                }

                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }

                88 -> {
                    DialogUtils.hideLoadingDialog()
                    // Code 100 responses end here once the stored token has been cleared.
                    MyApplication.init()
                }

                3 -> {
                    DialogUtils.hideLoadingDialog()
                    // 执行查询结果，轮询
                    startTimer()
                }

                4 -> {
                    // History results are set at once, without the per-character animation.
                    text_context.setText(bean.template_res)
                    DialogUtils.hideLoadingDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts only the timer that onPause stopped, so a finished or history screen does not
        // start polling on resume.
        if (pausedPolling) startTimer()
    }

    override fun onPause() {
        super.onPause()
        // Polling stops whenever the screen leaves the foreground, and goes on when it is back.
        pausedPolling = isTimerRunning
        stopTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        // Both animators are cancelled so their listeners stop writing to the views after the
        // screen is gone.
        animator?.cancel()
        spinner?.cancel()
    }
}
