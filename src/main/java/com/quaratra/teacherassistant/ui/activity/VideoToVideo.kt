/*
 * A screen for turning one uploaded video into a new generated video. The user picks a video, and
 * it is copied into the cache directory on a worker thread. The copy is uploaded with
 * rightDatelist(), and the returned URL is stored in fileurl. Submit then sends that URL, the
 * prompt text and the three chosen options through rightDatelistsc(). Both network callbacks
 * report back only through the handler's message codes (1, 2, 3, 88), with the toast text passed
 * in the shared message field. EventBus is registered in initView() and unregistered in
 * onDestroy(), so the option picker and other screens can push values into the labels and the
 * prompt.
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
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.HomeBlAdapter
import com.quaratra.teacherassistant.adapter.HomeStyleAdapter
import com.quaratra.teacherassistant.adapter.HomeTimeAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.CreateEventBus
import com.quaratra.teacherassistant.eventbus.MessageBXEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.CopyUtils
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.SimpleRoundedCornersqj
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.SpacesItemDecoration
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

class VideoToVideo : BaseActivity() {

    private lateinit var text_submint: TextView
    private lateinit var edit_input: EditText
    private lateinit var linear_delect: LinearLayout
    private lateinit var linear_cope: LinearLayout
    private lateinit var linear_aibx: LinearLayout
    private lateinit var text_time: TextView
    private lateinit var text_style: TextView
    private lateinit var text_stylebl: TextView
    private lateinit var linear_xdj: LinearLayout
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var imag_jl: ImageView
    private lateinit var edit_inputxx: EditText
    private lateinit var imag_scsp: ImageView
    /**
     * Option lists for duration, resolution and style, parsed from JSON saved under "videohome".
     * initView() shows entry 0 of each list, so each list needs at least one entry.
     */
    private lateinit var videohome: HomenVideoBean
    /**
     * The option picker built by the no-argument ISWalletTC(). The CreateEventBus handler
     * dismisses it after applying a choice.
     */
    private lateinit var dialog: AlertDialog
    /**
     * Absolute path of the cache copy of the picked video. It is written on the copy thread just
     * before the upload starts.
     */
    private var filePath: String = ""
    /**
     * Remote URL of the uploaded video. It stays empty until an upload replies with code "0", and
     * submit refuses to run while it is empty.
     */
    private var fileurl: String = ""
    private lateinit var linear_yc: LinearLayout
    /**
     * Toast text for handler case 2. Each failure path sets it before sending message 2, so the
     * handler reads the value that goes with that failure.
     */
    private lateinit var message: String
    private val softKeyboardHelper = SoftKeyboardHelper()

    override fun getContentViewId(): Int {
        return R.layout.videotovideo
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Registration comes first so that events posted while the screen is open reach the
        // @Subscribe methods. onDestroy() undoes it.
        EventBus.getDefault().register(this)
        val gson = Gson()
        // Gson needs the TypeToken subclass below to know the target type. The saved string must
        // hold the duration, resolution and style lists that are read further down.
        videohome = gson.fromJson(
            SpUtil.get("videohome", ""),
            HomenVideoType().type
        )
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.setText("视频生视频")
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        edit_input = findViewById(R.id.edit_input)
        linear_delect = findViewById(R.id.linear_delect)
        linear_cope = findViewById(R.id.linear_cope)
        linear_aibx = findViewById(R.id.linear_aibx)
        linear_xdj = findViewById(R.id.linear_xdj)
        edit_inputxx = findViewById(R.id.edit_inputxx)
        imag_scsp = findViewById(R.id.imag_scsp)
        text_style = findViewById(R.id.text_style)
        text_time = findViewById(R.id.text_time)
        text_stylebl = findViewById(R.id.text_stylebl)
        linear_yc = findViewById(R.id.linear_yc)
        // The watch started here is stopped in onDestroy().
        softKeyboardHelper.startWatch(this, linear_yc)
        imag_fh.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        linear_cope.setOnClickListener(this)
        linear_delect.setOnClickListener(this)
        linear_aibx.setOnClickListener(this)
        linear_xdj.setOnClickListener(this)
        imag_scsp.setOnClickListener(this)
        GetInfoUtils.setEdit(edit_input)
        GetInfoUtils.setEdit(edit_inputxx)
        // The defaults are the first entry of each list. The labels are later sent as is in the
        // generation request, so what is shown is what is submitted.
        text_time.setText(videohome.duration.get(0).name)
        text_stylebl.setText(videohome.resolution.get(0).name)
        text_style.setText(videohome.style.get(0).name)

    }

    /**
     * An anonymous-style TypeToken subclass keeps the generic type at runtime, so Gson can build a
     * HomenVideoBean from the JSON.
     */
    private class HomenVideoType : TypeToken<HomenVideoBean?>()


    /**
     * With PostThread delivery, this runs on whatever thread posted the event. That is why the
     * EditText is only touched inside runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageBXEventBus) {
        /**
         * Only type "1" is handled. It replaces the main prompt with the event's name, and other
         * types are ignored.
         */
        if (messageEvent.type.equals("1")) {
            runOnUiThread {
                edit_input.setText(messageEvent.name);
            }
        }
    }

    /**
     * Shows the duration, resolution and style picker. show() runs before setContentView so the
     * custom layout replaces the content the AlertDialog builds when it is shown. The layout is
     * then set to full width with a 0.6 dim behind it.
     */
    private fun ISWalletTC() {
        dialog = AlertDialog.Builder(this).create();
        dialog.setCancelable(false)
        dialog.show()
        val contentView = View.inflate(this, R.layout.styletk, null)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(contentView)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setDimAmount(0.6f)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        val w: Window = dialog.window!!
        // Clearing these two flags lets views inside the dialog take focus and work with the soft
        // keyboard. The keyboard starts hidden.
        w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val imag_gb = contentView.findViewById<ImageView>(R.id.imag_gb)
        val list_view = contentView.findViewById<RecyclerView>(R.id.list_view)
        val list_view1 = contentView.findViewById<RecyclerView>(R.id.list_view1)
        val list_view2 = contentView.findViewById<RecyclerView>(R.id.list_view2)
        setStype(list_view)
        setStype(list_view1)
        setStype(list_view2)
        // The adapter codes "1", "2" and "3" match the branches of the CreateEventBus handler: "1"
        // is style, "2" is resolution (ratio) and "3" is duration.
        list_view2.adapter = HomeStyleAdapter("1", videohome.style, this)
        list_view1.adapter = HomeBlAdapter("2", videohome.resolution, this)
        list_view.adapter = HomeTimeAdapter("3", videohome.duration, this)
        imag_gb.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The vertical LinearLayoutManager is replaced right away by a two-column grid. Each call adds
     * one SpacesItemDecoration(30), so it is called once per list.
     */
    fun setStype(list_view: RecyclerView) {
        list_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val gridLayoutManager = GridLayoutManager(this, 2) // 每行2列
        list_view.addItemDecoration(SpacesItemDecoration(30))
        list_view.layoutManager = gridLayoutManager
    }

    /**
     * Writes the chosen name into the label for the event's type. The picker is dismissed for any
     * type, including one that matches no branch.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: CreateEventBus) {
        if (messageEvent.type.equals("1")) {
            text_style.setText(messageEvent.name);
        } else if (messageEvent.type.equals("2")) {
            text_stylebl.setText(messageEvent.name);
        } else if (messageEvent.type.equals("3")) {
            text_time.setText(messageEvent.name);
        }
        dialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here means the destroyed activity receives no more events.
        softKeyboardHelper.stopWatch()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Chooser selection: 1 is images, 2 is videos, 3 is either through ACTION_GET_CONTENT, and any
     * other value is images. Every choice uses request code 888, which onActivityResult() checks.
     * This screen only calls it with 2.
     */
    fun openMediaSelector(selectType: Int) {

        var intent: Intent
        when (selectType) {
            1 -> {
                // 选择图片

                intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
            }

            2 -> {
                // 选择视频
                intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                intent.type = "video/*"
            }

            3 -> {
                intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"

                    // 明确指定要拾取的内容类型
                    putExtra(
                        Intent.EXTRA_MIME_TYPES, arrayOf(
                            "image/*",
                            "video/*"
                        )
                    )

                    addCategory(Intent.CATEGORY_OPENABLE)
                }
            }

            else -> {
                intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
            }
        }

        startActivityForResult(intent, 888)
    }

    /**
     * Cancelled picks, other request codes and results without a URI are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 888 && resultCode == RESULT_OK && data != null) {
            data.data?.let { uri ->


                // 1. 从 Uri 获取扩展名
                val extension = GetInfoUtils.getFileExtension(uri, this)
                // The display name is read only for the log line.
                val pickedFile = DocumentFile.fromSingleUri(this, uri)
                val filename = pickedFile?.name
                Log.d("SelectedFile", "路径: $uri, 扩展名: .$extension" + ",文件名：" + filename)

                /**
                 * 创建统一路径的文件
                 */
                val targetFile =
                    File(cacheDir, "Generation_${System.currentTimeMillis()}.${extension}")

                /**
                 * 拷贝文件到创建的目标文件中
                 */
                // A video can be large, so it is copied off the main thread while the loading
                // dialog shows.
                DialogUtils.showLoadingDialog(this)
                // Copies in 1024-byte chunks until read() returns -1. If openInputStream returns
                // null, it becomes an IOException, so that case takes the same cleanup path as a
                // failed read.
                Thread {
                    try {
                        contentResolver.openInputStream(uri)?.use { input ->
                            FileOutputStream(targetFile).use { output ->
                                val buffer = ByteArray(1024)
                                var bytesRead: Int
                                while (input.read(buffer).also { bytesRead = it } != -1) {
                                    output.write(buffer, 0, bytesRead)
                                }
                            }
                        } ?: throw IOException("Failed to open input stream")
                        filePath = targetFile.absolutePath
                        println("获取文件路径-->$filePath")
                        // The copy can finish after the screen is closed, so the upload starts
                        // only while the activity still exists. rightDatelist() shows the loading
                        // dialog again and its reply hides it.
                        runOnUiThread { if (!isDestroyed) rightDatelist(filePath) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // Removes the partly written file and hides the loading dialog shown
                        // before the thread started.
                        targetFile.delete()
                        runOnUiThread { DialogUtils.hideLoadingDialog() }
                    }
                }.start()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_scsp -> {
                openMediaSelector(2)
            }

            R.id.linear_xdj -> {
                ISWalletTC()
            }

            R.id.imag_fh -> {
                finish()
            }

            R.id.imag_jl -> {
            }

            R.id.linear_delect -> {
                edit_input.setText("")
            }

            R.id.linear_cope -> {
                edit_input.setText(CopyUtils.getPasteText(this))
            }

            R.id.linear_aibx -> {
                startActivity(
                    Intent(
                        this,
                        Requirement::class.java
                    ).putExtra("template_type", "yjcpspssp").putExtra("type", "1")
                )
            }

            R.id.text_submint -> {
                // fileurl is filled only by a successful upload, so this blocks submitting before
                // a video has been uploaded.
                if (fileurl.equals("")) {
                    ToastUtils.showToast("请上传视频")

                    return
                }
                rightDatelistsc(fileurl)
            }
        }
    }

    /**
     * Sends the generation request for the uploaded video URL in imgs. The prompt joins both
     * inputs with a fixed separator: main "A" and extra "B" give "A其他要求：B". Duration, style and
     * ratio are the label texts chosen in the picker.
     */
    private fun rightDatelistsc(imgs: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.VIEDOSC
        println("===>>视频生成url：$url")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", SpUtil.get("token", ""))
            jsonObject.put("taskcate", "一键成片")
            jsonObject.put("tasktype", "视频生视频")
            jsonObject.put("prompt", "${edit_input.text}其他要求：${edit_inputxx.text}")
            jsonObject.put("video", imgs)
            jsonObject.put("duration", text_time.text.toString())
            jsonObject.put("style", text_style.text.toString())
            jsonObject.put("ratio", text_stylebl.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonstr = jsonObject.toString()
        // 日志中不输出 token
        val logObject = JSONObject(jsonstr)
        logObject.remove("token")
        println("===>>视频生成参数：$logObject")
        // Reply codes: "0" sends message 3 (confirmation), "100" clears the saved token and sends
        // 88, and anything else stores "msg" and sends 2. The Handler was built with the activity
        // on the main thread, so handleMessage runs there whatever thread the callback uses.
        Okhttp3Utils.getInstance().doPostJson(url, jsonstr, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                val string = response.body!!.string()
                try {
                    println("===>>视频生成返回：$string")
                    val obj = JSONObject(string)
                    if (obj.getString("code").equals("0")) {
                        val msg = Message()
                        msg.what = 3
                        handler.sendMessage(msg)
                    } else if (obj.getString("code").equals("100")) {
                        SpUtil.put("token", "")
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    } else {
                        message = obj.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A reply that is not the expected JSON goes through failed(), so the loading
                    // dialog is still hidden and a toast is shown.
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
     * Uploads the file at path urlc with the saved token. On code "0" the "data" value is read
     * with getString and parsed again, which works whether the server nests an object or a JSON
     * string.
     */
    private fun rightDatelist(urlc: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.ADDFJ
        println("===>>上传附件url：$url")
        println("===>>上传附件文件url：$urlc")
        Okhttp3Utils.getInstance().doPostFileImag(
            url,
            urlc,
            SpUtil.get("token", ""),
            object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    val string = response.body!!.string()
                    try {
                        println("===>>上传附件返回：$string")
                        val obj = JSONObject(string)
                        if (obj.getString("code").equals("0")) {
                            val data = JSONObject(obj.getString("data"))
                            // fileurl is set before message 1 is sent, so the handler loads the
                            // new URL for the preview.
                            fileurl = data.getString("fileurl")

                            val msg = Message()
                            msg.what = 1
                            handler.sendMessage(msg)
                        } else if (obj.getString("code").equals("100")) {
                            SpUtil.put("token", "")
                            val msg = Message()
                            msg.what = 88
                            handler.sendMessage(msg)
                        } else {

                            message = obj.getString("msg")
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
     * Message codes: 1 means upload done (show preview), 2 means failure (toast message), 3 means
     * generation accepted (confirmation dialog), and 88 means the token was rejected. Every branch
     * hides the loading dialog.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // The uploaded video's remote URL is loaded into the picker button as its
                    // preview, with a rounded-corner transform.
                    Glide.with(this@VideoToVideo).load(fileurl)
                        .transform(SimpleRoundedCornersqj(this@VideoToVideo, NetConst.IMAGZJ))
                        .into(imag_scsp)
                }

                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }

                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ISWalletTC(
                        "一键成片",
                        "视频生视频"
                    )
                }

                88 -> {
                    DialogUtils.hideLoadingDialog()
                    // Reached only after the saved token has been cleared for reply code 100.
                    MyApplication.init()
                }
            }
        }
    }


    /**
     * Confirmation shown after a generation request is accepted. Its local dialog shadows the
     * picker field, which is left untouched. text_zsbl only closes the dialog, while imag_ok also
     * posts a ZhizuoEventBus with the two category labels and closes this screen.
     */
    private fun ISWalletTC(yijfl: String, erjfl: String) {
        val dialog = AlertDialog.Builder(this).create()
        dialog.show()
        dialog.setCancelable(false)

        val contentView = View.inflate(this, R.layout.chajkan_dialog, null)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(contentView)
        val w: Window = dialog.window!!
        w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_zsbl = contentView.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = contentView.findViewById<ImageView>(R.id.imag_ok)

        text_zsbl.setOnClickListener {
            dialog.dismiss()
        }
        imag_ok.setOnClickListener {
            dialog.dismiss()
            EventBus.getDefault().post(ZhizuoEventBus(yijfl, erjfl))
            finish()
        }
    }
}
