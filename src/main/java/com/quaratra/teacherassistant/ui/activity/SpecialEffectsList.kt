/*
 * Shows a three-column grid of effect entries parsed from the saved "videohome" JSON record, and
 * hands the chosen entry's image back through the event bus. initView parses the record,
 * preselects the first entry and gives the list to the adapter. Each OneClickoutfitEventBus1 event
 * that arrives afterwards overwrites fileurl. Submitting posts fileurl inside an
 * OneClickoutfitEventBus and closes the screen, while the back icon closes it without posting. The
 * bus registration made in initView is undone in onDestroy.
 */
package com.quaratra.teacherassistant.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.adapter.SpecialEffectsListAdapter
import com.quaratra.teacherassistant.eventbus.OneClickoutfitEventBus
import com.quaratra.teacherassistant.eventbus.OneClickoutfitEventBus1
import com.quaratra.teacherassistant.javabean.HomenVideoBean
import com.quaratra.teacherassistant.ui.activity.base.BaseActivity
import com.quaratra.teacherassistant.util.SpUtil
import com.quaratra.teacherassistant.util.SpacesItemDecoration

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

class SpecialEffectsList : BaseActivity() {
    private lateinit var imag_fh : ImageView
    private lateinit var text_title : TextView
    private lateinit var imag_jl : ImageView
    private lateinit var text_submint : TextView
    private lateinit var list_view : RecyclerView
    /**
     * Image of the current selection: the first entry's image at start, then whatever the latest
     * selection event carried, so submit always posts the most recent one.
     */
    private var fileurl = ""
    private lateinit var videohome : HomenVideoBean
    private lateinit var adapter : SpecialEffectsListAdapter

    override fun getContentViewId(): Int {
        return R.layout.specialeffectslist
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering before the views are built lets selection events reach getmessage for the
        // whole time the screen is open.
        EventBus.getDefault().register(this)
        videohome = Gson().fromJson(SpUtil.get("videohome", ""),object: TypeToken<HomenVideoBean>(){}.type)
        imag_fh = findViewById(R.id.imag_fh)
        text_title = findViewById(R.id.text_title)
        text_title.text = "特效灵感"
        imag_jl = findViewById(R.id.imag_jl)
        text_submint = findViewById(R.id.text_submint)
        list_view = findViewById(R.id.list_view)
        list_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val gridLayoutManager = GridLayoutManager(this, 3)
        list_view.addItemDecoration(SpacesItemDecoration(30))
        // This grid manager replaces the linear one assigned above, so the list is laid out three
        // items per row.
        list_view.layoutManager = gridLayoutManager

        imag_fh.setOnClickListener(this)
        imag_jl.setOnClickListener(this)
        text_submint.setOnClickListener(this)
        // The stored effect list needs at least one entry, because index 0 is read here. That
        // entry is flagged as selected, and its image is what gets posted if the user submits
        // without choosing.
        videohome.texiao[0].isxz = true
        fileurl = videohome.texiao[0].image
        adapter = SpecialEffectsListAdapter(videohome.texiao, this)
        list_view.adapter = adapter
    }

    /**
     * PostThread runs this handler on the thread that posts the event, so fileurl is updated
     * before that post call returns.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    fun getmessage(messageEvent : OneClickoutfitEventBus1){
        fileurl = messageEvent.type
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_fh ->  finish()
            R.id.text_submint ->  {
                // The back icon only finishes, so this is the only path that sends a result.
                EventBus.getDefault().post(OneClickoutfitEventBus(fileurl))
                finish()
            }
        }
    }
}
