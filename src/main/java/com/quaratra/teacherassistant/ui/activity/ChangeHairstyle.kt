/*
 * Lets a user pick a photo, copies it into the app cache and uploads it, then sends the returned
 * file URL with the prompt text as a generation request. Both network callbacks report back only
 * through handler message codes: 1 after an upload, 2 for the error text held in message, 3 after
 * a submit succeeds and 88 after the token was cleared. The uploaded URL is kept in fileurl, and
 * the submit click checks it before sending anything. EventBus registration in initView is paired
 * with unregistration in onDestroy, and the success dialog posts a ZhizuoEventBus before closing
 * the screen.
 */
package com.quaratra.teacherassistant.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import com.bumptech.glide.Glide
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.MessageBXEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.CopyUtils
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import com.quaratra.teacherassistant.util.SoftKeyboardHelper

class ChangeHairstyle : BaseActivity() {

    private lateinit var imag_fh: ImageView //返回
    private lateinit var text_title: TextView //标题
    //文件选择
    private var filePath = ""
    private lateinit var imag_jl: ImageView
    private lateinit var linear_yc: LinearLayout
    private lateinit var text_submint: TextView
    private lateinit var edit_input: EditText
    private lateinit var linear_delect: LinearLayout
    private lateinit var linear_cope: LinearLayout
    private lateinit var linear_aibx: LinearLayout
    private lateinit var edit_inputxx: EditText
    private lateinit var imag_scsp: ImageView
    /**
     * URL returned by the upload endpoint; it stays empty until an upload succeeds, and the submit
     * click refuses to proceed while it is empty.
     */
    private var fileurl = ""
    /**
     * Watches the soft keyboard against linear_yc from startWatch in initView until stopWatch in
     * onDestroy.
     */
    private val softKeyboardHelper = SoftKeyboardHelper()

