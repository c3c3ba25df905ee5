package com.veldato.logic.general.interfaces;

import java.util.List;

public interface GeneralUI {

    /** @param permissions the permissions not granted yet; empty when none is missing */
    void checkPermissions(List<String> permissions);
}
