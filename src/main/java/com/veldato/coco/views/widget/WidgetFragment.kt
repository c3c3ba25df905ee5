/*
 * Screen fragment under a back-arrow header whose view comes from a view binding inflated in
 * onCreateView and released in onDestroyView. Both the system back button and the header back
 * action navigate up the nav graph.
 */
package com.veldato.coco.views.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.veldato.coco.R
import com.veldato.coco.controlers.common.BaseFragment
import com.veldato.coco.databinding.WidgetFragmentBinding

class WidgetFragment : BaseFragment() {
    private var widgetFragmentBinding: WidgetFragmentBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // provideYourFragmentView returns this same root, so it depends on this inflate having run
        // first.
        widgetFragmentBinding = WidgetFragmentBinding.inflate(inflater, container, false)
        setCustomValues()
        return widgetFragmentBinding!!.root
    }

    override fun provideYourFragmentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return widgetFragmentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance lives on.
        widgetFragmentBinding = null
    }

    override fun getSetHeaderTitle(): Int {
        return R.string.profile_widget_title
    }

    override fun isBackFragment(): Boolean {
        return true
    }

    override fun setBackAction() {
        NavHostFragment.findNavController(this).apply {
            // The non-null assertion throws when there is no previous back-stack entry, so
            // navigateUp only runs when one is present.
            previousBackStackEntry!!
            navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as owner ties the callback to the fragment lifecycle, so it is removed when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher
                .addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        setBackAction()
                    }
                })
    }

    companion object {
        @JvmStatic
        fun newInstance(
        ): WidgetFragment {
            return WidgetFragment().apply {
                // Arguments are always an empty Bundle.
                arguments = Bundle()
            }
        }
    }
}
