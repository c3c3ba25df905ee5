package com.veldato.views.fragment.export

import android.content.Context
import com.veldato.logic.database.queryhelpers.ExportsQueryHelper
import com.veldato.logic.utils.ExportFileUtils
import com.veldato.views.fragment.export.interfaces.ExportContract

/**
 * Clase que se encarga del controlador de la exportación de registros de llamadas.
 *
 * @property context Objeto [Context] que obtiene el contexto de la clase.
 * @property view Objeto que representa la vista (View) que esté haciendo la solicitud.
 */
class ExportPresenter private constructor(private val context: Context, private val view: ExportContract.View) : ExportContract.Presenter {

    override fun getExports() {
        // Runs the query on the caller's thread and replies synchronously through the view.
        view.exportsList(ExportsQueryHelper.getAllExports())
    }

    override fun createExport() {
        val exportFileUtils = ExportFileUtils(context)
        // A null response means the file was not created. Any non-null value is passed on as the
        // file path.
        val response = exportFileUtils.createFile()
        if (response != null) {
            view.createExport(true, response)

        } else {
            // The empty path always comes with false, so the view must check the flag before using
            // the path.
            view.createExport(false, "")
        }
    }

    companion object {
        /**
         * Método que crea y devuelve una instancia del presenter con el contexto actual y la vista
         * que va a realizar las solicitudes.
         *
         * @param context Objeto [Context] que obtiene el contexto de la clase.
         * @param act Objeto que representa la vista (View) que esté haciendo la solicitud.
         * @return La instancia del presenter actual.
         */
        fun getInstance(context: Context, act: ExportContract.View): ExportPresenter {
            // Returns a new presenter on every call. Nothing is cached between activities.
            return ExportPresenter(context, act)
        }
    }
}
