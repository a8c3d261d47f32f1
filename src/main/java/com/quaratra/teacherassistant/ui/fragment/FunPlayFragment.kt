/*
 * Shows a grid of eight image tiles, each of which opens a separate activity for one feature. The
 * base fragment supplies the layout through getContentViewId and calls initView once the root view
 * exists. initView binds the tiles and makes this fragment their single click listener. onClick
 * then routes by view id to the matching activity.
 */
package com.quaratra.teacherassistant.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.quaratra.teacherassistant.R
import com.quaratra.teacherassistant.ui.activity.AIPoster
import com.quaratra.teacherassistant.ui.activity.BlessingVideo
import com.quaratra.teacherassistant.ui.activity.FunnyVideo
import com.quaratra.teacherassistant.ui.activity.GraphInteraction
import com.quaratra.teacherassistant.ui.activity.ImageClarity
import com.quaratra.teacherassistant.ui.activity.ImageToVideo
import com.quaratra.teacherassistant.ui.activity.PhotoSinging
import com.quaratra.teacherassistant.ui.activity.VideoPrompt
import com.quaratra.teacherassistant.ui.fragment.base.BaseFragment
import de.greenrobot.event.EventBus

class FunPlayFragment : BaseFragment(),View.OnClickListener {

    /**
     * These lateinit tiles are set only in initView, so reading one before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imag_tssp: ImageView
    private lateinit var imag_hb: ImageView
    private lateinit var imag_zfsp: ImageView
    private lateinit var imag_txqx: ImageView
    private lateinit var imag_sthd: ImageView
    private lateinit var imag_zpcg: ImageView
    private lateinit var imag_gxsp: ImageView
    private lateinit var imag_sptsc: ImageView


    /**
     * Builds a new instance rather than configuring this one, and attaches the bundle as arguments
     * only when it is non-null, so a null bundle leaves arguments unset.
     */
    fun newInstance(bundle: Bundle?): FunPlayFragment{
        val fragment = FunPlayFragment()
        if (bundle != null) {
            fragment.arguments = bundle
        }
        return fragment
    }

    override fun getContentViewId(): Int {
       return R.layout.fragment_funplay
    }

    /**
     * getRootView()!! throws if the root view has not been inflated yet, so this must run after
     * the layout is created. Every tile shares this fragment as listener, which is why onClick has
     * to branch on id.
     */
    override fun initView(savedInstanceState: Bundle?) {
        imag_tssp = getRootView()!!.findViewById(R.id.imag_tssp)
        imag_hb = getRootView()!!.findViewById(R.id.imag_hb)
        imag_zfsp = getRootView()!!.findViewById(R.id.imag_zfsp)
        imag_txqx = getRootView()!!.findViewById(R.id.imag_txqx)
        imag_sthd = getRootView()!!.findViewById(R.id.imag_sthd)
        imag_zpcg = getRootView()!!.findViewById(R.id.imag_zpcg)
        imag_gxsp = getRootView()!!.findViewById(R.id.imag_gxsp)
        imag_sptsc = getRootView()!!.findViewById(R.id.imag_sptsc)

        imag_tssp.setOnClickListener (this)
        imag_hb.setOnClickListener (this)
        imag_zfsp.setOnClickListener (this)
        imag_txqx.setOnClickListener (this)
        imag_sthd.setOnClickListener (this)
        imag_zpcg.setOnClickListener (this)
        imag_gxsp.setOnClickListener (this)
        imag_sptsc.setOnClickListener (this)

    }


    override fun onResume() {
        super.onResume()

    }



    /**
     * A null view or an id outside the eight cases matches no branch and does nothing.
     * requireActivity() throws IllegalStateException if the fragment is not attached when a click
     * arrives.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imag_tssp -> {
                requireActivity().startActivity(Intent(requireActivity(), ImageToVideo::class.java))
            }
            R.id.imag_hb -> {
                requireActivity().startActivity(Intent(requireActivity(), AIPoster::class.java))
            }
            R.id.imag_zfsp -> {
                requireActivity().startActivity(Intent(requireActivity(), BlessingVideo::class.java))
            }
            R.id.imag_txqx -> {
                requireActivity().startActivity(Intent(requireActivity(), ImageClarity::class.java))
            }
            R.id.imag_sthd -> {
                requireActivity().startActivity(Intent(requireActivity(), GraphInteraction::class.java))
            }
            R.id.imag_zpcg -> {
                requireActivity().startActivity(Intent(requireActivity(), PhotoSinging::class.java))
            }
            R.id.imag_gxsp -> {
                requireActivity().startActivity(Intent(requireActivity(), FunnyVideo::class.java))
            }
            R.id.imag_sptsc -> {
                requireActivity().startActivity(Intent(requireActivity(), VideoPrompt::class.java))
            }
        }
    }


    /**
     * Unregisters this fragment from the default EventBus when its view is torn down, after the
     * base class has handled the view.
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


}
