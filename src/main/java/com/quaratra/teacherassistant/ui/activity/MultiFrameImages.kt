/*
 * Lets a user request a multi-frame video from several uploaded images, a text description, and a
 * chosen style, aspect ratio and duration. Each picked image is copied into the cache directory
 * and uploaded. The URL that comes back is added to listbean, which feeds the horizontal image
 * strip. Submitting joins the non-empty URLs with commas and posts them as JSON together with the
 * form fields. Network callbacks run off the main thread, so they only store results in fileurl or
 * message and send a code to handler, which does the UI work. EventBus events bring in picker
 * requests, option choices and description text.
 */
package com.quaratra.teacherassistant.ui.activity

import android.app.ActionBar
import android.app.AlertDialog
import android.content.Context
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.HomeBlAdapter
import com.quaratra.teacherassistant.adapter.HomeStyleAdapter
import com.quaratra.teacherassistant.adapter.HomeTimeAdapter
import com.quaratra.teacherassistant.adapter.ImagToVideoAdapter1
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.CreateEventBus
import com.quaratra.teacherassistant.eventbus.MessageBXEventBus
import com.quaratra.teacherassistant.eventbus.MessageEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.javabean.ComplaintsBean
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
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
import java.lang.reflect.Type

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import com.quaratra.teacherassistant.util.SoftKeyboardHelper

