/*
 * An Android screen where a signed-in user picks an image, uploads it, types a prompt and asks the
 * server to generate a short funny video. initView reads a cached JSON bean from SpUtil under
 * "videohome", wires the views and starts a sample video from the matching bean entry. A picked
 * file is copied into the cache directory and uploaded by rightDatelist, whose reply stores the
 * server URL in fileurl. The submit button checks the login token, fileurl and the prompt, then
 * calls rightDatelistsc to post the generation job. Network callbacks pass results to handler as
 * message codes, with error text in the shared message field; the EventBus register in initView is
 * paired with the unregister in onDestroy.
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
import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import com.quaratra.teacherassistant.util.SoftKeyboardHelper

class FunnyVideo : BaseActivity(), View.OnClickListener {
    /**
     * Stays null unless a bean entry named "AI搞笑视频" is found, so the lifecycle calls below use
     * safe calls and do nothing without a player.
     */
    private var videoPlayer: VideoPlayerHelper? = null
    /**
     * Filled in initView from the JSON cached under "videohome"; only its video list is read here.
     */
    private lateinit var videohome: HomenVideoBean
    override fun getContentViewId(): Int = R.layout.funnyvideo

    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var imag_jl: ImageView
    private lateinit var text_submint: TextView
    private lateinit var text_num: TextView
    private lateinit var pv: StyledPlayerView
    private lateinit var edit_input: EditText
    private lateinit var linear_delect: LinearLayout
    private lateinit var linear_cope: LinearLayout
    private lateinit var linear_aibx: LinearLayout
    private lateinit var imag_sctp: ImageView
    private lateinit var linear_yc: LinearLayout

    /**
     * filePath is the absolute path of the cached copy of the picked file; fileurl is the URL the
     * upload reply returned, and while it is empty the submit button refuses to send.
     */
    private var filePath = ""
    private var fileurl = ""
    override  fun initView(savedInstanceState: Bundle?) {
        // Must run before any MessageBXEventBus can arrive; onDestroy undoes it.
        EventBus.getDefault().register(this)
        val gson = Gson()
        val type = object : TypeToken<HomenVideoBean>() {}.type
        videohome = gson.fromJson(SpUtil["videohome", ""], type)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "AI搞笑视频"
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        text_num = findViewById(R.id.text_num)
        pv = findViewById(R.id.pv_video)
        edit_input = findViewById(R.id.edit_input)
        edit_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only updates the counter, so typing "hello" shows "5/500" and a null editable counts
            // as 0; this listener enforces no limit itself.
            override fun afterTextChanged(editable: Editable?) {
                val inputStr = editable?.toString() ?: ""
                val length = inputStr.length
                text_num.text = "$length/500"
            }
        })
        linear_delect = findViewById(R.id.linear_delect)
        linear_cope = findViewById(R.id.linear_cope)
        linear_aibx = findViewById(R.id.linear_aibx)
        imag_sctp = findViewById(R.id.imag_sctp)
        linear_yc = findViewById(R.id.linear_yc)
        // softKeyboardHelper is declared further down but is a property initializer, so it already
        // exists when initView runs.
        softKeyboardHelper.startWatch(this, linear_yc)
        imag_fh.setOnClickListener(this)
        imag_sctp.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        linear_cope.setOnClickListener(this)
        linear_delect.setOnClickListener(this)
        linear_aibx.setOnClickListener(this)
        GetInfoUtils.setEdit(edit_input)
        // Scans the whole list and builds a player for the entry with this exact name; if none
        // matches, no video plays.
        for (i in 0 until videohome.video.size) {
            if (videohome.video[i].name == "AI搞笑视频") {
                val videoUrl = videohome.video[i].video_url
                videoPlayer = VideoPlayerHelper(pv, videoUrl) {
                    Log.d("Video", "单次播放完成，自动重播")
                }
                videoPlayer!!.play()
                // The listener body is empty, so a tap on the player view runs no code of this
                // screen.
                pv.setOnClickListener { }
            }
        }
    }

    /**
     * PostThread delivers on the poster's thread, which is why the text is set through
     * runOnUiThread; events whose type is not "1" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageBXEventBus) {
        if (messageEvent.type == "1") {
            runOnUiThread { edit_input.setText(messageEvent.name) }
        }
    }

    private val softKeyboardHelper: SoftKeyboardHelper = SoftKeyboardHelper()

    /**
     * 1.图片（默认）
     * 2.视频
     * 3.图片/视频
     */
    fun openMediaSelector(selectType: Int) {
        val intent = when(selectType) {
            1 -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .apply { type = "image/*" }
            2 -> Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                .apply { type = "video/*" }
            3 -> Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            else -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .apply { type = "image/*" }
        }
        startActivityForResult(intent, 888)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, and a null intent or URI skips the
        // block through the safe call.
        if ((requestCode == 888) && resultCode == Activity.RESULT_OK) {
            data?.data?.run {
                val fileExtension = GetInfoUtils.getFileExtension(this, this@FunnyVideo)
                val documentFile = DocumentFile.fromSingleUri(this@FunnyVideo, this)
                val fileName = documentFile?.name
                Log.d("SelectedFile", "路径: $this, 扩展名: .$fileExtension" + ",文件名：" + fileName)
                // The copy is named Generation_<current millis>.<extension>, so each pick gets its
                // own file in the app cache.
                val targetFile = File(cacheDir, "Generation_${System.currentTimeMillis()}.${fileExtension}")
                try {
                    // A null stream is turned into an IOException so the catch below also removes
                    // the empty target file; use closes both streams, even when the copy fails.
                    contentResolver.openInputStream(this)?.use { input ->
                        targetFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    } ?: throw IOException("Failed to open input stream")
                    filePath = targetFile.absolutePath  // 获取可直接使用的绝对路径
                    println("获取文件路径-->" + filePath)
                    // The upload starts only after the copy has fully succeeded.
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    targetFile.delete()  // 删除复制失败的文件
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> finish()
            R.id.imag_sctp ->  openMediaSelector(1)
            R.id.linear_delect -> edit_input.setText("")
            R.id.linear_cope -> edit_input.setText(CopyUtils.getPasteText(this))
            R.id.linear_aibx -> startActivity(
                Intent(this, Requirement::class.java)
                    .putExtra("template_type", "qwaigxsp")
                    .putExtra("type", "1")
            )

            // Checks run in order: login, then an uploaded image, then a prompt; only an exact
            // empty string stops the last one, so a prompt of spaces is sent.
            R.id.text_submint -> {
                if (SpUtil["token", ""] == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this, PasswordLogin::class.java))
                    return
                }
                if (fileurl == "") {
                    ToastUtils.showToast("请上传一张图片")
                    return
                }
                if (edit_input.text.toString() == "") {
                    ToastUtils.showToast("请填写您的要求")
                    return
                }
                rightDatelistsc(fileurl)
            }
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there even though the
     * network callbacks send from their own threads. Code 1 shows the uploaded image, 2 toasts the
     * message field, 3 opens the confirmation dialog and 88 follows a token the server rejected;
     * every branch closes the loading dialog.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init()
                }

                1 -> {
                    DialogUtils.hideLoadingDialog()
                    Glide.with(this@FunnyVideo).load(fileurl).into(imag_sctp)
                }

                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }

                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ISWalletTC("趣玩AI", "AI搞笑视频")
                }
            }
        }
    }
    /**
     * Written by the network callbacks just before they send code 2 and read only in that branch,
     * so it is set whenever it is read.
     */
    private lateinit var message: String
    /**
     * Uploads the file at urlc with the stored token. Reply code "0" reads data with getString and
     * parses that text again, which works whether data arrives as a JSON object or as a
     * JSON-encoded string. Code "100" clears the token and sends 88; any other code forwards msg
     * with 2.
     */
    private fun rightDatelist(urlc: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.ADDFJ
        println("===>>上传附件url：${url}")
        println("===>>上传附件文件url：${urlc}")
        Okhttp3Utils.getInstance()
            .doPostFileImag(url, urlc, SpUtil["token", ""], object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    // The body can be read only once, so it is kept in string for logging and
                    // parsing.
                    val string = response.body!!.string()
                    try {
                        println("===>>上传附件返回：${string}")
                        val jsonObject = JSONObject(string)
                        if (jsonObject.getString("code") == "0") {
                            val data = JSONObject(jsonObject.getString("data"))
                            fileurl = data.getString("fileurl")
                            val message = Message()
                            message.what = 1
                            handler.sendMessage(message)
                        } else if (jsonObject.getString("code") == "100") {
                            SpUtil.put("token", "")
                            val message = Message()
                            message.what = 88
                            handler.sendMessage(message)
                        } else {
                            // This assignment comes before the local val on the next line, so it
                            // writes the String field, not the Message that shadows it afterwards.
                            message = jsonObject.getString("msg")

                            val message = Message()
                            message.what = 2
                            handler.sendMessage(message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Malformed JSON goes through failed, so the user sees the generic failure
                        // text instead of a crash.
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
     * Posts the generation job as JSON: token, fixed category and task type, the prompt, the
     * uploaded image URL and a duration sent as the string "5". The reply codes map to handler
     * messages as in rightDatelist, except that "0" sends 3.
     */
    private fun rightDatelistsc(imgs: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.VIEDOSC
        println("===>>视频生成url：${url}")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", SpUtil["token", ""])
            jsonObject.put("taskcate", "趣玩AI")
            jsonObject.put("tasktype", "AI搞笑视频")
            jsonObject.put("prompt", edit_input.text.toString())
            jsonObject.put("image", imgs)
            jsonObject.put("duration", "5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val content = jsonObject.toString()
        // 日志中不输出 token
        println("===>>视频生成参数：${JSONObject(content).apply { remove("token") }}")
        Okhttp3Utils.getInstance()
            .doPostJson(url, content, object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    val string = response.body!!.string()
                    try {
                        println("===>>视频生成返回：${string}")
                        val jsonObject = JSONObject(string)
                        // Code "0" only means the job was accepted; the result itself is not
                        // handled on this screen.
                        if (jsonObject.getString("code") == "0") {
                            val message = Message()
                            message.what = 3
                            handler.sendMessage(message)
                        } else if (jsonObject.getString("code") == "100") {
                            SpUtil.put("token", "")
                            val message = Message()
                            message.what = 88
                            handler.sendMessage(message)
                        } else {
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
     * Shows a dialog that cannot be cancelled, with the custom layout set after show(). The
     * confirm button posts a ZhizuoEventBus with the two category strings and closes this screen;
     * the other text button only closes the dialog.
     */
    private fun ISWalletTC(yijfl: String, erjfl: String) {
        val mAlertDialog = AlertDialog.Builder(this).create() //先得到构造器
        mAlertDialog.show()
        mAlertDialog.setCancelable(false)
        val view = View.inflate(this, R.layout.chajkan_dialog, null)
        val window = mAlertDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.setContentView(view)
        mAlertDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        mAlertDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_zsbl = view.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = view.findViewById<ImageView>(R.id.imag_ok)
        text_zsbl.setOnClickListener { mAlertDialog.dismiss() }
        imag_ok.setOnClickListener {
            mAlertDialog.dismiss()
            EventBus.getDefault().post(ZhizuoEventBus(yijfl, erjfl))
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and playing in onResume keeps the sample video from running while the
        // screen is hidden.
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.play()
    }

    /**
     * Runs the teardown in reverse of setup: stop the keyboard watcher, release the player and
     * unregister from EventBus. Replies that arrive later are dropped by the isDestroyed check in
     * handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        softKeyboardHelper.stopWatch()
        videoPlayer?.release()
        EventBus.getDefault().unregister(this)
    }
}
