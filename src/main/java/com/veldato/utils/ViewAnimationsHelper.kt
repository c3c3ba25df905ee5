package com.veldato.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot

object ViewAnimationsHelper {

    /** Hides [view] with a circle shrinking to its centre. */
    fun exitReveal(view: View) {
        val cx = view.width / 2
        val cy = view.height / 2
        val radius = hypot(cx.toDouble(), cy.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, radius, 0f)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.INVISIBLE
            }
        })
        anim.start()
    }
}
