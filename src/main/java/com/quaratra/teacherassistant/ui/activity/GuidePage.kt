/*
 * A multi-step onboarding screen. A counter walks through a series of panels, and steps 1 to 5
 * each reveal their panel through a typewriter sequence that types text into TextViews and unhides
 * views in order. The last panel also starts an ExoPlayer video with a custom overlay of play,
 * replay, loading and progress controls. runTypeSequence drives all of the typing and keeps its
 * running ValueAnimator in a shared field, which setDate and onDestroy cancel. The player is
 * created only from the delayed task in step 5, and the player listener, the screen-tap handler
 * and the lifecycle callbacks all write the same pause flags.
 */
package com.quaratra.teacherassistant.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.quaratra.teacherassistant.adapter.GuideSexAdapter
import com.quaratra.teacherassistant.adapter.GuideTxAdapter
import com.quaratra.teacherassistant.javabean.GuideSexBean
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.SpacesItemDecoration

class GuidePage : BaseActivity() {
    /**
     * Current guide step. It is 0 while the intro panel from initView is showing, and each tap on
     * text_next pre-increments it before setDate, so setDate sees 1, 2, 3 and so on.
     */
    private var num=0
    private lateinit var styledPlayerView: StyledPlayerView
    private lateinit var exoPlay: ImageView
    private lateinit var exoPause: ImageView
    private lateinit var exoReplay: ImageView
    private lateinit var loadingProgress: ProgressBar
    /**
     * Stays null until step 5's delayed task runs getViewTm, and is set back to null in onDestroy
     * after release.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Guards loadAssetsVideo so that the progressive source is built once and reused by any later
     * call.
     */
    private var isMediaSourceCreated = false

    private var isVideoPaused = false    // 暂停状态
    private var isManualPause = false    // 手动暂停/播放切换的标记

    /**
     * Cached source handed to the player; it is non-null only after the first loadAssetsVideo.
     */
    private var mediaSource: MediaSource? = null

    private lateinit var videoProgressBar: DefaultTimeBar
    private lateinit var imag_topback :ImageView
    private lateinit var linear_one :LinearLayout
    private lateinit var imag_fh :ImageView
    private lateinit var text_skip :TextView
    private lateinit var text_next :TextView
    private lateinit var linear_two :LinearLayout
    private lateinit var text_nan :TextView
    private lateinit var linear_for :LinearLayout
    private lateinit var linear_three :LinearLayout
    private lateinit var linear_fire :LinearLayout
    private lateinit var linear_six :LinearLayout
    private lateinit var list_view1 :RecyclerView
    private lateinit var relatvie_liu :RelativeLayout
    private lateinit var imag_liu :ImageView

    private lateinit var linear_sex :LinearLayout
    private lateinit var imag_wu :ImageView
    private lateinit var text_lv :TextView
    private lateinit var text_wu :TextView
    private lateinit var text_two :TextView
    private lateinit var text_two1 :TextView
    private lateinit var text_two2 :TextView
    private lateinit var text_san :TextView
    private lateinit var text_san1 :TextView
    private lateinit var text_si :TextView
    private lateinit var list_view :RecyclerView
    private lateinit var adapter :GuideSexAdapter
    private lateinit var list :MutableList<GuideSexBean>

    private lateinit var txAdapter :GuideTxAdapter
    private lateinit var text_liu :TextView

    private lateinit var imag_si1 :ImageView
    private lateinit var imag_si2 :ImageView

    private lateinit var text_onewz :TextView
    private lateinit var text_onewz1 :TextView
    private lateinit var text_onewz2 :TextView

    private lateinit var linear_onebz :LinearLayout

