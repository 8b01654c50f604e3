/*
 * Lists ringtones as rows with a title and a checkbox, and plays a preview of the one the user
 * checks. Checking a box goes through RingtoneCheckListener, which clears the previously checked
 * box, calls playRingtone, and records selectedRingtone and lastCheckedBox. Unchecking a box calls
 * stopRingtone. One MediaPlayer is created on the first preview and reused for later ones.
 * releasePlayer frees it, and getSelectedRingtone reports the ringtone that was checked last.
 */
package com.tellevel.goodnight.ui.adapters;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.pojos.AlarmRingtone;
import com.tellevel.goodnight.util.Logger;

import java.util.List;

/**
 * Alarm ringtone adapter which display all the available ringtones and provide the logic for selecting the ringtones.
 */
public final class AlarmRingtoneAdapter extends BaseAdapter {

    private final static String TAG = "AlarmRingtoneAdapter";
    Context context;
    private List ringtones;
    /**
     * The last ringtone the user checked. The uncheck path does not clear it, so it keeps its
     * value after that ringtone is unchecked.
     */
    AlarmRingtone selectedRingtone;
    /**
     * Created on the first preview and reused after that; it becomes null again after
     * releasePlayer.
     */
    MediaPlayer player;
    /**
     * Checkbox of the most recently checked row. It is set both when a checked row is bound and
     * when the user checks a box, and RingtoneCheckListener unchecks it before checking another.
     */
    CheckBox lastCheckedBox = null;

    /**
     * Constructor
     *
     * @param context  Context
     * @param ringtones The ringtones
     */
    public AlarmRingtoneAdapter(Context context, List ringtones) {
        this.context = context;
        this.ringtones = ringtones;
    }

    /**
     * An existing player is stopped and then reset before a new source is loaded, because
     * MediaPlayer accepts setDataSource only in the idle state that reset returns it to.
     */
    void playRingtone(AlarmRingtone alarmRingtone) {
        if (player == null) {
            player = new MediaPlayer();
        } else {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
        }

        try {
            // The preview plays at 0.2 of full volume on the alarm stream and loops until it is
            // stopped or replaced.
            player.setVolume(0.2f, 0.2f);
            player.setDataSource(context, Uri.parse(alarmRingtone.getRingtoneUrl()));
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setLooping(true);
            // prepare is synchronous, so start runs only once the source is ready. Any exception
            // from these calls is printed and playback is stopped.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        }
    }

    void stopRingtone() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }

    }

    @Override
    public int getCount() {
        // A null list gives an empty list rather than a crash.
        return ((ringtones == null) ? 0 : ringtones.size());
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is ignored and a fresh row is inflated on every call, so each checkbox stays
        // tied to one ringtone for its whole life. The holder is stored as the tag but never read
        // back here.
        RingtoneViewHolder viewHolder = new RingtoneViewHolder(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ringtone_item, null);
        viewHolder.titleView = (TextView) view.findViewById(R.id.ringtoneTitle);
        viewHolder.checkBox = (CheckBox) view.findViewById(R.id.ringtone_check);
        view.setTag(viewHolder);

        final AlarmRingtone alarmRingtone = (AlarmRingtone) ringtones.get(position);
        // set values to view.
        if (alarmRingtone != null) {
            viewHolder.titleView.setText(alarmRingtone.getTitle());
            viewHolder.titleView.setTextColor(ThemeResources.primaryColor);
            // The checked state comes from the ringtone model. It is set on a new checkbox before
            // any listener is attached, so binding a row does not start playback.
            if (alarmRingtone.isChecked()) {
                viewHolder.checkBox.setChecked(true);
                lastCheckedBox = viewHolder.checkBox;
            } else {
                viewHolder.checkBox.setChecked(false);
            }

            viewHolder.checkBox.setOnCheckedChangeListener(new RingtoneCheckListener(this, alarmRingtone, viewHolder));
        } else {
            Logger.error(TAG, "viewHolder or alarmRingtone is null");
        }

        return view;
    }

    public final AlarmRingtone getSelectedRingtone() {
        return selectedRingtone;
    }

    /**
     * Stops playback, frees the player and clears the field, so a later preview builds a new
     * player through playRingtone.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

}
