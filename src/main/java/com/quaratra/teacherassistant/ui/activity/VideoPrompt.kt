/*
 * Collects seven text inputs for a video-prompt request, requires the first five to be non-empty,
 * and posts all of them as JSON, together with the stored token, to NetConst.GETAI. The network
 * callbacks never touch the UI. They store results in the json, taskid and message fields and then
 * post a Message whose what code selects a branch in the handler. Each callback must set those
 * fields before it sends the Message, because the handler reads them when the message arrives. A
 * successful reply opens the result screen and closes this one; any other outcome leaves the form
 * open and shows a toast.
 */
package com.quaratra.teacherassistant.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class VideoPrompt : BaseActivity() {
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var imag_jl: ImageView
    private lateinit var text_submint: TextView
    private lateinit var edit_hmms:EditText
    private lateinit var edit_hmzt:EditText
    private lateinit var edit_zttz:EditText
    private lateinit var edit_sccj:EditText
    private lateinit var edit_dzbh:EditText
    private lateinit var edit_jtxg:EditText
    private lateinit var edit_bcyq:EditText
    /**
     * Holds the exact request body that was sent, so case 1 can pass the same parameters on to the
     * result screen.
     */
    private var json:String=""
    /**
     * Assigned only when the reply code is "0", just before what=1 is sent.
     */
    private var taskid:String=""
    /**
     * Declared lateinit, and every path that sends what 2 or 5 assigns it first, so the handler
     * never reads it uninitialised.
     */
    private lateinit var message:String
    override fun getContentViewId(): Int {
        return R.layout.videoprompt
    }
    override fun initView(savedInstanceState: Bundle?) {
        imag_fh=findViewById(R.id.imag_fh)
        text_title=findViewById(R.id.text_title)
        text_title.setText("视频提示词生成器")
        imag_jl=findViewById(R.id.imag_jl)
        imag_jl.setVisibility(View.VISIBLE)
        text_submint=findViewById(R.id.text_submint)
        edit_hmms=findViewById(R.id.edit_hmms)
        edit_hmzt=findViewById(R.id.edit_hmzt)
        edit_zttz=findViewById(R.id.edit_zttz)
        edit_sccj=findViewById(R.id.edit_sccj)
        edit_dzbh=findViewById(R.id.edit_dzbh)
        edit_jtxg=findViewById(R.id.edit_jtxg)
        edit_bcyq=findViewById(R.id.edit_bcyq)
        imag_fh.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        GetInfoUtils.setEdit(edit_hmms)
        GetInfoUtils.setEdit(edit_hmzt)
        GetInfoUtils.setEdit(edit_zttz)
        GetInfoUtils.setEdit(edit_sccj)
        GetInfoUtils.setEdit(edit_dzbh)
        GetInfoUtils.setEdit(edit_jtxg)
        GetInfoUtils.setEdit(edit_bcyq)
    }
    override fun onClick(v: View?) {
        // A null view matches no branch, so the click does nothing.
        when(v?.id){
            R.id.imag_fh->{
                finish()
            }
            R.id.imag_jl->{
                // The records screen receives the same template_type value that the request body
                // sends.
                startActivity(Intent(this,AIGeneratedRecords::class.java).putExtra("template_type","sptscscq"))
            }
            R.id.text_submint->{
                // The checks run in order, and only the first empty field is reported. The
                // comparison rejects only an exactly empty string, so a field holding just spaces
                // passes.
                if(edit_hmms.text.toString()==""){
                    ToastUtils.showToast("请填写画面描述")
                    return
                }
                if(edit_hmzt.text.toString()==""){
                    ToastUtils.showToast("请填写画面主体")
                    return
                }
                if(edit_zttz.text.toString()==""){
                    ToastUtils.showToast("请填写主体特征")
                    return
                }
                if(edit_sccj.text.toString()==""){
                    ToastUtils.showToast("请填写所处场景")
                    return
                }
                if(edit_dzbh.text.toString()==""){
                    ToastUtils.showToast("请填写动作变化")
                    return
                }
                // edit_jtxg and edit_bcyq are never checked, so they may be sent as empty strings.
                rightDatelistAI()
            }
        }
    }
    private fun rightDatelistAI() {
        // The handler hides this dialog on every reply code and on a failed request.
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.GETAI
        System.out.println("===>>提交AIurl：$url")
        val jsonObject = JSONObject()
        // All puts share one try block. If one throws, the later keys are skipped and the partial
        // object is still serialised and sent.
        try {
            jsonObject.put("token", SpUtil.get("token", ""))
            jsonObject.put("template_type", "sptscscq")
            jsonObject.put("originalInput", edit_hmms.text.toString())
            jsonObject.put("subject", edit_hmzt.text.toString())
            jsonObject.put("subjectFeature", edit_zttz.text.toString())
            jsonObject.put("scene", edit_sccj.text.toString())
            jsonObject.put("action", edit_dzbh.text.toString())
            jsonObject.put("camera", edit_jtxg.text.toString())
            jsonObject.put("additionalRequirements", edit_bcyq.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        json = jsonObject.toString()
        // Log the request parameters without the session token
        val logObject = JSONObject(json)
        logObject.remove("token")
        System.out.println("===>>提交AI参数：$logObject")
        Okhttp3Utils.getInstance().doPostJson(url, json, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call, response: Response) {
                val result = response.body!!.string()
                try {
                    System.out.println("===>>提交AI返回：$result")
                    val jsonData = JSONObject(result)
                    // getString turns a numeric code into text, so {"code":0,"taskid":"t1"}
                    // matches "0". If "code" or "taskid" is missing, getString throws, and the
                    // catch below routes the error to failed.
                    if (jsonData.getString("code")=="0") {
                        taskid=jsonData.getString("taskid")
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    }else if (jsonData.getString("code")=="20") {
                        // This assigns the activity's message field, because the local Message
                        // declared on the next line is not yet in scope. Handler case 5 reads that
                        // field, so it must be set before sending.
                        message=jsonData.getString("msg")
                        val message = Message()
                        message.what = 5
                        handler.sendMessage(message)
                    }else if (jsonData.getString("code")=="100") {
                        // Code 100 clears the saved token before signalling what=88.
                        SpUtil.put("token","")
                        val message = Message()
                        message.what = 88
                        handler.sendMessage(message)
                    } else {
                        // Any code not handled above shows the server's msg through handler case
                        // 2.
                        message=jsonData.getString("msg")
                        val message = Message()
                        message.what = 2
                        handler.sendMessage(message)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Wrapping the parse error lets malformed replies share the failure path.
                    // failed then overwrites message with Okhttp3Utils.FAILED, so the toast never
                    // shows the parse error text.
                    failed(call, IOException(e))
                }
            }
            override fun failed(call: Call, e: IOException) {
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }
        })
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity. That is
     * the main thread, so handleMessage can safely update views.
     */
    var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // Passes type "2", the task id and the original request JSON. finish() removes
                    // the form from the back stack.
                    startActivity(Intent(this@VideoPrompt,AIGeneratedResult::class.java).putExtra("type","2").putExtra("taskid",taskid).putExtra("json",json))
                    finish()
                }
                // Codes 2 and 5 differ only in where message came from; both just show it.
                2, 5 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                88 -> {
                    // This runs after the token has already been cleared in the code-100 branch.
                    DialogUtils.hideLoadingDialog()
                   MyApplication.init()
                }
            }
        }
    }
}
