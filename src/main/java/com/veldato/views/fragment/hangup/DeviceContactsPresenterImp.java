/*
 * Presenter for the device-contacts hang-up screen: it reads contacts from the local database,
 * filling it from the device when it is empty, places calls, resets the stored hang-up settings
 * and opens the system dialer. Every result goes back through DeviceContactsUI callbacks. The UI
 * and Context are static and overwritten by each getInstance call, so the single instance talks to
 * the most recent view, and getInstance has to run before any other method so that context is set.
 */
package com.veldato.views.fragment.hangup;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Patterns;

import com.veldato.R;
import com.veldato.logic.CacheManager;
import com.veldato.logic.businessobjects.mapper.ContactMapper;
import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel;
import com.veldato.logic.core.hanguprecall.DeviceContactCallLogic;
import com.veldato.logic.core.hanguprecall.DeviceContactReader;
import com.veldato.logic.core.hanguprecall.OutgoingCallReceiver;
import com.veldato.logic.database.entities.ContactEntity;
import com.veldato.logic.database.queryhelpers.ContactQueryHelper;
import com.veldato.logic.utils.DataBroadcastFields;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.logic.utils.DataUtils;
import com.veldato.views.fragment.hangup.interfaces.DeviceContactsPresenter;
import com.veldato.views.fragment.hangup.interfaces.DeviceContactsUI;

import java.util.List;

public class DeviceContactsPresenterImp implements DeviceContactsPresenter {

    private static DeviceContactsPresenterImp mInstance = null;

    private static DeviceContactsUI deviceContactsUI;
    private static Context context;

    /**
     * The view and context are stored before the null check, so a second caller replaces the first
     * even though no new instance is built.
     */
    public static DeviceContactsPresenterImp getInstance(DeviceContactsUI act, Context context) {
        deviceContactsUI = act;
        DeviceContactsPresenterImp.context = context;

        if (mInstance == null) {
            mInstance = new DeviceContactsPresenterImp();
        }

        return mInstance;
    }

    @Override
    public void getDeviceContactList() {
        List<ContactEntity> deviceContactEntities = ContactQueryHelper.getAllDeviceContacts();

        // Only an empty stored list triggers a device read; if that read stores nothing, the
        // second query is empty too and an empty list is passed on.
        if(deviceContactEntities.size() == 0){
            deviceContactEntities = loadContactsFromDevice();
        }
        // The saved hang-up settings are sent together with the contacts so the view can fill both
        // from one callback.
        AutoHangUpConfigModel hangupConfigModel = DataUtils.getGeneralConfigHangupRecall(context);
        deviceContactsUI.deviceContactList(hangupConfigModel,ContactMapper.transform(deviceContactEntities));
    }

    /**
     * Fills the database from the device through DeviceContactReader, then returns what the
     * database holds rather than anything the reader returns.
     */
    private List<ContactEntity> loadContactsFromDevice(){
        DeviceContactReader deviceContactReader = new DeviceContactReader();
        deviceContactReader.readContacts(context);

        return ContactQueryHelper.getAllDeviceContacts();
    }

    @Override
    public void syncDeviceContacts() {
        // The device read and query run on a new plain thread, so the method returns at once and
        // the UI callback is invoked from that worker thread, not the caller's.
        Thread thread = new Thread(){
            @Override
            public void run(){
                DeviceContactReader deviceContactReader = new DeviceContactReader();
                deviceContactReader.readContacts(context);

                List<ContactEntity> deviceContactEntities = ContactQueryHelper.getAllDeviceContacts();

                deviceContactsUI.syncDeviceContacts(ContactMapper.transform(deviceContactEntities));
            }
        };

        thread.start();
    }

    @Override
    public void resetGeneralConfiguration() {
        // Writes the fixed values 0, false, 0, false, false through DataUtils and hands the model
        // it returns to the view.
        AutoHangUpConfigModel hangupConfigModel = DataUtils.setGeneralConfigHangupRecall(context,
                0,
                false,
                0,
                false,
                false);
        deviceContactsUI.setGeneralConfiguration(hangupConfigModel);
    }

    @Override
    public void callDeviceContact(String number) {
        // done stays false when the number fails validation, so the view is still told the outcome
        // without any call being attempted.
        DeviceContactCallLogic deviceContactCallLogic = new DeviceContactCallLogic();

        boolean done = false;

        if (isValidMobile(number)) {
            // Uses the application-wide context from CacheManager rather than the stored static
            // one.
            done = deviceContactCallLogic.call(CacheManager.getContext(), number);
        }

        deviceContactsUI.callDeviceContact(done);
    }

    /**
     * matches() requires the whole string to fit the Android PHONE pattern, not just a part of it.
     */
    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    @Override
    public void callWithDialer() {

        // The notification's tap action is a one-shot broadcast of ACTION_CANCEL_ALERT to
        // OutgoingCallReceiver, so tapping it notifies that receiver once.
        Intent endcall = new Intent(context, OutgoingCallReceiver.class);
        endcall.setAction(DataBroadcastFields.ACTION_CANCEL_ALERT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 192837, endcall, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder mBuilder;
        NotificationManager mNotificationManager;

        mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(android.R.drawable.ic_menu_call)
                        .setContentTitle(context.getString(R.string.hangup_active_dialer))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVibrate(new long[0])
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setTicker(context.getString(R.string.hangup_active_dialer))
                        .setContentText(context.getString(R.string.hangup_active_dialer_cancel));

        String ns = Context.NOTIFICATION_SERVICE;
        mNotificationManager = (NotificationManager) context.getSystemService(ns);
        // The notification id is fixed, so repeated calls update one notification instead of
        // stacking new ones.
        mNotificationManager.notify(1234, mBuilder.build());

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // NEW_TASK is added because the activity is started from a plain Context, which may not be
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The preference is set before the dialer opens, so it is already stored when the dialer
        // screen appears.
        DataPreferencesHelper.setCallFromApp(context,true);
        context.startActivity(intent);

        deviceContactsUI.callWithDialer(true);
    }
}
