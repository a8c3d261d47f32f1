/*
 * Runs a two-image interaction screen: it loops a tutorial video, lets the user pick two pictures,
 * uploads each one, and then submits both uploaded URLs to request a generated video. A picked
 * image goes from openMediaSelector to onActivityResult, which copies it into the cache directory,
 * and then to rightDatelist, whose reply stores the returned URL in fileurl or fileurl1 according
 * to the type field. Network callbacks do not touch views; they set the shared fields message,
 * fileurl and fileurl1 and post a numbered message to handler, which hides the loading dialog and
 * updates the screen. Submitting through rightDatelistsc needs a saved token and both URLs, and
 * its success opens a dialog that posts an event and closes the screen.
 */
package com.quaratra.teacherassistant.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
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
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import com.quaratra.teacherassistant.util.VideoPlayerHelper

import de.greenrobot.event.EventBus

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import com.quaratra.teacherassistant.util.SoftKeyboardHelper

class GraphInteraction: BaseActivity() {
    //获取控件
    private lateinit var message: String
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var imag_jl: ImageView
    private lateinit var text_submint: TextView
    private lateinit var imag_sctp: ImageView
    private lateinit var imag_sctp1: ImageView
    private lateinit var linear_yc: LinearLayout
    private lateinit var edit_input: EditText
    /**
     * Absolute path of the latest cache copy made in onActivityResult; it is set only after the
     * copy completes without an IOException.
     */
    private var filePath = ""
    /**
     * Stays empty until the upload for that slot succeeds, and the submit check treats an empty
     * value as not uploaded.
     */
    private var fileurl = ""  //生成第一张图片的url
    private var fileurl1 = ""  //生成第二张图片的url
    /**
     * Selects the slot that the next upload fills: "1" means imag_sctp and fileurl, and any other
     * value means imag_sctp1 and fileurl1. It is set on tap and read again when the upload reply
     * and the handler message arrive.
     */
    private var type = "1"
    private lateinit var pv: StyledPlayerView
    private lateinit var videohome: HomenVideoBean
    /**
     * Null until initView finds a video entry with the matching name; the lifecycle methods use
     * safe calls, so the screen still works without a player.
     */
    private var videoPlayer: VideoPlayerHelper? = null
    /**
     * Started in initView and stopped in onDestroy.
     */
    private val softKeyboardHelper = SoftKeyboardHelper()
    override fun getContentViewId(): Int {
        return R.layout.graphinteraction
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Reads the video list saved under "videohome" as JSON. The local type declared below is
        // Gson's target type and shadows the field of the same name, which keeps its value of "1".
        val json = SpUtil.get("videohome","")
        val gson = Gson()
        val type: Type = object : TypeToken<HomenVideoBean>() {}.type
        videohome = gson.fromJson(json, type)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.setText("双图互动")
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        imag_sctp1 = findViewById(R.id.imag_sctp1)
        edit_input = findViewById(R.id.edit_input)
        imag_sctp = findViewById(R.id.imag_sctp)
        pv = findViewById(R.id.pv_video)
        linear_yc = findViewById(R.id.linear_yc)
        softKeyboardHelper.startWatch(this, linear_yc)
        imag_fh.setOnClickListener(this)
        imag_sctp.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        imag_sctp1.setOnClickListener(this)
        GetInfoUtils.setEdit(edit_input)
        // Each entry whose name matches creates a player and starts it; if several entries match,
        // videoPlayer keeps only the last one.
        for (i in videohome.video.indices) {
            if (videohome.video.get(i).name.equals("双图互动")){
                videoPlayer = VideoPlayerHelper(
                    playerView = pv,
                    videoUrl = videohome.video.get(i).video_url,
                    onPlayEnd = {
                        // 回调钩子：单次播放完成时触发（可留空或添加自定义逻辑）
                        Log.d("Video", "单次播放完成，自动重播")
                    })
                videoPlayer?.play()
                // 拦截点击，不做处理
                pv.setOnClickListener {

                }
            }
        }
    }
    /**
     * 打开媒体选择器
     *1:图片
     *2:视频
     *3:都可以
     */
    fun openMediaSelector(selectType: Int) {
        // Each branch assigns intent, so it is set before the request is started, and an unknown
        // selectType falls back to the image picker, the same as 1.
        var intent: Intent
        // 创建Intent
        if(selectType==1) {
             intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                // 设置媒体类型为图片
                type = "image/*"
            }
        }else if(selectType==2) {
          intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                // 设置媒体类型为视频
                type = "video/*"
            }
        } else if(selectType==3) {
            intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                // 设置类型为全部媒体
                type = "*/*"
                putExtra(
                    Intent.EXTRA_MIME_TYPES, arrayOf(
                        "image/*",
                        "video/*"
                    )
                ) // 明确允许图片和视频
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        }else{
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                // 设置媒体类型为图片
                type = "image/*"
            }
        }
        // 888 is the request code that onActivityResult checks; a cancelled pick returns a
        // different result code and is ignored there.
        startActivityForResult(intent, 888)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            // A result without a URI does nothing.
            data?.data?.let { uri ->
                val extension = GetInfoUtils.getFileExtension(uri, this)
                val documentFile = DocumentFile.fromSingleUri(this, uri)
                val name = documentFile?.name
                Log.d("SelectedFile", "路径: $uri, 扩展名: ." + extension+",文件名："+name)
                // The file name uses the current time in milliseconds plus the extension; for
                // example, at time 12345 with the extension jpg it becomes Generation_12345.jpg in
                // cacheDir.
                val cacheFile = File(cacheDir, "Generation_${System.currentTimeMillis()}.${extension}")
                try {
                    // openInputStream may return null; that case is turned into an IOException so
                    // the catch below deletes the empty cache file.
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        FileOutputStream(cacheFile).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var length: Int
                            // read returns the number of bytes it filled, at most 1024, or -1 at
                            // the end of the stream, so each pass writes only the filled part of
                            // the buffer.
                            while (inputStream.read(buffer).also { length = it } != -1) {
                                outputStream.write(buffer, 0, length)
                            }
                        }
                    } ?: throw IOException("Failed to open input stream")
                    filePath = cacheFile.absolutePath
                    println("获取文件路径-->$filePath")
                    // The upload starts only after use has closed both streams, so the server
                    // receives the complete file.
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // 清理可能存在的不完整文件
                    cacheFile.delete()
                }
            }
        }
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.imag_fh ->{
                finish()
            }
            R.id.imag_sctp ->{//生成第一张图片
                // type is set before the picker opens, because the upload reply decides which slot
                // to fill by reading it.
                type = "1"
                openMediaSelector(1)
            }
            R.id.imag_sctp1 ->{//生成第二张图片
                type = "2"
                openMediaSelector(1)
            }
            R.id.imag_jl ->{//记录

            }
            R.id.text_submint ->{//提交生成视频
                // A missing token sends the user to the login screen instead of checking the
                // images.
                if(SpUtil.get("token","")==""){
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this,PasswordLogin::class.java))
                }else{
                    if(fileurl==""){
                        ToastUtils.showToast("请上传两张图片")
                    }else{
                        if(fileurl1==""){
                            ToastUtils.showToast("请上传两张图片")
                        }else{
                            // The two URLs are joined with a comma; for example, a.jpg and b.jpg
                            // become "a.jpg,b.jpg", which is sent as the image field.
                            rightDatelistsc(fileurl+","+fileurl1)
                        }
                    }
                }
            }
        }
    }
    /**
     * Uploads the cached file with the saved token and shows a loading dialog, which every handler
     * branch hides. Reply code 0 stores the URL and sends 1, code 100 sends 88, and any other code
     * sends 2 with the server message.
     */
    private fun rightDatelist(urlc: String) {//上传附件
        DialogUtils.showLoadingDialog(this)
        var url = NetConst.ADDFJ
        println("===>>上传附件url："+url)
        println("===>>上传附件文件url："+urlc)
        Okhttp3Utils.getInstance().doPostFileImag(url, urlc, //传参
            SpUtil.get("token",""), object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    val string = response.body!!.string()
                    try {
                        println("===>>上传附件返回："+string)
                        val jsonObject = JSONObject(string)
                        val code = jsonObject.getString("code")
                        if (code == "0") {
                            val data = JSONObject(jsonObject.getString("data"))
                            // type is read when the reply arrives, not when the upload starts.
                            if(type=="1"){
                                fileurl = data.getString("fileurl")
                            }else{
                                fileurl1 = data.getString("fileurl")
                            }
                            val msgs = android.os.Message()
                            msgs.what = 1
                            handler.sendMessage(msgs)
                        }else if(code == "100"){
                            // Code 100 clears the saved token before sending 88, so the next
                            // submit asks the user to log in.
                            SpUtil.put("token","")
                            val msgs = android.os.Message()
                            msgs.what = 88
                            handler.sendMessage(msgs)
                        }else{
                            message = jsonObject.getString("msg")
                            val msgs = android.os.Message()
                            msgs.what = 2
                            handler.sendMessage(msgs)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A malformed reply is handled like a network failure, which sets the
                        // shared failure text and sends 2.
                        failed(call, IOException(e))
                    }
                }

                override fun failed(call: Call?, e: IOException?) {
                    // message is written before the handler message is sent, so handleMessage
                    // reads the new text.
                    message = Okhttp3Utils.FAILED
                    handler.sendEmptyMessage(2)
                }
            })
    }
    /**
     * 生成视频
     */
    private fun rightDatelistsc(imgs:String) {
        // Sends the prompt text and the joined image URLs as a JSON body. Code 0 opens the result
        // dialog through message 3, while codes 100 and others follow the same paths as the
        // upload.
        DialogUtils.showLoadingDialog(this)
        var url = NetConst.VIEDOSC
        println("===>>视频生成url："+url)
        val jsonObjectTemp = JSONObject()
        try {
            jsonObjectTemp.put("token", SpUtil.get("token",""))
            jsonObjectTemp.put("taskcate","趣玩AI")
            jsonObjectTemp.put("tasktype","双图互动")
            jsonObjectTemp.put("qwaisthdreferenceInfo",edit_input.text.toString())
            jsonObjectTemp.put("image",imgs)
            // The duration is sent as the string "5", not as a number.
            jsonObjectTemp.put("duration","5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var json = jsonObjectTemp.toString()
        // 打印参数时隐藏token
        println("===>>视频生成参数："+JSONObject(json).apply { put("token", "***") })
        Okhttp3Utils.getInstance().doPostJson(
            url,
            json, //传参
            object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    val string = response.body!!.string()
                    try {
                        println("===>>视频生成返回："+string)
                        val jsonObject = JSONObject(string)
                        val code = jsonObject.getString("code")
                        // Code 0 only signals success here; no data is read from the reply.
                        if (code == "0") {
                            val msgs = android.os.Message()
                            msgs.what = 3
                            handler.sendMessage(msgs)
                        }else if(code == "100"){
                            SpUtil.put("token","")
                            val msgs = android.os.Message()
                            msgs.what = 88
                            handler.sendMessage(msgs)
                        }else{
                            message = jsonObject.getString("msg")
                            val msgs = android.os.Message()
                            msgs.what = 2
                            handler.sendMessage(msgs)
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
     * Shows a confirmation dialog built from R.layout.chajkan_dialog. text_zsbl only closes it,
     * while imag_ok closes it, posts a ZhizuoEventBus carrying the two given strings, and finishes
     * the screen.
     */
    private fun ISWalletTC(yijfl:String,erjfl:String){
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        dialog = builder.create()
        dialog.show()
        // Because the dialog cannot be cancelled, only the two views below close it.
        dialog.setCancelable(false)
        val inflate: View = View.inflate(this, R.layout.chajkan_dialog, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(inflate)
        // Clearing these flags allows the dialog window to take focus and use the soft keyboard.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        var text_zsbl: TextView = inflate.findViewById(R.id.text_zsbl)
        var imag_ok: ImageView = inflate.findViewById(R.id.imag_ok)
        text_zsbl.setOnClickListener {
            dialog.dismiss()
        }
        imag_ok.setOnClickListener {
            dialog.dismiss()
            // The event is posted before finish, so subscribers receive it while this screen is
            // still open.
            EventBus.getDefault().post(ZhizuoEventBus(yijfl,erjfl))
            finish()
        }
    }
    /**
     * Handler() binds to the looper of the thread that builds the activity, which is where
     * handleMessage runs; this lets network callbacks hand their results to view code through it.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {
                // Message 1 loads the newly uploaded URL into the image view of the slot named by
                // type.
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    if(type=="1"){
                        Glide.with(this@GraphInteraction).load(fileurl).into(imag_sctp)
                    }else{
                        Glide.with(this@GraphInteraction).load(fileurl1).into(imag_sctp1)
                    }
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ISWalletTC("趣玩AI","双图互动")
                }
                88->{
                    DialogUtils.hideLoadingDialog()
                    // Message 88 follows reply code 100, after the token has already been cleared.
                    MyApplication.init()
                }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Pauses the video while the screen is not in the foreground.
        videoPlayer?.pause()
    }
    override fun onResume() {
        super.onResume()
        // onResume also runs right after initView, so play is called on the first start as well as
        // after each return to the screen.
        videoPlayer?.play()
    }
    override fun onDestroy() {
        super.onDestroy()
        softKeyboardHelper.stopWatch()
        // 释放播放器资源
        videoPlayer?.release()
    }
}
