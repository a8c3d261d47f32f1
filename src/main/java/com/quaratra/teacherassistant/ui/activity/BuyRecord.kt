/*
 * Loads a paged list of CharacterBean records from the server and shows them in a RecyclerView
 * inside a SmartRefreshLayout. Each request posts a JSON body with the stored token and the
 * current pageNum, and the network callback passes the outcome to the handler as a message code.
 * The handler then updates the views. The callback and the handler share pageNum, list and
 * message. Pull-to-refresh resets pageNum to 1, and load-more raises it before the request is
 * sent.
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
import com.quaratra.teacherassistant.adapter.BuyRecordAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.javabean.CharacterBean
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

class BuyRecord : BaseActivity() {
    private lateinit var clssheader: ClassicsHeader
    private lateinit var classicsfooter: ClassicsFooter
    private lateinit var fbrefresh: SmartRefreshLayout
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var linear_zwsj: LinearLayout
    private lateinit var list_view: RecyclerView
    /**
     * One-based page index sent as "pageno"; it selects which handler branch renders the result.
     */
    private var pageNum: Int = 1
    private lateinit var adapter: BuyRecordAdapter
    /**
     * Replaced on every successful response with only the rows of the page just parsed, not the
     * accumulated list.
     */
    private lateinit var list: MutableList<CharacterBean>
    /**
     * Text shown by the code-2 branch; it holds either the server's "msg" or Okhttp3Utils.FAILED.
     */
    private lateinit var message: String
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so these
     * branches run on that thread. The codes are 1 for a first page, 2 for an error, 3 for a later
     * page and 88 for a rejected token.
     */
    var handler: Handler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> {
                        DialogUtils.hideLoadingDialog()
                        fbrefresh.finishRefresh()
                        // An empty first page hides the refresh layout and shows linear_zwsj
                        // instead of the list.
                        if (list.isEmpty()) {
                            linear_zwsj.visibility = View.VISIBLE
                            fbrefresh.visibility = View.GONE
                        } else {
                            linear_zwsj.visibility = View.GONE
                            fbrefresh.visibility = View.VISIBLE
                            // A new adapter is built for each first page, so a refresh drops every
                            // row from earlier pages.
                            adapter = BuyRecordAdapter(list, this@BuyRecord)
                            list_view.adapter = adapter
                        }
                    }

                    2 -> {
                        DialogUtils.hideLoadingDialog()
                        fbrefresh.finishRefresh()
                        fbrefresh.finishLoadMore()
                        // The page that did not arrive is asked for again by the next load-more.
                        if (pageNum > 1) pageNum--
                        // message is lateinit; the error branch and the failure assign it before
                        // sending, so it is set here.
                        ToastUtils.showToast(message)
                    }

                    3 -> {
                        // Passes only the newly fetched page; how it joins the rows already shown
                        // is up to setData.
                        adapter.setData(list)
                        fbrefresh.finishLoadMore()
                        DialogUtils.hideLoadingDialog()
                    }

                    88 -> {
                        DialogUtils.hideLoadingDialog()
                        // The stored token was already cleared by the callback before this code
                        // was sent.
                        MyApplication.init()
                    }
                }
            }
        }

    override fun getContentViewId(): Int {
        return R.layout.characterrecord
    }

    override fun initView(savedInstanceState: Bundle?) {
        clssheader = ClassicsHeader(this)
        classicsfooter = ClassicsFooter(this)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "购买记录"
        linear_zwsj = findViewById(R.id.linear_zwsj)
        fbrefresh = findViewById(R.id.fbrefresh)
        fbrefresh.setEnableRefresh(true)
        fbrefresh.setEnableLoadMore(true)

        fbrefresh.setOnRefreshListener {
            // Starting again at page 1 makes the result arrive as code 1, which rebuilds the
            // adapter.
            pageNum = 1
            rightDatelistls()
        }

        fbrefresh.setOnLoadMoreListener {
            // Raised before the request; a code-2 result lowers it again.
            pageNum++
            rightDatelistls()
        }
        list_view = findViewById(R.id.list_view)
        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        list_view.layoutManager = linearLayoutManager
        imag_fh.setOnClickListener(this)
        // The first load runs with pageNum still at its initial value of 1, so it shows through
        // the code-1 branch.
        rightDatelistls()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> {
                finish()
            }
        }
    }

    private fun rightDatelistls() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.GOUMAIJL
        println("===>>字符使用记录url：$url")
        val params = JSONObject()
        try {
            params.put("token", SpUtil.get("token", ""))
            // "pagesize" is sent as a string but "pageno" as a number; for page 2 the body carries
            // "pagesize":"10" and "pageno":2.
            params.put("pagesize", "10")
            params.put("pageno", pageNum)
            params.put("moneytype", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = params.toString()
        println("===>>字符使用记录参数：$body")

        Okhttp3Utils.getInstance()
            .doPostJson(url, body, object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    // The body is read once into a string, so it can be both logged and parsed.
                    val string = response.body!!.string()
                    try {
                        println("===>>字符使用记录返回：$string")
                        val jsonObject = JSONObject(string)
                        // "0" means success and "100" means the token was rejected; any other code
                        // shows the server's "msg".
                        if (jsonObject.getString("code") == "0") {
                            // "data" is read as a string and parsed again, so the payload is JSON
                            // nested in a string field.
                            val data = JSONObject(jsonObject.getString("data"))
                            list = JsonUtil.parseJsonToListint(
                                data.getString("chargelogs"),
                                object : TypeToken<List<CharacterBean>>() {}.type
                            ) as MutableList<CharacterBean>
                            val msg = Message()
                            // The branch depends on pageNum when the response arrives. For
                            // example, pageNum 1 sends code 1, and pageNum 3 sends code 3.
                            if (pageNum == 1) {
                                msg.what = 1
                            } else {
                                msg.what = 3
                            }
                            handler.sendMessage(msg)
                        } else if (jsonObject.getString("code") == "100") {
                            // Clearing the token means later requests send an empty token until a
                            // new one is stored.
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
                        // A malformed response follows the network-failure path, so the toast
                        // shows Okhttp3Utils.FAILED rather than the parse error.
                        failed(call, IOException(e))
                    }
                }

                override fun failed(call: Call?, e: IOException?) {
                    message = Okhttp3Utils.FAILED
                    // Sets message before sending, because the code-2 branch reads it when the
                    // message is handled.
                    handler.sendEmptyMessage(2)
                }
            })
    }
}
