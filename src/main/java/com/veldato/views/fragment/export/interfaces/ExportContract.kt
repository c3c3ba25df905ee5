/*
 * Pairs a view and a presenter for exports: presenter requests to create or list exports are
 * answered through the view's two callbacks.
 */
package com.veldato.views.fragment.export.interfaces

import com.veldato.logic.businessobjects.dtos.ExportDTO

/**
 * Interfaz de contrato para la exportación
 */
interface ExportContract {
    interface View {
        fun createExport(done: Boolean, path: String)
        fun exportsList(exports: MutableList<ExportDTO>)
    }

    interface Presenter {
        fun createExport()
        fun getExports()
    }
}