    /**
     * Registration comes first so getmessage can receive events as soon as the screen is built;
     * onDestroy unregisters the same instance.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // 注册
        EventBus.getDefault().register(this)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "秒变发型"
        imag_jl = findViewById(R.id.imag_jl)
        imag_jl.visibility = View.VISIBLE
        text_submint = findViewById(R.id.text_submint)
        edit_input = findViewById(R.id.edit_input)
        linear_delect = findViewById(R.id.linear_delect)
        linear_cope = findViewById(R.id.linear_cope)
        linear_aibx = findViewById(R.id.linear_aibx)
        edit_inputxx = findViewById(R.id.edit_inputxx)
        imag_scsp = findViewById(R.id.imag_scsp)
        linear_yc = findViewById(R.id.linear_yc)
        softKeyboardHelper.startWatch(this, linear_yc)

        // Every clickable view routes to this activity's onClick override, which dispatches on the
        // view id.
        imag_fh.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        linear_cope.setOnClickListener(this)
        linear_delect.setOnClickListener(this)
        linear_aibx.setOnClickListener(this)
        imag_scsp.setOnClickListener(this)
        GetInfoUtils.setEdit(edit_input)
        GetInfoUtils.setEdit(edit_inputxx)
    }

    override fun getContentViewId(): Int {
        return R.layout.changehairstyle
    }

    // 文件选择类型（1：图片，2：视频，3：图片或视频）
    fun openMediaSelector(selectType: Int) {
        // Type 1 and any unknown value open the image picker, type 2 opens the video picker, and
        // type 3 opens a document chooser limited to image and video MIME types; this screen's
        // clicks only ever pass 1.
        val intent = when (selectType) {
            1 -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = "image/*"
            }

            2 -> Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                type = "video/*"
            }

            3 -> Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                addCategory(Intent.CATEGORY_OPENABLE)
            }

            else -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = "image/*"
            }
        }
        // Request code 888 is what onActivityResult matches, so changing one requires changing the
        // other.
        startActivityForResult(intent, 888)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without a URI does nothing, and the previous filePath and
        // fileurl stay in place.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                val fileExtension: String? = GetInfoUtils.getFileExtension(uri, this)
                val documentFile = DocumentFile.fromSingleUri(this, uri)
                val displayName = documentFile?.name
                Log.d("SelectedFile", "路径: $uri, 扩展名: .$fileExtension" + ",文件名：" + displayName)
                //以时间戳作为文件名
                val fileName = "Generation_" + System.currentTimeMillis() + "." + fileExtension
                val outputFile = File(cacheDir, fileName)

                try {
                    // use closes both streams even when copyTo throws, and the null check turns a
                    // URI that cannot be opened into the IOException handled below.
                    contentResolver.openInputStream(uri).use { inputStream ->
                        if (inputStream == null) throw IOException("Failed to open input stream")

                        FileOutputStream(outputFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    filePath = outputFile.absolutePath
                    println("获取文件路径-->"	+ filePath)
                    // The upload starts only after the copy succeeds; on IOException the partial
                    // file is deleted and no upload happens.
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // 清理可能已创建的不完整文件
                    outputFile.delete()
                }
            }
        }

    }


    /**
     * EventBus calls this on the posting thread, which may not be the main thread, so the text
     * change goes through runOnUiThread; events whose type is not "1" are ignored.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageBXEventBus) {
        //推送过来的方法
        if (messageEvent.type == "1") {
            runOnUiThread {
                edit_input.setText(messageEvent.name)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_scsp -> {
                openMediaSelector(1)
            }
            R.id.imag_fh -> {
                finish()
            }

            R.id.imag_jl -> {
            }

            R.id.linear_delect -> {
                edit_input.setText("")
            }

            // The pasted text replaces the prompt field instead of being appended to it.
            R.id.linear_cope -> {
                //黏贴板
                edit_input.setText(CopyUtils.getPasteText(this))
            }

            R.id.linear_aibx -> {
                startActivity(
                    Intent(
                        this@ChangeHairstyle,
                        Requirement::class.java
                    ).putExtra("template_type", "yjcpmbfx").putExtra("type", "1")
                )
            }

            // Submit checks login first and then checks that an upload has produced fileurl; an
            // empty token sends the user to PasswordLogin and stops.
            R.id.text_submint -> {
                if (SpUtil.get("token", "") == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this@ChangeHairstyle, PasswordLogin::class.java))
                    return
                }
                if (fileurl == "") {
                    ToastUtils.showToast("请上传图片")
                    return
                }
                rightDatelistsc(fileurl)
            }
        }
    }

    /**
     * Network callbacks can still post to handler after this, which is why handleMessage checks
     * isDestroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        softKeyboardHelper.stopWatch()
        //解注册
        EventBus.getDefault().unregister(this)
    }

    // 生成视频
    private fun rightDatelistsc(imgs: String) {
        // The loading dialog shown here is hidden by whichever handler branch the reply maps to:
        // code 0 gives 3, code 100 gives 88, and any other code, a parse error or a failed call
        // gives 2.
        DialogUtils.showLoadingDialog(this@ChangeHairstyle)

        val url: String = NetConst.VIEDOSC
        println("===>>视频生成url：$url")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", SpUtil.get("token", ""))
            jsonObject.put("taskcate", "一键成片")
            jsonObject.put("tasktype", "秒变发型")
            // Example: main text A and extra text B give A, then the fixed separator, then B; an
            // empty extra field still leaves the separator at the end.
            jsonObject.put("prompt", "${edit_input.text}" + "其他要求:" + edit_inputxx.text)
            jsonObject.put("image", imgs)
            jsonObject.put("duration", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A JSONException during put is only printed, and the request still goes out with
        // whichever fields were added.
        var json = jsonObject.toString()
        println("===>>视频生成参数：$json")

        Okhttp3Utils.getInstance().doPostJson(url, json, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call, response: Response) {
                // Results are handed to handler as messages instead of touching views inside this
                // callback.
                var responseStr = response.body!!.string()
                try {
                    println("===>>视频生成返回：$responseStr")
                    val jsonobject = JSONObject(responseStr)
                    if (jsonobject.getString("code") == "0") {
                        val msg = Message()
                        msg.what = 3
                        handler.sendMessage(msg)
                    } else if (jsonobject.getString("code") == "100") {
                        // Clearing the saved token here means the next submit finds no token and
                        // sends the user to log in; message 88 then hides the dialog and calls
                        // MyApplication.init.
                        SpUtil.put("token", "")
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    } else {
                        // message is lateinit, so it must be assigned before any what = 2 is sent,
                        // or the toast in handleMessage would fail.
                        message = jsonobject.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A reply that is not valid JSON reuses failed, so the user sees
                    // Okhttp3Utils.FAILED instead of a server message.
                    failed(call, IOException(e))
                }
            }

            override fun failed(call: Call, e: IOException) {
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }

        })
    }

    // 上传图片附件
    private fun rightDatelist(urlc: String) {
        // Uses the same dialog and message-code pattern as rightDatelistsc, except that success
        // sends 1 and stores the returned URL.
        DialogUtils.showLoadingDialog(this@ChangeHairstyle)

        val url: String = NetConst.ADDFJ
        println("===>>上传附件url：$url")
        println("===>>上传附件文件url：$urlc")
        Okhttp3Utils.getInstance().doPostFileImag(
            url,
            urlc, SpUtil.get("token", ""), object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call, response: Response) {
                    var responseStr = response.body!!.string()
                    try {
                        println("===>>上传附件返回：$responseStr")
                        val jsonobject = JSONObject(responseStr)
                        if (jsonobject.getString("code") == "0") {
                            // The data field holds a JSON string that is parsed a second time;
                            // fileurl is updated before message 1 is sent, so the handler loads
                            // the new URL.
                            val data = JSONObject(jsonobject.getString("data"))
                            fileurl = data.getString("fileurl")
                            val msg = Message()
                            msg.what = 1
                            handler.sendMessage(msg)
                        } else if (jsonobject.getString("code") == "100") {
                            SpUtil.put("token", "")
                            val msg = Message()
                            msg.what = 88
                            handler.sendMessage(msg)
                        } else {
                            message = jsonobject.getString("msg")
                            val msg = Message()
                            msg.what = 2
                            handler.sendMessage(msg)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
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
     * Error text shared between the network callbacks and handleMessage; only branch 2 reads it.
     */
    private lateinit var message: String
    /**
     * The no-argument Handler constructor binds to the Looper of the thread building the activity,
     * normally the main thread, so every UI change after a network reply goes through here.
     */
    var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        @SuppressLint("SuspiciousIndentation")
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // Shows the uploaded image from its server URL, replacing the picker icon in
                    // imag_scsp.
                    Glide.with(this@ChangeHairstyle).load(fileurl).into(imag_scsp)
                }

                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }

                3 -> {

                    DialogUtils.hideLoadingDialog()
                    // The two labels passed here are the same category values sent in the request
                    // body and become the fields of the posted ZhizuoEventBus.
                    ISWalletTC("一键成片", "秒变发型")
                }
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init()
                }
            }
        }
    }


    /**
     * 提交成功提示弹窗
     **/
    private fun ISWalletTC(yijfl: String, erjfl: String) {

        // show is called before setContentView, so the inflated view replaces the dialog's default
        // content once its window exists.
        val dialog = AlertDialog.Builder(this@ChangeHairstyle).create()
        dialog.show()
        //调用setCancelable方法控制点击外面不隐藏dialog
        dialog.setCancelable(false)
        val view: View = View.inflate(this@ChangeHairstyle, R.layout.chajkan_dialog, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view)

        //显示键盘
        dialog.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        // Clearing the not-focusable flags lets views in the dialog take input focus, while this
        // mode keeps the keyboard hidden on open and resizes the window when the keyboard appears.
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        //弹窗控件自己添加
        val text_zsbl = view.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = view.findViewById<ImageView>(R.id.imag_ok)
        // With setCancelable(false), neither an outside tap nor back closes the dialog; text_zsbl
        // dismisses it and keeps the user on this screen.
        text_zsbl.setOnClickListener {
            dialog.dismiss()
        }
        imag_ok.setOnClickListener {
            dialog.dismiss()
            // The event is posted before finish, so subscribers receive both labels while this
            // activity is still alive.
            EventBus.getDefault().post(ZhizuoEventBus(yijfl, erjfl))
            finish()
        }
    }


}
