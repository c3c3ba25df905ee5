/*
 * Declares callbacks that report, by a boolean flag, that each settings reset has finished.
 */
package com.veldato.views.fragment.settings.interfaces;

public interface SettingsUI {

    public void resetApp(boolean isReset);

    public void resetAppCounters(boolean isReset);
}
