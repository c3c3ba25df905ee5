// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.storage.prefs;

public class PreferencesEditor {
    public PreferencesEditor put(String key, String value) {
        return this;
    }

    public void commit() {
    }
}
