/*
 * Shows paged AI generation records for the template type passed in the launching intent, with
 * pull-to-refresh and load-more. Each request posts the token, a page size of 10, the page number
 * and template_type as JSON. The network callback parses the reply, stores the result in listai or
 * message, and then posts a numeric code to handler, which updates the views. pageNum is shared
 * state: refresh resets it to 1, load-more raises it before requesting, and a failure lowers it
 * again.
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
import com.quaratra.teacherassistant.adapter.AIGeneratedRecordAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.javabean.HomeAIBean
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

// AI生成历史记录
class AIGeneratedRecords : BaseActivity() {
    /**
     * Sent as pageno; when data arrives, its value also chooses code 1 (page 1) or code 3 (any
     * later page).
     */
    private var pageNum = 1
    private lateinit var list_view: RecyclerView
    private lateinit var adapter: AIGeneratedRecordAdapter
    private lateinit var linear_zwsj: LinearLayout
    /**
     * Holds only the most recently parsed page, because each successful reply replaces it rather
     * than appending; the handler reads it in cases 1 and 3.
     */
    private lateinit var listai: MutableList<HomeAIBean>
    private lateinit var fbrefresh: SmartRefreshLayout
    /**
     * Written by the response callback just before code 2 is sent, and read only in the handler's
     * case 2.
     */
    private lateinit var message: String
    private lateinit var imag_fh: ImageView
    private lateinit var clssheader: ClassicsHeader
    private lateinit var classicsfooter: ClassicsFooter
    private lateinit var text_title: TextView
    override fun getContentViewId(): Int {
        return R.layout.characterrecord
    }

    override fun initView(savedInstanceState: Bundle?) {
        clssheader = ClassicsHeader(this@AIGeneratedRecords)
        classicsfooter = ClassicsFooter(this@AIGeneratedRecords)
        imag_fh = findViewById<ImageView>(R.id.imag_fh)
        text_title = findViewById<TextView>(R.id.text_title)
        text_title.text = "历史记录"
        linear_zwsj = findViewById<LinearLayout>(R.id.linear_zwsj)
        fbrefresh = findViewById<SmartRefreshLayout>(R.id.fbrefresh)
        fbrefresh.setEnableRefresh(true)
        fbrefresh.setEnableLoadMore(true)

        //刷新请求数据
        fbrefresh.setOnRefreshListener {
            // Restarting at page 1 makes the reply arrive as code 1, so the adapter is rebuilt
            // from the fresh list.
            pageNum = 1
            //获取网络请求数据
            rightHomeDateAI()
        }

        //加载更多
        fbrefresh.setOnLoadMoreListener {
            // Raised before the request, e.g. from 1 to 2; if that request fails, case 2 turns it
            // back to 1, so the next load-more asks for page 2 again.
            pageNum++

            //获取网络请求数据
            rightHomeDateAI()
        }

        list_view = findViewById<RecyclerView>(R.id.list_view)
        list_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        //设置点击事件
        imag_fh.setOnClickListener(this)

        //获取网络请求数据
        rightHomeDateAI()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> {
                finish()
            }
        }
    }

    /**
     * Handler() without a Looper binds to the looper of the thread that creates the activity, so
     * these view changes run there. The codes are 1 for the first page, 2 for failure, 3 for a
     * later page and 88 for a failed login.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                //加载数据成功
                1 -> {
                    fbrefresh.finishRefresh()
                    //关闭
                    DialogUtils.hideLoadingDialog()

                    // An empty first page shows the no-data layout and hides the refresh layout.
                    if (listai.isEmpty()) {
                        linear_zwsj.visibility = View.VISIBLE
                        fbrefresh.visibility = View.GONE
                    } else {
                        linear_zwsj.visibility = View.GONE
                        fbrefresh.visibility = View.VISIBLE
                        // Each first-page load builds a new adapter over listai and replaces any
                        // earlier one.
                        adapter =
                            AIGeneratedRecordAdapter(
                                listai,
                                this@AIGeneratedRecords
                            )
                        //如果是第一页数据刷新界面，如果大于1就正常分页
                        list_view.adapter = adapter
                    }
                }
                //加载数据失败
                2 -> {
                    //关闭
                    DialogUtils.hideLoadingDialog()
                    fbrefresh.finishRefresh()
                    fbrefresh.finishLoadMore()
                    // The page that did not arrive is asked for again by the next load-more.
                    if (pageNum > 1) pageNum--

                    // message is set from the response's "msg" field, or to the network error,
                    // just before code 2 is sent.
                    ToastUtils.showToast(message)
                }
                //加载更多
                3 -> {
                    //刷新适配器的数据
                    adapter.setData(listai)
                    // Case 3 relies on adapter having been set by an earlier code 1, and passes it
                    // only the page just fetched.
                    fbrefresh.finishLoadMore()
                    //关闭
                    DialogUtils.hideLoadingDialog()
                }
                //登录失败
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    // Reached after the callback has cleared the saved token.
                    MyApplication.init()
                }
            }
        }
    }

    private fun rightHomeDateAI() {
        //打开弹框
        DialogUtils.showLoadingDialog(this)
        val pathURL = NetConst.GETAILS
        println("获取首页AI历史数据URL：$pathURL")
        var postParams = JSONObject()
        try {
            // SpUtil supplies "" as the default when no token is stored.
            postParams.put("token", SpUtil.get("token", ""))
            postParams.put("pagesize", "10")
            // pageno is put as a number, while pagesize is put as the string "10".
            postParams.put("pageno", pageNum)
            // In Kotlin, toString() on a null extra yields the text "null", so a missing
            // template_type is sent as that string.
            postParams.put(
                "template_type",
                intent.getStringExtra("template_type").toString()
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val strJSON =
            postParams.toString()
        // 日志中不输出 token
        val logParams = JSONObject(strJSON)
        logParams.remove("token")
        println("获取首页AI历史数据参数：$logParams")

        Okhttp3Utils.getInstance().doPostJson(pathURL, strJSON, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call, response: Response) {

                // The body can be read only once, so the string is kept for both logging and
                // parsing.
                val strJSONA = response.body!!.string()
                println("获取首页AI历史数据返回：$strJSONA")

                try {
                    var jsonObject = JSONObject(strJSONA)
                    //状态码
                    var code = jsonObject.getString("code")

                    // "0" means success and "100" means login expired; any other code is a failure
                    // that carries the server's msg.
                    if (code == "0") {
                        val contentstr = jsonObject.getString("data")
                        var jsonData = JSONObject(contentstr)
                        var list = jsonData.getString("list")
                        this@AIGeneratedRecords.listai = JsonUtil.parseJsonToListint(
                            list,
                            object : TypeToken<List<HomeAIBean>>() {}.type
                        ) as MutableList<HomeAIBean>

                        // 创建消息并发送
                        val msg = Message()
                        // pageNum is read here, when the reply arrives, e.g. a value of 2 sends
                        // code 3.
                        msg.what = if (pageNum != 1) 3 else 1//打开页面就执行这个
                        handler.sendMessage(msg)
                    } else if (code == "100") {
                        //登录失败
                        SpUtil.put("token", "")
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    } else {
                        //获取数据失败
                        message = jsonObject.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A malformed body goes through failed, so message becomes the network failure
                    // text and pageNum is rolled back as for any failure.
                    failed(call, IOException(e))
                }
            }

            override fun failed(call: Call, e: IOException) {
                message = Okhttp3Utils.FAILED
                // sendEmptyMessage(2) reaches the same case 2 as the explicit message sent above.
                handler.sendEmptyMessage(2)
            }
        })
    }
}
