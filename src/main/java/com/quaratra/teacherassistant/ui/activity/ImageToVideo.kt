/*
 * Lets the user pick images, upload each one to the server, write a prompt and request an
 * image-to-video generation task, while a sample clip plays at the top of the screen. initView
 * restores the sample video list from preferences, seeds the image grid with one empty placeholder
 * entry, and wires up clicks and EventBus events. A MessageEventBus event opens the gallery;
 * onActivityResult copies the chosen file into the cache directory, and rightDatelist uploads it.
 * The network calls shown report back only through the handler, which maps message codes 1, 2, 3
 * and 88 to showing the uploaded image, showing a toast, opening the finish dialog or logging in
 * again. The fields fileurl and message carry data from the network callbacks to the handler, so
 * each is set before its message is sent.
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
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.ImagToVideoAdapter
import com.quaratra.teacherassistant.app.MyApplication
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
import com.quaratra.teacherassistant.util.VideoPlayerHelper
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

class ImageToVideo : BaseActivity() {
    private lateinit var text_title: TextView
    private lateinit var imag_fh: ImageView
    private lateinit var linear_yc: LinearLayout
    private lateinit var linear_cope: LinearLayout
    private lateinit var linear_delect: LinearLayout
    private lateinit var linear_aibx: LinearLayout
    private lateinit var imag_jl: ImageView
    private lateinit var text_submint: TextView
    private lateinit var pv: StyledPlayerView
    private lateinit var videohome: HomenVideoBean
    /**
     * Absolute path of the latest cache copy, set in onActivityResult just before the upload
     * starts.
     */
    private var filePath: String= ""
    /**
     * Comma-joined uploaded URLs, rebuilt on each submit; for example the entries [u1, u2, ""]
     * give "u1,u2".
     */
    private var imgs: String = ""
    private lateinit var list_view: RecyclerView
    private lateinit var adapter: ImagToVideoAdapter
    /**
     * Backs the image grid; an entry with an empty url is the placeholder slot, and it is always
     * appended as the last entry.
     */
    private lateinit var listbean: MutableList<ComplaintsBean>
    private lateinit var edit_input: EditText
    private lateinit var text_num: TextView
    /**
     * Server URL of the most recent upload, written in the upload callback before message 1 is
     * sent and read by the handler for ImagXs.
     */
    private var fileurl: String= ""
    /**
     * Toast text for handler case 2; it is lateinit, so it is assigned right before each code-2
     * message is sent.
     */
    private lateinit var message: String
    private val softKeyboardHelper = SoftKeyboardHelper()
    /**
     * Stays null until a matching sample video is found; the lifecycle methods use ?. so they do
     * nothing without one.
     */
    private var videoPlayer: VideoPlayerHelper? = null
    override fun getContentViewId(): Int {
        return R.layout.imagetovideo
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this);
        val gson = Gson()
        val type = object : TypeToken<HomenVideoBean>() {}.type
        // The sample video list is stored as a JSON string under "videohome" and parsed with Gson
        // through a TypeToken.
        videohome = gson.fromJson(SpUtil.get("videohome", ""), type)
        listbean = ArrayList()
        val bean = ComplaintsBean()
        // A single entry with an empty url, so the grid starts with just the placeholder tile.
        bean.url = (""); listbean.add(bean)
        imag_fh = findViewById<ImageView>(R.id.imag_fh)
        text_title = findViewById<TextView>(R.id.text_title)
        text_title.setText("图生视频")
        imag_jl = findViewById<ImageView>(R.id.imag_jl)
        text_submint = findViewById<TextView>(R.id.text_submint)
        pv = findViewById<StyledPlayerView>(R.id.pv_video)
        text_num =  findViewById<TextView>(R.id.text_num)
        linear_yc =  findViewById<LinearLayout>(R.id.linear_yc)
        list_view =  findViewById<RecyclerView>(R.id.list_view)
        list_view.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        val manager = GridLayoutManager(this, 3)
        list_view.addItemDecoration(SpacesItemDecoration(20))
        // Three-column grid with spacing 20 from SpacesItemDecoration; this manager replaces the
        // linear one set just above.
        list_view.setLayoutManager(manager)
        adapter = ImagToVideoAdapter(listbean, this)
        list_view.setAdapter(adapter)
        edit_input  =  findViewById<EditText>(R.id.edit_input)
        edit_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                val length: Int =text.length
                // Shows the character count against 500, for example "42/500"; this watcher only
                // displays the count and does not cut the text.
                text_num.setText("$length/500")
            }
        })
        linear_delect = findViewById<LinearLayout>(R.id.linear_delect)
        linear_cope =    findViewById<LinearLayout>(R.id.linear_cope)
        linear_aibx =   findViewById<LinearLayout>(R.id.linear_aibx)
        GetInfoUtils.setEdit(edit_input)
        // Watching starts here and is stopped in onDestroy.
        softKeyboardHelper.startWatch(this, linear_yc)
        // Every view registered below routes to this activity's onClick, which switches on the
        // view id.
        imag_fh.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        linear_cope.setOnClickListener(this)
        linear_delect.setOnClickListener(this)
        linear_aibx.setOnClickListener(this)
        //播放视频
        val size: Int = videohome.video.size
        for (i in 0..<size) {
            // Only a video entry whose name equals "图生视频" becomes the sample; if none matches,
            // videoPlayer stays null.
            if (videohome.video.get(i).name.equals("图生视频")) {
                videoPlayer = VideoPlayerHelper(pv, videohome.video.get(i).video_url, {
                    Log.d("Video", "单次播放完成，自动重播")
                })
                videoPlayer?.play(); // 自动播放
                pv.setOnClickListener {
                }
            }
        }
    }

    /**
     * PostThread delivers on the thread that posted the event, which need not be the main thread,
     * so the picker is opened through runOnUiThread; only type "1" opens the image-only picker.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun  getmessage(messageEvent: MessageEventBus) {
        if (messageEvent.type .equals("1")){
            runOnUiThread (Runnable {
                openMediaSelector(1)
            });
        }
    }
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun  getmessage(messageEvent: MessageBXEventBus) {
        if (messageEvent.type .equals("1")){
            runOnUiThread (Runnable {
                edit_input.setText(messageEvent.name)
            });
        }
    }

    // 核心方法：打开媒体选择器
    fun  openMediaSelector(selectType: Int) {
        val intent: Intent

        // selectType 1 and any unknown value pick from MediaStore images, 2 picks from videos, and
        // 3 uses the document picker with both MIME types, because ACTION_PICK on one MediaStore
        // collection covers only that one media kind.
        when (selectType) {
            1 -> { // 仅选择图片
                intent = Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }
            }
            2 -> { // 仅选择视频
                intent = Intent(Intent.ACTION_PICK,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "video/*"
                }
            }
            3 -> { // 选择图片和视频
                intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
            }
            else -> { // 默认选择图片
                intent = Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }
            }
        }
        // Request code 888 must match the check in onActivityResult; results with any other code
        // are ignored there.
        startActivityForResult(intent, 888)
    }

    //选择照片或者视频，回调地址
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)         // 处理选择结果
        // A cancelled pick (not RESULT_OK) or a result with no uri does nothing.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            val uri: Uri? = data?.data
            uri?.let {
                val extension = GetInfoUtils.getFileExtension(it, this)
                val docFile = DocumentFile.fromSingleUri(this, uri)
                val fileName = docFile?.name
                Log.d("SelectedFile", "路径: $uri, 扩展名: .$extension,文件名：$fileName")
                //处理文件路径
                val cacheDir = cacheDir // 可替换为 getExternalCacheDir()
                // The current milliseconds in the name give each pick its own file, named
                // Generation_<millis>.<extension>.
                val targetFile = File(cacheDir, "Generation_${System.currentTimeMillis()}.$extension")
                try {
                    // Copies the content URI into a real file in 1024-byte chunks because the
                    // upload takes a file path; a null stream throws so that the catch deletes the
                    // empty target.
                    contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(targetFile).use { output ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                val bytes = input.read(buffer)
                                if (bytes == -1) break
                                output.write(buffer, 0, bytes)
                            }
                        }
                    } ?: throw IOException("Failed to open input stream")
                    filePath = targetFile.absolutePath
                    println("获取文件路径-->"+filePath)
                    // The upload only starts after the copy has finished; an IOException skips it.
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    targetFile.delete() // 删除可能存在的不完整文件
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.getId()){
            R.id.imag_fh
            ->finish()
            R.id.linear_delect->{
                edit_input.setText("")
            }
            R.id.linear_cope
           ->{
               edit_input.setText(CopyUtils.getPasteText(this))
           }
            R.id.linear_aibx
            ->{
                startActivity(Intent(this, Requirement::class.java)
                    .putExtra("template_type", "qwaiaist")
                    .putExtra("type", "1"))
            }
            R.id.imag_jl
            ->{
            }
            R.id.text_submint
            ->{
                // An empty stored token counts as not logged in, so the user is sent to the login
                // screen instead.
                if (SpUtil.get("token","") == ""){
                    ToastUtils.showToast("请先登录")
                    startActivity(Intent(this, PasswordLogin::class.java))
                    return
                }
                imgs= ""
                // Joins the non-placeholder URLs in grid order, so the placeholder entry never
                // reaches the request.
                val size: Int = listbean.size
                for (i in 0..<size) {
                    if (!listbean.get(i).url.equals("")) {
                        imgs = if (imgs.equals("")) listbean.get(i).url
                        else imgs + ',' + listbean.get(i).url
                    }
                }
                // Images are checked before the prompt, so with both missing the user sees only
                // the image toast.
                if (imgs.equals("")){
                    ToastUtils.showToast("请上传至少一张图片")
                    return
                }
                if (edit_input.getText().toString().equals("")){
                    ToastUtils.showToast("请填写您的描述")
                    return
                }
                rightDatelistsc(imgs)
            }
            else->{}
        }
    }
    /**
     * Posts a JSON body with token, category, task type, prompt, comma-joined images and a fixed
     * duration of "5". The loading dialog shown here is hidden by whichever handler case the reply
     * triggers.
     */
    private fun rightDatelistsc(imgs: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.VIEDOSC
        println("===>>视频生成url："+url)
        val    jsonObjectTemp = JSONObject()
        try {
            jsonObjectTemp.put("token",SpUtil.get("token",""))
            jsonObjectTemp.put("taskcate","趣玩AI")
            jsonObjectTemp.put("tasktype","图生视频")
            jsonObjectTemp.put("prompt",edit_input.getText().toString())
            jsonObjectTemp.put("image",imgs)
            jsonObjectTemp.put("duration","5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val params = jsonObjectTemp.toString()
        println("===>>视频生成参数："+params)
        Okhttp3Utils.getInstance().doPostJson(url, params, object :Okhttp3Utils.MyNetCall{
            override fun success(call: Call?, response: Response) {
                val json = response.body!!.string()
                try {
                    println("===>>视频生成返回："+json)
                    val jDat = JSONObject(json)
                    // Code "0" means the task was accepted and maps to case 3; "100" clears the
                    // token and maps to case 88; any other code shows the server's msg.
                    if (jDat.getString("code").equals("0")) {
                        val message = Message()
                        message.what = 3
                        handler.sendMessage(message)
                    }else if (jDat.getString("code").equals("100")){
                        SpUtil.put("token","")
                        val message = Message()
                        message.what = 88
                        handler.sendMessage(message)
                    }
                    else{
                        // This assigns the activity's message field; the local Message declared on
                        // the next line shadows it only from that point on.
                        message = jDat.getString("msg")
                        val message = Message()
                        message.what = 2
                        handler.sendMessage(message)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Parse errors reuse the failure path, so the user sees the generic FAILED
                    // text.
                    failed(call, IOException(e))
                }
            }

            override fun failed(call: Call?, e: IOException?) {
                message = Okhttp3Utils.FAILED
                // The field is set before sendEmptyMessage(2) so that the handler reads the new
                // text.
                handler.sendEmptyMessage(2)
            }
        })
    }
    /**
     * Uploads the file at urlc together with the token; on code "0" the returned fileurl is stored
     * and the grid is updated through handler case 1.
     */
    private fun rightDatelist(urlc: String) {
        DialogUtils.showLoadingDialog(this)
        val url =  NetConst.ADDFJ
        println("===>>上传附件url："+url)
        println("===>>上传附件文件url："+urlc)
        Okhttp3Utils.getInstance().doPostFileImag(url, urlc, SpUtil.get("token",""), object :Okhttp3Utils.MyNetCall{
            override fun success(call: Call?, response: Response) {
                val json = response.body!!.string()
                try {
                    println("===>>上传附件返回："+json)
                    val jDat = JSONObject(json)
                    if (jDat.getString("code").equals("0")) {
                        // getString returns the data value as JSON text, which is then parsed
                        // again to read fileurl.
                        val jdata = JSONObject(jDat.getString("data"))
                        // This must be set before message 1 is sent, because the handler reads it
                        // when it runs.
                        fileurl = jdata.getString("fileurl")
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    }else if (jDat.getString("code").equals("100")){
                        SpUtil.put("token","")
                        val message = Message()
                        message.what = 88
                        handler.sendMessage(message)
                    }
                    else{
                        message = jDat.getString("msg")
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
     * Non-cancelable dialog shown after a task is accepted; the two arguments are passed through
     * unchanged to ZhizuoEventBus.
     */
    private fun ISWalletTC(yijfl: String, erjfl: String) {
        val dialog = AlertDialog.Builder(this).create()
        // show() comes first because AlertDialog builds its own content when it is shown, so the
        // custom layout set afterwards replaces that content.
        dialog.show()
        dialog.setCancelable(false)
        val window = dialog.getWindow()!!
        val dview = View.inflate(this, R.layout.chajkan_dialog, null)
        //下面这几行代码是为了不让EditText自动获取到焦点
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //必须
        dialog.setContentView(dview)
        // Clearing these flags lets the input method work with the dialog window, and the mode
        // below keeps the keyboard hidden when the dialog opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val text_zsbl = dview.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = dview.findViewById<ImageView>(R.id.imag_ok)
        // Only closes the dialog; the user stays on this screen.
        text_zsbl.setOnClickListener { v: View? -> dialog.dismiss()
        }
        // Confirming closes the dialog, posts ZhizuoEventBus with both category names and then
        // finishes this activity.
        imag_ok.setOnClickListener { v: View? ->
            dialog.dismiss()
            EventBus.getDefault().post(ZhizuoEventBus(yijfl,erjfl))
            finish()
        }
    }
    //显示上传完的图片
    fun ImagXs(url: String) {
        // Trace: [""] becomes [u1, ""] after the first upload, then [u1, u2, ""] after the second.
        // At size 3 the else branch runs and gives [u1, u2, u3] with no placeholder left. Each
        // branch first removes the empty-url entry, which is kept last.
        val size: Int = listbean.size
        if (size < 3) {
            val size: Int =listbean.size
            for (i in  0..<size){
                if (listbean.get(i).url.equals("")){
                    listbean.removeAt(i)
                }
            }
            val bean = ComplaintsBean()
            bean.url = url
            listbean.add(bean)
            val bean1 = ComplaintsBean()
            bean1.url = ""
            listbean.add(bean1)
        }else{
            val size: Int =listbean.size
            for (i in  0..<size){
                if (listbean.get(i).url.equals("")){
                    listbean.removeAt(i)
                }
            }
            val bean = ComplaintsBean()
            bean.url = url
            listbean.add(bean)
        }
        // A full refresh is used because entries are both removed and appended above.
        adapter.notifyDataSetChanged()
    }
    /**
     * Handler() without a looper binds to the thread that builds the activity, the main thread, so
     * handleMessage runs on the UI thread whichever thread the network callbacks send from.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {
                1 //处理原地址
                -> {
                    DialogUtils.hideLoadingDialog();
                    // Reads the fileurl field that the upload callback wrote before sending this
                    // message.
                    ImagXs(fileurl)
                }
                2 //提示错误信息
                -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                88 //重新登录
                ->{
                    DialogUtils.hideLoadingDialog();
                    // The token was already cleared in the callback before this case runs.
                    MyApplication.init()
                }
                3 //弹出埋点
                ->{
                    DialogUtils.hideLoadingDialog();
                    // Runs only after a task is accepted, passing the same category and type
                    // strings that were sent in the request.
                    ISWalletTC("趣玩AI", "图生视频")
                }
                else -> {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes the sample along with the screen's visibility; without a sample these
        // calls do nothing.
        videoPlayer?.pause()
    }
    override fun onResume() {
        super.onResume()
        videoPlayer?.play()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and unregisters the activity from EventBus, pairing with the
        // register call in initView so events stop reaching a destroyed screen.
        softKeyboardHelper.stopWatch()
        videoPlayer?.release()
        EventBus.getDefault().unregister(this);
    }
}
