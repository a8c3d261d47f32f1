/*
 * Wraps a muted, looping ExoPlayer shown in a StyledPlayerView for one video URL. The constructor
 * runs initPlayer, which builds the player with short buffers, forwards playback-state changes and
 * the ended state to the optional callbacks, and prepares the media. play, pause, seekTo and
 * setVolume then act on that player. After release the player is null, so every method returns or
 * does nothing until a new helper is made.
 */
package com.quaratra.teacherassistant.util

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.StyledPlayerView

class VideoPlayerHelper(
    private val playerView: StyledPlayerView,
    private val videoUrl: String,
    private val onPlayEnd: (() -> Unit)? = null,
    private val onPlayStateChange: ((Int) -> Unit)? = null
) {

    /**
     * This is null after release; all access uses a safe call or an early return.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * This is set after prepare is requested and cleared by release; play does nothing while it is
     * false.
     */
    private var mediaPrepared = false

    init {
        initPlayer()
    }

    // 初始化播放器，并设置缓冲策略
    private fun initPlayer() {
        // With these buffer values, playback starts once 500 ms is buffered and resumes after a
        // stall at 1000 ms. Between 1.5 s and 8 s of media is kept ahead.
        val context: Context = playerView.context

        // 1. 自定义 LoadControl，调整缓冲时长
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                1500,    // 最小缓冲
                8000,   // 最大缓冲
                500,    // 播放所需最小缓冲
                1000    // 重新缓冲所需最小缓冲
            )
            .build()

        // 2. 构建 SimpleExoPlayer 实例
        player = SimpleExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build()

        // 3. 设置音量为静音
        player?.volume = 0f

        // 4. 配置音频属性
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
        // Passing false means the player does not request audio focus, so other apps' audio is not
        // interrupted.
        player?.setAudioAttributes(audioAttributes, false)

        // 5. 循环播放模式
        player?.repeatMode = Player.REPEAT_MODE_ALL

        // 6. 添加播放状态监听
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                onPlayStateChange?.invoke(state)
                // The state is one of the Player.STATE_* constants and is forwarded before the end
                // callback runs.
                if (state == Player.STATE_ENDED) onPlayEnd?.invoke()
            }
        })

        // 7. 绑定到 PlayerView 并隐藏控制器
        playerView.player = player
        // With the controller off, the view only displays video; all control comes through this
        // helper's methods.
        playerView.useController = false

        // 8. 设置媒体源并准备
        val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
        player?.apply {
            setMediaItem(mediaItem)
            prepare()
        }
        // prepare is asynchronous, so this flag records that preparation was requested, not that
        // media is buffered.
        mediaPrepared = true
    }

    // 开始或恢复播放，restart 为 true 时重置到起始位置
    fun play(restart: Boolean = false) {
        val p = player ?: return
        if (!mediaPrepared) return  // 确保媒体资源已就绪

        // After the player has ended, play seeks back to 0 instead of staying at the end.
        if (restart || p.playbackState == Player.STATE_ENDED) {
            p.seekTo(0)
        }
        // 设置 playWhenReady，p.play() 会隐式完成此操作，但显式写更直观
        p.playWhenReady = true
        p.play()
    }

    // 暂停播放
    fun pause() {
        player?.playWhenReady = false
        player?.pause()
    }

    // Seek 到指定位置（毫秒）
    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    // 设置音量，范围：0.0 ~ 1.0
    fun setVolume(volume: Float) {
        // For example, 1.5 becomes 1.0 and -0.2 becomes 0.0; the player starts muted from
        // initPlayer.
        player?.volume = volume.coerceIn(0f, 1f)
    }

    // 释放播放器资源
    fun release() {
        // The view is detached first so it never holds a released player.
        playerView.player = null
        player?.release()
        player = null
        mediaPrepared = false
    }

    // 切换视频源，并重新准备播放器
    fun updateUrl(newUrl: String) {
        // After release this returns without effect. Otherwise the current item is replaced and
        // prepared, and playWhenReady keeps its previous value.
        val p = player ?: return
        val newMediaItem = MediaItem.fromUri(Uri.parse(newUrl))
        p.setMediaItem(newMediaItem)
        p.prepare()
        mediaPrepared = true
    }
}
