/*
 * Lets a user build an AI video request from uploaded pictures or clips, a text prompt and a
 * chosen style, resolution and duration, then sends it to the server. Picked media is copied into
 * the cache, uploaded by rightDatelist, and the returned URL is added to listbean through the
 * handler and ImagXs. On submit, onClick splits the listbean URLs into the imgs and videos
 * strings, and rightDatelistsc posts them with the prompt and the three labels' texts. Network
 * callbacks never touch views directly: they store fileurl or message in fields and send a what
 * code (1, 2, 3 or 88) to handler. EventBus events from the adapters and other screens carry the
 * option picks, the media-picker request and the written prompt back into this screen.
 */
package com.quaratra.teacherassistant.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.AIGenerateVideoAdapter
import com.quaratra.teacherassistant.adapter.HomeBlAdapter
import com.quaratra.teacherassistant.adapter.HomeStyleAdapter
import com.quaratra.teacherassistant.adapter.HomeTimeAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.CreateEventBus
import com.quaratra.teacherassistant.eventbus.MessageBXEventBus
import com.quaratra.teacherassistant.eventbus.MessageEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.javabean.AIGeneratedBean
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.net.Okhttp3Utils.MyNetCall
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.CopyUtils
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.SpacesItemDecoration
import com.quaratra.teacherassistant.util.ToastUtils

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import com.quaratra.teacherassistant.util.SoftKeyboardHelper

/**
 * Registered on EventBus in initView and unregistered in onDestroy, so the getmessage overloads
 * only receive events while the screen exists.
 */
class AIGeneratedVideo : BaseActivity() {
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var adapter: AIGenerateVideoAdapter
    private lateinit var imag_jl: ImageView
    private lateinit var text_submint: TextView
    private lateinit var edit_input: EditText
    private lateinit var text_style: TextView
    private lateinit var text_stylebl: TextView
    private lateinit var text_time: TextView
    private lateinit var linear_delect: LinearLayout
    private lateinit var linear_aibx: LinearLayout
    private lateinit var linear_cope: LinearLayout
    private lateinit var linear_xdj: LinearLayout
    private lateinit var list_view: RecyclerView
    /**
     * Parsed once in initView from the saved JSON; its style, resolution and duration lists feed
     * both the default labels and the option dialog.
     */
    private lateinit var videohome: HomenVideoBean
    /**
     * Media slots shown by the horizontal list; an entry with an empty url is the trailing empty
     * slot, which submit skips and ImagXs keeps at the end.
     */
    private lateinit var listbean: MutableList<AIGeneratedBean>
    /**
     * Error text shared between the network callbacks and handler case 2: a callback sets it on
     * the network thread, then the handler shows it as a toast.
     */
    private lateinit var message: String

    /**
     * Comma-joined URLs rebuilt from listbean on every submit, then read by rightDatelistsc to
     * fill the image and video fields.
     */
    private var imgs = ""
    private var videos = ""

    /**
     * filePath holds the cached copy of the last picked file; fileurl holds the server URL from
     * the last upload, written in the callback and read by handler case 1.
     */
    private var filePath = ""
    private var fileurl = ""
    /**
     * Set on every ISWalletTC() call and dismissed by the CreateEventBus handler after a pick.
     */
    private lateinit var dialog: android.app.AlertDialog//选择样式
    private lateinit var linear_yc: LinearLayout
    private val softKeyboardHelper = SoftKeyboardHelper()
    override fun getContentViewId(): Int {
        return R.layout.aigeneratedvideo
    }

