/*
 * Lets a signed-in user pick an image, copies it into the app cache, uploads it, previews the
 * returned link, and then submits a generation task that names that link. Control runs from
 * onClick to openMediaSelector, then onActivityResult copies the picked content and calls
 * rightDatelist, whose callback stores fileurl and posts message 1 so the preview loads. The
 * confirm button later sends fileurl through rightDatelistsc, whose success posts message 3 and
 * opens the ISWalletTC dialog. Both network callbacks share the fields fileurl and message with
 * the UI, and hand every outcome to handler as a message code instead of touching views
 * themselves.
 */
package com.quaratra.teacherassistant.ui.activity

import android.annotation.SuppressLint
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
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import de.greenrobot.event.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class ImageClarity : BaseActivity() {
    private lateinit var imag_fh: ImageView//返回

    private lateinit var text_title: TextView

    private lateinit var imag_jl: ImageView//记录

    private lateinit var text_submint: TextView//确定

    private lateinit var imag_sctp: ImageView//上传图片

    /**
     * Holds the cache copy's absolute path; it is set only after the whole copy succeeds.
     */
    private var filePath = ""//文件路径

    /**
     * 接口返回的提示信息
     */
    private lateinit var message: String

    /**
     * 文件连接
     */
    private var fileurl = ""


    override fun getContentViewId(): Int {
        return R.layout.imagecarity1
    }

    /**
     * All four views use this activity as their click listener, so each one must have a branch in
     * onClick to do anything.
     */
    override fun initView(savedInstanceState: Bundle?) {
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "图像清晰"
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        imag_sctp = findViewById(R.id.imag_sctp)
        imag_fh.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        imag_sctp.setOnClickListener(this)
    }


    /**
     * 1图片.2视频，3所有
     */
    fun openMediaSelector(selectType: Int) {
        // selectType picks the intent: 1, and any value not listed, picks from the image store; 2
        // picks from the video store; 3 opens a document chooser limited to image and video types.
        // For example, 7 falls to else and behaves like 1. This screen only ever calls it with 1.
        val selectIntent: Intent
        when (selectType) {
            1 -> {
                selectIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                selectIntent.setType("image/*")
            }

            2 -> {
                selectIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                selectIntent.setType("video/*")
            }

            3 -> {
                // 使用 ACTION_GET_CONTENT 允许更广泛的选择
                selectIntent = Intent(Intent.ACTION_GET_CONTENT)
                selectIntent.setType("*/*") // 设置为所有类型
                selectIntent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf("image/*", "video/*")
                ) // 允许图片和视频
                selectIntent.addCategory(Intent.CATEGORY_OPENABLE)
            }

            else -> {
                selectIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                selectIntent.setType("image/*")
            }
        }
        // Request code 888 must match the check in onActivityResult, or the picked result is
        // ignored.
        startActivityForResult(selectIntent, 888)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result with no data or uri, does nothing and keeps any earlier
        // fileurl.
        if (requestCode == 888 && resultCode == RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                val extensionName = GetInfoUtils.getFileExtension(uri, this)
                val documentFile = DocumentFile.fromSingleUri(this, uri)
                val docName = documentFile?.name
                Log.d("SelectedFile", "路径: $uri, 扩展名: .$extensionName,文件名：$docName")
                // The cache file name joins the current time in milliseconds with the extension
                // from GetInfoUtils, giving a name such as Generation_<millis>.png, so repeated
                // picks do not overwrite each other.
                val tempFile =
                    File(cacheDir, "Generation_" + System.currentTimeMillis() + "." + extensionName)
                try {
                    val inputStream = contentResolver.openInputStream(uri)
                        ?: throw IOException("Failed to open input stream")
                    val outputStream = FileOutputStream(tempFile)
                    // use closes both streams even if a read or write throws; the loop copies in
                    // 1024-byte chunks until read returns -1.
                    inputStream.use { input ->
                        outputStream.use { fos ->
                            val buffer = ByteArray(1024)
                            var read: Int
                            while ((input.read(buffer).also { read = it }) != -1) {
                                fos.write(buffer, 0, read)
                            }
                        }
                    }
                    // filePath is set and the upload starts only after the copy finishes; on
                    // IOException the partial file is deleted and no upload is sent.
                    filePath = tempFile.absolutePath
                    println("获取文件路径-->$filePath")
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // 文件写入失败，清理缓存文件
                    tempFile.delete()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh ->                 //返回
                finish()

            // The record button has no action here.
            R.id.imag_jl ->                 //记录
            {}
            R.id.imag_sctp ->                 //上传图片
                openMediaSelector(1)

            // Submitting needs a stored token: an empty token opens PasswordLogin. With a token
            // but an empty fileurl it shows a toast and returns, so rightDatelistsc runs only
            // after an upload reply has stored a link.
            R.id.text_submint ->                 //确定
                if (SpUtil["token", ""] == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this, PasswordLogin::class.java))
                } else {
                    if (fileurl == "") {
                        ToastUtils.showToast("请上传一张图片")
                        return

                    }
                    rightDatelistsc(fileurl)
                }
        }
    }

    /**
     * 上传文件数据请求
     */
    private fun rightDatelist(urlc: String) {
        // This loading dialog is hidden by handler in every branch the callbacks can post (1, 2 or
        // 88).
        DialogUtils.showLoadingDialog(this)
        val url: String = NetConst.ADDFJ
        println("===>>上传附件url：$url")
        println("===>>上传附件文件url：$urlc")
        // Sends the local cache path with the stored token; the reply arrives in the callback
        // below.
        Okhttp3Utils.getInstance().doPostFileImag(url, urlc, SpUtil["token", ""], object :
            Okhttp3Utils.MyNetCall {
            @Throws(IOException::class)
            override fun success(call: Call?, response: Response) {
                val result = response.body!!.string()
                var mJson: JSONObject? = null
                try {
                    println("===>>上传附件返回：$result")
                    mJson = JSONObject(result)
                    // Code "0" is success, "100" means the token was rejected, so it is cleared
                    // and 88 is posted, and any other code posts 2 with the server's msg text.
                    val code = mJson.getString("code")
                    if (code == "0") {
                        // The data field is read as a string and parsed again as its own JSON
                        // object before fileurl is taken from it.
                        val jsonData = JSONObject(mJson.getString("data"))
                        fileurl = jsonData.getString("fileurl")
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    } else if ((code == "100")) {
                        SpUtil.put("token", "")
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    } else {
                        message = mJson.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A malformed reply is routed into failed, so the user sees the generic FAILED
                    // text instead of nothing.
                    failed(call, IOException(e))
                }
            }

            override fun failed(call: Call?, e: IOException?) {
                // message is written before the message is posted, so handler reads the new text
                // when it shows the toast.
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }
        })
    }

    /**
     * Handler消息处理类
     */
    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler() {
        // Created with no Looper argument, the handler binds to the thread that builds the
        // activity, the main thread, so handleMessage may update views.
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            // Codes: 1 upload done, 2 show the text in message, 3 task accepted, 88 token cleared.
            when (msg.what) {
                1 -> //上传文件
                {
                    DialogUtils.hideLoadingDialog()
                    // The remote image is loaded into the same view that acts as the upload
                    // button, so the preview replaces it and tapping it again picks a new image.
                    Glide.with(this@ImageClarity).load(fileurl).into(imag_sctp)
                    //图片直接显示
                }

                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }

                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ISWalletTC("趣玩AI", "图像清晰")
                }

                88 -> {
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init()
                }
            }
        }
    }

    /**
     * 视频生成提交
     */
    private fun rightDatelistsc(imgs: String) {
        // The loading dialog shown here is hidden by handler when branch 3, 2 or 88 runs.
        DialogUtils.showLoadingDialog(this)
        val url: String = NetConst.VIEDOSC
        println("===>>视频生成url：$url")
        //封装参数
        val params = JSONObject()
        // The request body carries the token, the fixed category and type labels, the uploaded
        // image link and a duration of "1", all as strings.
        try {
            params.put("token", SpUtil["token", ""])
            params.put("taskcate", "趣玩AI")
            params.put("tasktype", "图像清晰")
            params.put("image", imgs)
            params.put("duration", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonParams = params.toString()
        println("===>>视频生成参数：$jsonParams")
        Okhttp3Utils.getInstance().doPostJson(url, jsonParams, object : Okhttp3Utils.MyNetCall {
            @Throws(IOException::class)
            override fun success(call: Call?, response: Response) {
                val result = response.body!!.string()
                var mJson: JSONObject? = null
                try {
                    println("===>>视频生成返回：$result")
                    mJson = JSONObject(result)
                    val code = mJson.getString("code")
                    // Same code scheme as the upload reply, but success stores nothing and only
                    // posts 3.
                    if (code == "0") {
                        val msg = Message()
                        msg.what = 3
                        handler.sendMessage(msg)
                    } else if ((code == "100")) {
                        SpUtil.put("token", "")
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    } else {
                        message = mJson.getString("msg")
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

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun ISWalletTC(yijfl: String, erjfl: String) {
        // The dialog is shown before setContentView, so the inflated layout replaces the alert's
        // built-in content in its window.
        val alertDialog = AlertDialog.Builder(this).create()
        //显示
        alertDialog.show()
        // Not cancelable, so back presses and outside touches leave it open; only the two views
        // below close it.
        alertDialog.setCancelable(false)
        val inflate = View.inflate(this, R.layout.chajkan_dialog, null)
        val window = alertDialog.window
        // A transparent window background lets only the inflated layout's own shape show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置所要显示的布局
        alertDialog.setContentView(inflate)
        // Clearing these flags lets the dialog window take focus and the soft keyboard, while the
        // input mode keeps the keyboard hidden at first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_zsbl = inflate.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = inflate.findViewById<ImageView>(R.id.imag_ok)
        // text_zsbl only closes the dialog and leaves the user on this screen.
        text_zsbl.setOnClickListener { v: View? -> alertDialog.dismiss() }
        // imag_ok closes the dialog, posts a ZhizuoEventBus carrying the two labels handler passed
        // in, and finishes this activity, so subscribers on the default EventBus get the category
        // and type after the screen closes.
        imag_ok.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            EventBus.getDefault().post(ZhizuoEventBus(yijfl, erjfl))
            finish()
        }
    }
}
