package com.veldato.views.custombehavior

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.veldato.R

/**
 * Makes a screen's Toolbar its action bar. The layouts carry their own title view
 * (tv_toolbar_title), so the action bar's title is hidden.
 */
object ToolbarHelper {

    /** A plain action bar; the screen writes its own title. */
    fun setupDefaultActionBar(activity: AppCompatActivity, toolbar: Toolbar) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** An action bar with [title] and an up arrow that goes back. */
    fun setupNavigationActionBar(activity: AppCompatActivity, toolbar: Toolbar, title: String) {
        setupDefaultActionBar(activity, toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.findViewById<TextView>(R.id.tv_toolbar_title)?.text = title
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }
}
