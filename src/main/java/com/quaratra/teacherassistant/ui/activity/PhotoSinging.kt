/*
 * Lets the user pick one image, uploads it, previews the uploaded copy, and then sends a request
 * that names that uploaded image. The flow is: the image tap opens the picker, onActivityResult
 * copies the picked content into cacheDir, rightDatelist uploads that file, and the reply stores
 * fileurl. The submit tap then calls rightDatelistsc with fileurl. Both network callbacks hand
 * their result to handler as a Message code (1 upload ok, 2 error text, 3 request accepted, 88
 * session expired). The handler does the UI work on the main thread. Submit needs a successful
 * upload first, because fileurl stays empty until one happens.
 */
package com.quaratra.teacherassistant.ui.activity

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
import android.widget.ImageView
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

class PhotoSinging : BaseActivity() {
    /**
     * Stays null unless a matching entry is found in initView, so the lifecycle calls below use
     * safe calls and do nothing in that case.
     */
    private var videoPlayer: VideoPlayerHelper? = null
    private lateinit var pv: StyledPlayerView
    private lateinit var text_title: TextView
    private lateinit var imag_fh: ImageView
    private lateinit var imag_jl: ImageView
    private lateinit var text_submint: TextView
    private lateinit var imag_sctp:ImageView
    private lateinit var videohome: HomenVideoBean
    /**
     * filePath holds the cache copy's path. fileurl holds the server URL returned by the upload
     * and stays empty until an upload succeeds.
     */
    private var filePath = ""
    private var fileurl = ""
    /**
     * Text shown by handler case 2. The network callback writes it before posting the message, so
     * it is set by the time the handler reads it.
     */
    private lateinit var message: String//消息
    override fun getContentViewId(): Int {
        return R.layout.imagecarity
    }