    override fun getContentViewId(): Int {  return R.layout.guidepage }
    override fun initView(savedInstanceState: Bundle?) {
        list_view1 = findViewById(R.id.list_view1)
        list_view1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Six age-band rows for the grid. Only the first starts with isxz true, so one band is
        // preselected.
        list = arrayListOf()
        for (i in 1..6) {
            var model = GuideSexBean()
            if(i==1){
                model.isxz=true
                model.name="20岁以下"
            }else{
                if(i==2){
                    model.isxz=false
                    model.name="20-25岁"
                }else {
                    if(i==3){
                        model.isxz=false
                        model.name="26-30岁"
                    }else {
                        if(i==4){
                            model.isxz=false
                            model.name="31-39岁"
                        }else {
                            if(i==5){
                                model.isxz=false
                                model.name="40-50岁"
                            }else {
                                model.isxz=false
                                model.name="50岁以上"
                            }
                        }
                    }
                }
            }
            list.add(model)
        }

        text_next = findViewById(R.id.text_next)
        text_skip = findViewById(R.id.text_skip)
        imag_fh = findViewById(R.id.imag_fh)
        imag_topback = findViewById(R.id.imag_topback)
        linear_one = findViewById(R.id.linear_one)
        linear_two = findViewById(R.id.linear_two)
        text_nan = findViewById(R.id.text_nan)
        linear_for = findViewById(R.id.linear_for)
        linear_three = findViewById(R.id.linear_three)
        linear_fire = findViewById(R.id.linear_fire)
        linear_six = findViewById(R.id.linear_six)
        text_lv = findViewById(R.id.text_lv)
        text_wu = findViewById(R.id.text_wu)
        relatvie_liu = findViewById(R.id.relatvie_liu)
        imag_liu = findViewById(R.id.imag_liu)
        linear_onebz = findViewById(R.id.linear_onebz)

        text_onewz = findViewById(R.id.text_onewz)
        text_onewz1 = findViewById(R.id.text_onewz1)
        text_liu = findViewById(R.id.text_liu)
        text_onewz2 = findViewById(R.id.text_onewz2)

        linear_sex = findViewById(R.id.linear_sex)
        text_two = findViewById(R.id.text_two)
        text_two1 = findViewById(R.id.text_two1)
        text_two2 = findViewById(R.id.text_two2)

        imag_wu = findViewById(R.id.imag_wu)
        text_san = findViewById(R.id.text_san)
        text_san1 = findViewById(R.id.text_san1)
        text_si = findViewById(R.id.text_si)
        imag_si1 = findViewById(R.id.imag_si1)
        imag_si2 = findViewById(R.id.imag_si2)

        list_view = findViewById(R.id.list_view)
        list_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val gridLayoutManager = GridLayoutManager(this, 2)
        list_view.addItemDecoration(SpacesItemDecoration(30))
        // The list ends up as a two-column grid, with SpacesItemDecoration(30) between items.
        list_view.layoutManager = gridLayoutManager
        adapter = GuideSexAdapter(list, this)
        list_view.adapter = adapter

        styledPlayerView = findViewById(R.id.styledPlayerView)
        exoPlay = findViewById(R.id.exo_play)
        exoPause = findViewById(R.id.exo_pause)
        exoReplay = findViewById(R.id.exo_replay)
        loadingProgress = findViewById(R.id.loading_progress)
        videoProgressBar = findViewById(R.id.video_progress_bar)
        // The overlay controls start hidden, and they stay hidden until the player listener or a
        // tap shows one.
        hideAllControls()
        // replayVideo works through a null-safe call, so tapping this before the player exists has
        // no effect.
        exoReplay.setOnClickListener {
            replayVideo()
        }
        text_next.setOnClickListener(this)
        text_skip.setOnClickListener(this)
        imag_fh.setOnClickListener(this)
        text_nan.setOnClickListener(this)
        text_lv.setOnClickListener(this)

        // Intro sequence: it types the greeting, reveals linear_onebz, then types the two
        // remaining lines, each starting only after the previous one finishes.
        val nodes = listOf(
            TypeNode.TextTarget(text_onewz, "你好！我是AI视频生成助手"),
            TypeNode.ShowTarget(linear_onebz),
            TypeNode.TextTarget(text_onewz1, "我可以帮助你："),
            TypeNode.TextTarget(text_onewz2, "我搭载了最新的视频生成模型生成速度快、画面更灵动为了更好的帮你服务。"),
        )
        runTypeSequence(nodes)


    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.imag_fh->{
                finish()
            }
            // The two gender choices swap backgrounds so that only the tapped one carries
            // ico_qdxzk; nothing else records the choice.
            R.id.text_nan->{
                text_nan.setBackgroundResource(R.mipmap.ico_qdxzk)
                text_lv.setBackgroundResource(R.drawable.heise6)
            }
            R.id.text_lv->{
                text_nan.setBackgroundResource(R.drawable.heise6)
                text_lv.setBackgroundResource(R.mipmap.ico_qdxzk)
            }
            // Because of the pre-increment, the first tap shows step 1, and the sixth tap reaches
            // the else branch and leaves for HomeActivity.
            R.id.text_next->{
                setDate(++num)
            }
            // Can leave the guide from any step before 5; step 5 hides this button.
            R.id.text_skip->{
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }

        }

    }
    fun setDate(num:Int){
        // Stops any typing still running from the previous panel before this step starts its own
        // sequence, and pauses the video if there is one.
        animator?.cancel()
        exoPlayer?.pause()
        imag_topback.visibility=View.VISIBLE
        imag_fh.visibility=View.VISIBLE
        // Hidden on every step, so the intro panel never comes back once the guide moves on.
        linear_one.visibility=View.GONE
        when(num){
            // Later steps hide the earlier panels, so only the current panel stays visible.
            3-> {
                text_next.setText("下一步")
                linear_two.visibility=View.GONE
                linear_three.visibility=View.GONE
                linear_for.visibility=View.VISIBLE
                val nodes = listOf(
                    TypeNode.TextTarget(text_si, "AI帮你找到最适合的发型"),
                    TypeNode.ShowTarget(imag_si1),
                    TypeNode.ShowTarget(imag_si2),
                )
                runTypeSequence(nodes)
            }
            2-> {
                text_next.setText("下一步")
                // The list field is emptied and refilled with three rows, the first two marked
                // isxz true, then bound to list_view1 through a new GuideTxAdapter.
                list.clear()
                for (i in 1..3) {
                    var model = GuideSexBean()
                    if(i==1){
                        model.isxz=true
                        model.name="炫酷特效视频"
                    }else{
                        if(i==2){
                            model.isxz=true
                            model.name="创意剧情视频"
                        }else {
                            model.isxz=false
                            model.name="搞笑趣味视频"
                        }
                    }
                    list.add(model)
                }
                linear_two.visibility=View.GONE
                linear_three.visibility=View.VISIBLE
                txAdapter = GuideTxAdapter(list, this)
                list_view1.adapter = txAdapter
                val nodes = listOf(
                    TypeNode.TextTarget(text_san, "您最常使用AI完成哪类任务?"),
                    TypeNode.TextTarget(text_san1, "你写剧本的主要目的是什么？（可多选）"),
                    TypeNode.ShowTarget(list_view1),

                )
                // list_view1 is revealed only after both prompts have finished typing.
                runTypeSequence(nodes)
            }
            // Step 1 only has to show linear_two, because the common part above has already hidden
            // the intro panel.
            1-> {
                text_next.setText("下一步")
                linear_two.visibility=View.VISIBLE
                val nodes = listOf(
                    TypeNode.TextTarget(text_two, "我会依据您的性别和年龄加载出专属于您的AI视频生成模型。"),
                    TypeNode.TextTarget(text_two1, "你的性别是？"),
                    TypeNode.ShowTarget(linear_sex),
                    TypeNode.TextTarget(text_two2, "你所处的年龄段是？"),
                    TypeNode.ShowTarget(list_view),

                )
                runTypeSequence(nodes)
            }
            4-> {
                text_next.setText("下一步")
                linear_two.visibility=View.GONE
                linear_three.visibility=View.GONE
                linear_for.visibility=View.GONE
                linear_fire.visibility=View.VISIBLE
                val nodes = listOf(
                    TypeNode.TextTarget(text_wu, "根据创作场景，智能调用更合适的视频生成能力"),
                    TypeNode.ShowTarget(imag_wu)

                )
                runTypeSequence(nodes)
            }
            // Final step: the next button is relabelled and the skip button disappears, so the
            // only way on is the next tap (num 6), which reaches the else branch.
            5-> {
                text_next.setText("进入AI视频生成助手，前往探索")
                linear_two.visibility=View.GONE
                linear_three.visibility=View.GONE
                linear_for.visibility=View.GONE
                linear_fire.visibility=View.GONE
                linear_six.visibility=View.VISIBLE
                text_skip.visibility=View.GONE
                val nodes = listOf(
                    TypeNode.TextTarget(text_liu, "更多趣玩AI工具，等你来探索"),
                    TypeNode.ShowTarget(relatvie_liu),
                    TypeNode.ShowTarget(imag_liu),
                )
                runTypeSequence(nodes)

                // The video player is built 2 s after the last step opens, so it is never created
                // on earlier steps, nor once the guide has been left.
                Handler().postDelayed({
                    if (!isFinishing && !isDestroyed) getViewTm()
                }, 2000)

            }

            else-> {
                text_next.setText("进入AI视频生成助手，前往探索")
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }
    }
    /**
     * Order matters here. The player must exist before the source, the scrub listener and the tap
     * handlers are attached, since each one reads exoPlayer. playWhenReady is switched on last, so
     * playback starts only after setup is done.
     */
    private fun getViewTm(){
        initExoPlayer()
        loadAssetsVideo()
        initVideoProgressBar()
        setVideoClickEvent()
        exoPlayer?.setPlayWhenReady(true)

    }
    private fun initExoPlayer() {
        // Buffer settings in milliseconds: keep at least 1 s and at most 5 s buffered, allow
        // playback to start after 0.5 s, and resume after a rebuffer once 1 s is buffered.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1000, 5000, 500, 1000)
            .build()

        exoPlayer = SimpleExoPlayer.Builder(this)
            .setLoadControl(loadControl)
            .build().apply {
                // Held off here; getViewTm turns it on once the source and the controls are wired.
                playWhenReady = false
            }
        styledPlayerView.player = exoPlayer

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .build()
        // Passing false means the player neither requests nor reacts to audio focus itself.
        exoPlayer?.setAudioAttributes(audioAttributes, false)
        exoPlayer?.volume = 1.0f

        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Read once per callback. In BUFFERING and READY it decides between hiding the
                // overlay and showing the spinner or the play button.
                val isPlaying = exoPlayer?.isPlaying == true

                when (playbackState) {
                    Player.STATE_IDLE -> {
                        isVideoPaused = true
                        isManualPause = false
                        hideAllControls()
                    }
                    // Stalled playback shows only the spinner; if isPlaying still reports true,
                    // the overlay stays hidden.
                    Player.STATE_BUFFERING -> {
                        isVideoPaused = !isPlaying
                        if (isPlaying) {
                            hideAllControls()
                        } else {
                            showOnlyLoading()
                        }
                    }
                    // Ready but not playing shows the play button only after a tap-pause;
                    // otherwise nothing is shown, for example while playWhenReady is still false.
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
                    // The end clears the manual flag and shows only replay. pause() leaves
                    // playWhenReady false until replayVideo or a tap sets it again.
                    Player.STATE_ENDED -> {
                        isVideoPaused = true
                        isManualPause = false
                        showOnlyReplayBtn()
                        exoPlayer?.pause()
                    }
                }
            }

            // Toggles the view's built-in controller first, then picks the custom overlay: hidden
            // while playing, spinner while stalled, play after a tap-pause, and replay at the end.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                updateControllerVisibility()
                isVideoPaused = !isPlaying
                val isBuffering = exoPlayer != null && exoPlayer!!.playbackState == Player.STATE_BUFFERING

                // Any resumption clears the manual flag, so the next stop that is not caused by a
                // tap shows no play button.
                if (isPlaying) {
                    isManualPause = false
                    hideAllControls()
                } else {
                    if (isBuffering) {
                        showOnlyLoading()
                    } else {
                        hideAllControls()
                        if (isManualPause) {
                            showOnlyPlayBtn()
                        } else {
                            if (exoPlayer?.playbackState == Player.STATE_ENDED) {
                                showOnlyReplayBtn()
                            } else {
                                hideAllControls()
                            }
                        }
                    }
                }
            }
        })
    }
    /**
     * Loads the guide video from an http URI as a progressive stream.
     */
    private fun loadAssetsVideo() {
        val videoUri = Uri.parse("http://video-cdn.example/uploads/20260724/d04a413e436f1ca2e8ded6d694fcced3.mp4")
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(this)
        val mediaItem = MediaItem.fromUri(videoUri)
        if(!isMediaSourceCreated){
            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            isMediaSourceCreated = true
        }

        // Prepares only when the player has no item yet, so calling this again does not restart
        // loading.
        if (exoPlayer?.currentMediaItem == null) {
            exoPlayer?.setMediaSource(mediaSource!!)
            exoPlayer?.prepare()
        }
    }
    private fun setVideoClickEvent() {
        // Consuming ACTION_UP makes each tap call handleScreenClick once from here. Returning
        // false for other actions leaves the rest of the gesture to the view.
        styledPlayerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                handleScreenClick()
                true
            } else {
                false
            }
        }
        // Also covers clicks that arrive without touch events, such as performClick.
        styledPlayerView.setOnClickListener {
            handleScreenClick()
        }
    }
    /**
     * Tap rules: at the end, a tap replays the video. While buffering, a tap can only start
     * playback, never pause it. Otherwise a tap toggles, and a tap-pause sets isManualPause so the
     * listener keeps the play button visible.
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
     * Every show helper calls this first, so at most one of play, replay or spinner is visible,
     * and the time bar appears only together with play.
     */
    private fun hideAllControls() {
        exoPlay.visibility = View.GONE
        exoPause.visibility = View.GONE
        exoReplay.visibility = View.GONE
        videoProgressBar.visibility = View.GONE
        loadingProgress.visibility = View.GONE
    }
    private fun showOnlyPlayBtn() {
        hideAllControls()
        exoPlay.visibility = View.VISIBLE
        videoProgressBar.visibility = View.VISIBLE
    }
    private fun showOnlyReplayBtn() {
        hideAllControls()
        exoReplay.visibility = View.VISIBLE
    }
    private fun showOnlyLoading() {
        hideAllControls()
        loadingProgress.visibility = View.VISIBLE
    }
    private fun hidePlayIconsDelayed() {
    }
    /**
     * Restarts from 0; it is also bound to the replay icon in initView. The flags set inside apply
     * are the activity's fields.
     */
    private fun replayVideo() {
        exoPlayer?.apply {
            seekTo(0)
            playWhenReady = true
            isVideoPaused = false
            isManualPause = false
            hideAllControls()
        }
    }
    /**
     * Drives StyledPlayerView's own controller, which is separate from the custom overlay icons
     * handled by the show/hide helpers.
     */
    private fun updateControllerVisibility() {
        if (exoPlayer?.isPlaying == true) styledPlayerView.hideController() else styledPlayerView.showController()
    }

    /**
     * Called from getViewTm after initExoPlayer, so the player is non-null here. It is captured
     * once, for both the scrub listener and the update loop.
     */
    private fun initVideoProgressBar() {
        val player = exoPlayer ?: return
        videoProgressBar.addListener(object : TimeBar.OnScrubListener {
            // Pausing during a drag stops updateProgressBar from overwriting the bar, because it
            // only runs while playing.
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                player.pause()
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {

            }

            // Playback resumes in both cases; only a completed drag seeks to the released
            // position.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                if (!canceled) {
                    player.seekTo(position)
                    player.play()
                } else {

                    player.play()
                }
            }
        })
        // Uses a main-looper handler, so the loop runs on the UI thread and can update views.
        val handler = Handler(Looper.getMainLooper())
        val updateProgressAction = object : Runnable {
            override fun run() {
                // The loop ends with the screen.
                if (isDestroyed) return
                if (player.isPlaying && player.playbackState != Player.STATE_ENDED) {
                    updateProgressBar()
                }
                // Reposts itself every 300 ms whether or not it updated, until the screen is
                // destroyed. The bar only moves while the player is actually playing.
                handler.postDelayed(this, 300)
            }
        }
        handler.post(updateProgressAction)
    }

    /**
     * Copies the player's current, total and buffered positions into the time bar.
     */
    private fun updateProgressBar() {
        val player = exoPlayer ?: return
        val currentPosition = player.currentPosition // 当前播放位置（毫秒）
        val totalDuration = player.duration // 视频总时长（毫秒）
        val bufferedPosition = player.bufferedPosition // 缓冲位置（毫秒）

        // duration stays negative (C.TIME_UNSET) until the length is known, so the bar is left
        // untouched until then.
        if (totalDuration > 0) {
            videoProgressBar.setPosition(currentPosition)
            videoProgressBar.setDuration(totalDuration)
            videoProgressBar.setBufferedPosition(bufferedPosition)

        }
    }


    /**
     * Leaving the screen pauses the video and clears the overlay. The manual flag is reset so that
     * coming back does not show the play button.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer?.pause()
        isVideoPaused = true
        isManualPause = false
        hideAllControls()
    }

    /**
     * Starts playback on every return to the screen. Before step 5, exoPlayer is null and this
     * does nothing.
     */
    override fun onResume() {
        super.onResume()
        exoPlayer?.play()
        isVideoPaused = false
        isManualPause = false
    }


    /**
     * The one typing animation in flight; each new TextTarget cancels the previous one before
     * replacing it.
     */
    private var animator: ValueAnimator? = null
    companion object {
        /**
         * Delay per character; for example, a 20-character line takes 3000 ms to type.
         */
        private const val TYPE_SPEED_MS = 150L
    }
    /**
     * Walks the nodes one at a time. A ShowTarget reveals its view and moves on at once; a
     * TextTarget clears its TextView, types the content, and moves on only from onAnimationEnd.
     */
    private fun runTypeSequence(nodeList: List<TypeNode>) {
        fun runIndex(list: List<TypeNode>, index: Int) {
            if (index >= list.size) return
            when (val node = list[index]) {
                is TypeNode.TextTarget -> {
                    val tv = node.tv
                    val content = node.content
                    tv.text = ""
                    animator?.cancel()
                    // Animates the visible length from 0 to content.length. For example, a
                    // 4-character string runs for 600 ms and shows 0, 1, 2, 3 and then 4
                    // characters.
                    animator = ValueAnimator.ofInt(0, content.length).apply {
                        duration = content.length * TYPE_SPEED_MS
                        addUpdateListener { anim ->
                            tv.text = content.substring(0, anim.animatedValue as Int)
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                runIndex(list, index + 1)
                            }
                        })
                    }
                    animator?.start()
                }
                is TypeNode.ShowTarget -> {
                    // Reveals the view synchronously, so consecutive ShowTargets all appear within
                    // one call.
                    node.view.visibility = View.VISIBLE
                    runIndex(list, index + 1)
                }
            }
        }
        runIndex(nodeList, 0)
    }

    /**
     * Steps of a typing sequence: either type text into a TextView or make a view visible.
     */
    sealed class TypeNode {
        data class TextTarget(
            val tv: TextView,
            val content: String
        ) : TypeNode()

        data class ShowTarget(
            val view: View
        ) : TypeNode()
    }
    /**
     * Releases the player and stops any typing. Setting exoPlayer to null turns later null-safe
     * calls into no-ops, and the progress loop stops through its isDestroyed check.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer?.release()
        animator?.cancel()
        exoPlayer = null
    }
}
