/*
 * Plain holder for one tone, whose fields start as null and false until set. checked is selection
 * state for the dialog, yet it is serialized with the tone, so it travels inside an Alarm extra as
 * well.
 */
package com.tellevel.goodnight.pojos;

import java.io.Serializable;

/**
 * An alarm tone: its title, its content URI as text, and whether the ringtone dialog has it checked.
 * Serializable because it travels inside an Alarm extra.
 */
public class AlarmRingtone implements Serializable {
    private String title;
    private String ringtoneUrl;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRingtoneUrl() {
        return ringtoneUrl;
    }

    public void setRingtoneUrl(String ringtoneUrl) {
        this.ringtoneUrl = ringtoneUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
