/*
 * Shows a sample video and lets the user pick an image, upload it, write a request and submit both
 * to start a video generation task. A picked file is first copied into the cache directory, then
 * uploaded by rightDatelist; the returned `fileurl` is the image reference that the submit button
 * later sends through rightDatelistsc. Both network callbacks write their result into the shared
 * `fileurl` or `message` fields and then post a code to `handler`, which hides the loading dialog
 * and updates the screen. EventBus registration in initView is paired with unregistration in
 * onDestroy, and the video player follows the pause, resume and destroy callbacks.
 */
package com.quaratra.teacherassistant.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.documentfile.provider.DocumentFile

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.MessageBXEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.CopyUtils
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import com.quaratra.teacherassistant.util.VideoPlayerHelper

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import com.quaratra.teacherassistant.util.SoftKeyboardHelper

/**
 * The activity is the click listener for every tappable view it wires up, and onClick dispatches
 * on the view id.
 */
class BlessingVideo :BaseActivity() {
    /**
     * Absolute path of the cached copy of the picked file; it is set only after the whole copy has
     * succeeded.
     */
    private var filePath=""
    /**
     * Stays empty until an upload answers with code "0"; the submit branch refuses to send while
     * it is empty.
     */
    private var fileurl=""
    /**
     * Assigned in a network callback just before code 2 is posted, because handler case 2 shows it
     * as a toast.
     */
    private lateinit var message:String
    /**
     * Parsed in initView from the JSON stored under the "videohome" key; its video list supplies
     * the sample clip URL.
     */
    private lateinit var videohome :HomenVideoBean
    private lateinit var imag_fh:ImageView
    private lateinit var text_title:TextView
    private lateinit var imag_jl:ImageView
    private lateinit var text_submint:TextView
    private lateinit var text_num:TextView
    private lateinit var edit_input: EditText
    private lateinit var linear_delect:LinearLayout
    private lateinit var linear_cope:LinearLayout
    private lateinit var linear_aibx:LinearLayout
    private lateinit var imag_sctp:ImageView
    private  lateinit var pv: StyledPlayerView
    /**
     * Remains null when no list entry matches, so the lifecycle methods reach it only through safe
     * calls.
     */
    private var videoPlayer: VideoPlayerHelper? = null
    private lateinit var linear_yc:LinearLayout
    /**
     * Started in initView on `linear_yc` and stopped in onDestroy.
     */
    private val softKeyboardHelper = SoftKeyboardHelper()
    override fun getContentViewId(): Int {
        return R.layout.blessingvideo
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Registering here lets getmessage receive MessageBXEventBus posts for the whole life of
        // the screen.
        EventBus.getDefault().register(this)
        var gson = Gson()
        val type: Type = object : TypeToken<HomenVideoBean>() {}.type
        // The stored string is read with an empty default, so the result depends on what was saved
        // under "videohome" earlier.
        this.videohome=gson.fromJson(SpUtil.get("videohome",""), type)
        imag_fh=findViewById(R.id.imag_fh)
        text_title=findViewById(R.id.text_title)
        text_title.text="祝福视频"
        imag_jl=findViewById(R.id.imag_jl)
        text_submint=findViewById(R.id.text_submint)
        text_num=findViewById(R.id.text_num)
        edit_input=findViewById(R.id.edit_input)
        // 添加文本变化监听器
        edit_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在文本变化之前调用
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在文本变化时调用
            }