    /**
     * initView needs the "videohome" entry in SpUtil to hold valid JSON with non-empty duration,
     * resolution and style lists, because the labels below read element 0 of each.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 注册（订阅）EventBus
        EventBus.getDefault().register(this)
        //获取首页视频配置
        val json = SpUtil.get("videohome", "")
        val type = object : TypeToken<HomenVideoBean>() {}.type
        videohome = Gson().fromJson(json, type)

        // The list starts with one empty-url entry, so the adapter has a slot to show before
        // anything is uploaded.
        listbean = ArrayList()
        val aiGeneratedBean = AIGeneratedBean()
        aiGeneratedBean.url = ""
        listbean.add(aiGeneratedBean)

        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.setText("AI生视频")
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        edit_input = findViewById(R.id.edit_input)
        text_style = findViewById(R.id.text_style)
        text_time = findViewById(R.id.text_time)
        text_stylebl = findViewById(R.id.text_stylebl)
        linear_delect = findViewById(R.id.linear_delect)
        linear_aibx = findViewById(R.id.linear_aibx)
        linear_cope = findViewById(R.id.linear_cope)
        linear_xdj = findViewById(R.id.linear_xdj)
        list_view = findViewById(R.id.list_view)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        list_view.layoutManager = linearLayoutManager
        adapter = AIGenerateVideoAdapter(
            listbean, this
        )
        list_view.adapter = adapter
        linear_yc = findViewById(R.id.linear_yc)
        // Watches the keyboard against linear_yc; stopWatch in onDestroy ends this.
        softKeyboardHelper.startWatch(this, linear_yc)
        imag_fh.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        linear_delect.setOnClickListener(this)
        linear_aibx.setOnClickListener(this)
        linear_xdj.setOnClickListener(this)
        linear_cope.setOnClickListener(this)

        // The first entry of each option list is the default; these label texts are later sent
        // as-is as duration, ratio and style.
        text_time.text = videohome.duration[0].name
        text_stylebl.text = videohome.resolution[0].name
        text_style.text = videohome.style[0].name

        GetInfoUtils.setEdit(edit_input)
    }

    override fun onDestroy() {
        super.onDestroy()
        softKeyboardHelper.stopWatch()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every clickable view registered in initView is routed here by id; imag_jl has no action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.linear_xdj -> {//选择视频配置
                ISWalletTC()
            }

            R.id.imag_fh -> {//返回
                finish()
            }

            R.id.imag_jl -> {}

            R.id.linear_delect -> {//清空输入框内容
                edit_input.setText("")
            }

            R.id.linear_cope -> {//粘贴
                // Replaces the whole prompt with the clipboard text rather than inserting at the
                // cursor.
                edit_input.setText(CopyUtils.getPasteText(this@AIGeneratedVideo))
            }

            R.id.linear_aibx -> {//AI帮写
                // Opens the writing helper; its result comes back as a MessageBXEventBus with type
                // "1", handled below.
                startActivity(Intent(this, Requirement::class.java).putExtra("template_type","aiscsp").putExtra("type", "1"))
            }

            // Validation runs in order: at least one uploaded URL, then a non-empty prompt, and
            // only then the request.
            R.id.text_submint -> {//生成
                imgs = ""
                videos = ""
                var i = 0
                val len = listbean.size
                while (i < len) {
                    if (listbean[i].url != "") {
                        // URLs ending in .mp4, once any query or fragment is dropped, count as
                        // video; every other non-empty URL counts as an image. E.g. ["x.jpg",
                        // "y.mp4?t=1", ""] gives imgs "x.jpg" and videos "y.mp4?t=1".
                        if (isMp4VideoUrl(listbean[i].url)) {
                            videos = if (videos == "") {
                                listbean[i].url
                            } else {
                                "$videos," + listbean[i].url
                            }
                        } else {
                            imgs = if (imgs == "") {
                                listbean[i].url
                            } else {
                                "$imgs," + listbean[i].url
                            }
                        }
                    }
                    i++
                }
                if (imgs == "" && videos == "") {
                    ToastUtils.showToast("请上传图片或视频")
                    return
                }
                if (edit_input.text.toString() == "") {
                    ToastUtils.showToast("请输入视频提示词")
                    return
                }
                // Sends asynchronously; a success result opens the confirmation dialog through
                // handler case 3.
                rightDatelistsc()
            }

            else -> {}
        }
    }

    //　选择样式弹窗
    private fun ISWalletTC() {   // 自定义弹框
        // Builds a new option dialog on each call; the three lists let the user pick duration,
        // resolution and style, and each pick arrives back as a CreateEventBus.
        dialog = android.app.AlertDialog.Builder(this).create()
        dialog.setCancelable(false)
        dialog.show()
        val tk = View.inflate(this, R.layout.styletk, null)
        val window = dialog.window
        // setContentView comes after show() because AlertDialog builds its own layout when first
        // shown, which would replace a view set earlier.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置窗口的内容页面
        dialog.setContentView(tk)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setDimAmount(0.6f)
        // Dims the screen behind the dialog at the 0.6 amount set above.
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND   ,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND )
        // Clearing these flags lets views inside the dialog take focus and the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val imag_gb = tk.findViewById<ImageView>(R.id.imag_gb)
        val list_view = tk.findViewById<RecyclerView>(R.id.list_view)
        val list_view1 = tk.findViewById<RecyclerView>(R.id.list_view1)
        val list_view2 = tk.findViewById<RecyclerView>(R.id.list_view2)
        // All three lists get the same two-column grid layout.
        setStype(list_view)
        setStype(list_view1)
        setStype(list_view2)
        val styleListbeans = videohome.style
        // The first argument is the type code the adapter sends back: "1" style, "2" resolution,
        // "3" duration, matching the branches in getmessage(CreateEventBus).
        list_view2.adapter = HomeStyleAdapter("1", styleListbeans, this@AIGeneratedVideo)
        val ratioListbeans = videohome.resolution
        list_view1.adapter = HomeBlAdapter("2", ratioListbeans, this@AIGeneratedVideo)
        val durationListbeans = videohome.duration
        list_view.adapter = HomeTimeAdapter("3", durationListbeans, this@AIGeneratedVideo)
        imag_gb.setOnClickListener { v: View? -> dialog.dismiss() }
    }

    /**
     * The vertical LinearLayoutManager is replaced at once by a 2-column GridLayoutManager, so
     * only the grid takes effect; each call also adds a 30 spacing decoration to the list it is
     * given.
     */
    fun setStype(list_view: RecyclerView) {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        list_view.layoutManager = linearLayoutManager
        val gridLayoutManager = GridLayoutManager(this, 2)
        list_view.addItemDecoration(SpacesItemDecoration(30))
        list_view.layoutManager = gridLayoutManager
    }

