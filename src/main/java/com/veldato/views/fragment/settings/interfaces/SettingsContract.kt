/*
 * Pairs presenter reset requests with view callbacks that report when each reset has finished.
 */
package com.veldato.views.fragment.settings.interfaces

interface SettingsContract {
    interface View {
        fun onAppCountersRestarted()
        fun onAppRestarted()
    }

    interface Presenter {
        fun resetAppCounters()
        fun resetApp()
    }
}
