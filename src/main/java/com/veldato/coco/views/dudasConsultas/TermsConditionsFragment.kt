/*
 * Inflates R.layout.about and swaps the host activity's header: one activity container is made
 * visible and the default one invisible. The activity's back arrow then navigates via
 * action_AcercaDe_to_DataFragment. All three views are looked up in the activity rather than in
 * the inflated layout, so they are available before onCreateView returns.
 */
package com.veldato.coco.views.dudasConsultas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldato.coco.R

class TermsConditionsFragment : Fragment() {

    private lateinit var layMenuContainer: ConstraintLayout
    private lateinit var layMenuContainerDefault: LinearLayout
    private lateinit var imgBack: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {

        val root = inflater.inflate(R.layout.about, container, false)
        // Must run before setHeader and setListeners, which read these lateinit fields and would
        // throw if they were unset.
        loadViews()
        setHeader()
        setListeners()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setListeners() {
        view?.findViewById<View>(R.id.imgBackArrow)
        imgBack.setOnClickListener(){
            findNavController().navigate(R.id.action_AcercaDe_to_DataFragment)
        }
    }

    private fun loadViews() {
        // requireActivity throws if the fragment is not attached, and these ids must exist in the
        // activity's own layout.
        layMenuContainer = requireActivity().findViewById(R.id.main_activity_content_id_b)
        layMenuContainerDefault = requireActivity().findViewById(R.id.main_activity_content_id)
        imgBack = requireActivity().findViewById(R.id.imgBackArrow)
    }

    private fun setHeader() {
        // Any exception while changing visibility is swallowed, and both containers keep their
        // previous state.
        try {
            layMenuContainer.visibility = View.VISIBLE
            // INVISIBLE hides the default container but keeps its space in the layout.
            layMenuContainerDefault.visibility = View.INVISIBLE
        } catch (e: Exception) {
        }
    }
}
