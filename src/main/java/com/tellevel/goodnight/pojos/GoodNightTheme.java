package com.tellevel.goodnight.pojos;

import android.graphics.drawable.Drawable;

import com.tellevel.goodnight.GoodNightApplication;

/**
 * A theme entry keyed by pkgName. Built-in base themes share one package and differ only by
 * baseTheme.
 */
public class GoodNightTheme {
    /**
     * Listed out of value order: 0 to 4 are blue, green, white, yellow, pink.
     */
    public static final int BASE_THEME_COOL_BLUE = 0;
    public static final int BASE_THEME_CUTE_PINK = 4;
    public static final int BASE_THEME_PURE_WHITE = 2;
    public static final int BASE_THEME_SOFT_GREEN = 1;
    public static final int BASE_THEME_WARM_YELLOW = 3;
    /**
     * One of the BASE_THEME_xxx tags.
     */
    private int baseTheme;
    // Description of the theme.
    private String describe;
    // used as ID
    private String pkgName;
    // Online big image url.
    private String onlineBigImageUrl;
    // Name of the theme
    private String name;

    private Drawable previewImage;
    private float score;

    @Override
    public boolean equals(Object o) {
        // Compares pkgName only, so two base themes with different baseTheme count as equal;
        // isTheSameTheme tells them apart.
        if (o instanceof GoodNightTheme) {
            return pkgName == null ? false : pkgName
                    .equals(((GoodNightTheme) o).getPkgName());
        } else {
            return super.equals(o);
        }
    }

    /**
     * @return the baseTheme
     */
    public int getBaseTheme() {
        return baseTheme;
    }

    /**
     * @return the describe
     */
    public String getDescribe() {
        return describe;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the onlineBigImageUrl
     */
    public String getOnlineBigImageUrl() {
        return onlineBigImageUrl;
    }

    /**
     * @return the pkgName
     */
    public String getPkgName() {
        return pkgName;
    }

    /**
     * @return the previewImage
     */
    public Drawable getPreviewImage() {
        return previewImage;
    }

    /**
     * @return the score
     */
    public float getScore() {
        return score;
    }

    /**
     * True when the app package name ends with pkgName. pkgName must be non-null, since
     * endsWith(null) throws NullPointerException.
     */
    public boolean isBaseTheme() {
        return GoodNightApplication.getAppPackageName().endsWith(pkgName);
    }

    /**
     * False for a null theme or a theme without a package name.
     */
    public boolean isTheSameTheme(GoodNightTheme theme) {
        boolean ret = false;

        if (theme != null && theme.getPkgName() != null) {
            // Whether this theme is a base theme decides if baseTheme must match as well.
            if (isBaseTheme()) {
                // base theme use same pkg name, so compare with the base theme
                // tag.
                ret = theme.getPkgName().equals(pkgName)
                        && theme.getBaseTheme() == baseTheme;
            } else {
                ret = theme.getPkgName().equals(pkgName);
            }
        }

        return ret;
    }

    /**
     * @param baseTheme the baseTheme to set, see BASE_THEME_xxx for details.
     */
    public void setBaseTheme(int baseTheme) {
        this.baseTheme = baseTheme;
    }

    /**
     * @param describe the describe to set
     */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param onlineBigImageUrl the onlineBigImageUrl to set
     */
    public void setOnlineBigImageUrl(String onlineBigImageUrl) {
        this.onlineBigImageUrl = onlineBigImageUrl;
    }

    /**
     * @param pkgName the pkgName to set
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * @param previewImage the previewImage to set
     */
    public void setPreviewImage(Drawable previewImage) {
        this.previewImage = previewImage;
    }

    /**
     * @param score the score to set
     */
    public void setScore(float score) {
        this.score = score;
    }
}