    /**
     * 定义响应函数
     *
     * @param messageEvent 接收发布者发布消息,参数类型要和发布者的一致
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: CreateEventBus) {
        // Routes the picked name to the label that matches the type code, then closes the option
        // dialog whatever the type.
        if (messageEvent.type == "1") {
            text_style.text = messageEvent.name
        } else if (messageEvent.type == "2") {
            text_stylebl.text = messageEvent.name
        } else if (messageEvent.type == "3") {
            text_time.text = messageEvent.name
        }
        dialog.dismiss()
    }

    /**
     * Adds an uploaded URL and keeps the empty slot last while the list is short. E.g. with 8 URLs
     * plus the empty slot (size 9), the slot is removed, the URL and a new empty slot are added,
     * giving size 10; the next upload finds size 10, drops the slot and appends the URL without a
     * new one.
     */
    fun ImagXs(url: String) {
        if (listbean.size < 10) {
            var i = 0
            val len = listbean.size
            // The empty entry is always the last one, so removing it at index len-1 also ends the
            // loop and leaves no index past the end.
            while (i < len) {
                if (listbean[i].url == "") {
                    listbean.removeAt(i)
                }
                i++
            }
            val aiGeneratedBean = AIGeneratedBean()
            aiGeneratedBean.url = url
            listbean.add(aiGeneratedBean)
            val aiGeneratedBean1 = AIGeneratedBean()
            aiGeneratedBean1.url = ""
            listbean.add(aiGeneratedBean1)
        } else {
            var i = 0
            val len = listbean.size
            while (i < len) {
                if (listbean[i].url == "") {
                    listbean.removeAt(i)
                }
                i++
            }
            val aiGeneratedBean1 = AIGeneratedBean()
            aiGeneratedBean1.url = url
            listbean.add(aiGeneratedBean1)
        }

        // The whole list is redrawn because entries were both removed and added.
        adapter.notifyDataSetChanged()
    }

    /**
     * 定义响应函数
     *
     * @param messageEvent 接收发布者发布消息,参数类型要和发布者的一致
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageEventBus) {
        // Type "1" asks to pick media; once three videos are in the list, only images are offered
        // (mode 1), otherwise images and videos (mode 3).
        when (messageEvent.type) {
            "1" -> {
                runOnUiThread {
                    // PostThread runs on the posting thread, so the picker is started from the UI
                    // thread here.
                    if (getCurrentVideoCount() >= 3) {
                        openMediaSelector(1)
                    } else {
                        openMediaSelector(3)
                    }
                }
            }
        }
    }

    /**
     * 定义响应函数
     *
     * @param messageEvent 接收发布者发布消息,参数类型要和发布者的一致
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageBXEventBus) {
        when (messageEvent.type) {
            "1" -> {
                // Fills the prompt with the text written by the helper screen, on the UI thread.
                runOnUiThread { edit_input.setText(messageEvent.name) }
            }
        }
    }

    /**
     * Confirmation shown after a request succeeds; this local dialog is separate from the option
     * dialog field. OK posts the two category names and closes the screen, the other button just
     * closes the dialog.
     */
    private fun ISWalletTC(yijfl: String, erjfl: String) {   // 自定义弹框
        val dialog = android.app.AlertDialog.Builder(this).create()
        dialog.show()
        dialog.setCancelable(false)
        val tk = View.inflate(this, R.layout.chajkan_dialog, null)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置窗口的内容页面
        dialog.setContentView(tk)
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val text_zsbl = tk.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = tk.findViewById<ImageView>(R.id.imag_ok)
        text_zsbl.setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        imag_ok.setOnClickListener { v: View? ->
            dialog.dismiss()
            // The event is posted before finish(), so subscribers receive the category pair while
            // this screen is still running.
            EventBus.getDefault().post(ZhizuoEventBus(yijfl, erjfl))
            finish()
        }
    }

