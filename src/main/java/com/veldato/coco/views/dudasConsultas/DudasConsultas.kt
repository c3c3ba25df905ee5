/*
 * Lets the user type a question and send it by email. The view is inflated and the button and text
 * field are bound before the click listener is attached, because that listener reads the lateinit
 * fields. A click with empty text shows a toast and gives the field an error background. Otherwise
 * sendIntent opens an app chooser for an email intent that carries the typed text.
 */
package com.veldato.coco.views.dudasConsultas

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.veldato.coco.R
import com.veldato.coco.controlers.common.BaseFragment
import com.veldato.coco.views.customViews.ButtonFont

/**
 * Pantalla para el envío de dudas y consultas por correo.
 */

class DudasConsultas : BaseFragment() {
    private lateinit var mBtnEnviar: ButtonFont
    private lateinit var mEtSugerencias: EditText

    override fun provideYourFragmentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dudas_consultas, container, false)

        loadViews(root)
        loadListeners()

        return root
    }

    override fun getSetHeaderTitle(): Int {
        return R.string.menu_option_doubts
    }

    override fun isBackFragment(): Boolean {
        return true
    }

    private fun loadListeners() {
        mBtnEnviar.setOnClickListener {
            // Only exact emptiness is rejected, so text made only of spaces is still sent. The
            // field is looked up again through view instead of through mEtSugerencias.
            if ((view?.findViewById<View>(R.id.etSugerencias) as EditText).text.toString() == "") {
                Toast.makeText(
                    activity,
                    getString(R.string.fragment_consultas_no_text),
                    Toast.LENGTH_LONG
                ).show()
                (view?.findViewById<View>(R.id.etSugerencias) as EditText)
                    .setBackgroundResource(R.drawable.edit_bg_null)
            } else {
                sendIntent()
            }
        }
    }

    private fun loadViews(root: View) {
        mBtnEnviar = root.findViewById(R.id.btnEnviar)
        mEtSugerencias = root.findViewById(R.id.etSugerencias)
    }

    private fun sendIntent() {
        val i = Intent(Intent.ACTION_SEND)
        // With this MIME type the chooser offers apps that accept email messages.
        i.type = "message/rfc822"
        i.putExtra(
            Intent.EXTRA_EMAIL, arrayOf(
                "apps@company.example"
            )
        )
        // The subject is the title string with a fixed version suffix appended.
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fragment_consultas_title) + " v6.4.5")
        i.putExtra(Intent.EXTRA_TEXT, mEtSugerencias.text)
        try {
            startActivity(
                Intent.createChooser(
                    i,
                    getString(R.string.fragment_consultas_sending)
                )
            )
        } catch (ex: ActivityNotFoundException) {
            // Reached when no app can take the chooser intent; the user sees a short toast instead
            // of a crash.
            Toast.makeText(
                activity,
                getString(R.string.fragment_consultas_no_email_clients),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
