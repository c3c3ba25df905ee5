/*
 * Pairs the app-details view and presenter; getAppInfo answers through onGotAppInfo.
 */
package com.veldato.views.fragment.appdetails.interfaces

import com.veldato.views.fragment.appdetails.AppDetailsPresenter

interface AppDetailsContract {

	interface View {

		fun onGotAppInfo(appDetails: AppDetailsPresenter.AppDetailDTO)

	}

	interface Presenter {

		fun getAppInfo(packageName: String)

	}

}
