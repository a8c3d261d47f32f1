/*
 * Pages through messages. Each fetch posts the token and pageNum, and ScreenReply parses data into
 * list and returns 1 for page one or 3 for later pages. The main-thread handler then either
 * rebuilds the adapter or hands it the new rows. Pull-to-refresh resets pageNum to 1 and load-more
 * increments it before fetching, so pageNum always names the page just requested.
 */
package com.quaratra.teacherassistant.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.MessageAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.javabean.MessageListBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.net.ScreenReply
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.json.JSONException
import org.json.JSONObject

/**
 * 消息列表，分页加载；点击一条打开 MessageDetails
 */
class MessageList : BaseActivity() {
    private lateinit var fbrefresh: SmartRefreshLayout
    private lateinit var linear_zwsj: LinearLayout
    private lateinit var list_view: RecyclerView
    private var adapter: MessageAdapter? = null
    /**
     * Replaced, not appended, on every successful reply. It holds only the last page received,
     * which the handler reads afterwards.
     */
    private var list: MutableList<MessageListBean> = mutableListOf()
    /**
     * Starts at 1; for example, two load-mores after opening request pages 2 and 3.
     */
    private var pageNum = 1

    override fun getContentViewId(): Int {
        return R.layout.messagelist
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView?>(R.id.imag_fh)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.text_title)?.text = "消息"
        linear_zwsj = findViewById(R.id.linear_zwsj)
        fbrefresh = findViewById(R.id.fbrefresh)
        fbrefresh.setEnableRefresh(true)
        fbrefresh.setEnableLoadMore(true)
        fbrefresh.setOnRefreshListener {
            // Back to page one, so the reply returns code 1 and the adapter is rebuilt from
            // scratch.
            pageNum = 1
            rightDatelist()
        }
        fbrefresh.setOnLoadMoreListener {
            // Raised before the request, so the reply's pageNum check returns 3 and the rows go to
            // setData.
            pageNum++
            rightDatelist()
        }
        list_view = findViewById(R.id.list_view)
        list_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rightDatelist()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.imag_fh) {
            finish()
        }
    }

    /**
     * 消息列表
     */
    private fun rightDatelist() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.GETMESSAGELIST
        println("===>>消息列表url：$url")
        val jObject = JSONObject()
        try {
            jObject.put("token", SpUtil["token", ""])
            // Sent as a JSON number, not a string.
            jObject.put("page", pageNum)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val strPara = jObject.toString()
        println("===>>消息列表参数：" + JSONObject(strPara).put("token", "***"))
        // The failure code is 4 because 3 is already taken by later pages.
        Okhttp3Utils.getInstance().doPostJson(url, strPara, ScreenReply("消息列表", handler, 4) { reply ->
            list = JsonUtil.parseJsonToListint(
                reply.getString("data"),
                object : TypeToken<List<MessageListBean>>() {}.type
            ) as MutableList<MessageListBean>
            // Page one returns 1 to rebuild the list; any other page returns 3 to hand the new
            // rows to the adapter.
            if (pageNum == 1) 1 else 3
        })
    }

    /**
     * 1 first page, 2 server msg, 3 later page, 4 request failed, 88 token rejected.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    fbrefresh.finishRefresh()
                    // An empty first page swaps the list for the empty-state view. A non-empty one
                    // builds a new MessageAdapter, dropping any earlier one.
                    if (list.isEmpty()) {
                        linear_zwsj.visibility = View.VISIBLE
                        fbrefresh.visibility = View.GONE
                    } else {
                        linear_zwsj.visibility = View.GONE
                        fbrefresh.visibility = View.VISIBLE
                        adapter = MessageAdapter(list, this@MessageList)
                        list_view.adapter = adapter
                    }
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    fbrefresh.finishRefresh()
                    // Both finishers run because a server msg can answer either a refresh or a
                    // load-more.
                    fbrefresh.finishLoadMore()
                    ToastUtils.showToast(msg.obj as String)
                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    // adapter is still null if page one came back empty, and the ?. call then does
                    // nothing. Only load-more is finished here.
                    adapter?.setData(list)
                    fbrefresh.finishLoadMore()
                }
                4 -> {
                    DialogUtils.hideLoadingDialog()
                    fbrefresh.finishRefresh()
                    fbrefresh.finishLoadMore()
                    ToastUtils.showToast(Okhttp3Utils.FAILED)
                }
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    // init may finish this screen if it was registered, and it opens the login
                    // screen once.
                    MyApplication.init()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
