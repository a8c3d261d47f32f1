/*
 * Plays one video from the Intent's "url" extra in an ExoPlayer and draws its own play, replay and
 * loading overlays, with like, share and "make the same style" actions beside it. initView binds
 * the views, seeds the like and share counts from extras, then calls getViewTm, which builds the
 * player, attaches the source, wires the scrubber and tap handling, and starts playback. The
 * player listener, handleScreenClick and the lifecycle methods all share isManualPause, which
 * decides whether a paused, non-buffering player shows the play button or nothing. Like and share
 * go through rightHomeDatelist, which updates the counts on screen first and then posts to the
 * server; replies reach the main thread through handler.
 */
package com.quaratra.teacherassistant.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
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
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.DzsxEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus1
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.CopyUtils
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import de.greenrobot.event.EventBus
import java.io.IOException
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener itself so the back, share, like and "make" views can share one
 * onClick dispatch.
 */
class SameStyleDetails : BaseActivity(), View.OnClickListener{
    private var isVideoPaused = false
    /**
     * True only after a user tap pauses playback; every play, end, idle, replay and lifecycle
     * pause or resume clears it, so a pause the user did not ask for shows no play button.
     */
    private var isManualPause = false

    // 播放/暂停按钮
    private lateinit var exoPlay: ImageView
    private lateinit var exoPause: ImageView

    // 重播按钮
    private lateinit var exoReplay: ImageView

    // 视频缓冲加载条
    private lateinit var loadingProgress: ProgressBar

    // 视频播放控制
    private var exoPlayer: SimpleExoPlayer? = null
    private lateinit var styledPlayerView: StyledPlayerView

    // 标记MediaSource是否已创建（避免重复创建）
    private var isMediaSourceCreated = false
    private var mediaSource: MediaSource? = null

    /**
     * Driven by the 500 ms runnable in initVideoProgressBar and by scrubbing, not by the
     * StyledPlayerView controller.
     */
    private lateinit var videoProgressBar: DefaultTimeBar

    private lateinit var imag_fh:ImageView
    private lateinit var imag_fx: ImageView
    private lateinit var text_zjsm:TextView
    private lateinit var linear_jtk:LinearLayout

    /**
     * Written on the network callback just before message 2 is sent, and read only when handler
     * handles message 2.
     */
    private lateinit var message: String
    /**
     * 点击点赞按钮时提交的类型：1 点赞，2 取消点赞
     */
    private var isdz: String = "0"
    private lateinit var imag_dz: ImageView
    private lateinit var text_dz: TextView
    private lateinit var text_fx:TextView
    /**
     * Local counters that are changed before the server answers; nothing in this class rolls them
     * back.
     */
    private var dzs: Int = 0
    private var fxs: Int = 0

    override fun getContentViewId(): Int {
       return R.layout.samestyledetails
    }

