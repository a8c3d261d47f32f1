/*
 * Shows a paged, two-column grid of SquareBean items loaded from NetConst.HOMEDATAMB, filtered by
 * a category chosen with three buttons and a type chosen from tabs. Each category button restyles
 * the three buttons, rebuilds titlelist and the tabs from it, resets taskcate, tasktype and
 * pageNum, and reloads. Tab selection, pull-to-refresh, load-more and an EventBus event also call
 * rightDatelist. rightDatelist posts the filters and page number as JSON, stores the parsed page
 * in list or the error text in message, then sends a numbered Message to handler, which does all
 * the view updates. The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.quaratra.teacherassistant.ui.fragment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.google.common.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.SquareAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.DzsxEventBus
import com.quaratra.teacherassistant.javabean.ReadingTitle
import com.quaratra.teacherassistant.javabean.SquareBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.fragment.base.BaseFragment
import com.quaratra.teacherassistant.util.ClassicsFooter
import com.quaratra.teacherassistant.util.ClassicsHeader
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.SpacesItemDecoration
import com.quaratra.teacherassistant.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class SquareFragment : BaseFragment(), View.OnClickListener {
    private lateinit var linear_yjcp: LinearLayout
    private lateinit var imag_yjcp: ImageView
    private lateinit var text_yjcp: TextView
    private lateinit var linear_dh: LinearLayout
    private lateinit var imag_dh: ImageView
    private lateinit var text_dh: TextView
    private lateinit var linear_qw: LinearLayout
    private lateinit var imag_qw: ImageView
    private lateinit var text_qw: TextView
    /**
     * Error text read by handler case 2; every path that sends 2 assigns it first, so this
     * lateinit field is set before it is read.
     */
    private lateinit var message: String
    private lateinit var clssheader: ClassicsHeader
    private lateinit var classicsfooter: ClassicsFooter
    private lateinit var fbrefresh: SmartRefreshLayout
    private lateinit var list_view: RecyclerView
    /**
     * Holds only the most recently fetched page, replaced on each successful response before
     * handler is messaged.
     */
    private lateinit var list: MutableList<SquareBean>
    private lateinit var adapter: SquareAdapter
    /**
     * One-based page number sent as pageno; reset to 1 for any new filter or refresh, raised by
     * load-more and lowered again by a failure.
     */
    private var pageNum = 1
    /**
     * These defaults equal the values the linear_yjcp branch of onClick sets (its category and its
     * first tab name), so the first request matches the tabs built in initView.
     */
    private var taskcate = "一键成片"
    private var tasktype = "AI生视频"
    private lateinit var tablayout: TabLayout
    private lateinit var titlelist: MutableList<ReadingTitle>
    private lateinit var linear_zwsj: LinearLayout

    /**
     * Called on an existing instance but returns a new fragment; the bundle becomes its arguments
     * only when non-null, so a null bundle leaves arguments unset.
     */
    fun newInstance(bundle: Bundle?): SquareFragment {
        val fragment = SquareFragment()
        if (bundle != null) {
            fragment.arguments = bundle
        }
        return fragment
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_square
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        titlelist = ArrayList()
        titlelist.clear()
        // Builds the nine tab titles for the default category; grade_id is the one-based position
        // as text, while name is what becomes the tab text and the tasktype filter.
        for (i in 1..9) {
            val title = ReadingTitle()
            title.grade_id = i.toString()
            when (i) {
                1 -> title.name = "AI生视频"
                2 -> title.name = "文生视频"
                3 -> title.name = "视频生视频"
                4 -> title.name = "视频延展"
                5 -> title.name = "视频修改器"
                6 -> title.name = "多帧视频"
                7 -> title.name = "秒变发型"
                8 -> title.name = "一键换装"
                else -> title.name = "特效变身"
            }
            titlelist.add(title)
        }

        clssheader = ClassicsHeader(activity)
        classicsfooter = ClassicsFooter(activity)
        linear_yjcp = rootView!!.findViewById(R.id.linear_yjcp)
        imag_yjcp = rootView!!.findViewById(R.id.imag_yjcp)
        text_yjcp = rootView!!.findViewById(R.id.text_yjcp)
        linear_dh = rootView!!.findViewById(R.id.linear_dh)
        imag_dh = rootView!!.findViewById(R.id.imag_dh)
        text_dh = rootView!!.findViewById(R.id.text_dh)
        linear_qw = rootView!!.findViewById(R.id.linear_qw)
        imag_qw = rootView!!.findViewById(R.id.imag_qw)
        linear_zwsj = rootView!!.findViewById(R.id.linear_zwsj)
        text_qw = rootView!!.findViewById(R.id.text_qw)

        tablayout = rootView!!.findViewById(R.id.tablayout)
        // This runs before the tab listener is attached, so its selection of the first tab does
        // not reach onTabSelected; the first load comes from the rightDatelist call at the end of
        // initView instead.
        refreshTabLayout()

        tablayout.setSelectedTabIndicatorFixWidth(60f) // 设置固定宽度（根据需求调整）
        tablayout.setSelectedTabIndicatorFixWidth(60f)
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                handlerTabLayoutBold(tab, true)
                // Tab positions match titlelist indices because refreshTabLayout adds one tab per
                // entry in order, so the tab's title becomes the tasktype filter; switching tabs
                // keeps taskcate and restarts at page 1.
                tasktype = titlelist.get(tab!!.position).name
                pageNum = 1
                rightDatelist()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                handlerTabLayoutBold(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // 禁用 TabLayout 的长按提示
        for (i in 0 until tablayout.tabCount) {
            val tab = tablayout.getTabAt(i)
            tab?.view?.isLongClickable = false // 禁用长按
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                tab?.view?.tooltipText = null // 禁用 Tooltip 提示
            }
        }
        fbrefresh = rootView!!.findViewById(R.id.fbrefresh)
        fbrefresh?.setEnableRefresh(true);
        fbrefresh?.setEnableLoadMore(true);

        // Refresh restarts from page 1, which routes the response to handler case 1 and a new
        // adapter.
        fbrefresh?.setOnRefreshListener { refreshLayout: RefreshLayout? ->
            pageNum = 1
            rightDatelist()
        }
        // Load-more raises pageNum before the request; if it fails, handler case 2 lowers it back
        // so the same page is asked for next time.
        fbrefresh?.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            pageNum++
            rightDatelist()
        }
        list_view = rootView!!.findViewById(R.id.list_view)
        list_view.setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false))

        //创建GridLayoutManager，参数是每行的列数
        val gridLayoutManager = GridLayoutManager(context, 2)

        list_view.addItemDecoration(SpacesItemDecoration(30))

        // Two columns per row.
        list_view.setLayoutManager(gridLayoutManager)

        linear_yjcp.setOnClickListener(this)
        linear_dh.setOnClickListener(this)
        linear_qw.setOnClickListener(this)
        rightDatelist()
    }

    /**
     * PostThread delivers the event on the thread that posted it, so the reload and its loading
     * dialog run there.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: DzsxEventBus) {
        // Only type "1" reloads, from the first page of the current category and tab.
        if (messageEvent.type == "1") {
            pageNum = 1
            rightDatelist()
        }
    }

    /**
     * Each branch does the same steps for one category: highlight its button with the selected
     * background, icon and white text while resetting the other two, rebuild titlelist with that
     * category's names (9, 3 or 7 of them), rebuild the tabs, set tasktype to the first name and
     * reload page 1.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.linear_yjcp -> {
                taskcate = "一键成片"
                linear_yjcp.setBackgroundResource(R.drawable.squarjianbianxz)
                linear_dh.setBackgroundResource(R.drawable.squarjianbianwxz)
                linear_qw.setBackgroundResource(R.drawable.squarjianbianwxz)
                imag_yjcp.setImageResource(R.mipmap.ico_squareyjcpxz)
                imag_dh.setImageResource(R.mipmap.ico_squaredhwxz)
                imag_qw.setImageResource(R.mipmap.ico_squareqwwxz)
                text_yjcp.setTextColor(Color.parseColor("#ffffff"))
                text_dh.setTextColor(Color.parseColor("#000000"))
                text_qw.setTextColor(Color.parseColor("#000000"))
                // titlelist is cleared and refilled in place, since onTabSelected reads this same
                // list by tab position.
                titlelist.clear()
                for (i in 1..9) {
                    val title = ReadingTitle()
                    title.grade_id = i.toString()
                    when (i) {
                        1 -> title.name = "AI生视频"
                        2 -> title.name = "文生视频"
                        3 -> title.name = "视频生视频"
                        4 -> title.name = "视频延展"
                        5 -> title.name = "视频修改器"
                        6 -> title.name = "多帧视频"
                        7 -> title.name = "秒变发型"
                        8 -> title.name = "一键换装"
                        else -> title.name = "特效变身"
                    }
                    titlelist.add(title)
                }
                refreshTabLayout()
                tasktype = "AI生视频"
                pageNum = 1
                rightDatelist()
            }

            R.id.linear_dh -> {
                taskcate = "AI带货"
                linear_yjcp.setBackgroundResource(R.drawable.squarjianbianwxz)
                linear_dh.setBackgroundResource(R.drawable.squarjianbianxz)
                linear_qw.setBackgroundResource(R.drawable.squarjianbianwxz)
                imag_yjcp.setImageResource(R.mipmap.ico_squareyjcpwxz)
                imag_dh.setImageResource(R.mipmap.ico_squaredhxz)
                imag_qw.setImageResource(R.mipmap.ico_squareqwwxz)
                text_yjcp.setTextColor(Color.parseColor("#000000"))
                text_dh.setTextColor(Color.parseColor("#ffffff"))
                text_qw.setTextColor(Color.parseColor("#000000"))
                titlelist.clear()
                for (i in 1..3) {
                    val title = ReadingTitle()
                    title.grade_id = i.toString()
                    when (i) {
                        1 -> title.name = "真人讲解"
                        2 -> title.name = "宣发小短剧"
                        else -> title.name = "情景剧带货"

                    }
                    titlelist.add(title)
                }
                refreshTabLayout()
                tasktype = "真人讲解"
                pageNum = 1
                rightDatelist()
            }

            R.id.linear_qw -> {
                taskcate = "趣玩AI"
                linear_yjcp.setBackgroundResource(R.drawable.squarjianbianwxz)
                linear_dh.setBackgroundResource(R.drawable.squarjianbianwxz)
                linear_qw.setBackgroundResource(R.drawable.squarjianbianxz)
                imag_yjcp.setImageResource(R.mipmap.ico_squareyjcpwxz)
                imag_dh.setImageResource(R.mipmap.ico_squaredhwxz)
                imag_qw.setImageResource(R.mipmap.ico_squareqwxz)
                text_yjcp.setTextColor(Color.parseColor("#000000"))
                text_dh.setTextColor(Color.parseColor("#000000"))
                text_qw.setTextColor(Color.parseColor("#ffffff"))
                titlelist.clear()
                for (i in 1..7) {
                    val title = ReadingTitle()
                    title.grade_id = i.toString()
                    when (i) {
                        1 -> title.name = "图生视频"
                        2 -> title.name = "AI海报"
                        3 -> title.name = "祝福视频"
                        4 -> title.name = "图像清晰"
                        5 -> title.name = "双图互动"
                        6 -> title.name = "照片唱歌"
                        else -> title.name = "AI搞笑视频"
                    }
                    titlelist.add(title)
                }
                refreshTabLayout()
                tasktype = "图生视频"
                pageNum = 1
                rightDatelist()
            }
        }
    }

    /**
     * Built with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment; the network callback only fills list and message and leaves all view work to these
     * cases.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Reached after a "100" response, once the saved token has been blanked.
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init()
                }

                // For the first page a new SquareAdapter replaces the old one, so earlier pages
                // are dropped; an empty page shows linear_zwsj and hides the refresh layout
                // instead.
                1 -> {
                    DialogUtils.hideLoadingDialog()

                    if (list.isNotEmpty()) {
                        //有数据
                        linear_zwsj.visibility = View.GONE
                        fbrefresh.visibility = View.VISIBLE
                        adapter = SquareAdapter(list, context)

                        list_view.setAdapter(adapter)
                    } else {
                        //无数据
                        linear_zwsj.visibility = View.VISIBLE
                        fbrefresh.visibility = View.GONE
                    }
                    fbrefresh!!.finishRefresh()
                }

                // Reached for a code other than "0" or "100", a JSON error or a network failure;
                // both the refresh and load-more animations are stopped since either could have
                // started the request.
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    fbrefresh.finishRefresh()
                    fbrefresh.finishLoadMore()
                    // The page that did not arrive is asked for again by the next load-more.
                    if (pageNum > 1) pageNum--
                    ToastUtils.showToast(message)
                }

                3 ->                        {
                    // Later pages go to the existing adapter through setData, which receives only
                    // the newly fetched page held in list.
                    adapter.setData(list)
                    fbrefresh.finishLoadMore()
                    DialogUtils.hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Sends one request for the current taskcate, tasktype and pageNum with a page size of 10,
     * behind a loading dialog that each handler case hides. Example: the second AI带货 tab after one
     * load-more posts pageno 2, taskcate AI带货 and tasktype 宣发小短剧.
     */
    private fun rightDatelist() {
        DialogUtils.showLoadingDialog(activity)
        val url: String = NetConst.HOMEDATAMB
        println("===>>获取灵感广场列表url：$url")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("pagesize", "10")
            jsonObject.put("pageno", pageNum)
            jsonObject.put("taskcate", taskcate)
            jsonObject.put("tasktype", tasktype)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requeststring = jsonObject.toString()
        println("===>>获取灵感广场列表参数：$requeststring")
        Okhttp3Utils.getInstance().doPostJson(url, requeststring, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                val responseBody = response.body!!
                val result = responseBody.string()
                try {
                    println("===>>获取灵感广场列表数据返回：$result")
                    val jsonObject = JSONObject(result)
                    // Code "0" means success: data is re-parsed from its string form and its list
                    // field becomes the new contents of list.
                    if (jsonObject.getString("code") == "0") { //请求成功
                        val dataobject = JSONObject(jsonObject.getString("data"))
                        list = JsonUtil.parseJsonToListint(dataobject.getString("list"), object :
                            TypeToken<MutableList<SquareBean>>() {}.type) as MutableList<SquareBean>
                        val message = Message()
                        // The message kind depends on the page: pageNum 1 gives 1 (replace the
                        // adapter), while pageNum 3 after two load-mores gives 3 (feed the
                        // existing adapter).
                        if (pageNum == 1) {
                            message.what = 1
                        } else {
                            message.what = 3
                        }
                        handler.sendMessage(message)
                    } else if (jsonObject.getString("code") == "100") { //重新登陆
                        // The stored token is blanked before case 88 runs.
                        SpUtil.put("token", "")
                        val message = Message()
                        message.what = 88
                        handler.sendMessage(message)
                    } else { //请求失败
                        // Assigns the field read by case 2 before the local Message of the same
                        // name shadows it.
                        message = jsonObject.getString("msg")
                        val message = Message()
                        message.what = 2
                        handler.sendMessage(message)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Malformed JSON is routed to failed, so it ends in handler case 2 like a
                    // network error.
                    failed(call, IOException(e))
                }
            }

            override fun failed(call: Call?, e: IOException?) {
                // Uses the generic failure text; sendEmptyMessage(2) carries only what, like the
                // Message objects built above.
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView, so the subscription lasts until the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this)
    }

    // 刷新TabLayout数据
    private fun refreshTabLayout() {
        // Removing all tabs before adding one per titlelist entry keeps tab positions equal to
        // list indices, which onTabSelected relies on.
        tablayout.removeAllTabs() // 清空所有 Tab
        for (index in titlelist.indices) {
            val tab = tablayout.newTab()
            tab.setText(titlelist[index].name)
            tablayout.addTab(tab)
        }

        // 禁用 TabLayout 的长按提示
        for (i in 0 until tablayout.tabCount) {
            val tab = tablayout.getTabAt(i)
            tab?.view?.isLongClickable = false // 禁用长按
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                tab?.view?.tooltipText = null // 禁用 Tooltip 提示
            }
        }

        // The first tab is selected and bolded explicitly, so after every rebuild the bold tab
        // matches the first name that callers put into tasktype.
        tablayout.getTabAt(0)?.select()
        handlerTabLayoutBold(tablayout.getTabAt(0), true)
    }

    /**
     * Replaces the selected-tab indicator with a wrapper that draws the original at a fixed width
     * centred in the bounds the TabLayout gives it, passing alpha and color filter through to the
     * original. Example: bounds from 100 to 300 with width 60 give centre 200, left 170 and right
     * 230.
     */
    fun TabLayout.setSelectedTabIndicatorFixWidth(width: Float) {
        val originalIndicator = tabSelectedIndicator
        // 创建一个新的指示器，宽度固定，但使用原始指示器的其他设置
        val fixedWidthIndicator = object : Drawable() {
            override fun draw(canvas: Canvas) {
                // 以原指示器区域的中心为准，绘制固定宽度
                val left = bounds.centerX() - (width / 2).toInt()
                originalIndicator.setBounds(left, bounds.top, left + width.toInt(), bounds.bottom)
                originalIndicator.draw(canvas)
            }

            override fun setAlpha(alpha: Int) {
                originalIndicator.alpha = alpha
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
                originalIndicator.colorFilter = colorFilter
            }

            override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        }
        // 设置新的指示器
        setSelectedTabIndicator(fixedWidthIndicator)
    }

    /**
     * Sets a bold or regular typeface on each direct TextView child of the tab's view; a null tab
     * or view is ignored, and nested text views are not reached.
     */
    fun handlerTabLayoutBold(tab: TabLayout.Tab?, isBold: Boolean) {
        if (tab!=null && null != tab.view) {
            for (i in 0 until tab.view!!.childCount) {
                val tabViewChild = tab.view!!.getChildAt(i)
                if (tabViewChild is TextView) {
                    if (isBold) {
                        tabViewChild.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        tabViewChild.typeface = Typeface.DEFAULT
                    }
                }
            }
        }
    }
}
