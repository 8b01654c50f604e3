/*
 * Handles a theme-activation broadcast by finding the installed theme whose package name equals
 * the intent's "themePkg" extra. A match becomes the current theme through ThemeManager and a long
 * toast announces it; with no match a toast with the removal tip is shown instead.
 */
package com.tellevel.goodnight.notify.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.theme2.ThemeManager;
import com.tellevel.goodnight.pojos.GoodNightTheme;

public class ThemeActiveReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        GoodNightTheme theme = null;
        // The intent must carry extras; either value may still be null, and a null package never
        // matches because equals(null) is false.
        String pkgName = intent.getExtras().getString("themePkg");
        String name = intent.getExtras().getString("themeName");
        for (GoodNightTheme gdt : ThemeManager.getInstance().getInstalledThemes()) {
            // Null entries and themes without a package name are skipped, and the break means the
            // first match in list order wins.
            if ((gdt != null) && (gdt.getPkgName() != null)) {

                if (gdt.getPkgName().equals(pkgName)) {
                    theme = gdt;
                    break;
                }
            }
        }
        // Both toasts name the theme from the "themeName" extra rather than the found theme, so a
        // missing extra shows as "null".
        if (theme == null) {
            Toast.makeText(
                    GoodNightApplication.getAppContext(),
                    name
                            + " "
                            + GoodNightApplication.getAppContext()
                            .getResources()
                            .getString(R.string.theme_remove_tip),
                    Toast.LENGTH_LONG).show();
        } else {
            ThemeManager.getInstance().setCurrentTheme(theme);
            Toast.makeText(
                    GoodNightApplication.getAppContext(),
                    name
                            + " "
                            + GoodNightApplication.getAppContext()
                            .getResources()
                            .getString(R.string.theme_set_now),
                    Toast.LENGTH_LONG).show();
        }

    }
}