    @SuppressLint("WrongViewCast")
    override fun initView(savedInstanceState: Bundle?) {

        MyApplication.addActivity(this)
        imag_fh = findViewById(R.id.imag_fh)
        imag_fx = findViewById(R.id.imag_fx)
        text_zjsm = findViewById(R.id.text_zjsm)
        linear_jtk = findViewById(R.id.linear_jtk)
        styledPlayerView = findViewById(R.id.styledPlayerView)
        exoPlay = findViewById(R.id.exo_play)
        exoPause = findViewById(R.id.exo_pause)
        exoReplay = findViewById(R.id.exo_replay)
        loadingProgress = findViewById(R.id.loading_progress)
        videoProgressBar = findViewById(R.id.video_progress_bar)
        imag_dz = findViewById(R.id.imag_dz)
        text_dz = findViewById(R.id.text_dz)
        text_fx = findViewById(R.id.text_fx)
        // 初始化时隐藏所有按钮和加载条
        hideAllControls()
        // 重播按钮点击事件
        exoReplay.setOnClickListener {
            replayVideo()
        }
        imag_fh.setOnClickListener(this)
        linear_jtk.setOnClickListener(this)
        imag_fx.setOnClickListener(this)
        imag_dz.setOnClickListener(this)

        // A missing extra makes getStringExtra return null, and toString() turns that into "null",
        // which counts as not liked, so the next click submits "1".
        if (intent.getStringExtra("is_liked").toString()=="1"){
            imag_dz.setImageResource(R.mipmap.ico_xqydz)
            isdz = "2"
        } else {
            imag_dz.setImageResource(R.mipmap.ico_bswdz)
            isdz = "1"
        }
        // Example: "12" gives 12, while a missing extra ("null") or any non-numeric text gives 0.
        dzs = intent.getStringExtra("zannum").toString().toIntOrNull() ?: 0
        fxs = intent.getStringExtra("sharenum").toString().toIntOrNull() ?: 0
        // The Long copies only feed the display formatter; dzs and fxs stay the working counters.
        val dzs1 = intent.getStringExtra("zannum").toString().toLongOrNull() ?: 0L  // 转数字，非数字返回null→默认0
        val fxs1 = intent.getStringExtra("sharenum").toString().toLongOrNull() ?: 0L  // 转数字，非数字返回null→默认0
        text_dz.text = ToastUtils.formatZanNum(dzs1)
        text_fx.text = ToastUtils.formatZanNum(fxs1)

        text_zjsm.text = intent.getStringExtra("prompt").toString()
        // Must run after styledPlayerView is bound, because the player is attached to it.
        getViewTm()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {
            // Every branch except back checks for a stored token first, and an empty token sends
            // the user to PasswordLogin.
            R.id.imag_fh -> finish()
            R.id.imag_fx ->{
                val token = SpUtil.get("token", "")

                if (token == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this, PasswordLogin::class.java))
                }else{
                    val shareUrl = intent.getStringExtra("url").toString()  // 要分享的视频链接
                    val shareTitle = "分享视频链接"  // 分享弹窗标题
                    val shareContent = "超好看的视频，点击链接查看"  // 分享文本
                    CopyUtils.shareLink(this, shareUrl, shareTitle, shareContent)
                    // Type "3" matches no like case in rightHomeDatelist, so it bumps fxs; it is
                    // recorded as soon as shareLink returns.
                    rightHomeDatelist("3")
                }
            }
            R.id.imag_dz ->{
                val token = SpUtil.get("token", "")

                if (token == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this, PasswordLogin::class.java))
                }else{
                  // Submits the pending action held in isdz; rightHomeDatelist then flips isdz so
                  // the next tap does the opposite.
                  rightHomeDatelist(isdz)
                }
            }
            R.id.linear_jtk-> {
                val token = SpUtil.get("token", "")

                if (token == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this, PasswordLogin::class.java))
                }else{
                    // Most task types open their own creation screen. The three commerce types
                    // post a ZhizuoEventBus1 for whatever subscriber handles it and close this
                    // screen. A missing extra ("null") or any unlisted type opens
                    // AIGeneratedVideo.
                    when (intent.getStringExtra("tasktype").toString()) {
                        "特效变身" -> startActivity(Intent(this, SpecialEffects::class.java))
                        "AI搞笑视频" -> startActivity(Intent(this, FunnyVideo::class.java))
                        "照片唱歌" -> startActivity(Intent(this, PhotoSinging::class.java))
                        "双图互动" -> startActivity(Intent(this, GraphInteraction::class.java))
                        "祝福视频" -> startActivity(Intent(this, BlessingVideo::class.java))
                        "图生视频" -> startActivity(Intent(this, ImageToVideo::class.java))
                        "情景剧带货" -> {
                            EventBus.getDefault().post(ZhizuoEventBus1("AI带货","情景剧带货"))
                            finish()

                        }
                        "宣发小短剧" ->{
                            EventBus.getDefault().post(ZhizuoEventBus1("AI带货","宣发小短剧"))
                            finish()

                        }
                        "真人讲解" ->{
                            EventBus.getDefault().post(ZhizuoEventBus1("AI带货","真人讲解"))
                            finish()

                        }
                        "一键换装" -> startActivity(Intent(this, OneClickoutfitChange::class.java))
                        "多帧视频" ->startActivity(Intent(this, MultiFrameImages::class.java))
                        "视频延展","视频拓展" ->startActivity(Intent(this, VideoExtension::class.java).putExtra("type","1"))
                        "视频修改器" ->startActivity(Intent(this, VideoExtension::class.java).putExtra("type","2"))
                        "视频生视频" ->startActivity(Intent(this, VideoToVideo::class.java))
                        "文生视频" ->startActivity(Intent(this, TextToVideo::class.java))

                        else ->startActivity(Intent(this, AIGeneratedVideo::class.java))
                    }
                }

            }
        }
    }

    private fun getViewTm(){
        // Order matters: loadAssetsVideo and initVideoProgressBar both use exoPlayer and do
        // nothing if it is still null.
        initExoPlayer() // 初始化播放器
        loadAssetsVideo() // 加载视频
        initVideoProgressBar()
        setVideoClickEvent() // 视频点击事件
        // 自动播放（加载完成后播放）
        exoPlayer?.playWhenReady = true
    }

    /**
     * 初始化ExoPlayer
     */
    private fun initExoPlayer() {
        // 可选：优化缓冲策略
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1000, 5000, 500, 1000)
            .build()
        // The load control above sets a 1000 ms minimum buffer, a 5000 ms maximum, 500 ms before
        // playback starts and 1000 ms after a rebuffer, which keeps start-up fast at the cost of
        // more rebuffering.
        exoPlayer = SimpleExoPlayer.Builder(this)
            .setLoadControl(loadControl)
            .build()
        styledPlayerView.player = exoPlayer
        // 2. 配置音频属性
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA) // 媒体播放场景
            .setContentType(C.CONTENT_TYPE_MUSIC) // 音频内容类型
            .build()
        // 3. 为ExoPlayer设置音频属性（关键步骤）
        exoPlayer?.setAudioAttributes(audioAttributes, false) // false=不自动处理音频焦点（需手动管理）
        exoPlayer?.volume = 1f // 手动设置音量（0~1，1为最大）
        // 4. 监听播放状态
        exoPlayer?.addListener(object : Player.Listener {
            // A READY player that is not playing shows the play button only after a user pause;
            // after onPause or at start-up, when isManualPause is false, it shows nothing.
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                val isPlaying = exoPlayer?.isPlaying ?: false

                when (playbackState) {
                    Player.STATE_READY -> {
                        isVideoPaused = !isPlaying
                        if (isPlaying) {
                            hideAllControls()
                        } else {
                            if (isManualPause) {
                                showOnlyPlayBtn()
                            } else {
                                hideAllControls()
                            }
                        }
                    }
                    Player.STATE_BUFFERING -> {
                        isVideoPaused = !isPlaying
                        if (isPlaying) {
                            hideAllControls()
                        } else {
                            showOnlyLoading()
                        }
                    }
                    Player.STATE_ENDED -> {
                        isVideoPaused = true
                        isManualPause = false // 结束时重置手动暂停标记
                        showOnlyReplayBtn()
                        // Pausing clears playWhenReady, so the ended player stays still until
                        // replayVideo sets it back to true.
                        exoPlayer?.pause()
                    }
                    Player.STATE_IDLE -> {
                        isVideoPaused = true
                        isManualPause = false
                        hideAllControls()
                    }
                }
            }
            // Both this method and onPlaybackStateChanged can fire for one transition, and
            // whichever runs last decides the overlays. This one also toggles the built-in
            // controller.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                updateControllerVisibility()
                // 同步暂停状态
                isVideoPaused = !isPlaying
                // 是否正在缓冲
                val isBuffering = exoPlayer?.playbackState == Player.STATE_BUFFERING

                // 播放状态变化时同步更新UI
                if (isPlaying) {
                    isManualPause = false // 播放时重置手动暂停标记
                    hideAllControls()
                } else if (isBuffering) {
                    // 缓冲优先
                    showOnlyLoading()
                } else {
                    // 先隐藏所有
                    hideAllControls()
                    if (isManualPause) {
                        // 手动暂停显示播放按钮
                        showOnlyPlayBtn()
                    } else if (exoPlayer?.playbackState == Player.STATE_ENDED) {
                        showOnlyReplayBtn()
                    } else {
                        hideAllControls()
                    }
                }
            }
        })
    }

    /**
     * 加载网络视频
     */
    private fun loadAssetsVideo() {
        // DefaultDataSource picks its loader from the URI scheme, so network, file, asset and
        // content URIs all work through the same factory.
        val videoUri = Uri.parse(intent.getStringExtra("url").toString())
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(this)
        val mediaItem = MediaItem.fromUri(videoUri)
        // 只在首次创建时生成MediaSource
        if (!isMediaSourceCreated) {
            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            isMediaSourceCreated = true
        }

        // Sets the source only while the player has no item, so calling this again does not
        // restart playback. mediaSource is non-null here because the block above has run at least
        // once.
        if (exoPlayer?.currentMediaItem == null) {
            exoPlayer?.setMediaSource(mediaSource!!)
            exoPlayer?.prepare()
        }
    }

    /**
     * 手动控制点击事件（只能点击屏幕切换）
     */
    private fun setVideoClickEvent() {
        // 同时监听Touch事件
        styledPlayerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Consuming ACTION_UP keeps the view's own click handling from also firing, so one
                // tap toggles only once. The click listener below covers clicks that do not arrive
                // as touches.
                handleScreenClick()
                true
            } else false
        }

        // 点击事件
        styledPlayerView.setOnClickListener {
            handleScreenClick()
        }
    }

    /**
     * 处理屏幕点击逻辑（核心：点击暂停时只显示播放按钮）
     */
    private fun handleScreenClick() {
        // Order matters: ended wins over buffering, buffering over playing. Example: a tap while
        // buffering and paused resumes playback, while a tap while buffering and already playing
        // does nothing.
        val player = exoPlayer ?: return // 播放器为空时直接返回
        when {
            player.playbackState == Player.STATE_ENDED -> {
                replayVideo()
            }

            player.playbackState == Player.STATE_BUFFERING -> {
                // 缓冲中点击播放时，强制播放
                if (!player.isPlaying) {
                    player.play()
                    isVideoPaused = false
                    isManualPause = false
                    hideAllControls()
                }
            }

            // This is the only place isManualPause becomes true.
            player.isPlaying -> {
                // 播放时点击暂停 → 核心：只显示播放按钮
                player.pause()
                isVideoPaused = true
                isManualPause = true
                showOnlyPlayBtn() // 只显示播放按钮
            }

            else -> {
                // 暂停时恢复播放
                player.play()
                isVideoPaused = false
                isManualPause = false
                hideAllControls()
            }
        }
    }

    // ---------------------- 按钮显示/隐藏 ----------------------
    /**
     * 隐藏所有控制元素
     */
    private fun hideAllControls() {
        exoPlay.visibility = View.GONE
        exoPause.visibility = View.GONE
        exoReplay.visibility = View.GONE
        loadingProgress.visibility = View.GONE
    }

    /**
     * 仅显示播放按钮
     */
    private fun showOnlyPlayBtn() {
        hideAllControls()
        exoPlay.visibility = View.VISIBLE
    }

    private fun showOnlyPauseBtn() {
        hideAllControls()
    }

    private fun showOnlyReplayBtn() {
        hideAllControls()
        exoReplay.visibility = View.VISIBLE
    }

    private fun showOnlyLoading() {
        hideAllControls()
        loadingProgress.visibility = View.VISIBLE
    }

    /**
     * 重播视频
     */
    private fun replayVideo() {
        // Seeking an ended player back to 0 takes it through buffering to ready, and with
        // playWhenReady true it plays again.
        exoPlayer?.let { player ->
            player.seekTo(0)
            player.playWhenReady = true
            // 重置状态
            isVideoPaused = false
            isManualPause = false
            hideAllControls()
        }
    }

    private fun hidePlayIconsDelayed() {
    }

    // ---------------------- 进度条相关 ----------------------
    /**
     * 更新控制器显示逻辑（用isPlaying控制显示/隐藏）
     */
    private fun updateControllerVisibility() {
        // Shows the StyledPlayerView's own controller whenever playback stops for any reason,
        // including buffering and end.
        if (exoPlayer?.isPlaying == true) {
            // 播放时隐藏
            styledPlayerView.hideController()
        } else {
            // 暂停/结束时显示
            styledPlayerView.showController()
        }
    }

    /**
     * 初始化视频进度条
     */
    private fun initVideoProgressBar() {
        // The scrub listener keeps this local player instance rather than reading exoPlayer each
        // time.
        val player = exoPlayer ?: return
        videoProgressBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                // 拖动结束后跳转到对应位置
                if (!canceled) {
                    // A cancelled drag leaves the position unchanged.
                    player.seekTo(position)
                }
            }
        })

        // 启动定时更新进度条
        val progressHandler = Handler(Looper.getMainLooper())
        // Reposts itself every 500 ms until the screen is destroyed.
        val runnable = object : Runnable {
            override fun run() {
                // Stops the loop once the activity is destroyed, so the handler no longer reposts
                // it.
                if (isDestroyed) return
                updateProgressBar()
                progressHandler.postDelayed(this, 500)
            }
        }
        progressHandler.post(runnable)
    }

    /**
     * 刷新进度条
     */
    internal fun updateProgressBar() { // 供进度刷新Runnable调用
        val player = exoPlayer ?: return
        val currentPosition = player.currentPosition
        val duration = player.duration
        val bufferedPosition = player.bufferedPosition

        // duration stays negative (C.TIME_UNSET) until the media length is known, so the bar is
        // left untouched until then.
        if (duration > 0) {
            videoProgressBar.setPosition(currentPosition)
            videoProgressBar.setDuration(duration)
            videoProgressBar.setBufferedPosition(bufferedPosition)
        }
    }



    // ---------------------- 生命周期 ----------------------
    override fun onPause() {
        super.onPause()
        // isManualPause is reset, so when the screen returns, onResume starts playing again even
        // if the user had paused.
        exoPlayer?.pause()
        isVideoPaused = true
        isManualPause = false
        hideAllControls()
    }

    override fun onResume() {
        super.onResume()
        // Also runs on first display after initView, which has already set playWhenReady, so
        // playback starts without a tap.
        exoPlayer?.play()
        isVideoPaused = false
        isManualPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting exoPlayer to null makes updateProgressBar and handleScreenClick return early
        // from then on.
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Built with the no-argument Handler constructor during construction, so it uses the main
     * thread's looper. Message 1 means success and broadcasts DzsxEventBus("1"), 2 shows the
     * server's msg, and 88 follows an expired login (code 100).
     */
    var handler: Handler = object : Handler() {
        @SuppressLint("NotifyDataSetChanged")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    EventBus.getDefault().post(DzsxEventBus("1"))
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
     * Example: with dzs 5 and type "1", the count becomes 6, isdz becomes "2" and the liked icon
     * shows. Type "2" reverses this, and any other type, such as share's "3", adds one to fxs. The
     * text views change before the request is sent.
     */
    private fun rightHomeDatelist(type:String) {
        when (type) {
            "1" -> {
                // 先更新数字
                dzs++
                isdz = "2"
                imag_dz.setImageResource(R.mipmap.ico_xqydz)
            }
            "2" -> {
                dzs--
                isdz = "1"
                imag_dz.setImageResource(R.mipmap.ico_bswdz)
            }
            else -> {
                fxs++
            }
        }

        // 更新UI
        val dzs1 = dzs.toString().toLongOrNull() ?: 0L
        val fxs1 = fxs.toString().toLongOrNull() ?: 0L
        text_dz.text = ToastUtils.formatZanNum(dzs1)
        text_fx.text = ToastUtils.formatZanNum(fxs1)
        val postUrl = NetConst.GETDZFX
        println("===>>点赞分享url：$postUrl")
        val params = JSONObject()
        try {
            // The body carries the stored token, the item "id" extra and the action type.
            params.put("token", SpUtil.get("token", ""))
            params.put("id", intent.getStringExtra("id").toString())
            params.put("type",type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val postBody = params.toString()
        // 日志中隐藏token
        println("===>>点赞分享参数：" + JSONObject(postBody).put("token", "***"))
        // The success callback never touches views directly; all UI work goes through handler
        // messages.
        Okhttp3Utils.getInstance().doPostJson(postUrl, postBody, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                // The body can be read only once, so the result is kept in this string.
                val result = response.body!!.string()
                try {
                    println("===>>点赞分享数据返回：$result")
                    val jDat = JSONObject(result)
                    // getString turns a numeric code into text, so both {"code":0} and
                    // {"code":"0"} match "0".
                    val code = jDat.getString("code")
                    if (code=="0") {
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    }else if (code == "100") {
                        // Clears the stored token so the next like, share or "make" tap sends the
                        // user to login.
                        SpUtil.put("token", "")
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    }else {
                        // Assigned before the message is sent, so handler reads this server
                        // message.
                        message = jDat.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                } catch (e: JSONException) {
                    // A reply that does not parse sends no message, and the counts already shown
                    // stay as they are.
                    e.printStackTrace()
                }
            }

            override fun failed(call: Call?, e: IOException?) {
            }
        })

    }

}
