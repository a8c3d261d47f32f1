/*
 * Plays a finished work from the url extra in ExoPlayer with its own overlay controls, shows the
 * prompt extra, and saves the file locally. showOnly hides all four overlay views before showing
 * one, so at most one is visible. Which one depends on player state, taps on the video and
 * isManualPause. A 500 ms loop copies position, duration and buffer into the time bar. download
 * streams the url on OkHttp's thread and reports through handler, which triggers a media scan.
 */
package com.quaratra.teacherassistant.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.ToastUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 我的作品详情：播放作品视频、显示提示词、保存到本地，extras prompt, url
 */
class MySameStyleDetails : BaseActivity() {
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var text_zjsm: TextView
    private lateinit var text_down: TextView
    private lateinit var exoPlay: ImageView
    private lateinit var exoPause: ImageView
    private lateinit var exoReplay: ImageView
    private lateinit var loadingProgress: ProgressBar
    private lateinit var styledPlayerView: StyledPlayerView
    private lateinit var videoProgressBar: DefaultTimeBar
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * True only after a tap has paused playback, so a later STATE_READY shows the play button
     * instead of hiding the controls. The play button, replay, the end of the video and onPause
     * all reset it.
     */
    private var isManualPause = false
    private var url = ""
    /**
     * Set on OkHttp's thread just before code 1 is sent, and read by the handler for the media
     * scan.
     */
    private var savePath = ""
    /**
     * Kept separate from handler so onDestroy can stop the progress loop; both run on the main
     * looper.
     */
    private val progressHandler = Handler(Looper.getMainLooper())

    override fun getContentViewId(): Int {
        return R.layout.mysamestyledetails
    }

