/*
 * Runs the one-click outfit change screen: the user picks a person photo and may swap the outfit
 * image, each picked file is uploaded, and submit sends both returned URLs plus the text prompt to
 * the generation endpoint. Picked files are copied into the cache dir by onActivityResult and then
 * uploaded by rightDatelist. The type field decides which URL field the upload fills: fileurl for
 * the person photo, fileurl1 for the outfit. Network callbacks never touch views; they set fields
 * such as message and post codes 1, 2, 3 or 88 to handler. EventBus registration in initView is
 * paired with unregister in onDestroy.
 */
package com.quaratra.teacherassistant.ui.activity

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.OneClickoutfitChangeAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.OneClickoutfitEventBus
import com.quaratra.teacherassistant.eventbus.ZhizuoEventBus
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.net.Okhttp3Utils.MyNetCall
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

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import com.quaratra.teacherassistant.util.SoftKeyboardHelper

class OneClickoutfitChange : BaseActivity(), View.OnClickListener {
    /**
     * Parsed from the JSON stored under "videohome"; initView reads element 0 of its huanzhuang
     * list, so that list must not be empty.
     */
    private lateinit var videohome: HomenVideoBean
    private lateinit var imag_fh: ImageView
    private lateinit var text_title: TextView
    private lateinit var imag_jl: ImageView
    private lateinit var text_submint: TextView
    private lateinit var edit_input: EditText
    private lateinit var imag_scsp: ImageView
    private lateinit var imag_tzsc: ImageView
    private lateinit var list_viewyl: RecyclerView
    private lateinit var adapterhb: OneClickoutfitChangeAdapter
    private lateinit var linear_yc: LinearLayout
    /**
     * Absolute path of the latest copy made in the cache dir; it is passed to the upload as the
     * file to send.
     */
    private var filePath: String = ""
    /**
     * Server URL of the uploaded person photo; submit is refused while it is still empty.
     */
    private var fileurl: String = ""
    /**
     * Outfit image URL; it starts as the first huanzhuang image, and a later upload or
     * OneClickoutfitEventBus event replaces it.
     */
    private var fileurl1: String = ""
    /**
     * "1" routes the next upload result to fileurl and imag_scsp, "2" routes it to fileurl1 and
     * imag_tzsc; it is read when the response arrives, not when the picker opens.
     */
    private var type: String = "1"
    private val softKeyboardHelper = SoftKeyboardHelper()
    /**
     * Set by the network callbacks just before they send code 2, so handler case 2 has text to
     * show.
     */
    private lateinit var message: String
    private lateinit var pv: StyledPlayerView
    /**
     * Stays null unless a video entry matches in initView; the lifecycle methods call it through
     * ?. so they do nothing then.
     */
    private var videoPlayer: VideoPlayerHelper? = null


    override fun getContentViewId(): Int {
        return R.layout.oneclickoutfitchange
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val typeVideoHome = object : TypeToken<HomenVideoBean>() {}.type
        // Reads the cached home data; every lookup below assumes it parsed into a bean whose lists
        // are filled.
        videohome = Gson().fromJson(SpUtil.get("videohome", ""), typeVideoHome)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "一键换装"
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        edit_input = findViewById(R.id.edit_input)
        imag_scsp = findViewById(R.id.imag_scsp)
        imag_tzsc = findViewById(R.id.imag_tzsc)
        pv = findViewById(R.id.pv_video)

        list_viewyl = findViewById(R.id.list_viewyl)
        list_viewyl.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager
                .HORIZONTAL, false
        )
        // Preselects the first outfit: its image becomes the default fileurl1, and isxz is set on
        // the same list object that is handed to the adapter.
        fileurl1=videohome.huanzhuang.get(0).image
        videohome.huanzhuang.get(0).isxz=true

        adapterhb = OneClickoutfitChangeAdapter(videohome.huanzhuang, this)
        list_viewyl.adapter = adapterhb
        linear_yc = findViewById(R.id.linear_yc)
        // Started here and stopped in onDestroy.
        softKeyboardHelper.startWatch(this, linear_yc)
        imag_fh.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        imag_scsp.setOnClickListener(this)
        imag_tzsc.setOnClickListener(this)

        GetInfoUtils.setEdit(edit_input)

