/*
 * Shows the settings screen. Each row opens another activity, opens WebViewActivity with a title
 * and a URL from NetConst, or calls WeChatPayInstance, and the cache-size label is filled once in
 * initView. The logout and clear-cache rows both go through ISWalletTC, a confirmation dialog
 * selected by the type string "1" or "2". Measuring and clearing the cache use the same two roots:
 * the internal cache directory, plus the external one when it exists. getFolderSize and
 * deleteFolder walk these roots recursively.
 */
package com.quaratra.teacherassistant.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.eventbus.ISDLEventBus
import com.quaratra.teacherassistant.net.NetConst
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.ToastUtils
import com.quaratra.teacherassistant.util.WeChatPayInstance

import de.greenrobot.event.EventBus

import java.io.File

class Settings : BaseActivity() {
    private var imag_fh: ImageView? = null
    private var text_title: TextView? = null
    private var relative_zhgl: RelativeLayout? = null
    private var relative_xhjl: RelativeLayout? = null
    private var relative_gmjl: RelativeLayout? = null
    private var relative_lxwm: RelativeLayout? = null
    private var relative_jbfk: RelativeLayout? = null
    private var relative_yhxy: RelativeLayout? = null
    private var relative_ysxy: RelativeLayout? = null
    private var relative_jcbb: RelativeLayout? = null
    private var relative_qlhc: RelativeLayout? = null
    private var relative_zxzh: RelativeLayout? = null
    private var text_out: TextView? = null
    private var text_size: TextView? = null

    override fun getContentViewId(): Int {
        return R.layout.settings
    }

