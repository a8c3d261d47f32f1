/*
 * Lists SquareBean entries under the title "赞过" in a two-column grid with pull-to-refresh and
 * load-more. Each refresh, load-more and resume sets pageNum and calls rightDatelist, which posts
 * one page request. The OkHttp callback stores the reply in the shared list and message fields. It
 * then hands a message code to handler, which is created with the activity on the main thread and
 * does all the view work.
 */
package com.quaratra.teacherassistant.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.common.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.SquareAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.javabean.SquareBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.ClassicsFooter
import com.quaratra.teacherassistant.util.ClassicsHeader
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.JsonUtil
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.SpacesItemDecoration
import com.quaratra.teacherassistant.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class LikeList : BaseActivity() {

    private lateinit var clssheader: ClassicsHeader
    private lateinit var classicsfooter: ClassicsFooter
    /**
     * This is the 1-based page index sent as pageno. Refresh and onResume reset it to 1, load-more
     * raises it, and handler code 2 lowers it again when a later page fails.
     */
    private var pageNum = 1
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var list_view: RecyclerView
    private lateinit var adapter: SquareAdapter
    /**
     * Holds only the most recently received page; the network callback writes it and handler cases
     * 1 and 3 read it.
     */
    private lateinit var list :List<SquareBean>
    /**
     * Holds the error text for handler code 2: either the server's msg or Okhttp3Utils.FAILED.
     */
    private lateinit var message: String
    private lateinit var fbrefresh: SmartRefreshLayout
    /**
     * This is the empty-state view, shown in place of fbrefresh when the first page has no
     * entries.
     */
    private lateinit var linear_zwsj: LinearLayout
    override fun getContentViewId(): Int {
        return R.layout.likelist
    }

    override fun initView(savedInstanceState: Bundle?) {
        clssheader = ClassicsHeader(this)
        classicsfooter = ClassicsFooter(this)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "赞过"
        linear_zwsj = findViewById(R.id.linear_zwsj)
        fbrefresh = findViewById(R.id.fbrefresh)
        fbrefresh.setEnableRefresh(true)
        fbrefresh.setEnableLoadMore(true)
        // Refresh restarts from page 1, and handler code 1 answers it by building a new adapter.
        fbrefresh.setOnRefreshListener { refreshlayout ->
            pageNum = 1
            rightDatelist()
        }
        // Load-more asks for the next page, and handler code 3 passes it to adapter.setData.
        fbrefresh.setOnLoadMoreListener { refreshlayout ->
            pageNum += 1
            rightDatelist()
        }
        list_view = findViewById(R.id.list_view)
        list_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        //通过GridLayoutManager设置RecyclerView的布局，第二个参数表示有几列
        val layoutManager = GridLayoutManager(this, 2)
        list_view.addItemDecoration(SpacesItemDecoration(30));
        // This is assigned after the linear manager above, so the list uses the two-column grid.
        list_view.layoutManager = layoutManager

        imag_fh.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()
        // Each time the activity resumes, the list reloads from page 1 and the adapter is rebuilt.
        pageNum = 1
        rightDatelist()
    }

    override fun onClick(v: View?) {
        if (v?.getId()== R.id.imag_fh){
            finish()
        }
    }
    /**
     * Shows the loading dialog, then posts pagesize 10, the current pageNum and the stored token
     * as JSON to NetConst.DZLIST. The result arrives only through the callback below.
     */
    private fun rightDatelist() {
        DialogUtils.showLoadingDialog(this)
        // 第一个参数是访问服务器的链接
        // 第二个参数是提交数据
        val url = NetConst.DZLIST
        System.out.println("===>>点赞列表url：$url")
        val jsonObjectTemp = JSONObject()
        try {
            jsonObjectTemp.put("pagesize", "10")
            jsonObjectTemp.put("pageno", pageNum)
            jsonObjectTemp.put("token", SpUtil.get("token", ""))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val param = jsonObjectTemp.toString()
        // the token is left out of the log
        System.out.println("===>>点赞列表参数：" + JSONObject(param).apply { remove("token") })
        Okhttp3Utils.getInstance().doPostJson(url, param, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                try {
                    val jsonAll: JSONObject
                    val code: String
                    val msgf = Message()
                    val returnStr = response.body!!.string()
                    System.out.println("===>>点赞列表数据返回：$returnStr")
                    jsonAll = JSONObject(returnStr)
                    code = jsonAll.getString("code")
                    // Code "0" means success: data.list is parsed into SquareBean entries. Page 1
                    // maps to handler code 1 and any later page to code 3; for example, pageNum 2
                    // sends 3.
                    if (code == "0") {
                        val obj = JSONObject(jsonAll.getString("data"))
                        list = JsonUtil.parseJsonToListint(
                            obj.getString("list"),
                            object : TypeToken<List<SquareBean?>?>() {}.type
                        ) as MutableList<SquareBean>
                        if (pageNum ==1){
                            msgf.what = 1
                        }else{
                            msgf.what = 3
                        }
                        handler.sendMessage(msgf)
                    }else if (code=="100"){
                        SpUtil.put("token", "")
                        msgf.what = 88
                        handler.sendMessage(msgf)
                    }
                    else {
                        // Any other code shows the server's msg text through handler code 2.
                        message = jsonAll.getString("msg")
                        msgf.what = 2
                        handler.sendMessage(msgf)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A malformed reply is handled like a network failure, so the user sees
                    // Okhttp3Utils.FAILED.
                    failed(call, IOException(e))
                }

            }

            // Reached on transport errors and on the JSON errors above; both end in handler code
            // 2.
            override fun failed(call: Call?, e: IOException?) {
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }


        })
    }
    /**
     * Message codes: 1 first page, 2 server error text or failed request, 3 further page, 88
     * cleared token.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // An empty first page switches to the empty-state view and hides the refresh
                    // layout.
                    if (list.size>0){
                        linear_zwsj.visibility = View.GONE
                        fbrefresh.visibility = View.VISIBLE
                        // A new adapter for each first page discards any pages loaded before it.
                        adapter = SquareAdapter(list,this@LikeList)
                        list_view.adapter = adapter
                    }else{
                        linear_zwsj.visibility = View.VISIBLE
                        fbrefresh.visibility = View.GONE
                    }
                    fbrefresh.finishRefresh()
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
                    // Only the newly fetched page is handed over; SquareAdapter decides whether it
                    // is appended or replaces the old entries.
                    adapter.setData(list)
                    fbrefresh.finishLoadMore()
                    DialogUtils.hideLoadingDialog()
                }
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    fbrefresh.finishRefresh()
                    fbrefresh.finishLoadMore()
                    MyApplication.init()
                }
            }
        }
    }
}
