/*
 * Background job that re-posts an already stored registration id to the backend through
 * UserInfoManager when the need-update flag is set. It then clears GcmRegistrar's
 * sendingRegistration flag.
 */
package com.tellevel.goodnight.notify.push.gcm;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tellevel.goodnight.manager.UserInfoManager;
import com.tellevel.goodnight.pojos.UserInfo;
import com.tellevel.goodnight.util.Logger;

final class SendRegistrationIdTask extends AsyncTask {
    final Context context;
    final String regId;

    SendRegistrationIdTask(Context context, String regId) {
        this.context = context;
        this.regId = regId;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        if (GcmPrefs.getFlag(context, "PROPERTY_GCM_NEED_UPDATE")) {
            if (this.context != null) {
                if (!TextUtils.isEmpty(regId)) {
                    Logger.error(GcmRegistrar.tag, "sendRegistrationIdToBackend start:" + regId);
                    UserInfo info = new UserInfo();
                    info.setGcmId(regId);
                    UserInfoManager.getInstance().registerUser(info);
                    Logger.error(GcmRegistrar.tag, "sendRegistrationIdToBackend end ");
                }
            }
            GcmPrefs.setFlag(context, "PROPERTY_GCM_NEED_UPDATE");
        }
        // Reset whether or not anything was sent; otherwise every later GcmRegistrar check would
        // report a send already in progress.
        GcmRegistrar.sendingRegistration = false;
        return null;
    }
}
