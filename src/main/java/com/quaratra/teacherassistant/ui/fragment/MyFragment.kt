/*
 * Runs the "my" tab of the app: a header with the user's avatar, name, ID and points, three
 * category buttons that each carry their own row of task-type tabs, and a two-column grid of the
 * user's videos with pull-to-refresh and load-more. Network replies from getMyPoints,
 * rightDatelistxx and rightDatelist are parsed in their callbacks and stored in shared fields
 * (bean, list, code, message, has_new_message). They reach the views only through handler
 * messages, sorted by the what code. The category in taskcate and the tab in tasktype are sent
 * with every video-list request, and pageNum tracks the page. Every view field is set in initView,
 * so initView must run before any click, event bus post or handler message touches them.
 */
package com.quaratra.teacherassistant.ui.fragment

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.MyVideoAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.ISDLEventBus
import com.quaratra.teacherassistant.eventbus.PhoneLogonEventBus1
import com.quaratra.teacherassistant.eventbus.PhoneLogonEventBus3
import com.quaratra.teacherassistant.javabean.MyUserInfo
import com.quaratra.teacherassistant.javabean.MyVideoBean
import com.quaratra.teacherassistant.javabean.ReadingTitle
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.LikeList
import com.quaratra.teacherassistant.ui.activity.MemberActivity
import com.quaratra.teacherassistant.ui.activity.MessageList
import com.quaratra.teacherassistant.ui.activity.PasswordLogin
import com.quaratra.teacherassistant.ui.activity.PersonalInformation
import com.quaratra.teacherassistant.ui.activity.Settings
import com.quaratra.teacherassistant.ui.fragment.base.BaseFragment
import com.quaratra.teacherassistant.util.ClassicsFooter
import com.quaratra.teacherassistant.util.ClassicsHeader
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
import com.quaratra.teacherassistant.util.RoundImageView
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.SpacesItemDecoration
import com.quaratra.teacherassistant.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.io.IOException

import kotlin.math.abs

import okhttp3.Call
import okhttp3.Response

import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Every view, the tab list and the adapter are lateinit, so a click, an event or a handler message
 * that comes before initView, or before the matching request has filled bean, list or adapter,
 * reaches an uninitialized property.
 */
class MyFragment : BaseFragment(), View.OnClickListener {
    private lateinit var imag_shezhi: ImageView
    private lateinit var imag_logo: RoundImageView
    private lateinit var text_name: TextView
    private lateinit var coordinator: CoordinatorLayout
    private lateinit var text_id: TextView
    private lateinit var imag_vip: ImageView
    private lateinit var text_message: TextView
    private lateinit var text_mydz: TextView
    private lateinit var relative_yjcp: RelativeLayout
    private lateinit var relative_aidh: RelativeLayout
    private lateinit var relative_qwai: RelativeLayout
    private lateinit var imag_yjcp: ImageView
    private lateinit var linear_zwsj: LinearLayout
    private lateinit var imag_dh: ImageView
    private lateinit var imag_wq: ImageView
    private lateinit var text_yjcp: TextView
    private lateinit var text_dh: TextView
    private lateinit var text_qw: TextView
    private lateinit var text_x1: TextView
    private lateinit var text_x2: TextView
    private lateinit var text_x3: TextView
    private lateinit var text_points: TextView
    private lateinit var linear_xx: LinearLayout
    private lateinit var toolbar: Toolbar
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var tablayout: TabLayout
    private lateinit var fbrefresh: SmartRefreshLayout
    private lateinit var list_view: RecyclerView
    private lateinit var adapter: MyVideoAdapter
    /**
     * Filled only by a code-0 reply in getMyPoints. The click handlers check ::bean.isInitialized
     * before they read it.
     */
    private lateinit var bean: MyUserInfo
    /**
     * Tab source for the current category. A tab's position is the index into this list, which is
     * how onTabSelected turns a tab into a tasktype name.
     */
    private lateinit var titlelist: MutableList<ReadingTitle>
    /**
     * Page number for the next video-list request. It is reset to 1 by refreshes, raised by
     * load-more and lowered again when a load-more page fails.
     */
    private var pageNum = 1
    private lateinit var clssheader: ClassicsHeader
    private lateinit var classicsfooter: ClassicsFooter
    /**
     * Last code returned by getMyPoints. It starts as "0", so the code-only checks in onClick pass
     * before any reply has come back.
     */
    private var code = "0"
    /**
     * Last server or failure text shown by what-2 messages and by onClick. It is written in
     * network callbacks before the matching message is posted.
     */
    private lateinit var message: String
    /**
     * Sent as the taskcate field of every video-list request. It changes only together with the
     * category buttons and titlelist.
     */
    private var taskcate = "一键成片"  //一键成片  AI带货  趣玩AI
    private var tasktype = "AI生视频"
    /**
     * Holds only the page most recently returned by rightDatelist. Each reply replaces it and does
     * not append to it.
     */
    private lateinit var list: MutableList<MyVideoBean>
    /**
     * Together with isFragmentVisible, this decides in onResume whether user info and page 1 are
     * fetched again. onPause clears isFragmentVisible, so a resume after a pause fetches just as
     * the first resume does.
     */
    private var isFirstResume = true
    private var isFragmentVisible = false

