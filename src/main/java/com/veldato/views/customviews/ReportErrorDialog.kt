package com.veldato.views.customviews

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.Window
import com.veldato.R
import com.veldato.databinding.ReportErrorDialogBinding

/**
 * The About screen's "contact us" dialog: the user describes the problem, and Send opens an
 * e-mail app with that text and the device's details.
 */
class ReportErrorDialog(context: Context, private val activity: Activity) : Dialog(context) {

    private val binding = ReportErrorDialogBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.sendButton.setOnClickListener { sendReport() }
    }

    private fun sendReport() {
        val body = binding.etProblemDescription.text.toString() + "\n\n" +
                "App: " + context.packageName + "\n" +
                "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n" +
                "Device: " + Build.MANUFACTURER + " " + Build.MODEL
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + ": " +
                    context.getString(R.string.report_error_title))
            .putExtra(Intent.EXTRA_TEXT, body)
        activity.startActivity(Intent.createChooser(intent, context.getString(R.string.report_error_send)))
        dismiss()
    }

    companion object {
        private const val SUPPORT_EMAIL = "apps@company.example"
    }
}
