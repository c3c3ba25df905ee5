/*
 * Shows a dialog that explains the data-usage permission and plays a short timed animation before
 * the user grants it. onCreateView inflates the layout and binds the views, onViewCreated attaches
 * the accept button and schedules the animation steps, and onStart adjusts the dialog window. The
 * accept button asks MainActivity to open the special-permission settings and then dismisses.
 */
package com.veldato.coco.views.consumption.usagePermission

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.veldato.coco.R
import com.veldato.coco.views.customViews.ButtonFont
import com.veldato.coco.views.customViews.CustomTextView
import com.veldato.coco.views.main.MainActivity

class SysFragmentUsage : DialogFragment() {

    private lateinit var mSwitchAnim: LottieAnimationView
    private lateinit var mImgUsage: ImageView
    private lateinit var mTxtPermite: CustomTextView
    private lateinit var mLayUsageAnim: ConstraintLayout

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, which shows the dialog, so the window settings below are
        // applied to the shown window.
        setWindowParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.sys_consumption_permission, container, false)
        setViews(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        enableAnims()
    }

    // Listeners of interactive elements and clicks
    private fun setListeners(){
        view?.findViewById<ButtonFont>(R.id.btnAcceptPermissions)!!.setOnClickListener {
            (activity as MainActivity?)?.showSpecialPermissionsSettings()
            dismiss()
        }
    }

    private fun enableAnims(){
        // Three steps run on the calling thread's looper: at 1 s the static image is swapped for
        // the animation layout, at 2 s the switch animation plays, and at 2.5 s the text changes.
        Handler().postDelayed({
            try {
                // Any exception is ignored, such as when the view is already gone after dismissal
                // and !! throws.
                view?.findViewById<ImageView>(R.id.imgUsage)!!.visibility = View.GONE
            } catch (e: Exception){}
            mLayUsageAnim.visibility = View.VISIBLE
        },1000)
        Handler().postDelayed({
            mSwitchAnim.playAnimation()
        },2000)
        Handler().postDelayed({
            try {
                // getString throws if the fragment is no longer attached, and that exception is
                // ignored.
                mTxtPermite.text = getString(R.string.permission_data_usage_available)
            } catch (e: Exception){}
        },2500) }

    // Initializes and connects all views to the layout components
    private fun setViews(root: View){
        mImgUsage = root.findViewById(R.id.imgUsage)
        mSwitchAnim = root.findViewById(R.id.switchAnim)
        mLayUsageAnim = root.findViewById(R.id.layUsageAnim)
        mTxtPermite = root.findViewById(R.id.txtPermite)
    }

    // Adjusts the configuration of the properties of the dialog, elements like size and gravity are adjusted here
    private fun setWindowParams(){
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.background_light_white_trans)))
        dialog?.window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // Back presses and outside touches do not close the dialog, which leaves the accept button
        // as the way out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