    /**
     * Written only by rightDatelistxx from data.has_new_message.
     */
    private var has_new_message = "0"  //是否有新消息

    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that constructed the fragment. The network callbacks only fill fields and post here, and
     * every view change for their results happens in this method.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back once the fragment has left its activity has nothing to show.
            if (!isAdded) return
            // The what codes are: 1 user info parsed into bean, 2 error text in message, 88 token
            // rejected, 3 new-message flag stored, 4 first video page in list, 5 later video page
            // in list.
            when(msg.what){
                1 -> {
                    Glide.with(requireActivity()).load(bean.cover).error(R.mipmap.ico_mymrtb).into(imag_logo)
                    text_name.text = bean.nickname

                    // A points value of exactly "0" shows the plain VIP icon and hides the
                    // counter. Any other value, for example "35", shows the member icon and the
                    // text 剩余35灵感点.
                    if (bean.points == "0"){
                        imag_vip.setImageResource(R.mipmap.ico_myvip)
                        text_points.visibility = View.GONE
                    }else{
                        imag_vip.setImageResource(R.mipmap.ico_mygmhy)
                        text_points.visibility = View.VISIBLE
                        text_points.text = "剩余${bean.points}灵感点"
                    }
                    text_id.text = "ID:${bean.bid}"
                    // Only "common" stores ishy as "0". Every other viptype, including the three
                    // named ones, an unknown string or null, falls through to "1".
                    when (bean.viptype) {
                        "common" -> {
                            SpUtil.put("ishy", "0")
                        }
                        "quarterly" -> {
                            SpUtil.put("ishy", "1")
                        }
                        "year" -> {
                            SpUtil.put("ishy", "1")
                        }
                        "month" -> {
                            SpUtil.put("ishy", "1")
                        }
                        else -> {
                            SpUtil.put("ishy", "1")
                        }
                    }
                    DialogUtils.hideLoadingDialog()//结束加载动画
                }
                // This is shared by every request's error path and by rightDatelist's failed
                // callback. Both refresh states are closed here, so a spinner left open by a pull
                // or a load-more does not keep running.
                2 -> {
                    DialogUtils.hideLoadingDialog()//结束加载动画
                    fbrefresh.finishRefresh()
                    fbrefresh.finishLoadMore()
                    ToastUtils.showToast(message)
                }
                // Posted when getMyPoints or rightDatelist gets code 100, after they clear the
                // stored token, and when rightDatelistxx gets code 10006, which leaves the token
                // as it is.
                88 -> {
                    DialogUtils.hideLoadingDialog()//结束加载动画
                    MyApplication.init()
                }
                // The new-message reply only closes the dialog here. The flag itself stays in
                // has_new_message.
                3 -> {
                    DialogUtils.hideLoadingDialog()//结束加载动画
                }
                // This runs for the first page. A non-empty list builds a fresh adapter over it.
                // An empty list swaps the grid for the linear_zwsj placeholder.
                4 -> {
                    DialogUtils.hideLoadingDialog()//结束加载动画
                    if (list.isNotEmpty()) {
                        linear_zwsj.visibility = View.GONE
                        fbrefresh.visibility = View.VISIBLE
                        adapter = MyVideoAdapter(list,context)
                        list_view.adapter = adapter
                    } else {
                        linear_zwsj.visibility = View.VISIBLE
                        fbrefresh.visibility = View.GONE
                    }
                    fbrefresh.finishRefresh()
                }
                // This runs for pages after the first. It passes the newest page to the adapter
                // that a what-4 message built earlier, so at least one what 4 must come first or
                // the lateinit adapter is read unset.
                5 -> {
                    adapter.setData(list)
                    fbrefresh.finishLoadMore()
                    DialogUtils.hideLoadingDialog()//结束加载动画
                }
            }
        }
    }


    /**
     * This is an instance method that returns a new, separate MyFragment. A null bundle leaves
     * that fragment's arguments unset, and the result is never null despite the nullable return
     * type.
     */
    fun newInstance(bundle: Bundle?): MyFragment? {
        val fragment = MyFragment()
        if (bundle != null) {
            fragment.arguments = bundle
        }
        return fragment
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_my
    }

    /**
     * Registers with EventBus first, then builds the default tab list, binds the views and wires
     * the listeners. onDestroy unregisters, so this pairing holds only if initView runs once for
     * each fragment instance.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)//注册广播
        titlelist = ArrayList()

        clssheader = ClassicsHeader(activity)
        classicsfooter = ClassicsFooter(activity)

        titlelist.clear()
        // This is the same nine-tab list that refreshData and the relative_yjcp click build for
        // the default 一键成片 category, which matches the initial taskcate and tasktype.
        for (i in 1..9){
            val bean = ReadingTitle()
            bean.grade_id = "$i"
            when (i) {
                1 -> bean.name = "AI生视频"
                2 -> bean.name = "文生视频"
                3 -> bean.name = "视频生视频"
                4 -> bean.name = "视频延展"
                5 -> bean.name = "视频修改器"
                6 -> bean.name = "多帧视频"
                7 -> bean.name = "秒变发型"
                8 -> bean.name = "一键换装"
                else -> bean.name = "特效变身"
            }
            titlelist.add(bean)
        }

        imag_shezhi = rootView!!.findViewById(R.id.imag_shezhi)
        imag_logo = rootView!!.findViewById(R.id.imag_logo)
        text_name = rootView!!.findViewById(R.id.text_name)
        coordinator = rootView!!.findViewById(R.id.coordinator)
        text_id = rootView!!.findViewById(R.id.text_id)
        imag_vip = rootView!!.findViewById(R.id.imag_vip)
        text_message = rootView!!.findViewById(R.id.text_message)
        text_mydz = rootView!!.findViewById(R.id.text_mydz)
        relative_yjcp = rootView!!.findViewById(R.id.relative_yjcp)
        relative_aidh = rootView!!.findViewById(R.id.relative_aidh)
        relative_qwai = rootView!!.findViewById(R.id.relative_qwai)
        imag_yjcp = rootView!!.findViewById(R.id.imag_yjcp)
        linear_zwsj = rootView!!.findViewById(R.id.linear_zwsj)
        imag_dh = rootView!!.findViewById(R.id.imag_dh)
        imag_wq = rootView!!.findViewById(R.id.imag_wq)
        text_yjcp = rootView!!.findViewById(R.id.text_yjcp)
        text_dh = rootView!!.findViewById(R.id.text_dh)
        text_qw = rootView!!.findViewById(R.id.text_qw)
        text_x1 = rootView!!.findViewById(R.id.text_x1)
        text_x2 = rootView!!.findViewById(R.id.text_x2)
        text_x3 = rootView!!.findViewById(R.id.text_x3)
        text_points = rootView!!.findViewById(R.id.text_points)
        linear_xx = rootView!!.findViewById(R.id.linear_xx)
        toolbar = rootView!!.findViewById(R.id.toolbar)
        appBarLayout = rootView!!.findViewById(R.id.app_bar)
        // Fades the toolbar from clear to black and the header background from light blue to black
        // as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val totalScrollRange = appBarLayout!!.totalScrollRange
                // The fraction is the collapsed share of the scroll range. With a range of 400 and
                // an offset of -200, fraction is 0.5 and alpha is 127. At offset 0 the toolbar is
                // fully clear, and at offset -400 it is opaque black.
                val fraction = abs(verticalOffset).toFloat() / totalScrollRange
                val alpha = ((fraction) * 255).toInt()
                toolbar.setBackgroundColor(Color.argb(alpha, 0, 0, 0)) // 设置Toolbar颜色

                // Each channel scales down by the same fraction. At 0.5 the background is (117,
                // 121, 127), at 0 it is (235, 242, 255) and when fully collapsed it is (0, 0, 0).
                val value = (235 * (1 - fraction)).toInt()
                val value1 = (242 * (1 - fraction)).toInt()
                val value2 = (255 * (1 - fraction)).toInt()
                appBarLayout.setBackgroundColor(Color.argb(255, value, value1, value2)) // 设置AppBarLayout颜色
                coordinator.setBackgroundColor(Color.argb(255, value, value1, value2)) // 设置CoordinatorLayout颜色
            }
        })

        tablayout = rootView!!.findViewById(R.id.tablayout)
        // This runs before the tab listener is added, so building the first tabs does not trigger
        // a video request from onTabSelected.
        refreshTabLayout(tasktype) // 刷新选项卡

        // 通过 fixwidth 的形式来调节指示器宽度
        tablayout.setSelectedTabIndicatorFixWidth(60f)
        tablayout.setSelectedTabIndicatorFixWidth(60f)
        // Bolds the chosen tab, reads its name from titlelist by position and reloads page 1 for
        // that task type. An unselected tab goes back to the normal typeface.
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                handlerTabLayoutBold(tab, true)
                // The tab is assumed non-null, and its position must still be a valid index into
                // titlelist. This holds while tabs are only ever built from titlelist by
                // refreshTabLayout.
                tasktype = titlelist[tab!!.position].name
                refreshMyVideo()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                handlerTabLayoutBold(tab, false)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        //设置tab长按没有悬浮信息
        for (i in 0 until tablayout.getTabCount()) {
            val tab: TabLayout.Tab? = tablayout.getTabAt(i)
            //tab.view.setLongClickable:就是设置长按空提示为当前需求false
            tab?.view?.setLongClickable(false)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                tab?.view?.setTooltipText(null)
            }
        }


        fbrefresh = rootView!!.findViewById(R.id.fbrefresh)
        fbrefresh.setEnableRefresh(true)//是否启用下拉刷新功能
        fbrefresh.setEnableLoadMore(true)//是否启用上拉加载功能
        // Pull-to-refresh restarts from page 1. With no usable token, refreshMyVideo sends nothing
        // and the pull is not finished here.
        fbrefresh.setOnRefreshListener {
            refreshMyVideo()
        }

        // pageNum is raised before the request. If the page fails, rightDatelist's failed callback
        // lowers it again so the next attempt asks for the same page.
        fbrefresh.setOnLoadMoreListener {
            pageNum++
            rightDatelist()
        }
        list_view = rootView!!.findViewById(R.id.list_view)
        list_view.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        val gridLayoutManager = GridLayoutManager(context, 2) // 两列的网格布局
        list_view.addItemDecoration(SpacesItemDecoration(30))
        // The grid manager is set last, so it is the one in effect. Each row holds two video
        // items, and SpacesItemDecoration(30) adds the spacing.
        list_view.layoutManager= gridLayoutManager



        // Every clickable header and category view goes to onClick, which tells them apart by view
        // id.
        imag_shezhi.setOnClickListener(this)
        imag_vip.setOnClickListener(this)
        text_message.setOnClickListener(this)
        text_mydz.setOnClickListener(this)
        relative_yjcp.setOnClickListener(this)
        relative_aidh.setOnClickListener(this)
        relative_qwai.setOnClickListener(this)
        linear_xx.setOnClickListener(this)
    }

    /**
     * A PhoneLogonEventBus1 post reloads the new-message flag, the user info and page 1 of the
     * videos, exactly as PhoneLogonEventBus3 does. In PostThread mode it runs on the thread that
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: PhoneLogonEventBus1) {
        refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: ISDLEventBus) {
        // Type "2" resets the header, points and works to the logged-out defaults. Other types are ignored.
        if(messageEvent.type == "2"){//说明退出了登录 显示默认用户信息
            imag_logo.setImageResource(R.mipmap.ico_mymrtb)
            imag_vip.setImageResource(R.mipmap.ico_myvip)
            text_name.text = "点击登录"
            text_id.text = "新人登录送体验机会"
            text_points.visibility = View.GONE
            linear_zwsj.visibility = View.VISIBLE
            fbrefresh.visibility = View.GONE
        }
    }

    /**
     * This is handled the same way as PhoneLogonEventBus1: it calls refreshUserInfo on the posting
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: PhoneLogonEventBus3) {
        refreshUserInfo()
    }

    /**
     * 切换分类并刷新选项卡与视频列表
     * taskcatec: 一键成片  AI带货  趣玩AI
     * tasktypec: 要选中的任务类型
     */
    fun refreshData(taskcatec : String, tasktypec : String){
        // Only the exact strings 一键成片 and AI带货 are matched. Any other taskcatec, including an
        // empty one, selects the 趣玩AI category.
        if(taskcatec== "一键成片"){
            taskcate = "一键成片"
            imag_yjcp.setImageResource(R.mipmap.ico_myyjcp)
            imag_dh.setImageResource(R.mipmap.ico_mydhh)
            imag_wq.setImageResource(R.mipmap.ico_myqwh)
            text_yjcp.setTextColor(Color.parseColor("#ffffff"))
            text_dh.setTextColor(Color.parseColor("#AAAAAA"))
            text_qw.setTextColor(Color.parseColor("#AAAAAA"))
            text_x1.visibility = View.VISIBLE
            text_x2.visibility = View.INVISIBLE
            text_x3.visibility = View.INVISIBLE

            // The tab list is rebuilt before refreshTabLayout, because refreshTabLayout creates
            // one tab per titlelist entry and looks up the selected name there.
            titlelist.clear()
            for (i in 1..9){
                val bean = ReadingTitle()
                bean.grade_id = "$i"
                when (i) {
                    1 -> bean.name = "AI生视频"
                    2 -> bean.name = "文生视频"
                    3 -> bean.name = "视频生视频"
                    4 -> bean.name = "视频延展"
                    5 -> bean.name = "视频修改器"
                    6 -> bean.name = "多帧视频"
                    7 -> bean.name = "秒变发型"
                    8 -> bean.name = "一键换装"
                    else -> bean.name = "特效变身"
                }
                titlelist.add(bean)
            }
            // tasktype takes the caller's value as given. refreshTabLayout selects the tab with
            // that name, or the first tab if none matches, and refreshMyVideo then requests page 1
            // with this category and type.
            tasktype = tasktypec
            refreshTabLayout(tasktypec)
            refreshMyVideo()
        }else if(taskcatec== "AI带货"){
            taskcate = "AI带货"
            imag_yjcp.setImageResource(R.mipmap.ico_myyjcph)
            imag_dh.setImageResource(R.mipmap.ico_mydh)
            imag_wq.setImageResource(R.mipmap.ico_myqwh)
            text_yjcp.setTextColor(Color.parseColor("#AAAAAA"))
            text_dh.setTextColor(Color.parseColor("#ffffff"))
            text_qw.setTextColor(Color.parseColor("#AAAAAA"))
            text_x1.visibility = View.INVISIBLE
            text_x2.visibility = View.VISIBLE
            text_x3.visibility = View.INVISIBLE

            titlelist.clear()
            for (i in 1..3){
                val bean = ReadingTitle()
                bean.grade_id = "$i"
                when (i) {
                    1 -> bean.name = "真人讲解"
                    2 -> bean.name = "宣发小短剧"
                    else -> bean.name = "情景剧带货"
                }
                titlelist.add(bean)
            }
            tasktype = tasktypec
            refreshTabLayout(tasktypec)
            refreshMyVideo()
        }else{
            // For example, refreshData("趣玩AI", "AI海报") fills seven tabs, selects index 1 and
            // requests page 1 of AI海报 videos.
            taskcate = "趣玩AI"
            imag_yjcp.setImageResource(R.mipmap.ico_myyjcph)
            imag_dh.setImageResource(R.mipmap.ico_mydhh)
            imag_wq.setImageResource(R.mipmap.ico_myqw)
            text_yjcp.setTextColor(Color.parseColor("#AAAAAA"))
            text_dh.setTextColor(Color.parseColor("#AAAAAA"))
            text_qw.setTextColor(Color.parseColor("#ffffff"))
            text_x1.visibility = View.INVISIBLE
            text_x2.visibility = View.INVISIBLE
            text_x3.visibility = View.VISIBLE

            titlelist.clear()
            for (i in 1..7){
                val bean = ReadingTitle()
                bean.grade_id = "$i"
                when (i) {
                    1 -> bean.name = "图生视频"
                    2 -> bean.name = "AI海报"
                    3 -> bean.name = "祝福视频"
                    4 -> bean.name = "图像清晰"
                    5 -> bean.name = "双图互动"
                    6 -> bean.name = "照片唱歌"
                    else -> bean.name = "AI搞笑视频"
                }
                titlelist.add(bean)
            }
            tasktype = tasktypec
            refreshTabLayout(tasktypec)
            refreshMyVideo()
        }

    }

    /**
     * The four account actions send a user without a stored token to PasswordLogin. The three
     * category buttons work without a token, but their video request is then skipped by
     * refreshMyVideo.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.linear_xx -> {
                // SpUtil.get returns the stored token or the default "". Only the empty string
                // counts as logged out here, while refreshMyVideo and refreshUserInfo also reject
                // null and the text "null".
                if (SpUtil.get("token", "") == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(activity,PasswordLogin::class.java))
                }else{
                    // The screen opens only when the last user-info request returned code 0 and
                    // its info has arrived. Otherwise the stored server message is shown.
                    if (code == "0" && ::bean.isInitialized){
                        startActivity(Intent(activity,PersonalInformation::class.java)
                            .putExtra("area",bean.area)
                            .putExtra("sex",bean.sex)
                            .putExtra("id",bean.bid)
                            .putExtra("cover",bean.cover)
                            .putExtra("nickname",bean.nickname))
                    }else if (code != "0"){
                        ToastUtils.showToast(message)
                    }
                }
            }
            R.id.imag_shezhi -> {
                if (SpUtil.get("token", "") == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(activity,PasswordLogin::class.java))
                }else{
                    startActivity(Intent(requireActivity(),Settings::class.java))
                }
            }
            R.id.imag_vip -> {
                if (SpUtil.get("token", "") == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(activity,PasswordLogin::class.java))
                }else{
                    // This uses the same guard as the profile screen. When code is "0" but bean
                    // has not been filled yet, the tap does nothing.
                    if (code == "0" && ::bean.isInitialized){
                        startActivity(Intent(requireActivity(),MemberActivity::class.java)
                            .putExtra("points",bean.points))
                    }else if (code != "0"){
                        ToastUtils.showToast(message)
                    }
                }
            }
            R.id.text_message -> {
                if (SpUtil.get("token", "") == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(activity,PasswordLogin::class.java))
                }else{
                    // Only code is checked here, not bean, so this opens even before any user-info
                    // reply has arrived because code starts as "0".
                    if (code == "0"){
                        startActivity(Intent(requireActivity(),MessageList::class.java))
                    }else{
                        ToastUtils.showToast(message)
                    }
                }
            }
            R.id.text_mydz -> {
                if (SpUtil.get("token", "") == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(activity,PasswordLogin::class.java))
                }else{
                    if (code == "0"){
                        startActivity(Intent(requireActivity(),LikeList::class.java))
                    }else{
                        ToastUtils.showToast(message)
                    }
                }
            }
            // This does the same as refreshData with 一键成片, except the tab is always reset to AI生视频
            // and not chosen by the caller.
            R.id.relative_yjcp -> {
                //一键成片  AI带货  趣玩AI
                taskcate = "一键成片"
                imag_yjcp.setImageResource(R.mipmap.ico_myyjcp)
                imag_dh.setImageResource(R.mipmap.ico_mydhh)
                imag_wq.setImageResource(R.mipmap.ico_myqwh)
                text_yjcp.setTextColor(Color.parseColor("#ffffff"))
                text_dh.setTextColor(Color.parseColor("#AAAAAA"))
                text_qw.setTextColor(Color.parseColor("#AAAAAA"))
                text_x1.visibility = View.VISIBLE
                text_x2.visibility = View.INVISIBLE
                text_x3.visibility = View.INVISIBLE

                titlelist.clear()
                for (i in 1..9){
                    val bean = ReadingTitle()
                    bean.grade_id = "$i"
                    when (i) {
                        1 -> bean.name = "AI生视频"
                        2 -> bean.name = "文生视频"
                        3 -> bean.name = "视频生视频"
                        4 -> bean.name = "视频延展"
                        5 -> bean.name = "视频修改器"
                        6 -> bean.name = "多帧视频"
                        7 -> bean.name = "秒变发型"
                        8 -> bean.name = "一键换装"
                        else -> bean.name = "特效变身"
                    }
                    titlelist.add(bean)
                }
                // The first name in the freshly built list, so refreshTabLayout selects index 0.
                tasktype = "AI生视频"
                refreshTabLayout(tasktype)
                refreshMyVideo()
            }
            R.id.relative_aidh -> {
                taskcate = "AI带货"
                imag_yjcp.setImageResource(R.mipmap.ico_myyjcph)
                imag_dh.setImageResource(R.mipmap.ico_mydh)
                imag_wq.setImageResource(R.mipmap.ico_myqwh)
                text_yjcp.setTextColor(Color.parseColor("#AAAAAA"))
                text_dh.setTextColor(Color.parseColor("#ffffff"))
                text_qw.setTextColor(Color.parseColor("#AAAAAA"))
                text_x1.visibility = View.INVISIBLE
                text_x2.visibility = View.VISIBLE
                text_x3.visibility = View.INVISIBLE

                titlelist.clear()
                for (i in 1..3){
                    val bean = ReadingTitle()
                    bean.grade_id = "$i"
                    when (i) {
                        1 -> bean.name = "真人讲解"
                        2 -> bean.name = "宣发小短剧"
                        else -> bean.name = "情景剧带货"
                    }
                    titlelist.add(bean)
                }
                // The first of the three AI带货 tabs.
                tasktype = "真人讲解"
                refreshTabLayout(tasktype)
                refreshMyVideo()

            }
            R.id.relative_qwai -> {
                taskcate = "趣玩AI"
                imag_yjcp.setImageResource(R.mipmap.ico_myyjcph)
                imag_dh.setImageResource(R.mipmap.ico_mydhh)
                imag_wq.setImageResource(R.mipmap.ico_myqw)
                text_yjcp.setTextColor(Color.parseColor("#AAAAAA"))
                text_dh.setTextColor(Color.parseColor("#AAAAAA"))
                text_qw.setTextColor(Color.parseColor("#ffffff"))
                text_x1.visibility = View.INVISIBLE
                text_x2.visibility = View.INVISIBLE
                text_x3.visibility = View.VISIBLE

                titlelist.clear()
                for (i in 1..7){
                    val bean = ReadingTitle()
                    bean.grade_id = "$i"
                    when (i) {
                        1 -> bean.name = "图生视频"
                        2 -> bean.name = "AI海报"
                        3 -> bean.name = "祝福视频"
                        4 -> bean.name = "图像清晰"
                        5 -> bean.name = "双图互动"
                        6 -> bean.name = "照片唱歌"
                        else -> bean.name = "AI搞笑视频"
                    }
                    titlelist.add(bean)
                }
                // The first of the seven 趣玩AI tabs.
                tasktype = "图生视频"
                refreshTabLayout(tasktype)
                refreshMyVideo()

            }
        }
    }


    /**
     * 获取个人中心-个人信息
     */
    private fun getMyPoints() {
        // The token travels in the query string of a POST. The log line prints only the base URL,
        // without the token.
        val url = NetConst.GETUSERINFO + "?token=" + SpUtil.get("token", "")
        println("====>>获取个人信息url:" + NetConst.GETUSERINFO)
        Okhttp3Utils.getInstance().postDataAsynToNet(url, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call, response: Response) {
                val body = response.body
                var result = StringEscapeUtils.unescapeJava(body!!.string())
                println("===>>获取个人信息返回参数：$result")
                try {
                    val `object` = JSONObject(result)
                    // code is stored before branching, so onClick sees the result of the latest
                    // reply whatever it was.
                    code = `object`.getString("code")
                    if (`object`.getString("code") == "0") {
                        val dataString = `object`.getString("data")
                        val data = JSONObject(dataString)
                        val userinfoString = data.getString("userinfo")
                        // data and userinfo are read as strings and parsed again, so the reply has
                        // to carry them in a form JSONObject and JsonUtil accept from a string.
                        bean = JsonUtil.parseJsonToBean(
                            userinfoString, MyUserInfo::class.java
                        ) as MyUserInfo

                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    } else if(`object`.getString("code") == "100") {
                        // Code 100 clears the stored token before what 88 is posted, so later
                        // token checks treat the user as logged out.
                        SpUtil.put("token", "")
                        val message = Message()
                        message.what = 88
                        handler.sendMessage(message)
                    }else {
                        // The assignment targets the message field because the local Message
                        // declared on the next line does not exist yet. Moving that declaration
                        // above this line would make this line refer to the local instead.
                        message = `object`.getString("msg")
                        val message = Message()
                        message.what = 2
                        handler.sendMessage(message)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun failed(call: Call, e: IOException) {

            }

        })
    }

    /**
     * 获取是否有新消息
     */
    private fun rightDatelistxx() {
        // The token goes in a JSON body here, while getMyPoints puts it in the URL.
        val url = NetConst.GETNEWXX
        println("===>>获取是否有新消息url：$url")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", SpUtil.get("token", ""))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val json = jsonObject.toString()
        Okhttp3Utils.getInstance().doPostJson(url, json, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call, response: Response) {
                val body = response.body
                val result = StringEscapeUtils.unescapeJava(body!!.string())
                try {
                    println("===>>获取是否有新消息返回：$result")
                    val jsonObject = JSONObject(result)
                    if (jsonObject.getString("code") == "0") {
                        val dataString = jsonObject.getString("data")
                        val data = JSONObject(dataString)
                        // This value is stored as a string and only read back from the field. The
                        // what-3 message does not pass it along.
                        has_new_message = data.getString("has_new_message")
                        val message = Message()
                        message.what = 3
                        handler.sendMessage(message)
                    } else if(jsonObject.getString("code") == "10006") {
                        val message = Message()
                        message.what = 88
                        handler.sendMessage(message)
                    }else {
                        message = jsonObject.getString("msg")
                        val message = Message()
                        message.what = 2
                        handler.sendMessage(message)
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun failed(call: Call, e: IOException) {

            }
        })
    }


    /**
     * 获取个人中心-视频列表
     */
    private fun rightDatelist() {
        // The loading dialog opens before every page request. Each what code that rightDatelist
        // posts (2, 4, 5 and 88) closes it in the handler.
        DialogUtils.showLoadingDialog(activity)//显示加载动画
        val url = NetConst.MYVIDOSLIST
        println("===>>个人中心视频列表url：$url")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", SpUtil.get("token", ""))
            // pagesize is sent as the string "10", while pageno is sent as a number.
            jsonObject.put("pagesize", "10")
            jsonObject.put("pageno", pageNum)
            jsonObject.put("taskcate", taskcate)
            jsonObject.put("tasktype", tasktype)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val json = jsonObject.toString()
        println("===>>个人中心视频列表参数：pagesize=10, pageno=$pageNum, taskcate=$taskcate, tasktype=$tasktype")
        Okhttp3Utils.getInstance().doPostJson(url, json, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call, response: Response) {
                val body = response.body
                // Unlike the other two requests, this body is parsed as received, without the
                // unescapeJava step.
                val result = body!!.string()
                try {
                    println("===>>个人中心视频列表数据返回：$result")
                    val jsonObject = JSONObject(result)
                    if (jsonObject.getString("code") == "0") {
                        val dataString = jsonObject.getString("data")
                        val data = JSONObject(dataString)



                        val videolist = data.getString("videolist")
                        // The parsed page replaces list. On later pages the handler passes only
                        // this page to the adapter.
                        list = JsonUtil.parseJsonToListint(
                            videolist,
                            object : TypeToken<MutableList<MyVideoBean>>() {}.type
                        ) as MutableList<MyVideoBean>

                        val message = Message()
                        // pageNum is read when the reply arrives, not when the request was sent. A
                        // refresh or load-more that changes it in between decides whether the
                        // reply counts as a first page.
                        if (pageNum == 1) {
                            message.what = 4//刷新
                        } else {
                            message.what = 5 //加载更多
                        }
                        handler.sendMessage(message)
                    } else if(jsonObject.getString("code") == "100") {
                        SpUtil.put("token", "")
                        val message = Message()
                        message.what = 88
                        handler.sendMessage(message)
                    }else {
                        message = jsonObject.getString("msg")
                        val message = Message()
                        message.what = 2
                        handler.sendMessage(message)
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A malformed body is treated like a network failure, so it also lowers
                    // pageNum and shows Okhttp3Utils.FAILED.
                    failed(call, IOException(e))
                }
            }

            override fun failed(call: Call, e: IOException) {
                // The page that did not arrive is asked for again by the next load-more.
                if (pageNum > 1) pageNum--
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }
        })
    }


    /**
     * 已登录时从第一页重新加载视频列表
     */
    private fun refreshMyVideo() {
        // Reloads page 1 only for a stored token that is not null, not the text "null" and not
        // empty. Otherwise it sends no request and leaves the grid as it is.
        if (SpUtil.get("token", "") != null) {
            if (SpUtil.get("token", "") != "null") {
                if (SpUtil.get("token", "")!="") {
                    pageNum=1
                    rightDatelist()
                }
            }
        }
    }



    /**
     * Rebuilds every tab from titlelist and selects the one named selectTabName. The default empty
     * name selects the first tab.
     */
    private fun refreshTabLayout(selectTabName: String="") {
        // Once the tab listener is attached in initView, removing and adding tabs here can also
        // call onTabSelected and onTabUnselected as the TabLayout moves its selection.
        tablayout.removeAllTabs()
        titlelist.forEach {
            val newTab = tablayout.newTab()
            newTab.text = it.name
            tablayout.addTab(newTab)
        }
        // 设置tab长按没有悬浮信息
        for (i in 0 until tablayout.tabCount) {
            val tab: TabLayout.Tab? = tablayout.getTabAt(i)
            //tab.view.setLongClickable:就是设置长按空提示为当前需求false
            tab?.view?.isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab?.view?.tooltipText = null
            }
        }

        // The loop keeps the last match, so with duplicate names the later tab wins. For AI带货 with
        // 宣发小短剧, selectIdx becomes 1, and with no match it stays 0.
        var selectIdx = 0
        if (selectTabName.isNotEmpty()) {
            titlelist.forEachIndexed { index, readingTitle ->
                if (readingTitle.name == selectTabName) {
                    selectIdx = index
                }
            }
        }
        val tab = tablayout.getTabAt(selectIdx)
        tab?.select()
        // Bolding is applied here directly, because select() on a tab that is already selected
        // does not call onTabSelected again.
        handlerTabLayoutBold(tab,true)
    }




    override fun onResume() {
        super.onResume()
        //获取个人信息
        if (isFirstResume || !isFragmentVisible) {
            refreshUserInfo()
        }
        // The flags are updated after the check, so this resume's fetch decision uses the state
        // left by the previous pause.
        isFragmentVisible = true
        isFirstResume = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Clearing this makes the next onResume fetch user info and page 1 again.
        isFragmentVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
        // Messages still queued are dropped so they are not handled after destroy. Requests still
        // in flight can post again later; the handler then finds the fragment gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A usable token starts three requests: the new-message flag, the user info and page 1 of the
     * videos. Their replies may arrive in any order, and each posts its own handler message. Any
     * other token shows the logged-out header.
     */
    private fun refreshUserInfo() {
        if (SpUtil.get("token", "") != null) {
            if (SpUtil.get("token", "") != "null") {
                if (SpUtil.get("token", "")!="") {
                    rightDatelistxx()
                    getMyPoints()

                    //视频列表
                    pageNum = 1
                    rightDatelist()
                } else {
                    // These three fallback blocks are identical. Unlike the type-2 ISDLEventBus
                    // handler, they leave the grid and the placeholder as they are.
                    imag_logo.setImageResource(R.mipmap.ico_mymrtb)
                    imag_vip.setImageResource(R.mipmap.ico_myvip)
                    text_name.text = "点击登录"
                    text_id.text = "新人登录送体验机会"
                    text_points.visibility = View.GONE
                }
            } else {
                imag_logo.setImageResource(R.mipmap.ico_mymrtb)
                imag_vip.setImageResource(R.mipmap.ico_myvip)
                text_name.text = "点击登录"
                text_id.text = "新人登录送体验机会"
                text_points.visibility = View.GONE
            }
        } else {
            imag_logo.setImageResource(R.mipmap.ico_mymrtb)
            imag_vip.setImageResource(R.mipmap.ico_myvip)
            text_name.text = "点击登录"
            text_id.text = "新人登录送体验机会"
            text_points.visibility = View.GONE
        }
    }

    /**
     * Wraps the current selected-tab indicator in a drawable that draws it at a fixed width,
     * centred in the bounds the TabLayout gives. The captured indicator is the one set at the
     * moment of the call.
     */
    fun TabLayout.setSelectedTabIndicatorFixWidth(width: Float) {
        val tabSelectedIndicator = this.tabSelectedIndicator
        // 将原指示器按固定宽度居中绘制
        this.setSelectedTabIndicator(object : Drawable() {
            override fun draw(canvas: Canvas) {
                // If there was no indicator to wrap, nothing is drawn.
                val indicator = tabSelectedIndicator ?: return
                val cx = bounds.centerX()
                // With bounds centred at x = 200 and a width of 60, the indicator is drawn from
                // 170 to 230 at the full bound height.
                val left = cx - width / 2
                val right = cx + width / 2
                indicator.setBounds(left.toInt(), bounds.top, right.toInt(), bounds.bottom)
                indicator.draw(canvas)
            }

            // Alpha and colour filter calls on the wrapper are ignored, so the wrapped indicator
            // keeps its own alpha and colour filter.
            override fun setAlpha(alpha: Int) {}

            override fun getOpacity(): Int {
                return tabSelectedIndicator?.opacity ?: PixelFormat.UNKNOWN
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {}
        })
    }

    /**
     * Sets bold or normal type on every TextView that is a direct child of the tab's view. Nested
     * views are not searched, and a null tab or view does nothing.
     */
    fun handlerTabLayoutBold(tab: TabLayout.Tab?, isBold: Boolean) {
        val vg: ViewGroup = tab?.view ?: return
        val count = vg.childCount
        for (i in 0 until count) {
            val tabViewChild = vg.getChildAt(i)
            if (tabViewChild is TextView) {
                if (isBold) {
                    tabViewChild.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    tabViewChild.setTypeface(Typeface.DEFAULT)
                }
            }
        }
    }


}
