/*
 * Each loader serves one theme. The constructor resolves the theme package's context once, and
 * every getter then looks up a resource by name in that package, falling back to an app resource
 * when the lookup fails. getInstance builds a new loader on every call, so nothing is cached. A
 * null theme, or one without a package name, gives a loader that returns only defaults.
 */
package com.tellevel.goodnight.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.pojos.GoodNightTheme;
import com.tellevel.goodnight.util.Logger;

/**
 * Reads an installed theme package's resources through its package context. A theme package names
 * them: string theme_name, theme_describe, theme_score; drawable theme_preview, cool_corner,
 * cool_corner_transform; color main_color; layout theme_view. Never returns null: where the package
 * or a resource is absent, the app's own default (the blue theme's) is given.
 */
public final class ThemeLoader {

    private static final String TAG = "ThemeLoader";

    private final Context appContext;

    /**
     * The theme package's context, or null when the package is not installed.
     */
    private Context themeContext;

    private String pkgName;

    private ThemeLoader(GoodNightTheme theme) {
        appContext = GoodNightApplication.getAppContext();
        pkgName = theme == null ? null : theme.getPkgName();
        if (pkgName != null) {
            try {
                // Failure leaves themeContext null, which sends every getter to its default.
                themeContext = appContext.createPackageContext(pkgName,
                        Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error(TAG, "theme package not installed: " + pkgName);
            }
        }
    }

    public static ThemeLoader getInstance(GoodNightTheme theme) {
        return new ThemeLoader(theme);
    }

    /**
     * The id of a resource of the theme package, 0 when absent.
     */
    private int getId(String name, String type) {
        if (themeContext == null) {
            return 0;
        }
        // getIdentifier returns 0 for an unknown name, the same value returned when there is no
        // package, so callers need only check for 0.
        return themeContext.getResources().getIdentifier(name, type, pkgName);
    }

    private String getString(String name, String def) {
        int id = getId(name, "string");
        // themeContext is dereferenced only when id is non-zero, which getId allows only when that
        // context exists.
        return id == 0 ? def : themeContext.getResources().getString(id);
    }

    private Drawable getDrawable(String name, int defId) {
        int id = getId(name, "drawable");
        try {
            if (id != 0) {
                // An id can exist while the drawable still fails to load; that NotFoundException
                // also falls through to the app default.
                return themeContext.getResources().getDrawable(id);
            }
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "no drawable " + name + " in " + pkgName);
        }
        return appContext.getResources().getDrawable(defId);
    }

    public ThemeInfo getThemeInfo() {
        ThemeInfo info = new ThemeInfo();
        String label = appContext.getString(R.string.app_name);
        if (themeContext != null) {
            PackageManager pm = appContext.getPackageManager();
            try {
                // The installed package's application label replaces the app name as the default
                // for theme_name.
                label = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error(TAG, "no label for " + pkgName);
            }
        }
        info.setName(getString("theme_name", label));
        info.setDescribe(getString("theme_describe", ""));
        try {
            // Example: "4.5" gives 4.5; text that is not a number throws, is caught, and gives 5.
            info.setScore(Float.parseFloat(getString("theme_score", "5")));
        } catch (NumberFormatException e) {
            info.setScore(5f);
        }
        info.setPreviewImage(getDrawable("theme_preview", R.drawable.theme_background_default));
        return info;
    }

    public int getMainColor() {
        int id = getId("main_color", "color");
        // The id is looked up as type color, and a theme without main_color gives the app's
        // colorPrimary.
        return id == 0 ? appContext.getResources().getColor(R.color.colorPrimary)
                : themeContext.getResources().getColor(id);
    }

    public Drawable getCoolCornerRes() {
        return getDrawable("cool_corner", R.drawable.common_cool);
    }

    public Drawable getCoolCornerTransformRes() {
        return getDrawable("cool_corner_transform", R.drawable.common_menu_cool);
    }

    /**
     * The theme's own view for the home page: its theme_view layout, else its preview image.
     */
    public View getView() {
        int id = getId("theme_view", "layout");
        if (id != 0) {
            // Inflated through the theme's context, so the layout and the resources it names
            // resolve in the theme package. It has no parent, so the caller must attach the view
            // itself.
            return LayoutInflater.from(themeContext).inflate(id, null);
        }
        ImageView view = new ImageView(appContext);
        // getThemeInfo builds a whole ThemeInfo, strings included, just to take its preview, which
        // falls back to theme_background_default.
        view.setImageDrawable(getThemeInfo().getPreviewImage());
        return view;
    }
}