    /**
     * Modes: 2 picks videos from the media store, 3 opens the document picker limited to image and
     * video types, any other value picks images from the media store.
     */
    fun openMediaSelector(selectType: Int) {
        var intent: Intent
        if (selectType == 2) { // 视频选择
            intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            intent.setType("video/*")
        } else if (selectType == 3) { // 全能资源选择
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*") // 所有资源类型
            // 指定支持的资源MIME类型（图片+视频）
            intent.putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "image/*", // 图片类型
                    "video/*"  // 视频类型
                )
            )
            // 只显示可打开的文件
            intent.addCategory(Intent.CATEGORY_OPENABLE)
        } else { // 图片选择
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.setType("image/*")
        }
        // Request code 888 is the only one onActivityResult handles.
        startActivityForResult(intent, 888)
    }

    /**
     * 处理选择的媒体文件
     * 复制选中的文件到应用缓存后上传
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode == 888 && resultCode == RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                // The extension from GetInfoUtils becomes the cached file's suffix, which later
                // decides, after upload, whether the URL is treated as video.
                val mimeType = GetInfoUtils.getFileExtension(uri, this)
                val documentFile = DocumentFile.fromSingleUri(this, uri)
                val fileName = documentFile?.name
                Log.d("SelectedFile", "路径: $uri, 扩展名: .$mimeType,文件名：$fileName")
                // The name uses the current time in milliseconds, so each pick gets its own file
                // in the cache directory.
                val destFile = File(
                    cacheDir,
                    "Generation_" + System.currentTimeMillis() + "." + mimeType
                )
                // The picked content is copied through a 1024-byte buffer; both streams close on
                // their own via use, even when an exception is thrown.
                try {
                    // 打开输入流
                    contentResolver.openInputStream(uri).use { inputStream ->
                        if (inputStream == null) throw IOException("Failed to open input stream")
                        // 写入输出流
                        FileOutputStream(destFile).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                    // filePath is set only after the copy finishes, so the upload always reads a
                    // complete file.
                    this.filePath = destFile.absolutePath//文件路径
                    println("获取文件路径-->$filePath")
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A partial copy is deleted, and no upload starts.
                    destFile.delete() // 清理失败文件
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then posts the JSON request; the dialog is hidden by whichever
     * handler case the result leads to.
     */
    private fun rightDatelistsc() {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.VIEDOSC
        println("===>>视频生成url：$url")
        val jsonObject = JSONObject()
        try {
            // An empty string is sent when no token is stored.
            jsonObject.put("token", SpUtil.get("token", ""))
            jsonObject.put("taskcate", "一键成片")
            jsonObject.put("tasktype", "AI生视频")
            jsonObject.put("prompt", edit_input.text.toString())
            // Submit guarantees imgs or videos is non-empty: only video when there are no images,
            // otherwise image, plus video when both exist.
            if (imgs == "") {
                jsonObject.put("video", videos)
            } else {
                if (videos == "") {
                    jsonObject.put("image", imgs)
                } else {
                    jsonObject.put("image", imgs)
                    jsonObject.put("video", videos)
                }
            }
            // The visible label texts are sent, so these values match the names in the videohome
            // option lists.
            jsonObject.put("duration", text_time.text.toString())
            jsonObject.put("style", text_style.text.toString())
            jsonObject.put("ratio", text_stylebl.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val json = jsonObject.toString()
        // 日志中不输出token
        val logObject = JSONObject(json)
        logObject.remove("token")
        println("===>>视频生成参数：$logObject")
        // Callbacks run off the UI thread, so results travel to the screen only through handler
        // messages.
        Okhttp3Utils.getInstance().doPostJson(url, json, object : MyNetCall {
            override fun success(call: Call, response: Response) {
                val json = response.body!!.string()
                try {
                    println("===>>视频生成返回：$json")
                    val jsonObject = JSONObject(json)
                    // Code "0" is success and leads to the confirmation dialog through what = 3.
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
                        // This assigns the message field; the local val on the next line is the
                        // Message sent to the handler.
                        message = jsonObject.getString("msg")
                        val message = Message()
                        message.what = 2
                        handler.sendMessage(message)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Unparseable replies take the same path as network failures.
                    failed(call, IOException(e))
                }
            }

            // The shared failure text is shown by handler case 2.
            override fun failed(call: Call, e: IOException) {
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }
        })
    }

    /**
     * 上传附件到服务器
     */
    private fun rightDatelist(urlc: String) {
        // Uploads the cached file with the stored token; on code "0" the URL in data.fileurl
        // reaches ImagXs through handler case 1.
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.ADDFJ
        println("===>>上传附件url：$url")
        println("===>>上传附件文件url：$urlc")
        Okhttp3Utils.getInstance()
            .doPostFileImag(url, urlc, SpUtil.get("token", ""), object : MyNetCall {
                override fun success(call: Call, response: Response) {
                    val json = response.body!!.string()
                    try {
                        println("===>>上传附件返回：$json")
                        val jsonObject = JSONObject(json)
                        if (jsonObject.getString("code") == "0") {
                            // The data field is read as a string and parsed again as its own JSON
                            // object.
                            val dataObj = JSONObject(jsonObject.getString("data"))
                            fileurl = dataObj.getString("fileurl")
                            val message = Message()
                            message.what = 1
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

                // Parse errors from the success branch also end here, so every failed upload hides
                // the loader and shows a toast.
                override fun failed(call: Call, e: IOException) {
                    message = Okhttp3Utils.FAILED
                    handler.sendEmptyMessage(2)
                }
            })
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity and runs handleMessage there, where views may be touched.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            // Every case hides the loading dialog first, since each request shows it before
            // sending.
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    ImagXs(fileurl)
                }

                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }

                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ISWalletTC("一键成片","AI生视频")
                }
                // Used by both requests after code "100" has cleared the saved token.
                88->{
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init();
                }
            }
        }
    }

    /**
     * Null or empty gives false; otherwise the case is ignored, so "A.MP4" counts as video.
     */
    fun isMp4VideoUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }

        val pureUrl = splitUrlParam(url!!)

        // Only the .mp4 suffix counts; other video extensions return false.
        return pureUrl.lowercase(Locale.getDefault()).endsWith(".mp4")
    }

    /**
     * Cuts the URL at whichever of '?' or '#' comes first. E.g. "v.mp4#t?x" has '#' at 5 and '?'
     * at 7, so it becomes "v.mp4".
     */
    private fun splitUrlParam(url: String): String {
        var firstParamIndex = -1
        var jinHaoIndex = -1
        var firstIndex = -1
        firstParamIndex = url.indexOf("?")
        jinHaoIndex = url.indexOf("#")

        // 计算第一次出现的位置（只考虑有效值）
        if (firstParamIndex != -1 && jinHaoIndex != -1) {
            // 两个都存在：取较小的
            firstIndex = minOf(firstParamIndex, jinHaoIndex)
        } else if (firstParamIndex != -1) {
            // 只有第一个存在
            firstIndex = firstParamIndex
        } else if (jinHaoIndex != -1) {
            // 只有第二个存在
            firstIndex = jinHaoIndex
        }

        // 如果找到第一个符号，截取
        val cleanUrl: String
        // A marker at index 0 is not cut, so "?a" comes back unchanged.
        if (firstIndex > 0) {
            cleanUrl = url.substring(0, firstIndex)
        } else {
            cleanUrl = url
        }
        return cleanUrl
    }

    /**
     * 获取当前列表中的视频总数
     */
    private fun getCurrentVideoCount(): Int {
        // Counts list entries whose URL is seen as .mp4 video; the empty slot and image URLs are
        // skipped.
        var count = 0
        if (listbean != null) {
            for (bean in listbean) {
                if (!TextUtils.isEmpty(bean.url) && isMp4VideoUrl(bean.url)) {
                    count++
                }
            }
        }
        return count
    }
}
