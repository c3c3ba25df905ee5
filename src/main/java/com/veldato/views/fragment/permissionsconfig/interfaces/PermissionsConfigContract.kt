package com.veldato.views.fragment.permissionsconfig.interfaces

interface PermissionsConfigContract {

	interface View {

		fun changeLoadingMessage(message: String)

		/**
		 * Signals the end of the recovery started by initRecoverAllData.
		 */
		fun onAllDataRecovered()
	}

	interface Presenter {

		fun initRecoverAllData()

		/**
		 * Stops the recovery that initRecoverAllData started, for a screen that is destroyed.
		 */
		fun cancelRecoverAllData()
	}
}
