/*
 * Shows the image named by the intent's "url" extra through Glide, with a back button and a
 * download button that is hidden when the "type" extra is "1". Download renders the relative_tp
 * container into a bitmap through the view drawing cache and writes it as a JPEG under the app's
 * external files area. It then copies the file into the media store and asks the media scanner to
 * index it.
 */
package com.quaratra.teacherassistant.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.ToastUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ImageViewing : BaseActivity() {
    private lateinit var imag_show: ImageView
    private lateinit var relative_tp: RelativeLayout
    private lateinit var imag_fh: ImageView
    private lateinit var text_down: TextView
    override fun getContentViewId(): Int {
        return R.layout.imageviewing
    }

    override fun initView(savedInstanceState: Bundle?) {
        imag_fh = findViewById(R.id.imag_fh)
        text_down = findViewById(R.id.text_down)
        imag_show = findViewById(R.id.imag_show)

        relative_tp = findViewById(R.id.relative_tp)

        // A missing extra turns into the string "null" here, so only an explicit "1" hides the
        // download button.
        if (intent.getStringExtra("type").toString() == "1"){
            text_down.visibility = View.GONE
        }else{
            text_down.visibility = View.VISIBLE

        }
        Glide.with(this)
            .load(intent.getStringExtra("url").toString()).into(imag_show)

        imag_fh.setOnClickListener(this)
        text_down.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.getId()== R.id.imag_fh){
            finish()
        }else if (v?.getId()== R.id.text_down){
            ToastUtils.showToast("开始下载...")
            // The bitmap comes from the rendered relative_tp view, not from the image URL.
            startSaveBitmap(getViewBitmap(relative_tp))
        }
    }
    /**
     * Returns a copy of the view's current rendering, or null when the drawing cache cannot be
     * built; on the non-null path the view's cache flag and cache background colour are put back
     * as they were.
     */
    private fun getViewBitmap(v: View): Bitmap? {
        v.clearFocus()
        v.isPressed = false
        //能画缓存
        var willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        val color = v.drawingCacheBackgroundColor
        //没有颜色
        v.drawingCacheBackgroundColor = Color.TRANSPARENT
        // A cache built with another background colour is dropped so that the rebuild below uses
        // the transparent one.
        if (color != Color.TRANSPARENT) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        //获取缓存区的bitmap
        val cacheBitmap: Bitmap? = v.getDrawingCache()
        if (cacheBitmap == null) {
            return null
        }
        // The bitmap is copied because the next line releases the cache that this bitmap belongs
        // to.
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return bitmap
    }
    /**
     * A null bitmap ends the save without any toast.
     */
    private fun startSaveBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        val externalDir = getExternalFilesDir(null)
        val dirPath = "${externalDir!!.path}${System.currentTimeMillis()}BarcodeBitmap"
        val dir = File(dirPath)
        if (!dir.exists()) dir.mkdir()
        val fileName = "${System.currentTimeMillis()}.jpg"
        val file = File(dir, fileName)
        try {
            val outputStream = FileOutputStream(file)
            // Writes the JPEG at quality 100, the top of the 0 to 100 range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        //保存相册
        try {
            // Copies the written file into the shared image collection, and the broadcast below
            // asks the scanner to index the file itself.
            MediaStore.Images.Media.insertImage(
                contentResolver, file.getAbsolutePath(), fileName, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val uri = Uri.fromFile(file)
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri))
        ToastUtils.showToast("保存成功")
    }
}