class MultiFrameImages : BaseActivity() {
    /**
     * Comma-joined non-empty image URLs, rebuilt from listbean on every submit and passed to
     * rightDatelistsc.
     */
    private var imgs: String=""
    /**
     * Absolute path of the cache copy of the most recently picked file; this path is what gets
     * uploaded.
     */
    private var filePath: String=""
    private val softKeyboardHelper = SoftKeyboardHelper()
    private lateinit var linear_yc: LinearLayout
    private lateinit var imag_fh: ImageView
    private lateinit var imag_jl: ImageView
    private lateinit var linear_cope: LinearLayout
    /**
     * Written by the upload callback on the network thread before it sends what=1, then read by
     * handler to pass into ImagXs, so the write must come before the send.
     */
    private var fileurl: String=""
    private lateinit var linear_delect: LinearLayout
    private lateinit var linear_aibx: LinearLayout
    private lateinit var linear_xdj: LinearLayout
    private lateinit var text_submint: TextView
    private lateinit var list_view: RecyclerView
    private lateinit var adapter: ImagToVideoAdapter1
    /**
     * Backing list shared with the strip adapter and changed in place, so every change must be
     * followed by a notify call. It starts with one entry whose url is empty.
     */
    private lateinit var listbean: MutableList<ComplaintsBean>
    /**
     * Option lists parsed from the "videohome" preference. Index 0 of each list supplies the
     * defaults, and the full lists fill the option dialog.
     */
    private lateinit var videohome: HomenVideoBean
    /**
     * Codes: 1 means the upload succeeded, 2 shows the text in message, 3 means the video task was
     * accepted, and 88 means the server rejected the token. The no-argument Handler binds to the
     * looper of the constructing thread, which for an activity is the main thread, so every branch
     * may touch views.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {
                3->{
                    DialogUtils.hideLoadingDialog()
                    // These two labels also become the ZhizuoEventBus payload if the user
                    // confirms.
                    ISWalletTC("一键成片","多帧视频")
                }
                1->{
                    DialogUtils.hideLoadingDialog()

                    ImagXs(fileurl)
                }
                2->{
                    DialogUtils.hideLoadingDialog()
                    // message was set by the network callback just before it sent code 2.
                    ToastUtils.showToast(message)
                }
                88->{
                    DialogUtils.hideLoadingDialog()
                    // Reached after the callback has already cleared the stored token.
                    MyApplication.init()
                }
            }
        }
    }
    private lateinit var edit_input: EditText
    private lateinit var dialog: AlertDialog
    private lateinit var text_title: TextView
    private lateinit var edit_inputxx: EditText
    private lateinit var text_stylebl: TextView
    private lateinit var text_style: TextView
    private lateinit var text_time: TextView
    override fun getContentViewId(): Int {
        return R.layout.multiframeimages
    }

    /**
     * The list gets its empty-url entry before the adapter is attached, so the strip starts with
     * exactly one item.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val gson = Gson()
        val type: Type = object : TypeToken<HomenVideoBean>() {}.type
        // Requires "videohome" JSON stored earlier, with at least one entry in each of duration,
        // resolution and style for the defaults set at the end of this method.
        videohome = gson.fromJson<HomenVideoBean>(SpUtil.get("videohome", ""), type)
        listbean= mutableListOf()
        var beanfs= ComplaintsBean()
        beanfs.url=""
        listbean.add(beanfs)

        imag_fh=findViewById(R.id.imag_fh)
        text_title=findViewById(R.id.text_title)
        text_title.text="图片多帧"
        imag_jl=findViewById(R.id.imag_jl)
        text_submint=findViewById(R.id.text_submint)
        edit_input=findViewById(R.id.edit_input)
        linear_delect=findViewById(R.id.linear_delect)
        linear_cope=findViewById(R.id.linear_cope)
        linear_aibx=findViewById(R.id.linear_aibx)
        linear_xdj=findViewById(R.id.linear_xdj)
        edit_inputxx=findViewById(R.id.edit_inputxx)
        text_style=findViewById(R.id.text_style)
        text_time=findViewById(R.id.text_time)
        text_stylebl=findViewById(R.id.text_stylebl)
        list_view=findViewById(R.id.list_view)
        list_view.layoutManager= LinearLayoutManager(this@MultiFrameImages, RecyclerView.HORIZONTAL, false)
        adapter= ImagToVideoAdapter1(listbean,this@MultiFrameImages)
        list_view.adapter=adapter
        linear_yc= findViewById(R.id.linear_yc)
        // Paired with stopWatch in onDestroy.
        softKeyboardHelper.startWatch(this, linear_yc)
        imag_fh!!.setOnClickListener(this)
        text_submint!!.setOnClickListener(this)
        imag_jl!!.setOnClickListener(this)
        linear_cope!!.setOnClickListener(this)
        linear_delect!!.setOnClickListener(this)
        linear_aibx!!.setOnClickListener(this)
        linear_xdj!!.setOnClickListener(this)
        GetInfoUtils.setEdit(edit_input)
        GetInfoUtils.setEdit(edit_inputxx)
        // These labels are sent verbatim as duration, ratio and style, so the first entry of each
        // list is the value submitted unless the user picks another.
        text_time.text=videohome.duration[0].name
        text_stylebl.text=videohome.resolution[0].name
        text_style.text=videohome.style[0].name
    }

    override fun onDestroy() {
        super.onDestroy()
        softKeyboardHelper.stopWatch()
        // Balances the register call at the top of initView, so the destroyed activity gets no
        // more events.
        EventBus.getDefault().unregister(this)
    }
    /**
     * PostThread runs this on whatever thread posted the event, hence the runOnUiThread before
     * touching the EditText. Only type "1" is acted on.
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
        when(v?.id){
            R.id.linear_xdj->{
                ISWalletTC()
            }
            R.id.imag_fh->{
                finish()
            }
            R.id.imag_jl->{

            }
            R.id.linear_delect->{
                edit_input.setText("")
            }

            // Replaces the description with the clipboard text, overwriting anything typed.
            R.id.linear_cope->{
                edit_input.setText(CopyUtils.getPasteText(this))
            }

            R.id.linear_aibx->{
                startActivity(Intent(this@MultiFrameImages, Requirement::class.java)
                    .putExtra("template_type","dzspsc")
                    .putExtra("type","1")
                    )
            }

            R.id.text_submint->{
                var token=SpUtil.get("token","")
                // An empty stored token counts as logged out; the token is also cleared to "" on a
                // code-100 reply.
                if (token==""){
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this@MultiFrameImages, PasswordLogin::class.java))
                }else{
                    imgs=""
                    // Example: urls ["a", "b", ""] give imgs "a,b"; the empty-url entry is
                    // skipped, so no trailing comma appears.
                    for (i in 0 until listbean.size){
                        if (listbean[i].url!=""){
                            imgs=if (imgs==""){
                                listbean[i].url
                            }else{
                                imgs+","+listbean[i].url
                            }
                        }
                    }
                    // Images are checked before the description; the extra-requirements field
                    // edit_inputxx is optional.
                    if (imgs==""){
                        ToastUtils.showToast("请上传至少一张图片")
                    }else{
                        if (edit_input.text.toString()==""){
                            ToastUtils.showToast("请填写您的描述")
                        }else{
                            rightDatelistsc(imgs)
                        }

                    }

                }
            }
        }
    }
    /**
     * Non-cancelable option dialog. It is stored in the dialog field so getmessage(CreateEventBus)
     * can close it after a choice; otherwise only imag_gb closes it.
     */
    private fun ISWalletTC() {
        // 上下文
        val context: Context = this
        // 创建对话框构造器
        val builder = AlertDialog.Builder(context)
        // 创建对话框对象
        dialog = builder.create()
        // Back and outside taps do nothing here.
        dialog.setCancelable(false)
        // 显示对话框
        dialog.show()
        // 给对话框添加一个布局文件
        val inflate = View.inflate(context, R.layout.styletk, null)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(inflate)
        window.setLayout(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT
        )
        // Dims the activity behind to 60%; FLAG_DIM_BEHIND is what makes the amount apply.
        window.setDimAmount(0.6f)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        // Clearing these flags lets views in the custom layout take focus and the soft keyboard,
        // which AlertDialog can block when it sees no editable field.
        dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val imag_gb = inflate.findViewById<ImageView>(R.id.imag_gb)
        val list_view = inflate.findViewById<RecyclerView>(R.id.list_view)
        val list_view1 = inflate.findViewById<RecyclerView>(R.id.list_view1)
        val list_view2 = inflate.findViewById<RecyclerView>(R.id.list_view2)
        setStype(list_view)
        setStype(list_view1)
        setStype(list_view2)
        // The type codes "1", "2" and "3" are the same ones getmessage(CreateEventBus) maps to
        // style, ratio and duration.
        list_view2.adapter = HomeStyleAdapter("1",videohome.style,context)

        list_view1.adapter = HomeBlAdapter("2",videohome.resolution,context)

        list_view.adapter = HomeTimeAdapter("3",videohome.duration,context)
        imag_gb!!.setOnClickListener {
            dialog!!.dismiss()
        }
    }
    /**
     * The vertical LinearLayoutManager is replaced at once by a two-column grid. Each call adds
     * another 30-pixel spacing decoration, so call it once per RecyclerView.
     */
    fun setStype(list_view:RecyclerView){
        list_view.layoutManager= LinearLayoutManager(this@MultiFrameImages,RecyclerView.VERTICAL,false)
        val layoutManager = GridLayoutManager(this@MultiFrameImages,2)
        list_view.addItemDecoration(SpacesItemDecoration(30))
        list_view.layoutManager = layoutManager
    }
    /**
     * Type "1" sets style, "2" ratio and "3" duration. The dialog is dismissed for any type,
     * including unknown ones.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: CreateEventBus) {
        if (messageEvent.type=="1"){
            text_style.text=messageEvent.name
        }else if (messageEvent.type=="2"){
            text_stylebl.text=messageEvent.name
        }else if (messageEvent.type=="3"){
            text_time.text=messageEvent.name
        }
        dialog!!.dismiss()
    }
    /**
     * Posts the generation request. Reply code "0" leads to the confirm dialog via what=3, "100"
     * clears the token and sends 88, any other code toasts the server's msg, and transport or
     * parse errors toast Okhttp3Utils.FAILED.
     */
    private fun rightDatelistsc(imgs:String){
        DialogUtils.showLoadingDialog(this@MultiFrameImages)
        val urlPost= NetConst.VIEDOSC
        println("===>>视频生成url："+urlPost)
        val passObject = JSONObject()
        try{
            passObject.put("token", SpUtil.get("token",""))
            passObject.put("taskcate", "一键成片")
            passObject.put("tasktype", "多帧视频")
            // Example: description "cat" with empty extras sends "cat其他要求:"; the label is always
            // appended.
            passObject.put("prompt", edit_input!!.text.toString()+"其他要求:"+edit_inputxx!!.text.toString())
            passObject.put("image", imgs)
            // Sends the displayed label text, not an id, so the names in videohome are what the
            // server receives.
            passObject.put("duration", text_time!!.text.toString())
            passObject.put("style", text_style!!.text.toString())
            passObject.put("ratio", text_stylebl!!.text.toString())

        }catch (e: JSONException){
            e.printStackTrace()
        }
        val pass= passObject.toString()
        // 日志中不输出 token
        val logObject = JSONObject(pass)
        logObject.remove("token")
        println("===>>视频生成参数："+logObject)
        Okhttp3Utils.getInstance().doPostJson(urlPost, pass, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                val result = response.body!!.string()
                println("===>>视频生成返回："+result)
                try {
                    val jsonObject=JSONObject(result)
                    // The code is compared as a string; getString also returns a numeric code as
                    // text, so 0 and "0" both match.
                    if (jsonObject.getString("code")=="0"){
                        val message = Message()
                        message.what = 3
                        handler.sendMessage(message)
                    }else{
                        if (jsonObject.getString("code")=="100"){
                            SpUtil.put("token","")
                            var message = Message()
                            message.what = 88
                            handler.sendMessage(message)
                        }else{
                            // This assigns the activity's message field; the local Message
                            // declared on the next line shadows it only from that point on.
                            message = jsonObject.getString("msg")
                            val message = Message()
                            message.what = 2
                            handler.sendMessage(message)
                        }
                    }
                }catch (e: JSONException){
                    e.printStackTrace()
                    // A malformed body is routed through failed, so the user sees the generic
                    // failure text instead of the server's message.
                    failed(call, IOException(e))
                }
            }
            override fun failed(call: Call?, e: IOException) {
                message = Okhttp3Utils.FAILED
                handler.sendEmptyMessage(2)
            }
        })

    }
    /**
     * Uploads the cached file with the token. On code "0" it stores data.fileurl and sends what=1;
     * other codes follow the same 100/msg handling as rightDatelistsc.
     */
    private fun rightDatelist(urlc:String){
        DialogUtils.showLoadingDialog(this@MultiFrameImages)
        val urlPost= NetConst.ADDFJ
        println("===>>上传附件url："+urlPost)
        println("===>>上传附件文件url："+urlc)
        Okhttp3Utils.getInstance().doPostFileImag(urlPost, urlc , SpUtil.get("token",""), object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                val result = response.body!!.string()
                println("===>>上传附件返回："+result)
                try {
                    val jsonObject=JSONObject(result)
                    if (jsonObject.getString("code")=="0"){
                        // data is read as a string and then parsed, which works whether the server
                        // sends it as a nested object or as an encoded JSON string.
                        val data = JSONObject(jsonObject.getString("data"))
                        fileurl=data.getString("fileurl")
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    }else{
                        if (jsonObject.getString("code")=="100"){
                            SpUtil.put("token","")
                            var message = Message()
                            message.what = 88
                            handler.sendMessage(message)
                        }else{
                            message = jsonObject.getString("msg")
                            val message = Message()
                            message.what = 2
                            handler.sendMessage(message)
                        }
                    }
                }catch (e: JSONException){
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
    /**
     * Text for handler code 2, written by network callbacks just before each code-2 send; nothing
     * else reads it.
     */
    private lateinit var message: String
    /**
     * Confirmation shown after the task is accepted. Its dialog is a local value, separate from
     * the option dialog field. text_zsbl only closes it; imag_ok also posts ZhizuoEventBus with
     * the two labels and finishes the activity.
     */
    private fun ISWalletTC(yijfl:String,erjfl:String) {
        // 上下文
        val context: Context = this
        // 创建对话框构造器
        val builder = AlertDialog.Builder(context)
        // 创建对话框对象
        val dialog = builder.create()
        // 显示对话框
        dialog!!.show()
        dialog!!.setCancelable(false)
        // 给对话框添加一个布局文件
        val inflate = View.inflate(context, R.layout.chajkan_dialog, null)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setContentView(inflate)
        dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)



        val text_zsbl = inflate.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = inflate.findViewById<ImageView>(R.id.imag_ok)
        text_zsbl.setOnClickListener {
            dialog!!.dismiss()
        }
        imag_ok.setOnClickListener {
            dialog!!.dismiss()
            EventBus.getDefault().post(ZhizuoEventBus(yijfl,erjfl))
            finish()
        }

    }
    /**
     * Trace: [a, ""] has size 2, which is under 10, so the "" entry is removed, url b is added,
     * and a new "" is added, giving [a, b, ""]. At size 10 (nine URLs plus ""), the "" is removed
     * and the URL added, leaving ten URLs with no empty entry.
     */
    fun ImagXs(url: String){

        if (listbean.size<10){
            for (i in 0 until listbean.size){
                if (listbean[i].url==""){
                    listbean.removeAt(i)

                }
            }
            val bean=ComplaintsBean()
            bean.url=url
            listbean.add(bean)

            val beanfs=ComplaintsBean()
            beanfs.url=""
            listbean.add(beanfs)

        }else{
            for (i in 0 until listbean.size){
                if (listbean[i].url==""){
                    listbean.removeAt(i)
                }
            }

            val bean=ComplaintsBean()
            bean.url=url
            listbean.add(bean)

        }
        // A full refresh, because entries were both removed and inserted.
        adapter.notifyDataSetChanged()

    }

    /**
     * Type "1" opens the image-only picker; the work is moved to the UI thread because PostThread
     * delivers on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageEventBus) {
        if (messageEvent.type=="1"){
            runOnUiThread {
                openMediaSelector(1)
            }

        }
    }


    /**
     * Choice 2 picks a video, 3 opens any openable image or video, and anything else, including 1,
     * picks an image. The result arrives in onActivityResult under request code 888.
     */
    fun openMediaSelector(selectType:Int){
        val intent = when(selectType) {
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
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, as is a result with no URI.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            data?.data?.let { uri ->
                // 获取文件扩展名
                val extension = GetInfoUtils.getFileExtension(uri,this@MultiFrameImages)

                // 通过DocumentFile获取文件名
                val documentFile = DocumentFile.fromSingleUri(this@MultiFrameImages, uri)
                val fileName = documentFile?.name

                Log.d("SelectedFile",
                    "路径: $uri, 扩展名: .$extension" +
                            ",文件名："+fileName
                )

                // 缓存目录中的目标文件
                val targetFile = File(cacheDir,
                    "Generation_${System.currentTimeMillis()}.${extension}")

                // 复制文件
                try {
                    // A null stream is turned into an IOException, so it takes the same cleanup
                    // path as a failed copy.
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        FileOutputStream(targetFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    } ?: throw IOException("Failed to open input stream")
                    filePath=targetFile.absolutePath
                    println("获取文件路径-->$filePath")
                    // Upload starts only after the copy has fully completed; on any IOException no
                    // upload happens and the partial file is deleted.
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // 清理部分写入的文件
                    targetFile.delete()
                }
            }
        }
    }
}
