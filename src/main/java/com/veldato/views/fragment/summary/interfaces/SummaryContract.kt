/*
 * Links a view that displays call and data summaries to a presenter that produces them.
 */
package com.veldato.views.fragment.summary.interfaces

import com.veldato.logic.businessobjects.dtos.SummaryDTO

interface SummaryContract {

    interface View {

        fun listSummaries(callSummary: SummaryDTO, dataSummary: SummaryDTO)

    }

    interface Presenter {

        fun getSummaries()

    }

}
