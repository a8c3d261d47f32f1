/*
 * Shows a paged list of usage records ("消耗记录") with pull-to-refresh and load-more. Each request
 * posts the stored token with a page size of 10, the current pageNum and moneytype "2". The
 * network callback parses the reply off the main thread, stores the page in list or an error text
 * in message, and then sends a code to handler. The handler applies that code on the main thread:
 * code 1 rebuilds the adapter for page 1, code 3 passes a later page to the adapter, code 2
 * reports an error and code 88 resets the app.
 */
package com.quaratra.teacherassistant.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.CharacterAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.javabean.CharacterBean1
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.ClassicsFooter
import com.quaratra.teacherassistant.util.ClassicsHeader
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * 字符使用记录类
 */
class CharacterRecord : BaseActivity() {
    /**
     * Page to request next, starting at 1; refresh sets it back to 1 and load-more raises it
     * before the request is sent.
     */
    private var pageNum = 1
    private lateinit var fbrefresh: SmartRefreshLayout
    private lateinit var clssheader: ClassicsHeader
    private lateinit var classicsfooter: ClassicsFooter

    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var linear_zwsj: LinearLayout
    private lateinit var list_view: RecyclerView
    private lateinit var adapter: CharacterAdapter
    /**
     * Error text written by the network callback just before it sends code 2, then read by the
     * handler when it shows the toast.
     */
    private lateinit var message: String
    /**
     * Holds only the page from the latest successful reply, replaced on each one; it is assigned
     * before any handler code that reads it is sent.
     */
    private lateinit var list: MutableList<CharacterBean1>

    override fun getContentViewId(): Int {
        return R.layout.characterrecord
    }

    override fun initView(savedInstanceState: Bundle?) {
        clssheader = ClassicsHeader(this)
        classicsfooter = ClassicsFooter(this)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "消耗记录"
        linear_zwsj = findViewById(R.id.linear_zwsj)
        fbrefresh = findViewById(R.id.fbrefresh)
        fbrefresh.setEnableRefresh(true)
        fbrefresh.setEnableLoadMore(true)
        // Refresh resets paging, so the reply takes the page-1 path and the adapter is built again
        // from scratch.
        fbrefresh.setOnRefreshListener {
            pageNum = 1
            rightDatelistls()
        }
        fbrefresh.setOnLoadMoreListener {
            pageNum++
            rightDatelistls()
        }
        list_view = findViewById(R.id.list_view)
        list_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        imag_fh.setOnClickListener(this)
        // Loads the first page as soon as the screen is built.
        rightDatelistls()


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> finish()
        }
    }

    /**
     * 字符记录列表
     */
    private fun rightDatelistls() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.GETZIJL
        println("===>>字符使用记录url：$url")
        // 创建json对象
        val jObject = JSONObject()
        try {
            jObject.put("token", SpUtil.get("token", ""))
            jObject.put("pagesize", "10")
            jObject.put("pageno", pageNum)
            jObject.put("moneytype", "2")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val strPara = jObject.toString()
        // The log line uses a parsed copy with the token masked, so the body that is sent keeps
        // the real token.
        println("===>>字符使用记录参数：" + JSONObject(strPara).put("token", "***"))
        Okhttp3Utils.getInstance().doPostJson(url, strPara, object : Okhttp3Utils.MyNetCall {
            // Runs on the network callback thread, so it touches no views and hands each result to
            // handler.
            override fun success(call: Call?, response: Response) {
                val result = response.body!!.string()
                try {
                    println("===>>字符使用记录返回：$result")
                    val jsonObject = JSONObject(result)
                    // The code field is read as a string: "0" means success, "100" clears the
                    // saved token, and any other value carries a msg for the user.
                    if (jsonObject.getString("code") == "0") {
                        val jsonObject2 = JSONObject(jsonObject.getString("data"))
                        list = JsonUtil.parseJsonToListint(
                            jsonObject2.getString("moneylogs"),
                            object : TypeToken<List<CharacterBean1>>() {}.type
                        ) as MutableList<CharacterBean1>
                        val msg = Message()
                        // The page number decides the handler path, for example pageNum 1 gives
                        // code 1 (new adapter) and pageNum 3 gives code 3 (setData).
                        if (pageNum == 1) {
                            msg.what = 1
                        } else {
                            msg.what = 3
                        }
                        handler.sendMessage(msg)
                    } else if (jsonObject.getString("code") == "100") {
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
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A reply that is not valid JSON, or lacks a field, goes through failed and
                    // shows the same generic failure toast as a network error.
                    failed(call, IOException(e))
                }
            }

            override fun failed(call: Call?, e: IOException?) {
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }
        })

    }
    /**
     * Created with the no-argument constructor while the activity is built, so it is tied to that
     * thread's looper and its cases run on the UI thread.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    fbrefresh.finishRefresh()
                    // An empty first page hides the refresh layout and shows the empty-state
                    // layout in its place.
                    if (list.isEmpty()) {
                        linear_zwsj.visibility = View.VISIBLE
                        fbrefresh.visibility = View.GONE
                    } else {
                        linear_zwsj.visibility = View.GONE
                        fbrefresh.visibility = View.VISIBLE
                        adapter = CharacterAdapter(list, this@CharacterRecord)
                        list_view.adapter = adapter
                    }
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    fbrefresh.finishRefresh()
                    fbrefresh.finishLoadMore()
                    // The page that did not arrive is asked for again by the next load-more.
                    if (pageNum > 1) pageNum--
                    ToastUtils.showToast(message)
                }
                3 -> {
                    // Relies on the adapter already built by the code 1 path, which only happens
                    // if page 1 had items.
                    adapter.setData(list)
                    fbrefresh.finishLoadMore()
                    DialogUtils.hideLoadingDialog()
                }
                88-> {
                    DialogUtils.hideLoadingDialog()
                    // Sent for code "100", after the network callback has already cleared the
                    // saved token.
                    MyApplication.init()
                }
            }
        }
    }
}
