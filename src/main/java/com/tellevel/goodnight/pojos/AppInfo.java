/*
 * Describes an installed app by display name, package, process, icon, flags and a recommendation
 * level. Equality depends only on the package name, so two instances with different names or icons
 * still match when their packages agree. isSelfApp checks whether the described package is the one
 * running the given Context.
 */
package com.tellevel.goodnight.pojos;

import android.content.Context;

import com.tellevel.goodnight.util.Logger;

public class AppInfo {
    private String appName;
    private int flags;
    private int icon;
    private String pkgName;
    private String processName;
    /**
     * Defaults to NORMAL_RECOMMEND, so it keeps that level unless setRecommendLevel changes it.
     */
    private int recommendLevel = RecommendLevel.NORMAL_RECOMMEND;

    public AppInfo() {

    }

    /**
     * Copies all six fields from the source instance, so later setter calls on either object do
     * not affect the other.
     */
    public AppInfo(AppInfo appInfo) {
        this.appName = appInfo.getAppName();
        this.pkgName = appInfo.getPkgName();
        this.processName = appInfo.getProcessName();
        this.icon = appInfo.getIcon();
        this.flags = appInfo.getFlags();
        this.recommendLevel = appInfo.recommendLevel;
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            if (o instanceof AppInfo) {
                AppInfo other = (AppInfo) o;
                // When the other instance has a null package name, the result is false, even when
                // this instance's package name is also null.
                if (other.pkgName != null) {
                    ret = other.getPkgName().equals(pkgName);
                }
            } else {
                // Objects that are not AppInfo fall back to Object.equals, which is identity and
                // so is false here.
                ret = super.equals(o);
            }
        }
        return ret;
    }

    public String getAppName() {
        return appName;
    }

    public int getFlags() {
        return flags;
    }

    public int getIcon() {
        return icon;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getProcessName() {
        return processName;
    }

    /**
     * @return the recommendLevel
     */
    public int getRecommendLevel() {
        return recommendLevel;
    }

    /**
     * Returns true only when the context's package name is non-null and equals this pkgName. A
     * null pkgName field therefore never counts as the running app.
     */
    public boolean isSelfApp(Context context) {
        String pkgName = context.getPackageName();
        Logger.debug("isSelfApp", "pkgName:" + pkgName);
        if (pkgName != null && pkgName.equals(this.pkgName)) {
            return true;
        }
        return false;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * @param recommendLevel the recommendLevel to set
     */
    public void setRecommendLevel(int recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    /**
     * Integer constants for recommendLevel: 0 means the app can be set as a recommended app, and 1
     * means it should be.
     */
    public static interface RecommendLevel {
        // can set as recommend app
        static final int NORMAL_RECOMMEND = 0;
        // should set as recommend app
        static final int VERY_RECOMMEND = 1;
    }
}
