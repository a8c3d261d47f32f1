/*
 * Runs one screen that turns a user's uploaded picture plus a chosen effect image into a
 * video-generation request, while a sample clip loops in the background. The chosen effect starts
 * as the first entry of the cached HomenVideoBean and changes when an OneClickoutfitEventBus event
 * arrives. Picking a photo copies it into the cache directory and uploads it, and the returned URL
 * is kept in fileurl. Submitting sends fileurl and the effect URL together. Both network calls
 * report back only through handler, and the shared message field carries any error text to it.
 */
package com.quaratra.teacherassistant.ui.activity

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.SpecialEffectsAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.OneClickoutfitEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.SimpleRoundedCornersqj
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import com.quaratra.teacherassistant.util.VideoPlayerHelper
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Must be registered with EventBus between initView and onDestroy, because getmessage is its
 * subscriber.
 */
class SpecialEffects : BaseActivity() {
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var text_submint: TextView
    private lateinit var imag_jl: ImageView
    private lateinit var linear_ckgd: LinearLayout
    private lateinit var imag_sctp: ImageView
    private var videoPlayer: VideoPlayerHelper? = null
    /**
     * Written on the network callback thread just before a what=2 message is posted, so it is
     * always set by the time handler reads it.
     */
    private lateinit var message: String
    private var filePath =""
    /**
     * URL of the user's uploaded photo. It stays empty until an upload answers with code "0", and
     * submitting is blocked while it is empty.
     */
    private var fileurl =""
    /**
     * URL of the selected effect image. It is the second part of the comma-joined image field sent
     * by rightDatelistsc.
     */
    private var fileurl1 =""
    private lateinit var videohome:HomenVideoBean
    private lateinit var adapter: SpecialEffectsAdapter
    private lateinit var list_view:RecyclerView
    private lateinit var pv:StyledPlayerView