            // The counter is rebuilt from the full text after every edit; a null Editable counts
            // as 0, and 12 characters show "12/500".
            override fun afterTextChanged(s: Editable?) {
                // 在文本变化之后调用，获取最新的字符数量
                val currentLength = s?.toString()?.length ?: 0
                text_num.text=currentLength.toString()+"/500"
            }
        })
        linear_delect=findViewById(R.id.linear_delect)
        linear_cope=findViewById(R.id.linear_cope)
        linear_aibx=findViewById(R.id.linear_aibx)
        imag_sctp=findViewById(R.id.imag_sctp)
        pv=findViewById(R.id.pv_video)
        linear_yc=findViewById(R.id.linear_yc)
        // The helper watches the soft keyboard using `linear_yc` until stopWatch is called.
        softKeyboardHelper.startWatch(this,linear_yc)
        imag_fh.setOnClickListener(this)
        imag_sctp.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        linear_cope.setOnClickListener(this)
        linear_delect.setOnClickListener(this)
        linear_aibx.setOnClickListener(this)
        GetInfoUtils.setEdit(edit_input)
        // Only an entry whose name equals the same literal used as the page title gets a player,
        // which starts playing at once.
        for (num in 0..<videohome.video.size){
            if (videohome.video[num].name=="祝福视频"){
                var vidurl=videohome.video[num].video_url
                // 初始化视频播放
                videoPlayer = VideoPlayerHelper(pv, vidurl ,{
                    Log.d("Video", "单次播放完成，自动重播")
                })
                videoPlayer!!.play()
                pv.setOnClickListener {
                }
            }
        }

    }
    /**
     * Type 1 picks images, 2 picks videos, and 3 opens any openable image or video file; any other
     * value falls back to images. All of them use request code 888, which onActivityResult checks,
     * and this screen only calls it with 1.
     */
    fun openMediaSelector(selectType: Int) {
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

        startActivityForResult(intent, 888)
    }

    // 处理返回结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled picks and a result without a URI are ignored.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            data?.data?.let { uri ->
                // 获取文件扩展名
                val extension = GetInfoUtils.getFileExtension(uri, this)

                // 使用DocumentFile获取文件名
                val documentFile = DocumentFile.fromSingleUri(this, uri)
                val filename = documentFile?.name

                // 处理文件
                Log.d("SelectedFile", "路径: $uri, 扩展名: .$extension,文件名：$filename")

                // The current time in milliseconds makes each copy's name unique, for example
                // "Generation_<millis>.jpg", so repeated picks do not overwrite each other.
                val cacheFile = File(cacheDir, "Generation_${System.currentTimeMillis()}.$extension")


                try {
                    // A null stream is turned into an IOException so it takes the same cleanup
                    // path as a failed read; `use` closes both streams.
                    contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(cacheFile).use { output ->
                            val buffer = ByteArray(1024)
                            var count: Int
                            // `read` returns the number of bytes it filled, or -1 at the end, and
                            // only that many are written. A 2500-byte file is written as 1024,
                            // 1024 and 452.
                            while (input.read(buffer).also { count = it } != -1) {
                                output.write(buffer, 0, count)
                            }
                        }
                    } ?: throw IOException("Failed to open input stream")
                    // The path is stored and the upload started only once the copy is complete.
                    filePath=cacheFile.absolutePath
                    println("获取文件路径-->"+ filePath)
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    // A partial copy is deleted, and the earlier `filePath` and `fileurl` stay as
                    // they were.
                    e.printStackTrace()
                    cacheFile.delete()

                }
            }
        }
    }
    /**
     * PostThread runs the handler on the poster's thread, so the text is set through
     * runOnUiThread. Events whose type is anything but "1" are dropped.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageBXEventBus) {
        if (messageEvent.type=="1"){
            runOnUiThread {
                edit_input.setText(messageEvent.name)
            }
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> {
                finish()
            }
            // This icon has a listener but no action.
            R.id.imag_jl->{

            }
            R.id.imag_sctp->{
                openMediaSelector(1)
            }
            R.id.linear_delect->{
                edit_input.setText("")
            }
            R.id.linear_cope->{
                edit_input.setText(CopyUtils.getPasteText(this))
            }
            R.id.linear_aibx->{
                // The extra "type" value "1" is the same value getmessage filters on.
                startActivity(Intent(this,Requirement::class.java).putExtra("template_type","qwaizfsp")
                    .putExtra("type","1"))
            }
            // Checks run in order: a stored token, then an uploaded image URL, then non-empty
            // request text. Only when all three pass is generation requested.
            R.id.text_submint->{
                if (SpUtil.get("token","")==""){
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this,PasswordLogin::class.java))
                }else{
                    // This tests `fileurl`, not `filePath`, so a picked image whose upload has not
                    // finished still counts as missing.
                    if (fileurl==""){
                        ToastUtils.showToast("请上传一张图片")
                    }else{
                        if (edit_input.text.toString()==""){
                            ToastUtils.showToast("请填写您的要求")
                        }else{
                            rightDatelistsc(fileurl)
                        }
                    }
                }
            }
        }
    }
    /**
     * A no-argument Handler binds to the Looper of the thread that creates it, here the activity's
     * thread, so UI work for results happens there. Codes: 1 upload done, 2 error text in
     * `message`, 3 generation accepted, 88 login expired.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // Shows the uploaded image from its server URL as the preview on the same view
                    // that opens the picker.
                    Glide.with(this@BlessingVideo)
                        .load(fileurl)
                        .into(imag_sctp)
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    // The dialog receives the same two category strings that rightDatelistsc sends
                    // as taskcate and tasktype.
                    ISWalletTC("趣玩AI","祝福视频")
                }
                88->{
                    DialogUtils.hideLoadingDialog()
                    // Runs after the callback has already cleared the stored token.
                    MyApplication.init()
                }
            }
        }
    }

    /**
     * Uploads the cached file at `urlc` with the stored token and shows the loading dialog until
     * the handler hides it.
     */
    private fun rightDatelist(urlc: String) {
        DialogUtils.showLoadingDialog(this)
        val url=  NetConst.ADDFJ
        println("===>>上传附件url："+url)
        println("===>>上传附件文件url："+urlc)
        Okhttp3Utils.getInstance().doPostFileImag(
            url,urlc, SpUtil.get("token",""),object : Okhttp3Utils.MyNetCall{
                override fun success(call: Call?, response: Response) {
                    var result = response.body!!.string()
                    try {
                        println("===>>上传附件返回："+result)
                        val jsonObjects = JSONObject(result)
                        if (jsonObjects.getString("code")=="0"){
                            // 解析 data 对象
                            val dataJsonObject = JSONObject(jsonObjects.getString("data"))
                            // Written before message 1 is sent, so the handler loads the new URL.
                            fileurl = dataJsonObject.getString("fileurl")
                            val msg = Message()
                            msg.what = 1
                            handler.sendMessage(msg)
                        }else if (jsonObjects.getString("code")=="100"){
                            // Clearing the token makes the next submit go to the login screen.
                            SpUtil.put("token","")
                            val msg = Message()
                            msg.what = 88
                            handler.sendMessage(msg)
                        }else{
                            message=jsonObjects.getString("msg")
                            val msg = Message()
                            msg.what = 2
                            handler.sendMessage(msg)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A malformed reply is routed to failed, so the user sees the same generic
                        // text as for a network error.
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
     * Sends the stored token, the two fixed category strings, the typed request, the uploaded
     * image URL and a duration of "5", given as a string.
     */
    private fun rightDatelistsc(imgs: String) {
        DialogUtils.showLoadingDialog(this)
        val url=  NetConst.VIEDOSC
        println("===>>视频生成url："+url)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", SpUtil.get("token",""))
            jsonObject.put("taskcate", "趣玩AI")
            jsonObject.put("tasktype", "祝福视频")
            jsonObject.put("prompt", edit_input.text.toString())
            jsonObject.put("image", imgs)
            jsonObject.put("duration", "5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val json= jsonObject.toString()
        // 打印参数时不输出 token
        println("===>>视频生成参数："+JSONObject(json).apply { remove("token") })
        Okhttp3Utils.getInstance().doPostJson(url,json,object :
            Okhttp3Utils.MyNetCall{
            override fun success(call: Call?, response: Response) {
                var result = response.body!!.string()
                try {
                    println("===>>视频生成返回："+result)
                    val jsonObjects = JSONObject(result)
                    // Code "0" only opens the confirmation dialog; nothing in this screen waits
                    // for the finished video.
                    if (jsonObjects.getString("code")=="0"){
                        val msg = Message()
                        msg.what = 3
                        handler.sendMessage(msg)
                    }else if (jsonObjects.getString("code")=="100"){
                        SpUtil.put("token","")
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    }else{
                        message=jsonObjects.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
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
     * A dialog that cannot be cancelled. The `text_zsbl` view only closes it and keeps the screen
     * open, while `imag_ok` closes it, posts ZhizuoEventBus with the two strings and finishes the
     * activity.
     */
    private fun ISWalletTC(yijfl:String,erjfl:String) {
        val dialog = AlertDialog.Builder(this@BlessingVideo).create()
        dialog.show()
        dialog.setCancelable(false)
        val view = View.inflate(this@BlessingVideo, R.layout.chajkan_dialog, null)
        // A transparent window background lets the inflated layout supply the dialog's own look.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        // Clearing these flags lets views inside the dialog take focus and keyboard input.
        dialog.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val text_zsbl = view.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = view.findViewById<ImageView>(R.id.imag_ok)
        text_zsbl.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
        imag_ok.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            EventBus.getDefault().post(ZhizuoEventBus(yijfl, erjfl))
            finish()
        })
    }
    /**
     * Playback stops while the screen is hidden and restarts in onResume.
     */
    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }
    override fun onResume() {
        super.onResume()
        videoPlayer?.play()
    }
    /**
     * The keyboard watcher is stopped, the player released and the EventBus subscription removed,
     * undoing the setup made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        softKeyboardHelper.stopWatch()
        videoPlayer?.release()
        EventBus.getDefault().unregister(this)
    }
}
