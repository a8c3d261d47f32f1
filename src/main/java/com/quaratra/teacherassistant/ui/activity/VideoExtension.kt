/*
 * Lets the user pick a video from the device, copies it into the app's cache and uploads it; the
 * returned file URL is shown as a thumbnail and later submitted with the prompt and the chosen
 * duration, style and ratio. The intent extra "type" picks one of two modes: "1" is one mode, and
 * any other value, including a missing one, is the other. The mode sets the title, the hint, the
 * sample video and the task labels sent to the server. Network callbacks store their results in
 * fields (fileurl, message) and post a code to handler, which updates the views. Options chosen in
 * the picker dialog come back as CreateEventBus events, which set the labels and close the dialog.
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
import com.google.android.exoplayer2.ui.StyledPlayerView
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

class VideoExtension : BaseActivity() {
    /**
     * Stays null when no entry in videohome.video matches the current mode, so the lifecycle calls
     * through ?. then do nothing.
     */
    private var videoPlayer: VideoPlayerHelper? = null
    /**
     * Parsed in initView from the JSON stored under "videohome"; its duration, resolution and
     * style lists supply both the default labels and the picker dialog's three lists.
     */
    private lateinit var videohome: HomenVideoBean
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var edit_input: EditText
    private lateinit var edit_inputxx: EditText
    private lateinit var imag_jl: ImageView
    private lateinit var text_submint: TextView
    private lateinit var linear_delect: LinearLayout
    private lateinit var linear_aibx: LinearLayout
    private lateinit var linear_cope: LinearLayout
    private lateinit var linear_xdj: LinearLayout
    private lateinit var pv: StyledPlayerView
    private lateinit var imag_scsp: ImageView
    private lateinit var text_style: TextView
    private lateinit var text_time: TextView
    private lateinit var text_stylebl: TextView
    private lateinit var linear_yc: LinearLayout
    /**
     * Absolute path of the most recent cache copy; a new pick overwrites it, and a failed copy
     * leaves the previous value.
     */
    private var filePath = ""
    /**
     * Assigned only by ISWalletTC(); getmessage(CreateEventBus) dismisses it, so that event must
     * not arrive before the picker has been opened once.
     */
    private lateinit var dialog: AlertDialog
    private val softKeyboardHelper = SoftKeyboardHelper()
    /**
     * Empty until an upload succeeds; the submit button checks for the empty string, and a later
     * upload replaces the URL.
     */
    private var fileurl = ""
    override fun getContentViewId(): Int {
        return R.layout.videoextension
    }

    /**
     * Maps 1 to an image pick, 2 to a video pick, 3 to an openable-document chooser limited to
     * image or video MIME types, and any other value to an image pick. This screen only calls it
     * with 2.
     */
    fun openMediaSelector(selectType: Int) {
        val intent = when (selectType) {
            1 -> {
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type =  "image/*"
                }
            }
            2 -> {
                Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                    type =  "video/*"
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
                    type =  "image/*"
                }
            }
        }
        // Request code 888 is the value onActivityResult matches, so both places must change
        // together.
        startActivityForResult(intent, 888)
    }
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and a result with no data or no URI are ignored.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            data?.data?.let { uri ->
                // 1. 获取文件信息
                val extension = GetInfoUtils.getFileExtension(uri, this)
                // The display name is only used in the log line.
                val documentFile = DocumentFile.fromSingleUri(this, uri)
                val fileName = documentFile?.name
                Log.d("SelectedFile", "路径: $uri, 扩展名: .$extension,文件名：$fileName")

                // 2. 创建目标文件（使用时间戳避免重名）
                val outputFile = File(cacheDir, "Generation_${System.currentTimeMillis()}.$extension")

                // 3. 执行文件拷贝
                try {
                    // openInputStream can return null; the elvis throws an IOException, so that
                    // case takes the same catch path as a read error. use closes both streams even
                    // when copying throws.
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        outputFile.outputStream().use { outputStream ->
                            val buffer = ByteArray(1024)
                            var bytes = inputStream.read(buffer)
                            while (bytes != -1) {
                                outputStream.write(buffer, 0, bytes)
                                bytes = inputStream.read(buffer)
                            }
                        }
                    } ?: throw IOException("Failed to open input stream")


                    // 4. 获取文件路径
                    filePath = outputFile.absolutePath
                    println("获取文件路径-->${filePath}")
                    // 上传所选文件
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Removes the partial copy so a broken file is never uploaded.
                    outputFile.delete()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Needed by both getmessage subscribers; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        val gson= Gson()
        val type = object : TypeToken<HomenVideoBean>() {}.type
        // Every later read of duration, resolution, style and video comes from this parsed object.
        videohome = gson.fromJson(SpUtil.get("videohome", ""), type)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        edit_input = findViewById(R.id.edit_input)
        pv = findViewById(R.id.pv_video)
        // The same "type" check is repeated in handler, onClick and rightDatelistsc, so the four
        // places must stay in agreement.
        if (intent.getStringExtra("type") == "1"){
            text_title.text = "视频延展"
            edit_input.hint = "请输入视频提示词，“例如：保持原视频中橘猫的形象和周围的森林环境，镜头缓慢向左侧平移，展现树桩侧面连绵起伏的山丘和云端，画面色彩明朗，电影级光影，4K画质。”"
        }else{
            text_title.text = "视频修改器"
            edit_input.hint = "请输入视频提示词，“例如：将视频中人物的纯白T恤替换为右侧图1的同款碎花长裙，背景替换为春日的粉色花海，保留原视频的人物动作和镜头，画面清新浪漫。”"
        }

        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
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
        // The first entry of each list is the default label. rightDatelistsc sends the label text
        // exactly as displayed.
        text_time.text = videohome.duration[0].name
        text_stylebl.text = videohome.resolution[0].name
        text_style.text = videohome.style[0].name
        val size = videohome.video.size
        // Each matching entry creates a new player, so when several entries match, the last one is
        // the one held in videoPlayer.
        for (i in 0..<size){
            if (intent.getStringExtra("type") == "1"){
                // Mode "1" accepts either of two entry names; the other mode accepts one.
                if (videohome.video[i].name == "视频拓展" || videohome.video[i].name == "视频延展"){
                    val video_url = videohome.video[i].video_url
                    videoPlayer = VideoPlayerHelper(
                        playerView = pv,
                        videoUrl = video_url,
                        onPlayEnd = {
                            // 播放结束后回调
                            Log.d("Video", "单次播放完成，自动重播")
                        }
                    )
                    videoPlayer?.play()
                    pv.setOnClickListener { }
                }
            }else{
                if (videohome.video[i].name == "视频修改器"){
                    val video_url = videohome.video[i].video_url
                    videoPlayer = VideoPlayerHelper(
                        playerView = pv,
                        videoUrl = video_url,
                        onPlayEnd = {
                            // 播放结束后回调
                            Log.d("Video", "单次播放完成，自动重播")
                        }
                    )
                    videoPlayer?.play()
                    pv.setOnClickListener { }
                }
            }
        }
    }
    // 创建 Handler 实例，并重写 handleMessage() 方法
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            // Codes: 1 means the upload succeeded, 2 shows the error text in message, 3 means
            // generation was accepted, and 88 follows a server code of "100", after the token has
            // already been cleared.
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // Loads the uploaded file's URL into imag_scsp with corners rounded by
                    // NetConst.IMAGZJ.
                    Glide.with(this@VideoExtension)
                        .load(fileurl)
                        .transform(SimpleRoundedCornersqj(this@VideoExtension,NetConst.IMAGZJ)) // 应用圆角效果
                        .into(imag_scsp)
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    // Reads the message field, which every sender of code 2 assigns before
                    // sending; it is lateinit, so reading it before any assignment would throw.
                    ToastUtils.showToast(message)
                }
                3 ->{
                    DialogUtils.hideLoadingDialog()
                    // The second label follows the same mode rule as the tasktype sent in
                    // rightDatelistsc.
                    if (intent.getStringExtra("type") == "1"){
                        ISWalletTC("一键成片","视频延展")
                    }else{
                        ISWalletTC("一键成片","视频修改器")
                    }
                }
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init()
                }
            }
        }
    }
    /**
     * Error text passed from the network callback thread to handler; it is written just before
     * each code-2 message.
     */
    private lateinit var  message: String
    /**
     * PostThread runs on the posting thread, so the view update goes through runOnUiThread. Only
     * type "1" events are handled; they fill the main prompt field.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageBXEventBus) {
        if (messageEvent.type == "1") {
            runOnUiThread {
                edit_input.setText(messageEvent.name)
            }
        }

    }



    override fun onClick(v: View?) {
        when(v?.id){
            R.id.imag_fh -> finish()
            // Clicks on imag_jl are handled but do nothing.
            R.id.imag_jl ->{
            }
            R.id.linear_delect -> edit_input.setText("")
            // Replaces the whole prompt with the clipboard text rather than inserting it at the
            // cursor.
            R.id.linear_cope -> edit_input.setText(CopyUtils.getPasteText(this))
            R.id.linear_aibx -> {
                // The mode decides which template type the Requirement screen gets. Text comes
                // back to this screen only through getmessage(MessageBXEventBus) with type "1".
                val type = if (intent.getStringExtra("type") == "1") "aisptz" else "aispxg"
                startActivity(
                    Intent(this@VideoExtension, Requirement::class.java)
                        .putExtra("template_type", type)
                        .putExtra("type","1")
                )
            }
            R.id.linear_xdj -> {
                // The no-argument overload opens the option picker, not the two-argument success
                // dialog.
                ISWalletTC()
            }
            R.id.imag_scsp -> {
                openMediaSelector(2)
            }
            R.id.text_submint -> {
                // Submitting is blocked until an upload has set fileurl.
                if (fileurl == ""){
                    ToastUtils.showToast("请上传视频")
                   return
                }
                rightDatelistsc(fileurl)
            }
        }
    }
    @SuppressLint("MissingInflatedId")
    private fun ISWalletTC() {
        // show() comes before setContentView, so the inflated layout replaces the content the
        // dialog installed when shown.
        dialog = AlertDialog.Builder(this@VideoExtension).create()
        dialog.setCancelable(false)
        dialog.show()

        val window = dialog.window!!
        val inflate = View.inflate(this@VideoExtension, R.layout.styletk, null)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(inflate)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setDimAmount(0.6f)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )

        // Clearing these two flags lets an input method attach to views inside the dialog.
        dialog.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        val imag_gb = inflate.findViewById<ImageView>(R.id.imag_gb)
        val list_view = inflate.findViewById<RecyclerView>(R.id.list_view)
        val list_view1 = inflate.findViewById<RecyclerView>(R.id.list_view1)
        val list_view2 = inflate.findViewById<RecyclerView>(R.id.list_view2)
        setStype(list_view)
        setStype(list_view1)
        setStype(list_view2)
        // The first adapter argument matches the type values getmessage(CreateEventBus) checks:
        // "1" style, "2" resolution, "3" duration.
        list_view2.adapter =
            HomeStyleAdapter("1",videohome.style,this@VideoExtension)
        list_view1.adapter =
            HomeBlAdapter("2",videohome.resolution,this@VideoExtension)
        list_view.adapter =
            HomeTimeAdapter("3",videohome.duration,this@VideoExtension)
        // Closing the dialog without a pick leaves all three labels unchanged.
        imag_gb.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The vertical LinearLayoutManager is replaced a few lines later, so only the two-column grid
     * takes effect. Each call adds one SpacesItemDecoration(30); every dialog opening inflates
     * fresh lists, so each list gets exactly one.
     */
    fun setStype(list_view: RecyclerView) {
        list_view.layoutManager = LinearLayoutManager(
            this@VideoExtension,
            LinearLayoutManager.VERTICAL,
            false
        )
        val gridLayoutManager = GridLayoutManager(this@VideoExtension, 2)
        list_view.addItemDecoration(SpacesItemDecoration(30))
        list_view.layoutManager = gridLayoutManager
    }
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: CreateEventBus) {
        // Type "1" sets the style, "2" the ratio and "3" the duration. Any other type changes
        // nothing but still closes the dialog.
        if (messageEvent.type == "1") {
            text_style.text = messageEvent.name
        }else if (messageEvent.type == "2") {
            text_stylebl.text = messageEvent.name
        }else if (messageEvent.type == "3") {
            text_time.text = messageEvent.name
        }
        // Requires dialog to be initialized, meaning the picker has been opened at least once.
        dialog.dismiss()
    }
    //一键提交
    private fun rightDatelistsc(imgs: String) {
        // The loading dialog stays up until handler receives one of its codes.
        DialogUtils.showLoadingDialog(this)
        val url: String = NetConst.VIEDOSC
        println("===>>视频生成url：$url")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", SpUtil.get("token", ""))
            jsonObject.put("taskcate",  "一键成片")
            if (intent.getStringExtra("type") == "1"){
                jsonObject.put("tasktype", "视频延展")
            }else{
                jsonObject.put("tasktype", "视频修改器")
            }
            // Joins both fields around a fixed separator, so an empty second field still sends the
            // separator: "A" and "" give "A其他要求：".
            jsonObject.put("prompt", edit_input.text.toString()+"其他要求："+edit_inputxx.text.toString())
            jsonObject.put("video", imgs)
            // Sends the displayed label text, so whatever a picker event wrote is what the server
            // receives.
            jsonObject.put("duration", text_time.text.toString())
            jsonObject.put("style", text_style.text.toString())
            jsonObject.put("ratio", text_stylebl.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonString = jsonObject.toString()
        // The log parses a second copy and removes the token there, so jsonString keeps the token.
        println("===>>视频生成参数：${JSONObject(jsonString).apply { remove("token") }}")
        Okhttp3Utils.getInstance().doPostJson(
            url,
            jsonString,
            object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    // The body can be read only once; anything that is not valid JSON goes to
                    // failed through the catch.
                    val string = response.body!!.string()
                    try {
                        println("===>>视频生成返回：$string")
                        val jsonObject = JSONObject(string)
                        // org.json's getString returns a numeric code in its string form too, so
                        // "0" matches whether the server sends 0 or "0".
                        if (jsonObject.getString("code") == "0") {
                            val message = Message();
                            message.what = 3;
                            // what == 3 shows the success dialog with the matching labels.
                            handler.sendMessage(message);
                        }else if (jsonObject.getString("code") == "100") {
                            // The stored token is cleared before code 88 is sent, so the handler's
                            // work runs with no token saved.
                            SpUtil.put("token", "")
                            val message = Message();
                            message.what = 88;
                            handler.sendMessage(message);
                        }else{
                            // This assigns the class field; the local val message declared next
                            // shadows it only from that point on.
                            message = jsonObject.getString("msg")
                            val message = Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        failed(call, IOException(e))
                    }
                }

                override fun failed(call: Call?, e: IOException) {
                    // Network failures and unparseable replies share this path and show
                    // Okhttp3Utils.FAILED through code 2.
                    message = Okhttp3Utils.FAILED
                    handler.sendEmptyMessage(2)
                }
            })
    }
    //上传附件
    private fun rightDatelist(urlc: String) {
        // Sends the cached file at urlc together with the stored token; the same reply codes as
        // rightDatelistsc apply.
        DialogUtils.showLoadingDialog(this)
        val url: String = NetConst.ADDFJ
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
                        val jsonObject = JSONObject(string)
                        if (jsonObject.getString("code") == "0") {

                            // data is read as a string and parsed again; getString returns the
                            // JSON text when data is an object.
                            val data =
                                JSONObject(
                                    jsonObject.getString("data")
                                )
                            // fileurl is written on the callback thread before code 1 is sent, so
                            // the handler loads the new URL.
                            fileurl = data.getString("fileurl")
                            val message = Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } else if (jsonObject.getString("code") == "100") {
                            SpUtil.put("token", "")
                            val message = Message();
                            message.what = 88;
                            handler.sendMessage(message);
                        }  else{
                            message = jsonObject.getString("msg")
                            val message = Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        failed(call, IOException(e))
                    }
                }

                override fun failed(call: Call?, e: IOException) {
                    message = Okhttp3Utils.FAILED
                    handler.sendEmptyMessage(2)
                }
            })
    }
    @SuppressLint("MissingInflatedId", "SetTextI18n")
    private fun ISWalletTC(yijfl: String,erjfl: String) {
        // Success dialog: text_zsbl only closes it, while imag_ok also reports the two labels and
        // leaves the screen.
        val dialog1 = AlertDialog.Builder(this).create()
        dialog1.show()
        // Cancelable is false, so back and outside taps do not close it; only the two views do.
        dialog1.setCancelable(false)

        val inflate = View.inflate(this, R.layout.chajkan_dialog, null)
        val window: Window? = dialog1.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog1.setContentView(inflate)
        dialog1.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        dialog1.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        val text_zsbl = inflate.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = inflate.findViewById<ImageView>(R.id.imag_ok)
        text_zsbl.setOnClickListener {
            dialog1.dismiss()
        }
        imag_ok.setOnClickListener {
            dialog1.dismiss()
            // The event is posted before finish(), while this screen is still registered with the
            // bus.
            EventBus.getDefault().post(ZhizuoEventBus(yijfl, erjfl))
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // The player, if any, stops while the screen is hidden; onResume starts it again.
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.play()
    }

    override fun onDestroy() {
        // Stops the keyboard watcher, releases the player and unregisters from the bus, undoing
        // initView. Any reply that arrives afterwards is dropped by the isDestroyed check in
        // handler.
        super.onDestroy()
        softKeyboardHelper.stopWatch()
        videoPlayer?.release()
        EventBus.getDefault().unregister(this)
    }
}
