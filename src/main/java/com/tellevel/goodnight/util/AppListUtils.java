/*
 * Builds one AppInfo per installed application, copying the label, package name, process name,
 * icon resource id and flags.
 */
package com.tellevel.goodnight.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tellevel.goodnight.pojos.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps installed on the device, from the PackageManager.
 */
public final class AppListUtils {

    private AppListUtils() {
    }

    public static List<AppInfo> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<AppInfo>();
        // Flag 0 asks for no extra metadata. System apps are included, and their ApplicationInfo
        // flags are copied so callers can filter them.
        for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
            AppInfo app = new AppInfo();
            // loadLabel falls back to the package name when the app has no label.
            app.setAppName(String.valueOf(ai.loadLabel(pm)));
            app.setPkgName(ai.packageName);
            app.setProcessName(ai.processName);
            app.setIcon(ai.icon);
            app.setFlags(ai.flags);
            apps.add(app);
        }
        return apps;
    }
}
