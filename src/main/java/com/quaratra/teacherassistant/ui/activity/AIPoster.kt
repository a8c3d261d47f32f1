/*
 * Lets a signed-in user attach up to three pictures, write a request and pick a style and ratio,
 * then sends a poster generation task to the server. Each picked image is copied into the cache
 * directory, uploaded, and its returned URL is added to `listbean`, which feeds the picture grid.
 * Submitting joins those URLs with commas and posts them with the prompt, style and ratio as JSON.
 * Network callbacks never touch views; they set `fileurl` or `message` and send a code to
 * `handler`, which updates the screen on the main thread. EventBus is registered in `initView` and
 * unregistered in `onDestroy`, and three event types drive the picker, the prompt text and the
 * style/ratio choice.
 */
package com.quaratra.teacherassistant.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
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
import com.quaratra.teacherassistant.adapter.AiPosterAdapter
import com.quaratra.teacherassistant.adapter.HomeBlAdapter
import com.quaratra.teacherassistant.adapter.HomeStyleAdapter
import com.quaratra.teacherassistant.adapter.ImagToVideoAdapter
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

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import com.quaratra.teacherassistant.util.SoftKeyboardHelper

class AIPoster : BaseActivity(), View.OnClickListener {
    /**
     * Picture slots for the grid. An entry whose `url` is "" is the empty slot for adding a
     * picture, and the list starts with exactly one such slot.
     */
    private lateinit var listbean: MutableList<ComplaintsBean>
    private lateinit var adapter: ImagToVideoAdapter
    /**
     * Comma-joined list of uploaded URLs, rebuilt from `listbean` on every submit.
     */
    private  var imgs: String = ""
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var list_view: RecyclerView
    private lateinit var edit_input: EditText
    private lateinit var text_num: TextView
    private lateinit var text_submint: TextView
    private lateinit var imag_jl: ImageView
    private lateinit var linear_delect: LinearLayout
    private lateinit var linear_cope: LinearLayout
    private lateinit var adapterhb: AiPosterAdapter
    private lateinit var dialog: AlertDialog
    private lateinit var linear_aibx: LinearLayout
    private lateinit var linear_xdj: LinearLayout
    /**
     * Parsed from the JSON saved under "videohome". Its `haibao`, `style` and `resolution` lists
     * fill the preview row and the picker dialog.
     */
    private lateinit var videohome: HomenVideoBean
    private lateinit var list_viewyl: RecyclerView
    private lateinit var linear_yc: LinearLayout
    private val softKeyboardHelper = SoftKeyboardHelper()
    private lateinit var text_type: TextView
    private lateinit var text_bl: TextView
    /**
     * Absolute path of the most recent cache copy of a picked file.
     */
    private  var filePath = ""
    override fun getContentViewId(): Int {
        return R.layout.aiposter
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val gson = Gson()
        // The stored JSON must be present and parse to a bean, because the lines below read its
        // fields straight away.
        videohome = gson.fromJson(SpUtil.get("videohome",""), object : TypeToken<HomenVideoBean>() {}.type)
        listbean = mutableListOf()
        // Seeds the grid with one empty slot, so a fresh screen shows only the add cell.
        val complaintsBean = ComplaintsBean()
        complaintsBean.url = ""
        listbean.add(complaintsBean)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "AI海报"
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        text_num = findViewById(R.id.text_num)
        text_type = findViewById(R.id.text_type)
        text_bl = findViewById(R.id.text_bl)
        list_view = findViewById(R.id.list_view)
        list_view.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        val gridLayoutManager : GridLayoutManager = GridLayoutManager(this,3)
        list_view.addItemDecoration(SpacesItemDecoration(20))
        // This grid manager is the one left in effect: three columns with 20 spacing between
        // items.
        list_view.layoutManager = gridLayoutManager
        adapter  = ImagToVideoAdapter(listbean,this)
        list_view.adapter =  adapter
        list_viewyl = findViewById(R.id.list_viewyl)
        list_viewyl.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        val haibao = videohome.haibao
        adapterhb  = AiPosterAdapter(haibao,this)
        list_viewyl.adapter =  adapterhb
        edit_input = findViewById(R.id.edit_input)
        linear_yc = findViewById(R.id.linear_yc)
        softKeyboardHelper.startWatch(this, linear_yc)
        edit_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                val length = text.length
                // Shows the live length against 500. For example, 12 characters show "12/500". The
                // watcher only reports the count and does not cut the text.
                text_num.setText("$length/500")
            }

        })
        GetInfoUtils.setEdit(edit_input)
        linear_delect = findViewById(R.id.linear_delect)
        linear_cope = findViewById(R.id.linear_cope)
        linear_aibx = findViewById(R.id.linear_aibx)
        linear_xdj = findViewById(R.id.linear_xdj)
        imag_fh.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        linear_cope.setOnClickListener(this)
        linear_delect.setOnClickListener(this)
        linear_aibx.setOnClickListener(this)
        linear_xdj.setOnClickListener(this)
        // The defaults are the first resolution and the first style. Both lists must be non-empty,
        // or `get(0)` throws.
        text_bl.setText(videohome.resolution.get(0).name)
        text_type.setText(videohome.style.get(0).name)


    }

    /**
     * PostThread delivers on the thread that posted the event, so the picker is launched through
     * `runOnUiThread`.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageEventBus) {
        if (messageEvent.type == "1") {
            runOnUiThread{
                openMediaSelector(1)
            }

        }
    }
    /**
     * Fills the prompt box with the event's `name` when its type is "1". The update runs on the UI
     * thread for the same reason as above.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageBXEventBus) {
        if (messageEvent.type == "1") {
            runOnUiThread{
                edit_input.setText(messageEvent.name)
            }

        }
    }
    /**
     * Builds the style and ratio picker. The dialog is kept in the `dialog` field so that
     * `getmessage(CreateEventBus)` can close it after a choice.
     */
    private fun ISWalletTC() {
        dialog = AlertDialog.Builder(this).create()
        dialog.setCancelable(false)
        dialog.show()
        val testView = View.inflate(this, R.layout.styletk1, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(testView)
        val window = dialog.window!!
        // The window is full width with height wrapping its content; its background is
        // transparent, so only the inflated layout's own background shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // With `FLAG_DIM_BEHIND`, the screen behind the dialog is dimmed to 60%.
        window.setDimAmount(0.6f)
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        // Clearing these flags lets the dialog window take focus and show the soft keyboard.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val imag_gb = testView.findViewById<ImageView>(R.id.imag_gb)
        val list_view = testView.findViewById<RecyclerView>(R.id.list_view1)
        val list_view2 = testView.findViewById<RecyclerView>(R.id.list_view2)
        setStype(list_view)
        setStype(list_view2)
        // The adapters get "1" for style and "2" for resolution, the same codes
        // `getmessage(CreateEventBus)` matches: "1" writes `text_type` and "2" writes `text_bl`.
        list_view2.adapter = HomeStyleAdapter("1",videohome.style,this)
        list_view.adapter = HomeBlAdapter("2",videohome.resolution,this)
        imag_gb.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Makes a list a two-column grid with 30 spacing. It is shared by both lists in the picker
     * dialog.
     */
    fun setStype(list_view:RecyclerView){
        list_view.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        val gridLayoutManager : GridLayoutManager = GridLayoutManager(this,2)
        list_view.addItemDecoration(SpacesItemDecoration(30))
        list_view.layoutManager = gridLayoutManager
    }
    /**
     * Views are changed directly here, so the event must be posted on the main thread. `dialog`
     * must already have been created by `ISWalletTC()`. The dialog is dismissed for any type, even
     * one that matches neither branch.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: CreateEventBus) {
        if (messageEvent.type == "1") {
            text_type.setText(messageEvent.name)

        }else  if (messageEvent.type == "2") {
            text_bl.setText(messageEvent.name)

        }
        dialog.dismiss()
    }
    /**
     * Picks the chooser by code: 1 for images, 2 for videos, 3 for either through `GET_CONTENT`,
     * and any other value for images. Every case uses request code 888, which `onActivityResult`
     * checks.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理媒体选择结果
        if (requestCode == 888 && resultCode == RESULT_OK) {
            // A cancelled pick, or a result with no URI, does nothing.
            data?.data?.let { uri ->
                // 获取扩展名
                val fileExtension = GetInfoUtils.getFileExtension(uri, this)
                // 继续处理文件URI
                val documentFile = DocumentFile.fromSingleUri(this, uri)
                val fileName = documentFile?.name
                Log.d("SelectedFile", "路径: $uri, 扩展名: .$fileExtension"+",文件名："+fileName)

                // 1. 复制URI文件到应用缓存目录（关键步骤）
                val tempFile = File(cacheDir, "Generation_${System.currentTimeMillis()}.$fileExtension")
                try {
                    // 2. 打开输入流并写入到临时文件
                    contentResolver.openInputStream(uri).use { input ->
                        if (input == null) throw IOException("Failed to open input stream")
                        FileOutputStream(tempFile).use { output ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                            }
                        }
                    }

                    // 3. 获取实际文件路径（直接使用临时文件的绝对路径）
                    filePath = tempFile.absolutePath
                    println("获取文件路径-->$filePath")
                    // The upload starts only after the whole file has been written and closed.
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // 删除可能存在的无效文件
                    tempFile.delete()
                }

            }
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> {
                finish()
            }
            R.id.linear_xdj -> {
                ISWalletTC()
            }
            R.id.linear_delect -> {
                edit_input.setText("")
            }
            R.id.linear_cope -> {
               edit_input.setText(CopyUtils.getPasteText(this))
            }
            R.id.linear_aibx -> {
                // Opens the requirement screen with a template type and type "1". A chosen text is
                // expected to come back as a `MessageBXEventBus` that fills the prompt.
                startActivity(Intent(this, Requirement::class.java).putExtra("template_type", "qwaiaihb").putExtra("type", "1"))

            }
            R.id.imag_jl->{
            }
            R.id.text_submint -> {
                // Without a saved token, the user is sent to sign in and nothing is submitted.
                if (SpUtil.get("token", "") == "") {
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this, PasswordLogin::class.java))
                    return
                }
                imgs = ""
                val s = listbean.size
                // Joins non-empty URLs in list order. For example, ["a", "b", ""] gives "a,b", and
                // the empty add slot is skipped.
                for (i in 0..s - 1) {
                    if (listbean.get(i).url != "") {
                        if (imgs.equals("")) {
                            imgs = listbean.get(i).url
                        } else {
                            imgs = imgs + "," + listbean.get(i).url
                        }
                    }
                }

                // Fails when only the empty slot is present, meaning nothing has been uploaded
                // yet.
                if (imgs.equals("")){
                    ToastUtils.showToast("请上传至少一张图片")
                    return
                }
                if (edit_input.text.toString().equals("")){
                    ToastUtils.showToast("请填写您的要求")
                    return
                }
                rightDatelistsc(imgs)
            }
        }
    }



    /**
     * Written on the network callback thread before code 1 is sent. Because the write comes before
     * `sendMessage`, the handler then reads the new value.
     */
    private var fileurl = ""
    /**
     * Created during construction on the main thread, so messages run there. The codes are: 1 for
     * upload done, 2 for an error showing `message`, 3 for the task accepted, and 88 for an
     * expired sign-in whose token has already been cleared.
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
                    ImagXs(fileurl)
                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    // Passes the same category and task-type strings that `rightDatelistsc` sends
                    // as `taskcate` and `tasktype`.
                    ISWalletTC("趣玩AI","AI海报")
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
            }
        }
    }

    /**
     * Error text that the callbacks set just before sending code 2.
     */
    private lateinit var message: String

    /**
     * 上传附件
     */
    private fun rightDatelist(urlc:String) {
        DialogUtils.showLoadingDialog(this@AIPoster)
        val url: String = NetConst.ADDFJ
        println("===>>上传附件url：$url")
        println("===>>上传附件文件url：$urlc")
        Okhttp3Utils.getInstance().doPostFileImag(url, urlc,SpUtil.get("token",""), object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                // The body can be read only once, so it is kept as a string for both logging and
                // parsing.
                val string: String = response.body!!.string()
                try {
                    println("===>>上传附件返回：$string")
                    val jsonObject = JSONObject(string)
                    if (jsonObject.getString("code") == "0") {
                        val jsonObjectData = JSONObject(jsonObject.getString("data"))
                        fileurl = jsonObjectData.getString("fileurl")
                        val message: Message = Message()
                        message.what = 1
                        handler.sendMessage(message)

                    } else if (jsonObject.getString("code") == "100") {
                        SpUtil.put("token", "")
                        val message: Message = Message()
                        message.what = 88
                        handler.sendMessage(message)

                    } else {
                        // This assigns the activity's `message` field. The local `Message`
                        // declared on the next line shadows that name only from there on.
                        message = jsonObject.getString("msg")
                        val message: Message = Message()
                        message.what = 2
                        handler.sendMessage(message)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Bad JSON is routed to `failed`, so the user sees the generic
                    // `Okhttp3Utils.FAILED` text.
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
     * Posts the generation task. `duration` is always "5", and `style` and `ratio` are the display
     * names currently shown in `text_type` and `text_bl`.
     */
    private fun rightDatelistsc(imgs:String) {
        DialogUtils.showLoadingDialog(this@AIPoster)
        val url: String = NetConst.VIEDOSC
        println("===>>视频生成url：$url")
        val jsonObjectTemp = JSONObject()
        try {
            jsonObjectTemp.put("token", SpUtil.get("token",""))
            jsonObjectTemp.put("taskcate","趣玩AI")
            jsonObjectTemp.put("tasktype","AI海报")
            jsonObjectTemp.put("prompt",edit_input.text.toString())
            jsonObjectTemp.put("image",imgs)
            jsonObjectTemp.put("duration","5")
            jsonObjectTemp.put("style",text_type.text.toString())
            jsonObjectTemp.put("ratio",text_bl.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonInfo: String = jsonObjectTemp.toString()
        // 打印参数时不输出登录凭证
        val jsonLog = JSONObject(jsonInfo)
        jsonLog.remove("token")
        println("===>>视频生成参数：$jsonLog")
        Okhttp3Utils.getInstance().doPostJson(url, jsonInfo, object : Okhttp3Utils.MyNetCall {
            override fun success(call: Call?, response: Response) {
                val string: String = response.body!!.string()
                try {
                    println("===>>视频生成返回：$string")
                    val jsonObject = JSONObject(string)
                    if (jsonObject.getString("code") == "0") {
                        val message: Message = Message()
                        message.what = 3
                        handler.sendMessage(message)

                    } else if (jsonObject.getString("code") == "100") {
                        SpUtil.put("token", "")
                        val message: Message = Message()
                        message.what = 88
                        handler.sendMessage(message)

                    } else {
                        message = jsonObject.getString("msg")
                        val message: Message = Message()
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
     * Confirmation after a task is accepted. It uses a local dialog, not the `dialog` field.
     * `text_zsbl` only closes it, while OK posts `ZhizuoEventBus` with both strings and closes
     * this screen.
     */
    private fun ISWalletTC(yijfl:String,erjfl:String) {
        var dialog = AlertDialog.Builder(this).create()
        dialog.show()
        dialog.setCancelable(false)
        val testView = View.inflate(this, R.layout.chajkan_dialog, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(testView)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val text_zsbl = testView.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = testView.findViewById<ImageView>(R.id.imag_ok)
        text_zsbl.setOnClickListener { dialog.dismiss() }
        imag_ok.setOnClickListener {
            dialog.dismiss()
            val zhizuoEventBus =
                ZhizuoEventBus(yijfl,erjfl)
            EventBus.getDefault().post(zhizuoEventBus)
            finish()

        }
    }

    /**
     * Drops the empty slot, appends the new URL, and adds a new empty slot only if the list held
     * fewer than three entries. For example, [""] becomes ["a", ""], then ["a", "b", ""], then
     * ["a", "b", "c"], which caps the grid at three pictures.
     */
    fun ImagXs(url:String){
        val s = listbean.size
        for (i in 0..s - 1) {
            if (listbean.get(i).url.equals("")) {
                listbean.removeAt(i)
            }
        }
        val bean = ComplaintsBean()
        bean.url = url
        listbean.add(bean)
        if (s < 3) {
            val emptyBean = ComplaintsBean()
            emptyBean.url = ""
            listbean.add(emptyBean)
        }
        adapter.notifyDataSetChanged()
    }
    private fun convertImageToBase64(imageUri: Uri) {
        try {
            // 打开输入流
            val inputStream: InputStream? = contentResolver.openInputStream(imageUri)

            // 创建字节数组输出流
            val byteOutput = ByteArrayOutputStream()

            // 读取流数据
            val buffer = ByteArray(1024)
            while (true) {
                val read = inputStream!!.read(buffer)
                if (read == -1) break
                byteOutput.write(buffer, 0, read)
            }

            // 获取字节数组
            val byteArray = byteOutput.toByteArray()

            // 转换为Base64字符串
            val base64String = Base64.encodeToString(byteArray, Base64.DEFAULT)
            rightDatelist(base64String)
            println("打印图片字符$base64String")
            // 关闭流
            inputStream!!.close()

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Mirrors `initView` by stopping the keyboard watcher and unregistering from EventBus, so no
     * events reach this screen after it is destroyed.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        softKeyboardHelper.stopWatch()
        EventBus.getDefault().unregister(this)
    }

    }
