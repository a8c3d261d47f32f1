/*
 * Shows a looping carousel of muted videos in a RecyclerView, where any non-empty list reports
 * Int.MAX_VALUE items and each adapter position maps to a list entry by modulo. Each holder lazily
 * owns one ExoPlayer. Only the holder whose boundPosition equals currentAdapterPosition plays.
 * playPosition selects that position, plays or pauses every tracked holder, and, if none is bound
 * there, sends a payload rebind that restarts it. A player reaching its end calls onVideoPlayEnd
 * only for the current item, and releaseAllPlayers frees every player and resets the selection.
 */
package com.quaratra.teacherassistant.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.javabean.VideoItem

/**
 * 视频轮播适配器：基于ExoPlayer，仅播放当前项，支持播放结束回调
 */
class VideoLoopAdapter(
    private val videoList: List<VideoItem>,
    private val onVideoPlayEnd: () -> Unit,
    private val onVideoClick: (VideoItem) -> Unit
) : RecyclerView.Adapter<VideoLoopAdapter.VideoVH>() {

    companion object {
        /**
         * Marker passed to notifyItemChanged by playPosition; a partial bind carrying it forces a
         * restart from the beginning.
         */
        private const val PAYLOAD_PLAY = "payload_play"
    }

    /**
     * Holds every holder ever created, including detached or recycled ones, so playPosition and
     * pauseAllPlayers reach them all; it is emptied only by releaseAllPlayers.
     */
    private val holderSet = mutableSetOf<VideoVH>()
    /**
     * Adapter position, not list index; -1 means nothing is selected, and the end listener ignores
     * endings while it is -1.
     */
    private var currentAdapterPosition = -1 // 当前播放项位置

    inner class VideoVH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_video, parent, false)
    ) {
        private val playerView: StyledPlayerView = itemView.findViewById(R.id.pv_video)
        private var player: SimpleExoPlayer? = null
        private var boundUrl: String? = null
        /**
         * Compared against currentAdapterPosition to decide play or pause; recycle and release
         * reset it to -1.
         */
        var boundPosition: Int = -1

        /**
         * The player is built once per holder and reused across binds until release clears it.
         */
        private fun getOrCreatePlayer(): SimpleExoPlayer {
            val p = player
            if (p != null) return p

            // Buffer in milliseconds: 1500 minimum, 8000 maximum, 500 before playback starts, 1000
            // after a rebuffer.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(1500, 8000, 500, 1000)
                .build()

            val newPlayer = SimpleExoPlayer.Builder(itemView.context)
                .setLoadControl(loadControl)
                .build().apply {
                    volume = 0f // 静音
                    // Passing false means the player does not manage audio focus.
                    setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build(), false)
                    repeatMode = Player.REPEAT_MODE_OFF
                    // 播放结束监听（仅当前项触发）
                    addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(state: Int) {
                            // boundPosition is read when playback ends, so a holder already
                            // rebound to another position does not report.
                            if (state == Player.STATE_ENDED && currentAdapterPosition != -1 && boundPosition == currentAdapterPosition) {
                                onVideoPlayEnd()
                            }
                        }
                    })
                }

            playerView.player = newPlayer
            playerView.useController = false // 不显示播放器控件

            player = newPlayer
            return newPlayer
        }

        fun bind(item: VideoItem, adapterPosition: Int, forceRestart: Boolean = false) {
            // The previous position decides whether a now-current holder must restart.
            val oldPos = boundPosition
            boundPosition = adapterPosition

            val p = getOrCreatePlayer()

            // URL变化才更新媒体源
            if (boundUrl != item.url) {
                // An unchanged URL skips preparing again. With 3 videos, positions 2 and 5 share a
                // URL, so rebinding the holder from 2 to 5 keeps its loaded media.
                boundUrl = item.url
                p.setMediaItem(MediaItem.fromUri(Uri.parse(item.url)))
                p.prepare()
            }

            // 仅当前位置播放，其余置为pause
            if (adapterPosition == currentAdapterPosition) {
                // A holder moved to a new position, for example from 2 to 5, restarts instead of
                // resuming mid-video.
                play(forceRestart || oldPos != adapterPosition)
            } else {
                pause()
            }

            // 点击事件
            itemView.setOnClickListener { onVideoClick(item) }
        }

        fun play(restart: Boolean) {
            val p = player ?: return
            // With repeat off, an ended video would otherwise stay on its last frame, so it seeks
            // back to 0.
            if (restart || p.playbackState == Player.STATE_ENDED) {
                p.seekTo(0)
            }
            p.playWhenReady = true
            p.play()
        }

        fun pause() {
            player?.playWhenReady = false
            player?.pause()
        }

        /**
         * Keeps the player and URL so a later bind can reuse them.
         */
        fun recycle() {
            pause()
            boundPosition = -1
        }

        /**
         * Detaches the view before releasing the player; the next bind builds a fresh player.
         */
        fun release() {
            playerView.player = null
            player?.release()
            player = null
            boundUrl = null
            boundPosition = -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoVH {
        val vh = VideoVH(parent)
        holderSet += vh
        return vh
    }

    override fun onBindViewHolder(holder: VideoVH, position: Int) {
        if (videoList.isEmpty()) return
        // Position 7 with 3 videos gives index 1.
        val realIndex = position % videoList.size
        holder.bind(videoList[realIndex], position)
    }

    override fun onBindViewHolder(holder: VideoVH, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(PAYLOAD_PLAY) && videoList.isNotEmpty()) {
            val realIndex = position % videoList.size
            holder.bind(videoList[realIndex], position, forceRestart = true)
        } else {
            // Other payloads fall back to the full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewDetachedFromWindow(holder: VideoVH) { holder.pause(); super.onViewDetachedFromWindow(holder) }
    override fun onViewRecycled(holder: VideoVH) { holder.recycle(); super.onViewRecycled(holder) }

    /** 外部调用：指定某个位置播放 */
    fun playPosition(position: Int, restart: Boolean) {
        if (videoList.isEmpty()) return
        currentAdapterPosition = position
        var hasVisible = false
        for (vh in holderSet) {
            if (vh.boundPosition == position) {
                hasVisible = true
                vh.play(restart)
            } else {
                vh.pause()
            }
        }
        // 如果当前没有绑定该位置的视频项，触发重绑以激活
        if (!hasVisible && position in 0 until itemCount) {
            notifyItemChanged(position, PAYLOAD_PLAY)
        }
    }

    /** 外部调用：暂停所有视频 */
    fun pauseAllPlayers() {
        for (vh in holderSet) vh.pause()
    }

    /** 外部调用：释放所有播放器 */
    fun releaseAllPlayers() {
        holderSet.forEach { it.release() }
        holderSet.clear()
        currentAdapterPosition = -1
    }

    /** 外部调用：获取真实的VideoItem */
    fun getRealVideoItem(position: Int): VideoItem {
        // Throws on an empty list instead of returning a default item.
        if (videoList.isEmpty()) throw IllegalArgumentException("videoList不能为空")
        val realIndex = position % videoList.size
        return videoList[realIndex]
    }

    /** 外部调用：获取真实的位置（循环位置转真实位置） */
    fun getRealIndex(position: Int): Int {
        // Returns 0 for an empty list, which is not a valid index.
        if (videoList.isEmpty()) return 0
        return position % videoList.size
    }

    /**
     * A huge count makes scrolling appear endless; positions are reduced by modulo everywhere.
     */
    override fun getItemCount(): Int = if (videoList.isEmpty()) 0 else Int.MAX_VALUE
}