    override fun initView(savedInstanceState: Bundle?) {
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_zjsm = findViewById(R.id.text_zjsm)
        text_down = findViewById(R.id.text_down)
        exoPlay = findViewById(R.id.exo_play)
        exoPause = findViewById(R.id.exo_pause)
        exoReplay = findViewById(R.id.exo_replay)
        loadingProgress = findViewById(R.id.loading_progress)
        styledPlayerView = findViewById(R.id.styledPlayerView)
        videoProgressBar = findViewById(R.id.video_progress_bar)
        text_title.text = "作品详情"
        val prompt = intent.getStringExtra("prompt")
        // Both a missing extra and the literal text "null" show as empty.
        text_zjsm.text = if (prompt == null || prompt == "null") "" else prompt
        text_down.text = "保存到本地"
        url = intent.getStringExtra("url") ?: ""
        hideAllControls()
        imag_fh.setOnClickListener(this)
        text_down.setOnClickListener(this)
        exoPlay.setOnClickListener(this)
        exoReplay.setOnClickListener(this)
        // A work still being made (or one that failed) has no result url yet.
        if (url == "" || url == "null") {
            // Without a url nothing can be played or saved, so initPlayer is never called and
            // exoPlayer stays null.
            text_down.visibility = View.GONE
            ToastUtils.showToast("作品还未生成完成")
        } else {
            initPlayer()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> finish()
            R.id.text_down -> download()
            R.id.exo_play -> {
                isManualPause = false
                exoPlayer?.play()
                hideAllControls()
            }
            R.id.exo_replay -> replayVideo()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPlayer() {
        // Built only when a url exists. Every later use goes through exoPlayer?. or an early
        // return, so a screen without a url ignores taps and lifecycle calls.
        exoPlayer = SimpleExoPlayer.Builder(this).build()
        styledPlayerView.player = exoPlayer
        exoPlayer!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // The spinner shows only while buffering holds up playback, not while a
                    // playing video buffers ahead.
                    Player.STATE_BUFFERING -> if (exoPlayer?.isPlaying != true) showOnly(loadingProgress)
                    Player.STATE_READY -> if (isManualPause) showOnly(exoPlay) else hideAllControls()
                    Player.STATE_ENDED -> {
                        isManualPause = false
                        // isManualPause is reset so that the READY state after a replay hides the
                        // controls.
                        showOnly(exoReplay)
                        exoPlayer?.pause()
                    }
                    Player.STATE_IDLE -> hideAllControls()
                }
            }
        })
        exoPlayer!!.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        exoPlayer!!.prepare()
        exoPlayer!!.playWhenReady = true
        // Only ACTION_UP is consumed, so a tap toggles playback once per touch. Other actions
        // return false and get the view's default handling.
        styledPlayerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                handleScreenClick()
                true
            } else false
        }
        videoProgressBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {}
            override fun onScrubMove(timeBar: TimeBar, position: Long) {}
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                if (!canceled) exoPlayer?.seekTo(position)
            }
        })
        progressHandler.post(object : Runnable {
            override fun run() {
                // Ends the loop without reposting once exoPlayer has been cleared.
                val player = exoPlayer ?: return
                // ExoPlayer reports a non-positive duration until the length is known, so the bar
                // is left untouched until then.
                if (player.duration > 0) {
                    videoProgressBar.setPosition(player.currentPosition)
                    videoProgressBar.setDuration(player.duration)
                    videoProgressBar.setBufferedPosition(player.bufferedPosition)
                }
                // Reposts itself every 500 ms, so the bar moves in half-second steps, about 120
                // updates a minute.
                progressHandler.postDelayed(this, 500)
            }
        })
    }

    private fun handleScreenClick() {
        val player = exoPlayer ?: return
        when {
            // A tap after the end replays from the start. A tap while playing pauses and shows
            // play. In any other state, paused or buffering, a tap resumes.
            player.playbackState == Player.STATE_ENDED -> replayVideo()
            player.isPlaying -> {
                player.pause()
                isManualPause = true
                showOnly(exoPlay)
            }
            else -> {
                player.play()
                isManualPause = false
                hideAllControls()
            }
        }
    }

    private fun replayVideo() {
        exoPlayer?.let { player ->
            player.seekTo(0)
            player.playWhenReady = true
            isManualPause = false
            hideAllControls()
        }
    }

    private fun hideAllControls() {
        exoPlay.visibility = View.GONE
        exoPause.visibility = View.GONE
        exoReplay.visibility = View.GONE
        loadingProgress.visibility = View.GONE
    }

    private fun showOnly(view: View) {
        hideAllControls()
        view.visibility = View.VISIBLE
    }

    /**
     * Saves the work's file under the app's Movies folder and lets the media scanner see it.
     */
    private fun download() {
        DialogUtils.showLoadingDialog(this)
        ToastUtils.showToast("开始下载...")
        // Uses the app-specific Movies folder and falls back to internal filesDir when external
        // storage is unavailable; neither location needs a storage permission.
        val dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: filesDir
        val name = Uri.parse(url).lastPathSegment ?: ""
        // The suffix comes from the url's last path segment; for example, ".../clip.mov?x=1" gives
        // ".mov". A segment without a dot falls back to ".mp4".
        val suffix = if (name.contains(".")) name.substring(name.lastIndexOf(".")) else ".mp4"
        // The timestamp in the name gives repeated saves of the same work separate files.
        val file = File(dir, "work_${System.currentTimeMillis()}$suffix")
        // Uses a plain client with default timeouts rather than Okhttp3Utils. Its callbacks run on
        // a worker thread, so results go through handler.
        OkHttpClient().newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    // A non-2xx status is turned into an IOException so it takes the same cleanup
                    // path as a broken stream.
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    // use closes both streams even when the copy throws.
                    response.body!!.byteStream().use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    }
                    savePath = file.absolutePath
                    handler.sendEmptyMessage(1)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Removes any partial file left by a failed copy.
                    file.delete()
                    handler.sendEmptyMessage(2)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(2)
            }
        })
    }

    /**
     * 1 saved, 2 download failed.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // The media scan broadcast makes the saved file visible to the media store;
                    // savePath was set before code 1 was sent.
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(savePath))))
                    ToastUtils.showToast("保存成功")
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast("保存失败")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.pause()
        // onResume plays again regardless, so a tap-paused video restarts when the screen returns,
        // and the flag is cleared to match.
        isManualPause = false
    }

    override fun onResume() {
        super.onResume()
        exoPlayer?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress loop and drops queued download codes before the player is released
        // and cleared.
        progressHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        exoPlayer?.release()
        exoPlayer = null
    }
}