    override fun initView(savedInstanceState: Bundle?) {
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title!!.setText("设置")
        relative_zhgl = findViewById(R.id.relative_zhgl)
        relative_xhjl = findViewById(R.id.relative_xhjl)
        relative_gmjl = findViewById(R.id.relative_gmjl)
        relative_lxwm = findViewById(R.id.relative_lxwm)
        relative_jbfk = findViewById(R.id.relative_jbfk)
        relative_yhxy = findViewById(R.id.relative_yhxy)
        relative_ysxy = findViewById(R.id.relative_ysxy)
        relative_jcbb = findViewById(R.id.relative_jcbb)
        relative_qlhc = findViewById(R.id.relative_qlhc)
        relative_zxzh = findViewById(R.id.relative_zxzh)
        text_out = findViewById(R.id.text_out)
        text_size = findViewById(R.id.text_size)
        // The size is computed only here, so the label shows the cache as it was when the screen
        // was created. For example, 1,200 bytes internal plus 300 bytes external gives 1,500,
        // which Formatter.formatShortFileSize turns into a short unit string for the current
        // locale.
        val cacheSize: Long = getAppCacheSize(this)
        val cacheSizeFormatted: String = Formatter.formatShortFileSize(this, cacheSize)
        text_size!!.setText(cacheSizeFormatted)
        imag_fh!!.setOnClickListener(this)
        relative_zhgl!!.setOnClickListener(this)
        relative_xhjl!!.setOnClickListener(this)
        relative_gmjl!!.setOnClickListener(this)
        relative_lxwm!!.setOnClickListener(this)
        relative_jbfk!!.setOnClickListener(this)
        relative_yhxy!!.setOnClickListener(this)
        relative_ysxy!!.setOnClickListener(this)
        relative_jcbb!!.setOnClickListener(this)
        relative_qlhc!!.setOnClickListener(this)
        relative_zxzh!!.setOnClickListener(this)
        text_out!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh -> finish()
            R.id.relative_zhgl -> {}
            R.id.relative_xhjl -> {
                startActivity(Intent(this, CharacterRecord::class.java))
            }
            R.id.relative_gmjl -> {
                startActivity(Intent(this, BuyRecord::class.java))
            }
            R.id.relative_lxwm -> {
                WeChatPayInstance.getInstance().istz(this)
            }
            R.id.relative_jbfk -> {
                startActivity(Intent(this, ReportSuggestions::class.java))
            }
            R.id.relative_yhxy -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("title", "用户协议")
                        .putExtra("url", NetConst.getYHXY())
                )
            }
            R.id.relative_ysxy -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("title", "隐私协议")
                        .putExtra("url", NetConst.getYSXY())
                )
            }
            R.id.relative_jcbb -> ToastUtils.showToast("已是最新版")
            R.id.relative_qlhc -> ISWalletTC("2")
            R.id.relative_zxzh -> {
                startActivity(Intent(this, DeleteAccount::class.java))
            }
            R.id.text_out -> ISWalletTC("1")
        }
    }

    // 退出登录("1")或清理缓存("2")的确认对话框
    private fun ISWalletTC(type: String) {
        // 创建AlertDialog构造器
        val builder = AlertDialog.Builder(this)
        // 得到AlertDialog实例
        val dialog = builder.create()
        // The dialog is not cancelable, so back presses and outside touches leave it open; only
        // text_clear or text_ok dismiss it.
        dialog.setCancelable(false)
        // show() runs before setContentView so the custom layout replaces the content AlertDialog
        // sets up when it is first shown.
        dialog.show()
        // 关联自定义的对话框布局文件
        val view = View.inflate(this, R.layout.delect, null)

        // 获取AlertDialog的Window对象
        val window = dialog.window
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        //宽高等布局属性设置
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        //设置背景变暗的程度0~1(0表示背景不变，1就是全黑)
        window.setDimAmount(0.6f)
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        //清除FLAG模式，获得键盘的交互权
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        //设置键盘的显示模式,如果有输入框的话就不会遮挡输入界面了
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val text_clear: TextView = view.findViewById(R.id.text_clear)
        val text_ok: TextView = view.findViewById(R.id.text_ok)
        val text_name: TextView = view.findViewById(R.id.text_name)
        // Any type other than "1" is handled as the clear-cache case, both in the prompt and in
        // the confirm action.
        if (type == "1") {
            text_name.setText("您确定要退出吗？")
        } else {
            text_name.setText("您确定要清理缓存吗？")
        }
        text_clear.setOnClickListener { dialog.dismiss() }
        text_ok.setOnClickListener {
            dialog.dismiss()
            if (type == "1") {
                // Logout here is local: the stored token is blanked and no server call is made
                // from this screen.
                SpUtil.put("token", "")
                finish()
                EventBus.getDefault().post(ISDLEventBus("2"))
            } else {
                // The label is set to a fixed "0KB" rather than recomputed, even if some files
                // could not be deleted.
                clearAppCache(this)
                ToastUtils.showToast("清理成功")
                text_size!!.setText("0KB")
            }
        }
    }

    // 获取应用的缓存大小
    fun getAppCacheSize(context: Context): Long {
        // Exceptions from either root are caught and logged, so the method returns whatever was
        // summed before the failure, or 0.
        var totalSize: Long = 0
        try {
            val cacheDir: File = context.getCacheDir()
            totalSize += getFolderSize(cacheDir)

            // getExternalCacheDir() returns null when external storage is unavailable; in that
            // case only the internal cache counts.
            if (context.getExternalCacheDir() != null) {
                totalSize += getFolderSize(context.getExternalCacheDir()!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalSize
    }

    // 计算文件夹大小
    private fun getFolderSize(folder: File): Long {
        var size: Long = 0
        try {
            // listFiles() returns null for an unreadable path or one that is not a directory. The
            // !! then throws before the loop, the catch logs it, and this folder contributes 0.
            val files: Array<File> = folder.listFiles()!!
            for (file in files) {
                // Directories recurse, so nested files are counted; for example, a 100-byte file
                // plus a subfolder holding 50 bytes gives 150.
                if (file.isDirectory()) {
                    size += getFolderSize(file)
                } else {
                    size += file.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    // 清空应用的缓存
    fun clearAppCache(context: Context) {
        // Clears the same two roots that getAppCacheSize measures.
        try {
            val cacheDir: File = context.getCacheDir()
            deleteFolder(cacheDir)

            if (context.getExternalCacheDir() != null) {
                deleteFolder(context.getExternalCacheDir()!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 删除文件夹中的内容
    private fun deleteFolder(folder: File) {
        try {
            // Unlike getFolderSize, a null listing is checked instead of forced, so an unreadable
            // folder is skipped without an exception.
            val files: Array<File>? = folder.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory()) {
                        deleteFolder(file)
                    } else {
                        // Only files are deleted; directories, including the cache roots, are
                        // emptied but left in place, and the boolean result of delete() is
                        // ignored.
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
