/*
 * Plain holder that ThemeLoader.getThemeInfo fills with the theme's own values or with the app's
 * defaults. The score is a float, so a value such as 4.5 read from the theme's text keeps its
 * fraction.
 */
package com.tellevel.goodnight.theme;

import android.graphics.drawable.Drawable;

/**
 * What a theme package says about itself: name, description, score and preview image.
 */
public class ThemeInfo {
    private String name;
    private String describe;
    /**
     * Parsed from the theme's theme_score string; it is 5 when that string is absent or does not
     * parse.
     */
    private float score;
    private Drawable previewImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public Drawable getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(Drawable previewImage) {
        this.previewImage = previewImage;
    }
}
