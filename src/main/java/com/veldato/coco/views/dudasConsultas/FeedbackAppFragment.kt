/*
 * Asks the user to rate the app with two buttons, which are bound after inflation and then given
 * listeners. Accepting calls FunctionsUtils.rateGooglePlay. Declining navigates along
 * action_Valorar_to_Sugerencias, so this fragment must be the current destination of a nav graph
 * that defines that action.
 */
package com.veldato.coco.views.dudasConsultas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.veldato.coco.R
import com.veldato.coco.controlers.common.BaseFragment
import com.veldato.coco.utils.FunctionsUtils
import com.veldato.coco.views.customViews.ButtonFont

class FeedbackAppFragment: BaseFragment() {

    private lateinit var mBtnAccept: ButtonFont
    private lateinit var mBtnNegative: ButtonFont

    override fun getSetHeaderTitle(): Int {
        return R.string.menu_option_feedback
    }

    override fun isBackFragment(): Boolean {
        return true
    }

    override fun provideYourFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.feedback_app, container, false)
        loadViews(root)
        setListeners()
        return root
    }

    private fun loadViews(root: View) {
        mBtnAccept = root.findViewById(R.id.btnAccept)
        mBtnNegative = root.findViewById(R.id.btnNegative)
    }

    private fun setListeners() {
        mBtnAccept.setOnClickListener {
            FunctionsUtils.rateGooglePlay()
        }
        mBtnNegative.setOnClickListener {
            // findNavController needs the fragment to be hosted by a NavHostFragment, and navigate
            // throws if the action is not reachable from the current destination.
            findNavController().navigate(R.id.action_Valorar_to_Sugerencias)
        }
    }
}
