/*
 * Builds the home screen: a swipeable, looping pager of preview videos, two horizontal lists of
 * feature labels, and entry points that open the video-creation and message screens. initView
 * wires the views, fills the fixed video list, starts the pager near the middle of a large virtual
 * range, and requests the video configuration from the server. The server reply arrives in an
 * OkHttp callback and is passed to the Handler as a Message, and the Handler stores the
 * configuration. The page callback, onPause, onResume and onDestroyView start, pause and release
 * players through the same VideoLoopAdapter.
 */
package com.quaratra.teacherassistant.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.HomeRcykAdapter
import com.quaratra.teacherassistant.adapter.HomeRcykAdapter1
import com.quaratra.teacherassistant.adapter.VideoLoopAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.javabean.VideoItem
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.AIGeneratedVideo
import com.quaratra.teacherassistant.ui.activity.MessageDetails
import com.quaratra.teacherassistant.ui.activity.TextToVideo
import com.quaratra.teacherassistant.ui.activity.VideoToVideo
import com.quaratra.teacherassistant.ui.fragment.base.BaseFragment
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils

import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class HomeFragment : BaseFragment(), View.OnClickListener {
    private lateinit var adapter: HomeRcykAdapter
    private lateinit var adapter1: HomeRcykAdapter1
    private lateinit var list: MutableList<String>
    private lateinit var list1: MutableList<String>
    private lateinit var imag_spmd1: ImageView
    private lateinit var imag_spmd2: ImageView
    private lateinit var imag_spmd3: ImageView
    private lateinit var linear_aiscsp: LinearLayout
    private lateinit var relative_zl: RelativeLayout
    private lateinit var linear_wssp: LinearLayout
    private lateinit var linear_spssp: LinearLayout
    private lateinit var imag_sct: ImageView
    private lateinit var list_view: RecyclerView
    private lateinit var list_view1: RecyclerView
    private lateinit var vp2Loop: ViewPager2
    /**
     * Holds the three preview items built by initVideoData; the pager adapter is given this list,
     * so it must be filled before the adapter is created.
     */
    private val videoData = mutableListOf<VideoItem>()
    private lateinit var loopAdapter: VideoLoopAdapter
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback
    /**
     * Assigned in the network callback just before message 1 is sent, so the Handler's branch 1
     * only reads it after it has been set.
     */
    private lateinit var videohome:HomenVideoBean
    /**
     * Assigned only in the error branch, right before message 2, which is the only place that
     * reads it.
     */
    private lateinit var message: String
    /**
     * Although it is a member function, it returns a new fragment rather than this one; a null
     * bundle leaves the new fragment's arguments unset.
     */
    fun newInstance(bundle: Bundle?): HomeFragment {
        val fragment = HomeFragment()
        if (bundle != null) {
            fragment.arguments = bundle
        }
        return fragment
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Labels shown by the two horizontal RecyclerViews; list feeds HomeRcykAdapter and list1
        // feeds HomeRcykAdapter1.
        list = ArrayList()
        list1 = ArrayList()
        list1.clear()
        list.clear()
        list.add("视频延展")
        list.add("视频修改器")
        list.add("多帧视频")
        list1.add("秒变发型")
        list1.add("一键换装")
        list1.add("特效变身")
        imag_spmd1 = rootView!!.findViewById<ImageView>(R.id.imag_spmd1)
        imag_spmd2 = rootView!!.findViewById<ImageView>(R.id.imag_spmd2)
        imag_spmd3 = rootView!!.findViewById<ImageView>(R.id.imag_spmd3)
        linear_aiscsp = rootView!!.findViewById<LinearLayout>(R.id.linear_aiscsp)
        relative_zl=rootView!!.findViewById(R.id.relative_zl)
        linear_wssp = rootView!!.findViewById<LinearLayout>(R.id.linear_wssp)
        linear_spssp = rootView!!.findViewById<LinearLayout>(R.id.linear_spssp)
        imag_sct = rootView!!.findViewById<ImageView>(R.id.imag_sct)
        list_view = rootView!!.findViewById<RecyclerView>(R.id.list_view)
        list_view.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        list_view1 = rootView!!.findViewById<RecyclerView>(R.id.list_view1)
        list_view1.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        vp2Loop = rootView!!.findViewById(R.id.vp2_loop)
        // Must run before the adapter is built and before validCount is read below, because
        // validCount is used as a divisor.
        initVideoData()
        // The first lambda runs when a video finishes playing and the second when a page is
        // tapped.
        loopAdapter = VideoLoopAdapter(videoData, {
            // 当前视频播放结束后自动翻到下一页
            if (::vp2Loop.isInitialized) {
                // Posting defers the page change to the view's message queue, and isAdded skips it
                // if the fragment has been detached by then.
                vp2Loop.post {
                    if (this@HomeFragment.isAdded) {
                        // Stops at the last virtual item rather than wrapping; with about a
                        // billion virtual pages, that limit is never reached in practice.
                        if (vp2Loop.currentItem < loopAdapter.itemCount - 1) {
                            vp2Loop.setCurrentItem(vp2Loop.currentItem + 1, true)
                        }
                    }
                }
            }
        }, {
            // 处理视频点击
            val position = vp2Loop.currentItem
            val url = loopAdapter.getRealVideoItem(position).url
        })
        vp2Loop.adapter = loopAdapter
        // Keeps one page on each side of the current one attached, so neighbouring players exist
        // before a swipe lands on them.
        vp2Loop.offscreenPageLimit = 1
        // 从虚拟列表中间、且对齐第一个视频的位置开始，实现无限循环
        val virtualCount = Int.MAX_VALUE / 2
        val validCount = videoData.size
        // With 3 videos, virtualCount is 1073741823, and 1073741823 % 3 = 0, so the pager starts
        // at 1073741823, which is a multiple of validCount.
        val offset = virtualCount % validCount
        val initialVirtualPos = virtualCount - offset
        vp2Loop.setCurrentItem(initialVirtualPos, false)
        // Local state shared by both callback methods: onPageScrollStateChanged records it, and
        // onPageSelected reads it to decide whether to start playback.
        var pagerScrollState = ViewPager2.SCROLL_STATE_IDLE
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val video = loopAdapter.getRealVideoItem(position)
                // Ids "1" to "3" show the matching indicator image and give all three entry
                // layouts the same background; any other id leaves the views unchanged.
                when (video.id) {
                    "1" -> {
                        imag_spmd1.visibility = View.VISIBLE
                        imag_spmd2.visibility = View.INVISIBLE
                        imag_spmd3.visibility = View.INVISIBLE
                        linear_aiscsp.setBackgroundResource(R.drawable.homejianbianfen)
                        linear_wssp.setBackgroundResource(R.drawable.homejianbianfen)
                        linear_spssp.setBackgroundResource(R.drawable.homejianbianfen)
                    }

                    "2" -> {
                        imag_spmd1.visibility = View.INVISIBLE
                        imag_spmd2.visibility = View.VISIBLE
                        imag_spmd3.visibility = View.INVISIBLE
                        linear_aiscsp.setBackgroundResource(R.drawable.homejianbianhuang)
                        linear_wssp.setBackgroundResource(R.drawable.homejianbianhuang)
                        linear_spssp.setBackgroundResource(R.drawable.homejianbianhuang)
                    }

                    "3" -> {
                        imag_spmd1.visibility = View.INVISIBLE
                        imag_spmd2.visibility = View.INVISIBLE
                        imag_spmd3.visibility = View.VISIBLE
                        linear_aiscsp.setBackgroundResource(R.drawable.homejianbianlan)
                        linear_wssp.setBackgroundResource(R.drawable.homejianbianlan)
                        linear_spssp.setBackgroundResource(R.drawable.homejianbianlan)
                    }

                    else -> {}
                }
                // During a drag or settle, playback is left to the IDLE branch below; the posted
                // check drops the request if the pager has moved on before it runs.
                if (pagerScrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    vp2Loop.post {
                        if (vp2Loop.currentItem == position) {
                            loopAdapter.playPosition(position,true)
                        }
                    }
                }
            }

            // Any state other than IDLE pauses every player, so nothing plays while pages move. On
            // IDLE, the current page is captured and played only if it is still current when the
            // post runs.
            override fun onPageScrollStateChanged(state: Int) {
                pagerScrollState = state
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        val center = vp2Loop.currentItem
                        vp2Loop.post {
                            if (vp2Loop.currentItem == center) {
                                loopAdapter.playPosition(center,true)
                            }
                        }
                    }
                    else -> {
                        loopAdapter.pauseAllPlayers()
                    }
                }
            }
        }
        // The callback is registered after the initial setCurrentItem call, so that first
        // selection never reaches onPageSelected; the post below starts the first video instead.
        vp2Loop.registerOnPageChangeCallback(pageChangeCallback)
        vp2Loop.post {
            if (vp2Loop.currentItem == initialVirtualPos) {
                loopAdapter.playPosition(initialVirtualPos,true)
            }
        }
        linear_aiscsp.setOnClickListener(this)
        linear_wssp.setOnClickListener(this)
        linear_spssp.setOnClickListener(this)
        imag_sct.setOnClickListener(this)
        relative_zl.setOnClickListener(this)
        adapter = HomeRcykAdapter(list, getContext())
        list_view.adapter = adapter
        adapter1 = HomeRcykAdapter1(list1, getContext())
        list_view1.adapter = adapter1
        rightDatelist()
    }

    override fun onClick(v: View?) {
        // A null view has no id to switch on, so the click is ignored.
        if (v == null){
            return
        }
        when (v.id) {
            R.id.relative_zl->{
                // Opens MessageDetails with the extra "id" set to "10".
                startActivity(Intent(requireActivity(), MessageDetails::class.java).putExtra("id","10"))
            }
            R.id.linear_aiscsp -> {
                requireActivity().startActivity(Intent(requireActivity(), AIGeneratedVideo::class.java))
            }

            // Tapping this image opens the same screen as linear_aiscsp.
            R.id.imag_sct -> {
                requireActivity().startActivity(Intent(requireActivity(), AIGeneratedVideo::class.java))
            }

            R.id.linear_wssp -> {
                requireActivity().startActivity(Intent(requireActivity(), TextToVideo::class.java))
            }

            R.id.linear_spssp -> {
                requireActivity().startActivity(Intent(requireActivity(), VideoToVideo::class.java))
            }
        }

    }
    private fun rightDatelist() {
        // Posts an empty JSON body to the configuration endpoint. Every outcome is sent to the
        // Handler as a Message, so UI and storage work runs on the Handler's thread instead of the
        // network callback.
        val url = NetConst.GETVIDEOPZ
        println("===>>获取视频配置url：" + url)
        Okhttp3Utils.getInstance()
            .doPostJson(url,"",object :Okhttp3Utils.MyNetCall{
                override fun success(call: Call?, response: Response) {
                    // string() reads the whole body, and it can only be read once, so the result
                    // is kept in a variable for parsing and logging.
                    val result = response.body!!.string()
                    try {
                        println("===>>获取视频配置返回：" + result)
                        val jsonObject = JSONObject(result)
                        // "code" chooses the message: "0" parses "data" into the bean and sends 1,
                        // "100" clears the token and sends 88, and any other value stores "msg"
                        // and sends 2.
                        if (jsonObject.getString("code").equals("0")) {
                            videohome = JsonUtil.parseJsonToBean(
                                jsonObject.getString("data"),
                                HomenVideoBean::class.java
                            )
                            val msg = Message()
                            msg.what = 1
                            handler.sendMessage(msg)
                        } else if (jsonObject.getString("code").equals("100")) {
                            // The token is cleared here, before message 88 is sent, so it is
                            // already empty when the Handler calls MyApplication.init().
                            SpUtil.put("token", "")
                            val msg = Message()
                            msg.what = 88
                            handler.sendMessage(msg)
                        } else {
                            message = jsonObject.getString("msg")
                            val msg = Message()
                            msg.what = 2
                            handler.sendMessage(msg)
                        }
                    }catch (e:JSONException){
                        // A missing "code", "data" or "msg" field, or a body that is not JSON,
                        // lands here, and no Message is sent.
                        e.printStackTrace()
                    }
                }

                override fun failed(call: Call?, e: IOException?) {

                }
            })
    }
    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, and
     * handleMessage dispatches on msg.what as set in rightDatelist.
     */
    var handler: Handler = object : Handler() {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // 各配置项默认选中第一项
                    if(videohome.style.isNotEmpty()){
                        videohome.style.get(0).isxz=true
                    }
                    if(videohome.resolution.isNotEmpty()){
                        videohome.resolution.get(0).isxz=true
                    }
                    if(videohome.duration.isNotEmpty()){
                        videohome.duration.get(0).isxz=true
                    }
                    if(videohome.faxing.isNotEmpty()){
                        videohome.faxing.get(0).isxz=true
                    }
                    if(videohome.catelist.isNotEmpty()){
                        videohome.catelist.get(0).isxz=true
                    }
                    if(videohome.huanzhuang.isNotEmpty()){
                        videohome.huanzhuang.get(0).isxz=true
                    }
                    if(videohome.texiao.isNotEmpty()){
                        videohome.texiao.get(0).isxz=true
                    }
                    if(videohome.haibao.isNotEmpty()){
                        videohome.haibao.get(0).isxz=true
                    }
                    // The bean, with the first entry of each list marked, is serialized to JSON
                    // and saved under "videohome" for other screens to read.
                    val gson = Gson()
                    val type: Type = object : TypeToken<HomenVideoBean?>() {}.type
                    SpUtil.put("videohome", gson.toJson(videohome, type))
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    // Shows the server's "msg" text saved just before message 2 was sent.
                    ToastUtils.showToast(message)
                }
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    // Runs after the stored token was cleared in the network callback.
                    MyApplication.init()
                }
            }
        }
    }
    private fun initVideoData() {
        // Clearing first means repeated calls, such as after the view is recreated, do not append
        // duplicate items.
        videoData.clear()
        val item = VideoItem()
        item.id = "1"
        item.url = "http://videocdn.example/uploads/20260724/de0bcd9f1ca8aed60ceba02f35fe52fd.mp4"
        videoData.add(item)
        val item1 = VideoItem()
        item1.id = "2"
        item1.url = "http://videocdn.example/uploads/20260724/c918377786b35ade98e67936e59b0124.mp4"
        videoData.add(item1)
        val item2 = VideoItem()
        item2.id = "3"
        item2.url = "http://videocdn.example/uploads/20260724/7f524f03552b9ab08e705812f7ad4d3c.mp4"
        videoData.add(item2)
    }
    override fun onPause() {
        // The isInitialized checks cover lifecycle calls that come before initView has run or
        // after it has not.
        if (::loopAdapter.isInitialized) {
            loopAdapter.pauseAllPlayers()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::vp2Loop.isInitialized && ::loopAdapter.isInitialized) {
            // Posted so the pager has laid out its pages before the current item's player is asked
            // to play.
            vp2Loop.post {
                loopAdapter.playPosition(vp2Loop.currentItem,false)
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering stops the callback from touching released players or old views, and
        // releasing the players happens before the view hierarchy is torn down.
        if (::vp2Loop.isInitialized && ::pageChangeCallback.isInitialized) {
            vp2Loop.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        if (::loopAdapter.isInitialized) {
            loopAdapter.releaseAllPlayers()
        }
        super.onDestroyView()
    }
}
