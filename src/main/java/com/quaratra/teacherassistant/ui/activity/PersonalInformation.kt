/*
 * Shows the user's avatar, nickname, sex, area and ID from the launching intent, and lets the
 * first four be changed, one field per EDITUSER request. The nickname is edited in an AlertDialog.
 * Sex and city are picked from RecyclerView dialogs whose choice comes back as a CityEventBus
 * event. The avatar is picked from the gallery, copied into the cache and uploaded, and the
 * returned url is then saved as cover. Every reply reaches handler as a numbered message through
 * ScreenReply, and handler reads editKey and editValue to know which field and label to update.
 */
package com.quaratra.teacherassistant.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.CityAdapter
import com.quaratra.teacherassistant.adapter.PersonalAdapter
import com.quaratra.teacherassistant.app.MyApplication
import com.quaratra.teacherassistant.eventbus.CityEventBus
import com.quaratra.teacherassistant.eventbus.PhoneLogonEventBus3
import com.quaratra.teacherassistant.javabean.PersonaalBean
import com.quaratra.teacherassistant.javabean.PersonalCityBean
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.net.ScreenReply
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.DialogUtils
import com.quaratra.teacherassistant.util.GetInfoUtils
import com.quaratra.teacherassistant.util.RoundImageView
import com.quaratra.teacherassistant.util.SpUtil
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
 * 个人资料：头像、昵称、性别、地区，extras area, sex, id, cover, nickname
 */
class PersonalInformation : BaseActivity() {
    private lateinit var ico_logo: RoundImageView
    private lateinit var linear_tx: LinearLayout
    private lateinit var linear_niname: LinearLayout
    private lateinit var linear_sex: LinearLayout
    private lateinit var linear_city: LinearLayout
    private lateinit var text_name: TextView
    private lateinit var text_sex: TextView
    private lateinit var text_city: TextView
    private lateinit var text_id: TextView
    /**
     * The open sex or city picker, kept so getmessage can close it once a choice arrives; opening
     * a new picker replaces it.
     */
    private var dialog: AlertDialog? = null
    /**
     * These four fields hold the values shown on screen; each one is replaced only after the
     * server confirms a change, in handler case 1.
     */
    private var nickname = ""
    private var sex = ""
    private var area = ""
    private var cover = ""
    /**
     * The field of the running EDITUSER request and the value it saves.
     */
    private var editKey = ""
    private var editValue = ""
    /**
     * Url returned by the avatar upload; handler case 4 reads it and saves it as cover.
     */
    private var fileurl = ""