    @SuppressLint("NotifyDataSetChanged")
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            // Codes: 1 means the upload succeeded, 2 means an error whose text is in message, 3
            // means the task was submitted, and 88 means the server sent code "100" and the token
            // has already been cleared.
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    Glide.with(this@SpecialEffects)
                        .load(fileurl)
                        .transform(SimpleRoundedCornersqj(this@SpecialEffects, NetConst.IMAGZJ))
                        .into(imag_sctp)
                }
                2->{

                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                3->{
                    DialogUtils.hideLoadingDialog()
                    ISWalletTC("一键成片", "特效变身")
                }
                88->{
                    DialogUtils.hideLoadingDialog()
                    // Runs after SpUtil has already blanked the stored token, so
                    // MyApplication.init() sees no token.
                    MyApplication.init()
                }
            }
        }
    }
    override fun getContentViewId(): Int {
        return R.layout.specialeffects
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val gs= Gson()
        val type: Type = object : TypeToken<HomenVideoBean?>() {}.type
        // Reads the JSON that was cached under "videohome"; every later step in initView depends
        // on the texiao and video lists parsed here.
        videohome = gs.fromJson(SpUtil.get("videohome",""), type)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "特效变身"
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        linear_ckgd = findViewById(R.id.linear_ckgd)
        imag_sctp = findViewById(R.id.imag_sctp)
        pv=findViewById(R.id.pv_video)
        list_view=findViewById(R.id.list_view)
        // The effect list scrolls sideways.
        list_view.layoutManager=LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)

        imag_fh.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        linear_ckgd.setOnClickListener(this)
        imag_sctp.setOnClickListener(this)
        // Until an event picks another one, the first effect is the default, and it is flagged
        // isxz before the adapter is created so that it shows as selected.
        fileurl1=videohome.texiao.get(0).image
        videohome.texiao.get(0).isxz=true
        adapter= SpecialEffectsAdapter(videohome.texiao,this)
        list_view.adapter=adapter
        for (i in videohome.video.indices){

            // Only entries whose name matches the screen title start the player. If several match,
            // each new one replaces videoPlayer and the earlier helper is not kept.
            if (videohome.video.get(i).name=="特效变身"){

                val onVideoFullyPlayed: () -> Unit = {
                    Log.d("Video", "单次播放完成，自动重播")
                }


                videoPlayer = VideoPlayerHelper(

                    playerView = pv,

                    videoUrl =  videohome.video.get(i).video_url,

                    onPlayEnd = onVideoFullyPlayed

                )
                videoPlayer?.play()

                // 添加点击事件（可选）

                pv.setOnClickListener {

                }
            }
        }
    }
    override fun onPause() {

        super.onPause()

        // onPause and onResume stop and restart the same helper. They do nothing if no matching
        // video entry was found.
        videoPlayer?.pause()

    }


    override fun onResume() {

        super.onResume()

        videoPlayer?.play()

    }


    override fun onDestroy() {

        super.onDestroy()

        videoPlayer?.release()
        // Balances the register call in initView so that a destroyed activity is no longer sent
        // effect events.
        EventBus.getDefault().unregister(this)

    }
    /**
     * PostThread delivers the event on whatever thread posted it. This handler only stores the new
     * effect URL, and the next submit uses it.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: OneClickoutfitEventBus) {
        fileurl1 = messageEvent.type
    }
    /**
     * 1 picks images, 2 picks videos, and 3 opens a general document chooser limited to images and
     * videos. Any other value falls back to images. All of them return under request code 888.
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
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick from openMediaSelector gets past this check. Cancelled or
        // unrelated results are ignored.
        if (requestCode==888&& resultCode== Activity.RESULT_OK){
            if (data != null) {
                data.data?.let { uri ->
                    val extension = GetInfoUtils.getFileExtension(uri, this)
                    // 举例输出扩展名
                    val pickedFile = DocumentFile.fromSingleUri(this, uri)
                    val fileName = pickedFile?.name
                    // The time stamp makes each copy's name unique, for example
                    // Generation_1700000000000.jpg, so a second pick does not overwrite the first
                    // copy.
                    Log.d("SelectedFile","路径: $uri, 扩展名: .${extension},文件名："+fileName)
                    // 创建临时文件（关键步骤）
                    val tempFile = File(cacheDir, "Generation_${System.currentTimeMillis()}.$extension")

                    try {
                        // Uploading needs a real file path, so the picked content is streamed into
                        // that cache file. A provider that gives no stream is treated as an
                        // IOException.
                        contentResolver.openInputStream(uri)?.use { input ->
                            tempFile.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        } ?: throw IOException("Failed to open input stream")

                        // 获取绝对路径
                        filePath = tempFile.absolutePath
                        println("获取文件路径-->$filePath")
                        rightDatelist(filePath)

                    } catch (e: IOException) {
                        // On failure the partial copy is deleted and no upload starts, so no
                        // loading dialog was shown and none needs hiding.
                        e.printStackTrace()
                        // 清理可能创建的不完整文件
                        tempFile.delete()

                    }
                }
            }
        }

    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> {
                finish()
            }
            R.id.linear_ckgd -> {
                startActivity(Intent(this,SpecialEffectsList::class.java))
            }
            R.id.imag_sctp -> {
                openMediaSelector(1)
            }
            R.id.text_submint -> {
                // The user's photo must finish uploading first. The effect URL is not checked
                // because initView always sets it.
                if (fileurl=="" ){
                    ToastUtils.showToast("请上传图片")
                    return
                }
                // Example: a fileurl of u1 and an effect of e1 are sent as the single string
                // "u1,e1".
                rightDatelistsc((fileurl+","+fileurl1))
            }

        }
    }
    /**
     * Posts the generation task and sends the answer to handler: code "0" leads to 3, code "100"
     * clears the token and leads to 88, and any other code leads to 2 with the server's msg.
     */
    private fun rightDatelistsc(imgs:String) {


        DialogUtils.showLoadingDialog(this)


        val myurl = NetConst.VIEDOSC

        println("===>>视频生成url：$myurl")

        val jsonObjectTemp = JSONObject()
        try {

            jsonObjectTemp.put("token", SpUtil.get("token", ""))
            jsonObjectTemp.put("taskcate", "一键成片")
            jsonObjectTemp.put("tasktype", "特效变身")
            jsonObjectTemp.put("image",imgs)
            // Task category, type and duration are fixed values here. Only token and image change
            // between calls.
            jsonObjectTemp.put("duration","1")

        } catch (e: JSONException) {
            e.printStackTrace()
        }


        val json = jsonObjectTemp.toString()

        // 打印参数时不输出token
        println("===>>视频生成参数：" + JSONObject(json).apply { remove("token") })

        Okhttp3Utils.getInstance().doPostJson(myurl, json, object : Okhttp3Utils.MyNetCall {

            override fun success(call: Call?, response: Response) {
                val json = response.body!!.string()
                try {
                    println("===>>视频生成返回：$json")
                    val jsonObject = JSONObject(json)
                    val code = jsonObject.getString("code")
                    if (code == "0") {
                        val msg=Message()
                        msg.what=3
                        handler.sendMessage(msg)
                    } else if (code=="100"){
                        SpUtil.put("token","")
                        val msg=Message()
                        msg.what=88
                        handler.sendMessage(msg)
                    } else{
                        message = jsonObject.getString("msg")
                        val msg = Message()
                        msg.what = 2
                        handler.sendMessage(msg)
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A body that cannot be parsed is handled the same way as a network failure,
                    // so the loading dialog is always hidden.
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
     * Uploads the cached file with the stored token. On code "0" it reads fileurl from the nested
     * data object, which is itself a JSON string, and then posts 1 so the thumbnail is loaded on
     * the main thread.
     */
    private fun rightDatelist(urlc:String) {

        DialogUtils.showLoadingDialog(this)

        val myurl = NetConst.ADDFJ

        println("===>>上传附件url：$myurl")
        println("===>>上传附件文件url：$urlc")
        Okhttp3Utils.getInstance().doPostFileImag(myurl, urlc, SpUtil.get("token",""),object : Okhttp3Utils.MyNetCall {
                override fun success(call: Call?, response: Response) {
                    val json = response.body!!.string()
                    try {

                        println("===>>上传附件返回：$json")
                        val jsonObject = JSONObject(json)

                        val code = jsonObject.getString("code")
                        if (code == "0") {
                            val jdata =JSONObject(jsonObject.getString("data"))
                            // Set before the message is posted, so handler case 1 and any later
                            // submit both see the new URL.
                            fileurl= jdata.getString("fileurl")
                            val msg=Message()
                            msg.what=1
                            handler.sendMessage(msg)
                        } else if (code=="100"){
                            SpUtil.put("token","")
                            val msg=Message()
                            msg.what=88
                            handler.sendMessage(msg)
                        }else{
                            message = jsonObject.getString("msg")
                            val msg = Message()
                            msg.what = 2
                            handler.sendMessage(msg)
                        }


                    } catch (e: JSONException) {
                        e.printStackTrace()
                        failed(call, IOException(e))

                    }
                }

                // Also reached from the JSONException branch above, which passes a wrapped
                // exception.
                override fun failed(call: Call?, e: IOException?) {
                    message = Okhttp3Utils.FAILED
                    handler.sendEmptyMessage(2)
                }
            })
    }
    /**生成任务提交成功后的确认窗口**/
    @SuppressLint("ClickableViewAccessibility")
    private fun ISWalletTC(yijfl:String,erjfl:String) {

        val dialog = AlertDialog.Builder(this).create()

        dialog.show()

        // Back presses cannot close it; only the two buttons can.
        dialog.setCancelable(false)

        val view = View.inflate(this, R.layout.chajkan_dialog, null)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The custom layout replaces the default content after show(), on top of the transparent
        // window background that was just set.
        dialog.setContentView(view)

        // Clearing these flags lets the dialog window take focus and use the keyboard.
        dialog.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )

        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val text_zsbl = view.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok=view.findViewById<ImageView>(R.id.imag_ok)
        text_zsbl.setOnClickListener { dialog.dismiss() }
        // Confirming passes the two category strings on in a ZhizuoEventBus event and then closes
        // this screen. The other button only dismisses the dialog and keeps the screen open.
        imag_ok.setOnClickListener {

            dialog.dismiss()
            EventBus.getDefault().post(ZhizuoEventBus(yijfl,erjfl))
            finish()
        }

    }
}
