/*
 * Builds a screen with three tabs ("真人讲解", "宣发小短剧", "情景剧带货"), each showing its own image slots and
 * a shared prompt box, and submits a video generation request for the active tab. Picking an image
 * copies it into the cache directory, uploads it, and stores the returned URL in the field for the
 * slot that the `type` code names. The network callbacks run off the UI thread and report back
 * only through `handler`, using message codes 1, 2, 3 and 88. Style, resolution and duration come
 * from a cached `videohome` object and can be changed in a picker dialog, which reports back
 * through a `CreateEventBus` event. EventBus registration starts in initView and ends in
 * onDestroyView.
 */
package com.quaratra.teacherassistant.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.graphics.drawable.DrawableWrapper
import androidx.core.view.forEach
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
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
import com.quaratra.teacherassistant.javabean.ReadingTitle
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.net.Okhttp3Utils
import com.quaratra.teacherassistant.ui.activity.Requirement
import com.quaratra.teacherassistant.ui.fragment.base.BaseFragment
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
import java.util.ArrayList
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class LiveSellingFragment : BaseFragment(), View.OnClickListener {
    private var tablayout: TabLayout? = null
    /**
     * The three tab entries, built once in initView; tab positions index into this list, so its
     * order must match the tab order.
     */
    private var titlelist: MutableList<ReadingTitle>? = null
    /**
     * Name of the active tab. It picks the submit validation, the `tasktype` and extra fields sent
     * in rightDatelistsc, and the template code for the assistant screen.
     */
    private var typename = "真人讲解"
    private var linear_zrjj: LinearLayout? = null
    private var text_sm: TextView? = null
    private var text_num: TextView? = null
    private var text_style: TextView? = null
    private var text_time: TextView? = null
    private var text_stylebl: TextView? = null
    private var text_submint: TextView? = null
    private var linear_xdj: LinearLayout? = null
    private var linear_qjdh: LinearLayout? = null
    private var imag_ghdjz: ImageView? = null
    private var imag_ghdjc: ImageView? = null
    private var imag_ghdjf: ImageView? = null
    private var imag_zm: ImageView? = null
    private var imag_cm: ImageView? = null
    private var imag_fm: ImageView? = null
    private var linear_16b9: LinearLayout? = null
    private var linear_9b16: LinearLayout? = null
    private var linear_delect: LinearLayout? = null
    private var linear_cope: LinearLayout? = null
    private var linear_aibx: LinearLayout? = null
    private var edit_input: EditText? = null
    private var imag_rxgh: ImageView? = null
    private var imag_qjdh: ImageView? = null
    private var imag_spgh: ImageView? = null
    private var imag_rxxs: ImageView? = null
    private var imag_qjgh: ImageView? = null
    private var imag_spxs: ImageView? = null
    private var linear_xfxdj: LinearLayout? = null
    /**
     * Uploaded URLs for the two "真人讲解" slots (codes "1" and "2"); an empty string means not
     * uploaded yet, and submit refuses while either is empty.
     */
    private var zrjjrx = ""
    private var zrjjsp = ""
    /**
     * Uploaded URLs for the three "宣发小短剧" slots (codes "3", "4", "5"), joined in this order by
     * commas on submit.
     */
    private var xdjt1 = ""
    private var xdjt2 = ""
    private var xdjt3 = ""
    /**
     * Uploaded URL for the single "情景剧带货" slot; every code other than "1" to "5" writes here.
     */
    private var qjdhtp = ""
    /**
     * Absolute path of the latest copied cache file; it is only written after a copy succeeds.
     */
    private var filePath = ""
    /**
     * Error text shown by handler code 2. Network callbacks set it before posting that message,
     * and code 2 must never arrive before it is set, or reading this lateinit throws.
     */
    private lateinit var message: String
    /**
     * Slot code "1" to "6" set by the slot buttons in onClick. The upload reply and handler code 1
     * read it to decide which URL field and which preview gets the result, so it must not change
     * while an upload is pending.
     */
    private var type: String = "1"
    /**
     * Option lists parsed from the "videohome" preference; initView and ISWalletTC expect
     * non-empty style, resolution and duration lists.
     */
    private var videohome: HomenVideoBean? = null
    private var relative_qjdh: RelativeLayout? = null
    /**
     * Aspect ratio from the two ratio toggles; rightDatelistsc sends it only for "情景剧带货".
     */
    private var ratio = "9:16"

    /**
     * Returns a fresh fragment and ignores this instance's state; with a null bundle no arguments
     * are set.
     */
    fun newInstance(bundle: Bundle?): LiveSellingFragment {
        val fragment = LiveSellingFragment()
        if (bundle != null) {
            fragment.setArguments(bundle)
        }
        return fragment
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_liveselling
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so the two @Subscribe handlers receive
        // events only while the view exists.
        EventBus.getDefault().register(this)
        val gson = Gson()
        val typeVideoHome = object : TypeToken<HomenVideoBean>() {}.type
        // Gson returns null for the empty default, so with nothing stored the !! reads at the end
        // of initView throw; a stored value is required before this screen opens.
        videohome = gson.fromJson<HomenVideoBean>(SpUtil.get("videohome", ""), typeVideoHome)
        titlelist = ArrayList()
        // Builds the titles with grade_id "1" to "3"; i = 1 and 2 get named cases and i = 3 falls
        // to else.
        for (i in 1..3) {
            val readingTitle = ReadingTitle()
            readingTitle.grade_id = i.toString()
            when (i) {
                1 -> readingTitle.name = "真人讲解"
                2 -> readingTitle.name = "宣发小短剧"
                else -> readingTitle.name = "情景剧带货"
            }
            titlelist!!.add(readingTitle)
        }
        imag_ghdjz = rootView!!.findViewById(R.id.imag_ghdjz)
        imag_ghdjc = rootView!!.findViewById(R.id.imag_ghdjc)
        imag_ghdjf = rootView!!.findViewById(R.id.imag_ghdjf)
        imag_zm = rootView!!.findViewById(R.id.imag_zm)
        imag_cm = rootView!!.findViewById(R.id.imag_cm)
        imag_fm = rootView!!.findViewById(R.id.imag_fm)
        tablayout = rootView!!.findViewById(R.id.tablayout)
        for (title in titlelist!!) {
            val tab = tablayout!!.newTab()
            tab.setText(title.name)
            tablayout!!.addTab(tab)
        }
        // Narrows the selection indicator to 60 px centred under each tab, using the extension
        // defined at the end of the class.
        tablayout!!.setSelectedTabIndicatorFixWidth(60F)
        tablayout!!.setSelectedTabIndicatorFixWidth(60F)
        tablayout!!.setTabMode(TabLayout.MODE_FIXED)
        tablayout!!.setTabGravity(TabLayout.GRAVITY_FILL)
        // The listener is attached only after the tabs exist, so the automatic selection of the
        // first added tab does not run it while linear_zrjj and the other views it touches are
        // still null.
        tablayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                handlerTabLayoutBold(tab, true)
                // Compares by title name rather than position; each branch clears the prompt,
                // shows that tab's panels, and sets the label and hint, mirroring refreshData.
                if (titlelist!![tab!!.position].name == "真人讲解") {
                    edit_input!!.setText("")
                    typename = "真人讲解"
                    linear_zrjj!!.visibility = View.VISIBLE
                    linear_xdj!!.visibility = View.GONE
                    linear_qjdh!!.visibility = View.GONE
                    relative_qjdh!!.visibility = View.GONE
                    linear_xfxdj!!.visibility = View.GONE
                    text_sm!!.text = "带货讲解词"
                    edit_input!!.setHint("请输入讲解词，“例如：家人们，这款‘ZHAO’护发精油简直是枯草发质的救星！每次洗完头，抹上它，发丝一梳到底，自带高级花果香。坚持使用，发质真的肉眼可见变亮泽。今天趁着活动，赶紧拍下，给头发做个SPA吧！”")
                } else if (titlelist!![tab.position].name == "宣发小短剧") {
                    edit_input!!.setText("")
                    typename = "宣发小短剧"
                    linear_zrjj!!.visibility = View.GONE
                    linear_xdj!!.visibility = View.VISIBLE
                    linear_qjdh!!.visibility = View.GONE
                    relative_qjdh!!.visibility = View.GONE
                    linear_xfxdj!!.visibility = View.VISIBLE
                    text_sm!!.text = "创意描述"
                    edit_input!!.setHint("请根据图片内容，描述你想要的生成画面。“例如：工作一天回到家，腰酸背痛？今天给大家种草这款‘云端’懒人沙发椅，一键电动躺平，零重力太空舱体验，简直是把按摩店搬回了家！底座稳固，白黑配色百搭，送父母或犒劳自己都超合适，点左下角带回家！”")
                } else {
                    edit_input!!.setText("")
                    typename = "情景剧带货"
                    linear_zrjj!!.visibility = View.GONE
                    linear_xdj!!.visibility = View.GONE
                    linear_qjdh!!.visibility = View.VISIBLE
                    relative_qjdh!!.visibility = View.VISIBLE
                    linear_xfxdj!!.visibility = View.GONE
                    text_sm!!.text = "剧情提示词"
                    edit_input!!.setHint("请输入剧情灵感，“例如：剧情设定，旅行博主来到雪山脚下。镜头从远处的雪山缓缓推进至湖边木台，特写这款黑色头戴式耳机。博主拿起耳机戴上，瞬间隔绝风雪声，沉浸在无损音质中。画外音：‘打破生活喧嚣，带着它去旅行，让耳朵先抵达诗和远方。’”")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                handlerTabLayoutBold(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Disables long press and clears the tooltip on each tab view so holding a tab shows no
        // popup; the tooltip API exists only from Android O.
        val size = tablayout!!.tabCount
        for (i in 0 until size) {
            val tab = tablayout!!.getTabAt(i)
            if (tab != null) {
                tab.view.isLongClickable = false
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    tab.view.tooltipText = null
                }
            }
        }

        linear_zrjj = rootView!!.findViewById(R.id.linear_zrjj)
        text_sm = rootView!!.findViewById(R.id.text_sm)
        text_num = rootView!!.findViewById(R.id.text_num)
        edit_input = rootView!!.findViewById(R.id.edit_input)

        linear_xdj = rootView!!.findViewById(R.id.linear_xdj)
        linear_qjdh = rootView!!.findViewById(R.id.linear_qjdh)

        linear_9b16 = rootView!!.findViewById(R.id.linear_9b16)
        linear_16b9 = rootView!!.findViewById(R.id.linear_16b9)
        linear_delect = rootView!!.findViewById(R.id.linear_delect)
        linear_cope = rootView!!.findViewById(R.id.linear_cope)
        linear_aibx = rootView!!.findViewById(R.id.linear_aibx)
        imag_rxgh = rootView!!.findViewById(R.id.imag_rxgh)
        imag_qjdh = rootView!!.findViewById(R.id.imag_qjdh)
        imag_spgh = rootView!!.findViewById(R.id.imag_spgh)

        linear_xfxdj = rootView!!.findViewById(R.id.linear_xfxdj)

        imag_rxxs = rootView!!.findViewById(R.id.imag_rxxs)
        imag_spxs = rootView!!.findViewById(R.id.imag_spxs)
        imag_qjgh = rootView!!.findViewById(R.id.imag_qjgh)
        relative_qjdh = rootView!!.findViewById(R.id.relative_qjdh)

        text_style = rootView!!.findViewById(R.id.text_style)
        text_time = rootView!!.findViewById(R.id.text_time)
        text_stylebl = rootView!!.findViewById(R.id.text_stylebl)
        text_submint = rootView!!.findViewById(R.id.text_submint)
        // Only the counter is updated; this watcher does not cut text at 500 characters. For
        // example, 12 typed characters show "12/500".
        edit_input!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                val length = text.length
                text_num!!.text = length.toString() + "/500"
            }
        })

        // All these views share onClick, which tells them apart by view id.
        linear_xdj!!.setOnClickListener(this)
        linear_9b16!!.setOnClickListener(this)
        linear_16b9!!.setOnClickListener(this)
        linear_delect!!.setOnClickListener(this)
        linear_cope!!.setOnClickListener(this)
        linear_aibx!!.setOnClickListener(this)
        imag_rxgh!!.setOnClickListener(this)
        imag_spgh!!.setOnClickListener(this)
        text_submint!!.setOnClickListener(this)
        imag_qjgh!!.setOnClickListener(this)
        imag_ghdjz!!.setOnClickListener(this)
        imag_ghdjc!!.setOnClickListener(this)
        imag_ghdjf!!.setOnClickListener(this)

        // Shows the first entry of each option list as the default; rightDatelistsc later sends
        // these label texts directly for "宣发小短剧".
        text_time!!.text = videohome!!.duration.get(0).name
        text_stylebl!!.text = videohome!!.resolution.get(0).name
        text_style!!.text = videohome!!.style.get(0).name

    }

    /**
     * Switches the screen to the named tab from outside. Any name other than the first two takes
     * the else branch, then the tab strip is rebuilt to match.
     */
    fun refreshData(tasktypec: String) {
        if (tasktypec == "真人讲解") {
            edit_input!!.setText("")
            typename = "真人讲解"
            linear_zrjj!!.visibility = View.VISIBLE
            linear_xdj!!.visibility = View.GONE
            linear_qjdh!!.visibility = View.GONE
            relative_qjdh!!.visibility = View.GONE
            linear_xfxdj!!.visibility = View.GONE
            text_sm!!.text = "带货讲解词"
            edit_input!!.setHint("请输入讲解词，“例如：家人们，这款‘ZHAO’护发精油简直是枯草发质的救星！每次洗完头，抹上它，发丝一梳到底，自带高级花果香。坚持使用，发质真的肉眼可见变亮泽。今天趁着活动，赶紧拍下，给头发做个SPA吧！”")
        } else if (tasktypec == "宣发小短剧") {
            edit_input!!.setText("")
            typename = "宣发小短剧"
            linear_zrjj!!.visibility = View.GONE
            linear_xdj!!.visibility = View.VISIBLE
            linear_qjdh!!.visibility = View.GONE
            relative_qjdh!!.visibility = View.GONE
            linear_xfxdj!!.visibility = View.VISIBLE
            text_sm!!.text = "创意描述"
            edit_input!!.setHint("请根据图片内容，描述你想要的生成画面。“例如：工作一天回到家，腰酸背痛？今天给大家种草这款‘云端’懒人沙发椅，一键电动躺平，零重力太空舱体验，简直是把按摩店搬回了家！底座稳固，白黑配色百搭，送父母或犒劳自己都超合适，点左下角带回家！”")
        } else {
            edit_input!!.setText("")
            typename = "情景剧带货"
            linear_zrjj!!.visibility = View.GONE
            linear_xdj!!.visibility = View.GONE
            linear_qjdh!!.visibility = View.VISIBLE
            relative_qjdh!!.visibility = View.VISIBLE
            linear_xfxdj!!.visibility = View.GONE
            text_sm!!.text = "剧情提示词"
            edit_input!!.setHint("请输入剧情灵感，“例如：剧情设定，旅行博主来到雪山脚下。镜头从远处的雪山缓缓推进至湖边木台，特写这款黑色头戴式耳机。博主拿起耳机戴上，瞬间隔绝风雪声，沉浸在无损音质中。画外音：‘打破生活喧嚣，带着它去旅行，让耳朵先抵达诗和远方。’”")
        }
        // The tab listener stays attached, so rebuilding and selecting tabs runs onTabSelected,
        // which repeats the panel switch for the selected tab.
        refreshTabLayout(tasktypec)
        GetInfoUtils.setEdit(edit_input!!)
    }

    /**
     * Rebuilds the three tabs from titlelist and selects the one whose name matches selectTabName.
     * An empty or unmatched name keeps position 0; "宣发小短剧" gives position 1.
     */
    private fun refreshTabLayout(selectTabName: String = "") {
        tablayout!!.removeAllTabs() // 清除所有Tab
        // Defaults to the first tab, so an empty or unmatched name selects "真人讲解".
        var selectedPosition = 0
        for (title in titlelist!!) {
            val tab = tablayout!!.newTab()
            tab.setText(title.name)
            tablayout!!.addTab(tab)
        }
        val size = tablayout!!.tabCount
        for (i in 0 until size) {
            val tab = tablayout!!.getTabAt(i)
            if (tab != null) {
                tab.view.isLongClickable = false
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    tab.view.tooltipText = null
                }
            }
        }
        // Scans every title with no early exit; with duplicate names the last match wins.
        if (selectTabName.isNotEmpty()) {
            titlelist!!.forEachIndexed { index, readingTitle ->
                if (readingTitle.name == selectTabName) {
                    selectedPosition = index
                }
            }
        }

        val selectedTab = tablayout!!.getTabAt(selectedPosition)
        selectedTab?.select()
        // Sets the bold style directly so the chosen tab is bold even when selecting it raises no
        // tab-selected callback.
        handlerTabLayoutBold(selectedTab, true) // 加粗显示
    }

    /**
     * Receives text from another screen; only type "666", the same value onClick sends with the
     * Requirement launch, replaces the prompt.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: MessageBXEventBus) {
        if (messageEvent.type.equals("666")) {
            edit_input!!.setText(messageEvent.name)
        }
    }

    /**
     * Opens a system picker for images (1), videos (2) or both (3), with images for any other
     * value; each caller in this class passes 1. The result returns to onActivityResult under
     * request code 888.
     */
    fun openMediaSelector(selectType: Int) {
        val intent: Intent = when (selectType) {
            1 -> // 只支持图片
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }

            2 -> // 只支持视频
                Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "video/*"
                }

            3 -> // 图片和视频都支持
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"  // 所有类型
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                    addCategory(Intent.CATEGORY_OPENABLE)
                }

            else -> // 默认选择图片
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }
        }
        // 以回调的方式跳转
        startActivityForResult(intent, 888)
    }

    /**
     * Handles only a successful result for request code 888 that has a URI. It copies the content
     * into the app cache and then starts the upload for the current `type` slot.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            val selectedUri = data.data
            if (selectedUri != null) {
                val fileExtension = GetInfoUtils.getFileExtension(selectedUri, requireActivity())
                val fileName =
                    DocumentFile.fromSingleUri(requireActivity(), selectedUri)?.name // 获取文件名
                Log.d(
                    "SelectedFile",
                    "路径: $selectedUri, 扩展名: .$fileExtension" + ",文件名：$fileName"
                )
                // app的缓存目录
                val file =
                    File(requireActivity().cacheDir, "Generation_" + System.currentTimeMillis() + "." + fileExtension)
                // The stream is copied in 1024-byte chunks until read returns -1, and `use` closes
                // both streams on success or failure.
                try {
                    // 将URI对应的资源拷贝到新文件中
                    requireActivity().contentResolver.openInputStream(selectedUri)?.use { inputStream ->
                        FileOutputStream(file).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var read: Int
                            while (inputStream.read(buffer).also { read = it } != -1) {
                                outputStream.write(buffer, 0, read)
                            }
                        }
                    } ?: throw IOException("Failed to open input stream")
                    // The path is recorded and the upload started only after the copy finished
                    // without error.
                    filePath = file.absolutePath
                    println("获取文件路径-->$filePath")
                    rightDatelist(filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    file.delete() // 出现异常时删除不完整的文件
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The picker dialog from ISWalletTC(), kept so getmessage(CreateEventBus) can close it after a
     * choice.
     */
    private var dialog: AlertDialog? = null

    /**
     * Shows the option picker. Each list's adapter gets a code ("4" style, "5" resolution, "6"
     * duration) that getmessage(CreateEventBus) uses to choose which label to update.
     */
    private fun ISWalletTC() {
        // Each call creates a new dialog and overwrites the field, so only the latest picker can
        // be dismissed by an event.
        dialog = AlertDialog.Builder(requireActivity()).create()
        dialog!!.setCancelable(false)
        dialog!!.show()
        val view: View = View.inflate(requireActivity(), R.layout.styletk, null)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The content view is replaced after show(), and the window size, dim and focus flags are
        // set after that.
        dialog!!.setContentView(view)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) // 设置大小
        window.setDimAmount(0.6f) // 设置透明度
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        // Clearing these flags lets views in the dialog take focus and show the keyboard, while
        // the soft input mode keeps it hidden at first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val imag_gb: ImageView = view.findViewById<ImageView>(R.id.imag_gb)
        val list_view: RecyclerView = view.findViewById<RecyclerView>(R.id.list_view)
        val list_view1: RecyclerView = view.findViewById<RecyclerView>(R.id.list_view1)
        val list_view2: RecyclerView = view.findViewById<RecyclerView>(R.id.list_view2)
        // Each list is given a two-column grid with 30-pixel spacing before its adapter is
        // attached.
        setStype(list_view)
        setStype(list_view1)
        setStype(list_view2)
        val lx = videohome!!.style
        list_view2.adapter = HomeStyleAdapter("4", lx, requireActivity())
        val bl = videohome!!.resolution
        list_view1.adapter = HomeBlAdapter("5", bl, requireActivity())
        val sc = videohome!!.duration
        list_view.adapter = HomeTimeAdapter("6", sc, requireActivity())
        // The close icon only dismisses; the labels stay as they were.
        imag_gb.setOnClickListener { view1: View? -> dialog!!.dismiss() }
    }

    /**
     * Sets a two-column grid layout on the list; the vertical linear manager set first is replaced
     * by the grid. The spacing decoration is added on every call, so it should be called once per
     * RecyclerView.
     */
    fun setStype(list_view: RecyclerView) {
        // 1.设置RecyclerView的布局方式
        // 列表方式：纵向
        list_view.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        //宫格方式：纵向
        val gridLayoutManager = GridLayoutManager(requireActivity(), 2)
        list_view.addItemDecoration(SpacesItemDecoration(30))
        // 2.设置列表的显示方式
        list_view.layoutManager = gridLayoutManager
    }

    /**
     * Updates the label for a picker code: "4" style, "5" resolution, "6" duration. Other codes
     * change no label.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent: CreateEventBus) {
        if (messageEvent.type.equals("4")) {
            text_style!!.text = messageEvent.name
        } else if (messageEvent.type.equals("5")) {
            text_stylebl!!.text = messageEvent.name
        } else if (messageEvent.type.equals("6")) {
            text_time!!.text = messageEvent.name
        }
        // Every CreateEventBus closes the picker; dialog is still null when the event comes from
        // another screen before this one's picker was opened.
        dialog?.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.linear_xdj -> {
                ISWalletTC()
            }

            // The two ratio toggles are exclusive: the chosen one gets the huisexz8 background and
            // the other gets huise8.
            R.id.linear_9b16 -> {
                ratio = "9:16"
                linear_9b16!!.setBackgroundResource(R.drawable.huisexz8)
                linear_16b9!!.setBackgroundResource(R.drawable.huise8)
            }

            R.id.linear_16b9 -> {
                ratio = "16:9"
                linear_9b16!!.setBackgroundResource(R.drawable.huise8)
                linear_16b9!!.setBackgroundResource(R.drawable.huisexz8)
            }

            R.id.linear_delect -> {
                edit_input!!.setText("")
            }

            R.id.linear_cope -> {
                edit_input!!.setText(CopyUtils.getPasteText(requireActivity()))
            }

            // Opens the Requirement screen with a template code tied to the active tab; the "666"
            // extra matches the code getmessage(MessageBXEventBus) accepts.
            R.id.linear_aibx -> {
                var templatetype = ""
                if (typename.equals("真人讲解")) {
                    templatetype = "aidhszrjj"
                } else if (typename.equals("宣发小短剧")) {
                    templatetype = "aidhxfxdj"
                } else {
                    templatetype = "aidhqjjdh"
                }
                startActivity(
                    Intent(
                        requireActivity(), Requirement::class.java
                    ).putExtra("template_type", templatetype).putExtra("type", "666")
                )
            }

            // Each slot button sets the `type` code before opening the picker, so the coming
            // upload knows its target: "1"/"2" for the 真人讲解 images, "3"/"4"/"5" for the three
            // 宣发小短剧 images, "6" for the 情景剧带货 image.
            R.id.imag_rxgh -> {
                type = "1"
                openMediaSelector(1)
            }

            R.id.imag_spgh -> {
                type = "2"
                openMediaSelector(1)
            }

            R.id.imag_ghdjz -> {
                type = "3"
                openMediaSelector(1)
            }

            R.id.imag_ghdjc -> {
                type = "4"
                openMediaSelector(1)
            }

            R.id.imag_ghdjf -> {
                type = "5"
                openMediaSelector(1)
            }

            R.id.imag_qjgh -> {
                type = "6"
                openMediaSelector(1)
            }
            //提交生成
            R.id.text_submint -> {
                // Validation runs per tab in a fixed order: images first, then a non-empty prompt;
                // the first failure shows a toast and returns without sending.
                var ptimg = ""
                if (typename.equals("真人讲解")) {
                    if (zrjjrx.equals("") || zrjjsp.equals("")) {
                        ToastUtils.showToast("请上传完人像和商品图片")
                        return
                    }
                    // URLs are joined with commas in slot order; for example "u1" and "u2" become
                    // "u1,u2".
                    ptimg = zrjjrx + "," + zrjjsp
                    if (edit_input!!.text.toString().equals("")) {
                        ToastUtils.showToast("请填写带货讲解词")
                        return
                    }
                } else if (typename.equals("宣发小短剧")) {
                    if (xdjt1.equals("") || xdjt2.equals("") || xdjt3.equals("")) {
                        ToastUtils.showToast("请上传完三张图片")
                        return
                    }
                    // Three URLs give "t1,t2,t3", in the order of slots "3", "4", "5".
                    ptimg = xdjt1 + "," + xdjt2 + "," + xdjt3
                    if (edit_input!!.text.toString().equals("")) {
                        ToastUtils.showToast("请填写创意描述")
                        return
                    }
                } else {
                    if (qjdhtp.equals("")) {
                        ToastUtils.showToast("请上传带货图片")
                        return
                    }
                    ptimg = qjdhtp
                    if (edit_input!!.text.toString().equals("")) {
                        ToastUtils.showToast("请填写剧情提示词")
                        return
                    }
                }
                // Only reached when every check for the active tab passed.
                rightDatelistsc(ptimg)
            }
        }
    }

    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * fragment; the network callbacks post here so the view is only touched on that thread.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A reply that comes back once the fragment has left its activity has nothing to show.
            if (!isAdded) return
            // 在这里处理消息
            when (msg.what) {
                // Upload finished: the URL field for the current `type` already holds the new
                // address, and this loads it into the matching preview with rounded corners.
                1 -> {
                    DialogUtils.hideLoadingDialog()
                    // This must match the mapping in the rightDatelist reply: "1" to imag_rxxs,
                    // "2" to imag_spxs, "3" to "5" to imag_zm, imag_cm and imag_fm, and anything
                    // else to imag_qjdh.
                    when (type) {
                        "1" -> Glide.with(requireActivity())
                            .load(zrjjrx)
                            .transform(
                                SimpleRoundedCornersqj(
                                    requireActivity(),
                                    NetConst.IMAGZJ
                                )
                            )
                            .into(imag_rxxs!!)
                        "2" -> Glide.with(requireActivity())
                            .load(zrjjsp)
                            .transform(
                                SimpleRoundedCornersqj(
                                    requireActivity(),
                                    NetConst.IMAGZJ
                                )
                            )
                            .into(imag_spxs!!)

                        "3" -> Glide.with(requireActivity())
                            .load(xdjt1)
                            .transform(
                                SimpleRoundedCornersqj(
                                    requireActivity(),
                                    NetConst.IMAGZJ
                                )
                            )
                            .into(imag_zm!!)

                        "4" -> Glide.with(requireActivity())
                            .load(xdjt2)
                            .transform(
                                SimpleRoundedCornersqj(
                                    requireActivity(),
                                    NetConst.IMAGZJ
                                )
                            )
                            .into(imag_cm!!)

                        "5" -> Glide.with(requireActivity())
                            .load(xdjt3)
                            .transform(
                                SimpleRoundedCornersqj(
                                    requireActivity(),
                                    NetConst.IMAGZJ
                                )
                            )
                            .into(imag_fm!!)

                        else -> Glide.with(requireActivity())
                            .load(qjdhtp)
                            .transform(
                                SimpleRoundedCornersqj(
                                    requireActivity(),
                                    NetConst.IMAGZJ
                                )
                            )
                            .into(imag_qjdh!!)
                    }
                }

                // Any reported error or network failure; `message` was set just before this code
                // was posted.
                2 -> {
                    DialogUtils.hideLoadingDialog()
                    ToastUtils.showToast(message)
                }

                // Reply code "100": the stored token has already been cleared by the network
                // callback before this runs.
                88 -> {
                    DialogUtils.hideLoadingDialog()
                    MyApplication.init()
                }

                // Generation accepted: shows the confirmation dialog for "AI带货" and the active tab
                // name.
                3 -> {
                    DialogUtils.hideLoadingDialog()
                    ISWalletTC("AI带货", typename)
                }
            }
        }
    }

    /**
     * Posts a generation request with the token, the active tab name, the prompt and the
     * comma-joined image URLs. The reply is mapped to handler codes 3 (code "0"), 88 (code "100")
     * or 2 (anything else or failure).
     */
    private fun rightDatelistsc(imgs: String) {
        DialogUtils.showLoadingDialog(requireActivity())
        val url = NetConst.VIEDOSC
        println("===>>视频生成url：$url")
        val jsonObject = JSONObject()
        try {
            // A JSONException while filling the body only logs, so the request is still sent with
            // whatever fields were added.
            jsonObject.put("token", SpUtil.get("token", ""))
            jsonObject.put("taskcate", "AI带货")
            jsonObject.put("tasktype", typename)
            jsonObject.put("prompt", edit_input!!.text.toString())
            jsonObject.put("image", imgs)
            // "真人讲解" and "情景剧带货" always send duration "5"; only "宣发小短剧" sends the picker labels
            // for duration, style and resolution.
            if (typename.equals("真人讲解")) {
                jsonObject.put("duration", "5")
            } else if (typename.equals("宣发小短剧")) {
                jsonObject.put("duration", text_time!!.text.toString())
                jsonObject.put("style", text_style!!.text.toString())
                jsonObject.put("ratio", text_stylebl!!.text.toString())
            } else {
                jsonObject.put("duration", "5")
                jsonObject.put("ratio", ratio)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val json = jsonObject.toString()
        println("===>>视频生成参数：$json")
        Okhttp3Utils.getInstance()
            .doPostJson(url, json, object : Okhttp3Utils.MyNetCall {
                @Throws(IOException::class)
                override fun success(call: Call?, response: Response) {
                    // Runs on the network thread, so it only parses and posts messages to handler
                    // and does not touch views.
                    val body = response.body!!
                    val result = body.string()
                    try {
                        println("===>>视频生成返回：$result")
                        val jsonObject = JSONObject(result)
                        // The reply's "code" is read as a string, so a numeric 0 in the JSON also
                        // matches "0".
                        if (jsonObject.getString("code").equals("0")) {
                            val message = Message()
                            message.what = 3
                            handler.sendMessage(message)
                        } else if (jsonObject.getString("code").equals("100")) {
                            SpUtil.put("token", "")
                            val message = Message()
                            message.what = 88
                            handler.sendMessage(message)
                        } else {
                            // The field is set before the local Message of the same name shadows
                            // it, so handler code 2 shows the server's "msg".
                            message = jsonObject.getString("msg")
                            val message = Message()
                            message.what = 2
                            handler.sendMessage(message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A reply that is not valid JSON, or lacks a required key, takes the same
                        // path as a network failure.
                        failed(call, IOException(e))
                    }
                }

                override fun failed(call: Call?, e: IOException?) {
                    // Network failures show the fixed Okhttp3Utils.FAILED text through the same
                    // error path as server errors.
                    message = Okhttp3Utils.FAILED
                    handler.sendEmptyMessage(2)
                }
            })
    }

    /**
     * Uploads the copied file with the stored token. On code "0" the URL goes into the field
     * chosen by `type` and handler code 1 refreshes that preview; codes "100" and others follow
     * the same paths as rightDatelistsc.
     */
    private fun rightDatelist(urlc: String) {
        DialogUtils.showLoadingDialog(requireActivity())
        val url = NetConst.ADDFJ
        println("===>>上传附件url：$url")
        println("===>>上传附件文件url：$urlc")
        Okhttp3Utils.getInstance()
            .doPostFileImag(
                url,
                urlc,
                SpUtil.get("token", ""),
                object : Okhttp3Utils.MyNetCall {
                    @Throws(IOException::class)
                    override fun success(call: Call?, response: Response) {
                        val body = response.body!!
                        val result = body.string()
                        try {
                            println("===>>上传附件返回：$result")
                            val jsonObject = JSONObject(result)
                            if (jsonObject.getString("code").equals("0")) {
                                // "data" is read as a string and parsed a second time, so the
                                // server must send it as a JSON object or as a JSON string holding
                                // one.
                                val data = JSONObject(jsonObject.getString("data"))
                                // The code is read when the reply arrives, so it is the slot
                                // chosen most recently, not necessarily the one that started this
                                // upload.
                                when (type) {
                                    "1" -> zrjjrx = data.getString("fileurl")
                                    "2" -> zrjjsp = data.getString("fileurl")
                                    "3" -> xdjt1 = data.getString("fileurl")
                                    "4" -> xdjt2 = data.getString("fileurl")
                                    "5" -> xdjt3 = data.getString("fileurl")
                                    else -> qjdhtp = data.getString("fileurl")

                                }
                                val message = Message()
                                message.what = 1
                                handler.sendMessage(message)
                            } else if (jsonObject.getString("code").equals("100")) {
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

                    override fun failed(call: Call?, e: IOException?) {
                        message = Okhttp3Utils.FAILED
                        handler.sendEmptyMessage(2)
                    }
                })
    }

    /**
     * Shows a non-cancelable confirmation dialog after a request is accepted. This dialog is a
     * local value, not the `dialog` field, so getmessage(CreateEventBus) never closes it.
     */
    private fun ISWalletTC(yijfl: String, erjfl: String) {
        // 创建AlertDialog对象
        val dialog = AlertDialog.Builder(requireActivity()).create()
        dialog.show()
        dialog.setCancelable(false)
        val view = View.inflate(requireActivity(), R.layout.chajkan_dialog, null)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_zsbl = view.findViewById<TextView>(R.id.text_zsbl)
        val imag_ok = view.findViewById<ImageView>(R.id.imag_ok)
        // The text action just closes the dialog; only the confirm icon posts an event.
        text_zsbl.setOnClickListener { view1: View? -> dialog.dismiss() }
        imag_ok.setOnClickListener { view1: View? ->
            dialog.dismiss()
            // Posts the category pair, here "AI带货" and the tab name, to any subscriber after the
            // dialog closes.
            EventBus.getDefault().post(ZhizuoEventBus(yijfl, erjfl))
        }
    }

    /**
     * Unregisters in step with the view, so events arriving after the view is gone do not reach
     * the subscriber methods.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Wraps the current indicator so it always draws at a fixed width, centred on the bounds
     * TabLayout gives it.
     */
    fun TabLayout.setSelectedTabIndicatorFixWidth(width: Float) {
        val indicator = this.getTabSelectedIndicator()
        this.setSelectedTabIndicator(object : DrawableWrapper(indicator) {
            // 指示器保持固定宽度并居中
            override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
                // For example, bounds 100 to 300 with width 60 give a centre of 200 and an
                // indicator from 170 to 230.
                val center = (left + right) / 2f
                super.setBounds((center - width / 2).toInt(), top, (center + width / 2).toInt(), bottom)
            }
        })
    }

    /**
     * Sets bold or normal type on each TextView that is a direct child of the tab view; a null
     * tab, a view that is not a ViewGroup, or nested text is left unchanged.
     */
    fun handlerTabLayoutBold(tab: TabLayout.Tab?, isBold: Boolean) {
        tab?.view?.let {
            if (it is ViewGroup) {
                it.forEach {
                    if (it is TextView) {
                        if (isBold) {
                            it.typeface = Typeface.DEFAULT_BOLD // 加粗
                        } else {
                            it.typeface = Typeface.DEFAULT // 取消加粗
                        }
                    }
                }
            }
        }
    }
}
