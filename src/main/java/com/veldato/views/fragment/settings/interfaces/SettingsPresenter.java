/*
 * Declares two requests: a full app reset and a lighter reset of the counters only.
 */
package com.veldato.views.fragment.settings.interfaces;

public interface SettingsPresenter {

    public void resetApp();

    public void resetAppCounters();

}
