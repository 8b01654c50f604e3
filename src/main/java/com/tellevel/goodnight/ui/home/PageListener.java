/*
 * Notified by sleep pages after their settings are saved.
 */
package com.tellevel.goodnight.ui.home;

public interface PageListener {
    void onSaved();
}
