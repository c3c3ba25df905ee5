package com.veldato.views.fragment.permissionsconfig

import android.content.Context
import com.veldato.R
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.core.hanguprecall.DeviceContactReader
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.TimeUtils
import com.veldato.views.fragment.permissionsconfig.interfaces.PermissionsConfigContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PermissionsConfigPresenter private constructor(private val context: Context, private val view: PermissionsConfigContract.View) : PermissionsConfigContract.Presenter {

    companion object {

        /**
         * Takes the view first and the context second, the reverse of the constructor.
         */
        fun newInstance(act: PermissionsConfigContract.View, context: Context): PermissionsConfigContract.Presenter = PermissionsConfigPresenter(context, act)

    }

    /**
     * The recovery under way, cancelled when the screen is destroyed.
     */
    private var recovery: Job? = null

    override fun initRecoverAllData(){
        // Runs on the main thread so every view call happens on the UI thread. Each IO block is
        // awaited before the next message is shown, so contacts, then data, then usage load
        // strictly in order, and onAllDataRecovered fires only after all three.
        recovery = GlobalScope.launch(Dispatchers.Main) {

            view.changeLoadingMessage(context.getString(R.string.retrieving_contacts))

            // Extraemos todos los contactos del telefono
            withContext(Dispatchers.IO) { DeviceContactReader().readContacts(context) }

            view.changeLoadingMessage(context.getString(R.string.retrieving_data))

            // Obtenemos todos los datos que ha consumido el usuario y los cacheamos
            withContext(Dispatchers.IO) { CacheManager.getInstance().data().initData(context, getStartBillingDate()) }

            view.changeLoadingMessage(context.getString(R.string.retrieving_usage))

            // Obtenemos todo el uso del usuario y lo cacheamos
            withContext(Dispatchers.IO) { CacheManager.getInstance().appUsage().initUsage(context, getStartBillingDate()) }

            // Informamos a la vista de que se han obtenido correctamente todos los datos
            view.onAllDataRecovered()

        }

    }

    override fun cancelRecoverAllData() {
        // A step already on IO runs to its end, but no later step or view call follows it.
        recovery?.cancel()
    }

    private fun getStartBillingDate(): Long{
        var startBillingDate = DataPreferencesHelper.getStartBillingDate(context)
        // A stored value of 0 means no billing date was set, so the start of the current month is
        // used instead.
        if (startBillingDate == 0L) startBillingDate = TimeUtils.getActualMonthAtStartDay().timeInMillis
        return startBillingDate
    }
}
