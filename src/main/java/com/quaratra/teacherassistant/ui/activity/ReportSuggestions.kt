/*
 * Collects a feedback text and up to three pictures and submits them with ADDFK. listbean backs
 * the three-column picture grid, where an entry whose url is empty is the add slot, and a
 * MessageEventBus event of type 1 opens the gallery. A picked image is copied to the cache and
 * uploaded through ADDFJ, and addImage appends its url. On submit, the non-empty urls are joined
 * with commas. Replies reach handler on the main looper as numbered messages through ScreenReply.
 */
package com.quaratra.teacherassistant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.ImagToVideoAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.MessageEventBus
import com.quaratra.teacherassistant.javabean.ComplaintsBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.net.ScreenReply
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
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

import org.json.JSONException
import org.json.JSONObject

/**
 * 意见反馈：文字 + 最多3张图片
 */
class ReportSuggestions : BaseActivity() {
    private lateinit var imag_fh: ImageView
    private lateinit var imag_jl: ImageView
    private lateinit var text_title: TextView
    private lateinit var edit_content: EditText
    private lateinit var list_view: RecyclerView
    private lateinit var text_submint: TextView
    private lateinit var adapter: ImagToVideoAdapter
    /**
     * The same list object is handed to adapter in initView, and addImage calls adapter.update()
     * after changing it.
     */
    private lateinit var listbean: MutableList<ComplaintsBean>
    /**
     * Url of the latest upload; the upload lambda sets it and handler case 1 reads it.
     */
    private var fileurl = ""

    override fun getContentViewId(): Int {
        return R.layout.reportsuggestions
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        imag_fh = findViewById(R.id.imag_fh)
        imag_jl = findViewById(R.id.imag_jl)
        text_title = findViewById(R.id.text_title)
        edit_content = findViewById(R.id.edit_content)
        list_view = findViewById(R.id.list_view)
        text_submint = findViewById(R.id.text_submint)
        text_title.text = "意见反馈"
        // The header's second image is hidden on this screen.
        imag_jl.visibility = View.GONE
        // An entry whose url is "" is the add placeholder of the picture list.
        listbean = mutableListOf()
        val bean = ComplaintsBean()
        bean.url = ""
        listbean.add(bean)
        list_view.layoutManager = GridLayoutManager(this, 3)
        list_view.addItemDecoration(SpacesItemDecoration(20))
        adapter = ImagToVideoAdapter(listbean, this)
        list_view.adapter = adapter
        imag_fh.setOnClickListener(this)
        text_submint.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> finish()
            R.id.text_submint -> {
                val content = edit_content.text.toString().trim()
                if (content == "") {
                    ToastUtils.showToast("请输入反馈内容")
                    return
                }
                // Joins only real picture urls and skips the add slot. For example, entries u1, u2
                // and an empty slot give "u1,u2", and no pictures give an empty string.
                var imgs = ""
                for (item in listbean) {
                    if (item.url != "") {
                        imgs = if (imgs == "") item.url else imgs + "," + item.url
                    }
                }
                submit(content, imgs)
            }
        }
    }

    /**
     * Only type 1 opens the gallery. PostThread delivers on the posting thread, so the launch is
     * moved to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageEventBus) {
        if (messageEvent.type == "1") {
            runOnUiThread {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
                startActivityForResult(intent, 888)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing uri does nothing. If the copy fails, the temp file is
        // deleted and the upload is skipped.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            data?.data?.let { uri ->
                val fileExtension = GetInfoUtils.getFileExtension(uri, this)
                val tempFile = File(cacheDir, "Feedback_${System.currentTimeMillis()}.$fileExtension")
                try {
                    contentResolver.openInputStream(uri).use { input ->
                        if (input == null) throw IOException("Failed to open input stream")
                        FileOutputStream(tempFile).use { output -> input.copyTo(output) }
                    }
                    upload(tempFile.absolutePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    tempFile.delete()
                }
            }
        }
    }

    /**
     * Appends an uploaded picture; the placeholder stays last while fewer than 3 pictures are held.
     */
    private fun addImage(url: String) {
        // Worked run from a list holding only the add slot: the first upload gives u1 plus the
        // slot, and the second gives u1, u2 plus the slot. The third gives u1, u2, u3 with no
        // slot, because a size of 3 is not below 3.
        listbean.removeAll { it.url == "" }
        val bean = ComplaintsBean()
        bean.url = url
        listbean.add(bean)
        if (listbean.size < 3) {
            val emptyBean = ComplaintsBean()
            emptyBean.url = ""
            listbean.add(emptyBean)
        }
        adapter.update()
    }

    /**
     * 上传附件
     */
    private fun upload(path: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.ADDFJ
        println("===>>上传附件url：$url")
        // The lambda stores data.fileurl and returns 1, the handler case that appends the picture;
        // the 3 matches the request-failed case.
        Okhttp3Utils.getInstance().doPostFileImag(url, path, SpUtil["token", ""], ScreenReply("上传附件", handler, 3) { reply ->
            fileurl = JSONObject(reply.getString("data")).getString("fileurl")
            1
        })
    }

    /**
     * 提交反馈
     */
    private fun submit(content: String, images: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.ADDFK
        println("===>>意见反馈url：$url")
        val jObject = JSONObject()
        try {
            jObject.put("token", SpUtil["token", ""])
            jObject.put("content", content)
            jObject.put("images", images)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val strPara = jObject.toString()
        // Only a copy of the body is masked for the log, so the request still sends the real
        // token.
        println("===>>意见反馈参数：" + JSONObject(strPara).put("token", "***"))
        // Success returns 4, the case that shows thanks and closes the screen.
        Okhttp3Utils.getInstance().doPostJson(url, strPara, ScreenReply("意见反馈", handler, 3) { reply ->
            4
        })
    }

    /**
     * 1 picture uploaded, 2 server msg, 3 request failed, 4 feedback stored, 88 token rejected.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // fileurl is read here on the main thread, after the upload lambda has set it.
                    addImage(fileurl)
                }
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(msg.obj as String)
                }
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(Okhttp3Utils.FAILED)
                }
                4 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast("提交成功，感谢您的反馈")
                    finish()
                }
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    // A rejected token is handed to MyApplication.init() instead of being shown as
                    // a message.
                    MyApplication.init()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops gallery requests from the grid from reaching a finished screen, and
        // clearing handler drops replies that are still queued.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }
}
