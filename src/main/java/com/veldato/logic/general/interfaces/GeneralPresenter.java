package com.veldato.logic.general.interfaces;

public interface GeneralPresenter {

    /** Hands the app's permissions that are not granted yet to {@link GeneralUI#checkPermissions}. */
    void checkPermissions();
}