        // Looks for video entries whose name equals the screen title; each match builds a helper
        // and starts playback, and the last match is the one left in videoPlayer.
        for (i in 0 until videohome.video.size) {
            if (videohome.video.get(i).name.equals("一键换装")) {
                val url: String = videohome.video.get(i).video_url
                videoPlayer = VideoPlayerHelper(pv, url, {
                    Log.d("Video", "单次播放完成，自动重播")
                })
                videoPlayer?.play()
                pv.setOnClickListener {
                }
            }
        }


    }

    /**
     * PostThread runs this on whichever thread posts the event; it replaces fileurl1 with the
     * event's type value, so the outfit from the event wins over an earlier outfit upload.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: OneClickoutfitEventBus) {
        fileurl1 = messageEvent.type
        imag_tzsc.setImageResource(R.mipmap.ico_yjhztzsc)
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.play()
    }

    /**
     * Stops the keyboard watcher, unregisters so no more events land here, then frees the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        softKeyboardHelper.stopWatch()
        EventBus.getDefault().unregister(this)
        videoPlayer?.release()
    }

    /**
     * 打开系统媒体选择器
     *
     * @param selectType 选择类型：
     *                   1 - 仅图片
     *                   2 - 仅视频
     *                   3 - 图片+视频
     */
    fun openMediaSelector(selectType: Int) {
        // Any selectType other than 2 or 3 falls back to the image-only picker, the same as 1;
        // onClick only passes 1.
        val intent = when (selectType) {
            1 -> { // 仅图片
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }
            }

            2 -> { // 仅视频
                Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "video/*"
                }
            }

            3 -> { // 图片+视频
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                    // 指定MIME类型过滤
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
            }

            else -> { // 默认行为
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }
            }
        }
        // 888 is the request code onActivityResult checks for.
        startActivityForResult(intent, 888)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or a missing Uri is ignored, so no upload starts.
        if (requestCode == 888 && resultCode == RESULT_OK && data != null) {
            data.data?.let { uri ->
                // 获取文件扩展名
                val extension = GetInfoUtils.getFileExtension(uri, this)
                val documentFile = DocumentFile.fromSingleUri(this, uri)

                val filename = documentFile?.name
                Log.d("SelectedFile", "路径: $uri, 扩展名: .$extension" + ",文件名：" + filename)

                // 创建带扩展名的目标文件
                val destinationFile = File(
                    cacheDir, // 使用缓存目录
                    "Generation_${System.currentTimeMillis()}.${extension}"
                )

                // 复制文件内容
                try {
                    // A null input stream is turned into an IOException so it takes the same
                    // cleanup path as a failed copy; use closes both streams.
                    contentResolver.openInputStream(uri)?.use { input ->
                        destinationFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    } ?: throw IOException("Failed to open input stream")

                    // 获取绝对路径并赋值
                    filePath = destinationFile.absolutePath
                    System.out.println("获取文件路径-->" + filePath)
                    // The upload starts only after the copy finishes without error.
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    // The partly written file is deleted and filePath keeps its previous value, so
                    // no upload happens for this pick.
                    e.printStackTrace()
                    // 清理无效文件
                    destinationFile.delete()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both image buttons open the image picker; only the type value set beforehand tells
            // the upload which field to fill.
            R.id.imag_scsp -> {
                type = "1"
                openMediaSelector(1)
            }

            R.id.imag_tzsc -> {
                type = "2"
                openMediaSelector(1)
            }

            R.id.imag_fh -> {
                this.finish()
            }

            R.id.text_submint -> {
                // Only the person photo is checked, because fileurl1 always holds at least the
                // default outfit from initView; the request gets "A,B" with person first and
                // outfit second.
                if (fileurl == "") {
                    ToastUtils.showToast("请上传图片")
                } else {
                    rightDatelistsc(fileurl + "," + fileurl1)
                }
            }
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so messages from network
     * callbacks are handled there. 88 means the token was rejected, 1 means an upload finished, 2
     * shows message, and 3 means generation was accepted.
     */
    var handler = object : Handler() {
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
                    // Reads type when the message is handled, so the view refreshed matches the
                    // field the upload callback just wrote.
                    if (type == "1") {
                        Glide.with(this@OneClickoutfitChange)
                            .load(fileurl)
                            .into(imag_scsp)
                    } else {
                        Glide.with(this@OneClickoutfitChange)
                            .load(fileurl1)
                            .transform(SimpleRoundedCornersqj(this@OneClickoutfitChange, NetConst.IMAGZJ))
                            .into(imag_tzsc)
                    }

                }

                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ISWalletTC("一键成片", "一键换装")
                }
            }
        }
    }

    /**
     * Posts the generation request. Code "0" leads to the confirmation dialog, "100" clears the
     * saved token and sends 88, and any other code sends its msg as code 2. A reply that is not
     * valid JSON goes through failed, so the user sees the generic failure text.
     */
    private fun rightDatelistsc(imgs: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.VIEDOSC
        println("===>>视频生成url：$url")
        var jsonObjectTemp = JSONObject()
        try {
            jsonObjectTemp.put("token", SpUtil.get("token", ""))
            jsonObjectTemp.put("taskcate", "一键成片")
            jsonObjectTemp.put("tasktype", "一键换装")
            jsonObjectTemp.put("yjcpyjhzyq", edit_input.text.toString())
            jsonObjectTemp.put("image", imgs)
            // Duration is always sent as "1".
            jsonObjectTemp.put("duration", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonBoby: String = jsonObjectTemp.toString()
        // 日志中不输出 token
        val logObject = JSONObject(jsonBoby)
        logObject.remove("token")
        println("===>>视频生成参数：" + logObject.toString())
        Okhttp3Utils.getInstance().doPostJson(url, jsonBoby, object : MyNetCall {
            override fun success(call: Call?, response: Response) {
                val body = response.body!!.string()
                try {
                    println("===>>视频生成返回：" + body)
                    val jDat = JSONObject(body)
                    if (jDat.getString("code").equals("0")) {
                        val msg = Message()
                        msg.what = 3
                        handler.sendMessage(msg)
                    } else if (jDat.getString("code").equals("100")) {
                        SpUtil.put("token", "")
                        val msg = Message()
                        msg.what = 88
                        handler.sendMessage(msg)
                    } else {
                        // Assigned before the message is sent so handler case 2 reads this text
                        // and not an older one.
                        message = jDat.getString("msg")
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
     * 上传附件
     */
    private fun rightDatelist(urlc: String) {
        // Uploads the cached file with the saved token; the shown loading dialog is hidden by
        // whichever handler code comes back.
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.ADDFJ
        println("===>>上传附件url：$url")
        println("===>>上传附件文件url：$urlc")
        Okhttp3Utils.getInstance()
            .doPostFileImag(url, urlc, SpUtil.get("token", ""), object : MyNetCall {
                override fun success(call: Call?, response: Response) {
                    val body = response.body!!.string()
                    try {
                        println("===>>上传附件返回：" + body)
                        val jDat = JSONObject(body)
                        if (jDat.getString("code").equals("0")) {
                            // getString returns the data value as text whether the server sent an
                            // object or a string, and it is then parsed as JSON.
                            val jDatData = JSONObject(jDat.getString("data"))
                            // Checks type at response time; a second pick made before this reply
                            // would change which field gets the URL.
                            if (type == "1") {
                                fileurl = jDatData.getString("fileurl")
                            } else {
                                fileurl1 = jDatData.getString("fileurl")
                            }
                            val msg = Message()
                            msg.what = 1
                            handler.sendMessage(msg)
                        } else if (jDat.getString("code").equals("100")) {
                            SpUtil.put("token", "")
                            val msg = Message()
                            msg.what = 88
                            handler.sendMessage(msg)
                        } else {
                            message = jDat.getString("msg")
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
     * Shows a confirmation dialog that cannot be cancelled. text_zsbl only closes it; imag_ok
     * posts ZhizuoEventBus with the two category strings and closes this screen.
     */
    private fun ISWalletTC(yijfl: String, erjfl: String) {
        val dialog = AlertDialog.Builder(this).create()
        dialog.show()
        dialog.setCancelable(false)
        val view = View.inflate(this, R.layout.chajkan_dialog, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The custom layout is set after show so it replaces the default alert content built when
        // the dialog is first shown.
        dialog.setContentView(view)
        // Clearing these flags lets the dialog window take focus and work with the input method.
        dialog.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE
                or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        val text_zsbl: TextView = view.findViewById(R.id.text_zsbl)
        val imag_ok: ImageView = view.findViewById(R.id.imag_ok)
        text_zsbl.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
        imag_ok.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            EventBus.getDefault().post(ZhizuoEventBus(yijfl, erjfl))
            this@OneClickoutfitChange.finish()
        })
    }

}