    override fun initView(savedInstanceState: Bundle?) {
        val gson = Gson()
        val type: Type = object : TypeToken<HomenVideoBean?>() {}.type
        // The TypeToken keeps the bean type at runtime so Gson can build a HomenVideoBean from the
        // JSON stored under "videohome".
        videohome= gson.fromJson(SpUtil.get("videohome", ""),type)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.setText("照片唱歌")
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        imag_sctp = findViewById(R.id.imag_sctp)
        pv = findViewById(R.id.pv_video)
        imag_fh.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        imag_sctp.setOnClickListener(this)

        var videoSrc  = ""
        // A list with no entries gives the range 0..-1, which runs zero times, so no player is
        // created and nothing plays.
        for (i in 0..videohome.video.size-1){
            // A player is built only for an entry whose name equals this screen's title string.
            if(videohome.video[i].name=="照片唱歌"){
                videoSrc = videohome.video[i].video_url
                // 使用单次播放模式，播放完成后自动重播
                 videoPlayer =VideoPlayerHelper(pv,videoSrc ,{
                    Log.d("Video", "单次播放完成，自动重播")
                })
                videoPlayer?.play()
                pv.setOnClickListener {
                }
            }
        }

    }
    /**
     * 类型，1-只选图片，2-只选视频，3-同时选照片视频
     */
    fun openMediaSelector(selectType: Int) {
        // Any value other than 2 or 3 falls back to the image-only picker.
        val intent = when (selectType) {
            1 -> {
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }
            }
            2 -> {
                Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "video/*"
                }
            }
            3 -> {
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
            }
            else -> {
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }
            }
        }
        // Request code 888 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(intent, 888)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code, or a missing intent is ignored. A missing data
        // URI also returns early.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data ?: return
            val extension = GetInfoUtils.getFileExtension(uri, this)
            val fileName = DocumentFile.fromSingleUri(this, uri)?.name
            Log.d("SelectedFile", "路径: $uri, 扩展名: .$extension"+",文件名："+fileName)

            // The millisecond timestamp gives each pick its own name, such as
            // Generation_<millis>.jpg, so a new pick does not overwrite an earlier copy.
            val destinationFile = File(cacheDir, "Generation_${System.currentTimeMillis()}.$extension")

            try {
                // The picked item is a content URI, not a file path, so its bytes are streamed
                // into a real file for the uploader, which takes a path. use closes both streams
                // even when copyTo throws.
                contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(destinationFile).use { output ->
                        input.copyTo(output)
                    }
                } ?: throw IOException("Failed to open input stream")

                filePath =  destinationFile.absolutePath
                println("获取文件路径-->$filePath")
                // The upload starts only after the copy has fully finished.
                rightDatelist(filePath)

            } catch (e: IOException) {
                // After a failed copy nothing is uploaded, and filePath and fileurl keep their
                // previous values.
                e.printStackTrace()
                // 清理部分写入的文件
                destinationFile.delete()
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.imag_fh->{
                finish()
            }
            R.id.imag_jl->{

            }
            R.id.imag_sctp->{
                openMediaSelector(1)
            }
            R.id.text_submint->{
                // The login check comes before the upload check. With no token, the user is sent
                // to PasswordLogin whether or not an image was uploaded.
                if(SpUtil.get("token", "")==""){
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this,PasswordLogin::class.java))
                    return
                }
                // An empty fileurl means no upload has succeeded yet on this screen.
                if(fileurl==""){
                    ToastUtils.showToast("请上传一张图片")
                    return
                }
                rightDatelistsc(fileurl)
            }
        }
    }
    // 网络请求上传文件
    private fun rightDatelist(urlc: String) {
        // Every handler case this request can post (1, 2, 88) hides this dialog again.
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.ADDFJ
        println("===>>上传附件url："+url)
        println("===>>上传附件文件url："+urlc)
        Okhttp3Utils.getInstance().doPostFileImag(
            url,urlc,
            SpUtil.get("token", ""),
            object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    // body.string() consumes the response, so the body is read once into string
                    // and parsed from there.
                    val string = response.body!!.string()
                    try {
                        println("===>>上传附件返回："+string)
                        val jsonObject = JSONObject(string)
                        val code = jsonObject.getString("code")
                        if (code == "0") {
                            // getString returns the nested "data" value as text whether it is a
                            // JSON object or a string holding one. The constructor then parses
                            // that text again.
                            val data = JSONObject(jsonObject.getString("data"))
                            // Written on the network callback's thread. It is read later by
                            // handler case 1 for the preview and by the submit tap.
                            fileurl =  data.getString("fileurl")

                            val message = Message()
                            message.what = 1
                            handler.sendMessage(message)
                        }else if (code == "100") {
                            SpUtil.put("token", "")
                            val message = Message()
                            message.what = 88
                            handler.sendMessage(message)
                        } else {
                            // Inside this block the name message still refers to the activity
                            // field, because the local Message declared on the next line shadows
                            // it only from that point on.
                            message = jsonObject.getString("msg")
                            val message = Message()
                            message.what = 2
                            handler.sendMessage(message)
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A malformed body, or one missing "code", goes to failed. The user then
                        // sees Okhttp3Utils.FAILED instead of a server message.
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
     * A Handler built without a Looper binds to the thread that constructs it. This field is set
     * up while the activity is constructed, so handleMessage runs on the main thread and can touch
     * views.
     */
    var handler: Handler = object : Handler() {
        //创建Handler
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {        //进行值的判断
                1 ->{
                    DialogUtils.hideLoadingDialog()
                    // The preview loads the server URL, not the local copy, so it shows the image
                    // as it was uploaded.
                    Glide.with(this@PhotoSinging).load(fileurl).into(imag_sctp)
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    // Passes the same category and type strings that rightDatelistsc puts in its
                    // request body.
                    ISWalletTC("趣玩AI","照片唱歌")
                }

                88 -> {
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init()
                }
            }
        }
    }
    // 网络请求生成视频
    private fun rightDatelistsc(imgs: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.VIEDOSC
        println("===>>视频生成url："+url)
        val jObject = JSONObject()
        try {
            // Here the token goes inside the JSON body, while the upload passes it to
            // doPostFileImag as a separate argument.
            jObject.put("token", SpUtil.get("token", ""))
            jObject.put("taskcate", "趣玩AI")
            jObject.put("tasktype", "照片唱歌")
            jObject.put("image", imgs)
            jObject.put("duration","5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val params = jObject.toString()
        println("===>>视频生成参数："+params)
        Okhttp3Utils.getInstance().doPostJson(
            url,
            params,
            object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    val string = response.body!!.string()
                    try {
                        println("===>>视频生成返回："+string)
                        val jsonObject = JSONObject(string)
                        val code = jsonObject.getString("code")
                        // On success only the confirmation dialog is shown; the response's other
                        // fields are not read.
                        if (code == "0") {
                            val message = Message()
                            message.what = 3
                            handler.sendMessage(message)

                        }else if (code == "100") {
                            SpUtil.put("token", "")
                            val message = Message()
                            message.what = 88
                            handler.sendMessage(message)
                        } else {
                            // Same shadowing as in the upload callback: this line sets the field
                            // that handler case 2 shows.
                            message = jsonObject.getString("msg")
                            val message = Message()
                            message.what = 2
                            handler.sendMessage(message)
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
     * yijfl           分类
     * erjfl
     *
     */
    private fun ISWalletTC(yijfl:String,erjfl:String) {

        // show() is called before setContentView because showing an AlertDialog installs its own
        // layout, which would replace a view set earlier.
        val mAlertDialog = AlertDialog.Builder(this)
            .create()
        mAlertDialog.show()
        // Back and outside taps cannot close the dialog, so only its two buttons can.
        mAlertDialog.setCancelable(false)
        val view = View.inflate(this,
            R.layout.chajkan_dialog, null)
        // The window background is transparent, so only the inflated layout's own background is
        // visible.
        mAlertDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.setContentView(view)
        val win = mAlertDialog.getWindow()
        // Clearing these two flags lets the dialog window take input focus and the soft keyboard.
        win!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        mAlertDialog.getWindow()!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_zsbl = view.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = view.findViewById<ImageView>(R.id.imag_ok)

        // This button only closes the dialog and leaves the user on this screen.
        text_zsbl.setOnClickListener {
            mAlertDialog.dismiss()
        }

        imag_ok.setOnClickListener {
            mAlertDialog.dismiss()
            // The category strings go to every subscriber on the default EventBus before this
            // screen finishes.
            EventBus.getDefault().post(ZhizuoEventBus(yijfl,erjfl))
            finish()
        }

    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the sample video. On first start this follows the play call already made in
        // initView.
        videoPlayer?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player. Network replies that arrive after this are dropped by the
        // isDestroyed check in handler.
        videoPlayer?.release()
    }
}
