/*
 * Reports which of a fixed set of fifteen Android permissions the app does not currently hold.
 * getInstance stores the UI and Context in static fields and returns one shared instance.
 * checkPermissions reads those statics, so getInstance has to be called first. The missing
 * permissions are collected into a list and handed to the UI.
 */
package com.veldato.logic.general;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.veldato.logic.general.interfaces.GeneralPresenter;
import com.veldato.logic.general.interfaces.GeneralUI;

import java.util.ArrayList;
import java.util.List;

public class GeneralPresenterImp implements GeneralPresenter {

    private static GeneralUI mGeneralUI;
    private static GeneralPresenterImp mInstance;
    private static Context context;

    /**
     * Each call overwrites the UI and context even when the instance already exists. All holders
     * of the instance therefore report to the most recently supplied UI.
     */
    public static GeneralPresenterImp getInstance(GeneralUI act, Context cont){

        mGeneralUI = act;
        context = cont;

        if (mInstance == null)
            mInstance = new GeneralPresenterImp();

        return mInstance;
    }

    @Override
    public void checkPermissions() {
        List<String> permissions = checkAppPermissions();
        // Only the UI is null-checked. A null context would already fail inside
        // checkAppPermissions.
        if (mGeneralUI != null)
            mGeneralUI.checkPermissions(permissions);
    }

    private List<String> checkAppPermissions(){

        List<String> permissions = new ArrayList<String>();

        // Context.checkSelfPermission exists from API 23. Below that, permissions are granted at
        // install, and the list stays empty, meaning nothing is reported as missing.
        if (Build.VERSION.SDK_INT >= 23)
        {
            // Each check is independent and appends in this fixed order. For example, if only
            // READ_SMS and CALL_PHONE are denied, the list is [CALL_PHONE, READ_SMS].
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
            }
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            if (context.checkSelfPermission(Manifest.permission.GET_TASKS) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.GET_TASKS);
            }
            if (context.checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.INTERNET);
            }
            if (context.checkSelfPermission(Manifest.permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
            }
            if (context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.READ_CALL_LOG);
            }
            if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (context.checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.READ_SMS);
            }
            if (context.checkSelfPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.RECEIVE_BOOT_COMPLETED);
            }
            if (context.checkSelfPermission(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.VIBRATE);
            }
            if (context.checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.WAKE_LOCK);
            }
        }

        // An empty list means every permission checked is granted, or the device is below API 23.
        return permissions;
    }

}
