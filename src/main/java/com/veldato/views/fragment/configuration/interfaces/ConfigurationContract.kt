package com.veldato.views.fragment.configuration.interfaces

import com.veldato.logic.businessobjects.models.TariffModel
import com.veldato.utils.lada.LadaDTO
import com.veldato.utils.operator.OperatorDTO

/**
 * MVP contract between the configuration screen and its presenter.
 */
interface ConfigurationContract {

    interface View {
        fun onConfigurationSaved()
        fun onApplicationInitiated(done: Boolean)
    }

    interface Presenter {
        fun saveConfiguration(tariff: TariffModel, lada: LadaDTO, operator: OperatorDTO, country: String)
        fun initApplication()
    }
}
