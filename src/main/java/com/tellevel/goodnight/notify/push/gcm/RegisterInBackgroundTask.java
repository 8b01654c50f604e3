/*
 * Background job that obtains a GCM registration id for GcmRegistrar's sender id and reports it to
 * the backend through UserInfoManager. It then sets the need-update flag and stores the id with
 * the current app version code, so GcmRegistrar can later detect a version change. Exceptions are
 * caught and logged, and GcmRegistrar's registering flag is cleared after the try/catch.
 */
package com.tellevel.goodnight.notify.push.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.tellevel.goodnight.manager.UserInfoManager;
import com.tellevel.goodnight.pojos.UserInfo;
import com.tellevel.goodnight.util.Logger;

final class RegisterInBackgroundTask extends AsyncTask {
    final Context context;

    RegisterInBackgroundTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        Logger.debug(GcmRegistrar.tag, "registerInBackground doInBackground start ");
        String result = "";
        GoogleCloudMessaging gcm = null;
        try {
            gcm = GoogleCloudMessaging.getInstance(context);
            if (null == gcm) {
                return result;
            }
            // register makes a blocking network call, which is why it runs in doInBackground.
            String regid = gcm.register(GcmRegistrar.senderId);
            if (context != null) {
                if (!TextUtils.isEmpty(regid)) {
                    Logger.error(GcmRegistrar.tag, "sendRegistrationIdToBackend start:" + regid);
                    UserInfo info = new UserInfo();
                    info.setGcmId(regid);
                    UserInfoManager.getInstance().registerUser(info);
                    Logger.error(GcmRegistrar.tag, "sendRegistrationIdToBackend end ");
                }
            }
            // Set whether or not a non-empty id came back.
            GcmPrefs.setFlag(context, "PROPERTY_GCM_NEED_UPDATE");
            final SharedPreferences prefs = GcmRegistrar.getGcmPreferences(context);
            // Only a non-empty id is saved, so a failed registration leaves any previously stored
            // id and version in place.
            if (null != prefs && !TextUtils.isEmpty(regid)) {
                int appVersion = GcmRegistrar.getAppVersion(context);
                Logger.error(GcmRegistrar.tag, "Saving appVersion " + appVersion);
                Logger.error(GcmRegistrar.tag, "Saving regId:" + regid);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("gcm_registration_id", regid);
                editor.putInt("appVersion", appVersion);
                editor.commit();
            }
        } catch (Exception ex) {
            // An exception from register, the backend call or getAppVersion skips every remaining
            // step, so nothing is saved.
            result = "Error :" + ex.getMessage();
            Logger.error(GcmRegistrar.tag, result);
        }
        GcmRegistrar.registering = false;
        Logger.debug(GcmRegistrar.tag, "registerInBackground doInBackground end ");
        return result;
    }

}