    override fun getContentViewId(): Int {
        return R.layout.personalinformation
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The screen registers here, before any picker can post, and unregisters in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The nullable find with safe calls lets the layout leave out the back button or the title
        // without a crash.
        findViewById<ImageView?>(R.id.imag_fh)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.text_title)?.text = "个人资料"
        ico_logo = findViewById(R.id.ico_logo)
        linear_tx = findViewById(R.id.linear_tx)
        linear_niname = findViewById(R.id.linear_niname)
        linear_sex = findViewById(R.id.linear_sex)
        linear_city = findViewById(R.id.linear_city)
        text_name = findViewById(R.id.text_name)
        text_sex = findViewById(R.id.text_sex)
        text_city = findViewById(R.id.text_city)
        text_id = findViewById(R.id.text_id)
        nickname = textExtra("nickname")
        sex = textExtra("sex")
        area = textExtra("area")
        cover = textExtra("cover")
        text_name.text = nickname
        text_sex.text = sex
        text_city.text = area
        // The id extra is not stored; it is only shown with the prefix, so an extra of 1024 shows
        // ID:1024.
        text_id.text = "ID:${textExtra("id")}"
        // A cover that is empty, which is what textExtra returns for a missing extra, or that
        // fails to load shows the default image.
        Glide.with(this).load(cover).error(R.mipmap.ico_mymrtb).into(ico_logo)
        linear_tx.setOnClickListener(this)
        ico_logo.setOnClickListener(this)
        linear_niname.setOnClickListener(this)
        linear_sex.setOnClickListener(this)
        linear_city.setOnClickListener(this)
    }

    /**
     * Turns a missing extra, or the literal text null, into an empty string, so the views and
     * comparisons such as name == sex never see null.
     */
    private fun textExtra(name: String): String {
        val value = intent.getStringExtra(name)
        return if (value == null || value == "null") "" else value
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> finish()
            R.id.linear_tx, R.id.ico_logo -> {
                // Request code 888 ties the picked image to the check in onActivityResult.
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
                startActivityForResult(intent, 888)
            }
            R.id.linear_niname -> nicknameDialog()
            R.id.linear_sex -> sexDialog()
            R.id.linear_city -> cityDialog()
        }
    }

    /**
     * Pre-fills the current nickname with the cursor at its end. An empty name only shows a toast,
     * and no request is sent.
     */
    private fun nicknameDialog() {
        val edit = EditText(this)
        edit.setText(nickname)
        edit.setSelection(nickname.length)
        edit.hint = "请输入昵称"
        AlertDialog.Builder(this)
            .setTitle("修改昵称")
            .setView(edit)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { d, _ ->
                val name = edit.text.toString().trim()
                if (name == "") {
                    ToastUtils.showToast("请输入昵称")
                } else {
                    d.dismiss()
                    editUser("nickname", name)
                }
            }
            .show()
    }

    /**
     * Builds the two choices and marks the one equal to the current sex; when sex is empty,
     * neither is marked. The dialog is kept in dialog so that getmessage can close it.
     */
    private fun sexDialog() {
        val list: MutableList<PersonaalBean> = mutableListOf()
        for (name in arrayOf("男", "女")) {
            val bean = PersonaalBean()
            bean.name = name
            bean.isxz = name == sex
            list.add(bean)
        }
        val recyclerView = RecyclerView(this)
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = PersonalAdapter(list, this)
        dialog = AlertDialog.Builder(this).setTitle("选择性别").setView(recyclerView).show()
    }

    private fun cityDialog() {
        val list = cityList()
        val recyclerView = RecyclerView(this)
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = CityAdapter(list, this)
        dialog = AlertDialog.Builder(this).setTitle("选择地区").setView(recyclerView).show()
        // Sets the picker to two thirds of the screen height, for example 1280 px on a 1920 px
        // screen, so the 27 cities scroll inside it.
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels * 2 / 3)
    }

    /**
     * Cities sorted by first letter; the first city of each letter shows the letter.
     */
    private fun cityList(): MutableList<PersonalCityBean> {
        // The list must stay grouped by letter, because isxs is set only when a letter differs
        // from the one before it; a letter split into two runs would show its header twice.
        val cities = arrayOf(
            "北京" to "B", "成都" to "C", "重庆" to "C", "长沙" to "C", "东莞" to "D",
            "大连" to "D", "福州" to "F", "广州" to "G", "贵阳" to "G", "杭州" to "H",
            "合肥" to "H", "济南" to "J", "昆明" to "K", "南京" to "N", "宁波" to "N",
            "青岛" to "Q", "上海" to "S", "深圳" to "S", "苏州" to "S", "沈阳" to "S",
            "天津" to "T", "太原" to "T", "武汉" to "W", "无锡" to "W", "西安" to "X",
            "厦门" to "X", "郑州" to "Z"
        )
        val list: MutableList<PersonalCityBean> = mutableListOf()
        var szm = ""
        for ((name, letter) in cities) {
            val bean = PersonalCityBean()
            bean.name = name
            bean.szm = letter
            // Worked run: after the empty start, 北京 B gets true and 成都 C gets true, then 重庆 and
            // 长沙, which repeat C, get false.
            bean.isxs = letter != szm
            // Marks the current area as selected; an area that is not in the list marks nothing.
            bean.isxz = name == area
            szm = letter
            list.add(bean)
        }
        return list
    }

    /**
     * type "1" a sex from PersonalAdapter, "2" a city from CityAdapter.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: CityEventBus) {
        // PostThread delivers on whatever thread posted the event, so closing the dialog and
        // starting the request are moved to the UI thread.
        runOnUiThread {
            dialog?.dismiss()
            // Any other type only closes the picker.
            if (messageEvent.type == "1") {
                editUser("sex", messageEvent.name)
            } else if (messageEvent.type == "2") {
                editUser("area", messageEvent.name)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick for request 888 that carries a uri goes on; a cancelled pick or
        // null data does nothing.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            data?.data?.let { uri ->
                val fileExtension = GetInfoUtils.getFileExtension(uri, this)
                // The picked content is copied to a cache file named with the current time, so
                // upload receives a plain file path.
                val tempFile = File(cacheDir, "Cover_${System.currentTimeMillis()}.$fileExtension")
                try {
                    contentResolver.openInputStream(uri).use { input ->
                        if (input == null) throw IOException("Failed to open input stream")
                        FileOutputStream(tempFile).use { output -> input.copyTo(output) }
                    }
                    upload(tempFile.absolutePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // On failure the partly written file is removed and nothing is uploaded.
                    tempFile.delete()
                }
            }
        }
    }

    /**
     * 上传头像
     */
    private fun upload(path: String) {
        DialogUtils.showLoadingDialog(this)
        val url = NetConst.ADDFJ
        println("===>>上传头像url：$url")
        // The lambda stores data.fileurl and returns 4, the handler case that saves it as cover;
        // the 3 matches the handler's request-failed case.
        Okhttp3Utils.getInstance().doPostFileImag(url, path, SpUtil["token", ""], ScreenReply("上传头像", handler, 3) { reply ->
            fileurl = JSONObject(reply.getString("data")).getString("fileurl")
            4
        })
    }

    /**
     * 修改用户信息：key 为 nickname、sex、area 或 cover
     */
    private fun editUser(key: String, value: String) {
        DialogUtils.showLoadingDialog(this)
        // Recorded before the request, so handler case 1 applies the value to the right field when
        // the reply arrives.
        editKey = key
        editValue = value
        val url = NetConst.EDITUSER
        println("===>>修改用户信息url：$url")
        val jObject = JSONObject()
        try {
            jObject.put("token", SpUtil["token", ""])
            jObject.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val strPara = jObject.toString()
        // The log prints a copy of the body with the token replaced by ***, while the request
        // itself still carries the real token.
        println("===>>修改用户信息参数：" + JSONObject(strPara).put("token", "***"))
        // Success returns 1, the handler case that applies editKey and editValue.
        Okhttp3Utils.getInstance().doPostJson(url, strPara, ScreenReply("修改用户信息", handler, 3) { reply ->
            1
        })
    }

    /**
     * 1 saved, 2 server msg, 3 request failed, 4 picture uploaded, 88 token rejected.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // A reply that comes back after the screen is gone has nothing to show.
            if (isDestroyed) return
            when (msg.what) {
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // editKey picks the field; an unknown key only gets the toast and the event.
                    when (editKey) {
                        "nickname" -> {
                            nickname = editValue
                            text_name.text = nickname
                        }
                        "sex" -> {
                            sex = editValue
                            text_sex.text = sex
                        }
                        "area" -> {
                            area = editValue
                            text_city.text = area
                        }
                        "cover" -> {
                            cover = editValue
                            Glide.with(this@PersonalInformation).load(cover).error(R.mipmap.ico_mymrtb).into(ico_logo)
                        }
                    }
                    ToastUtils.showToast("修改成功")
                    // Posts the same PhoneLogonEventBus3 that PasswordLogin posts after login.
                    EventBus.getDefault().post(PhoneLogonEventBus3())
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
                    // The dialog hidden here is shown again at once by editUser, so an avatar
                    // change takes two requests: the upload, then EDITUSER with key cover.
                    editUser("cover", fileurl)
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
        // Unregistering stops picker events from reaching a finished screen. Clearing the handler
        // drops queued replies, and the isDestroyed check in handleMessage covers any reply that
        // is sent later.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }
}
