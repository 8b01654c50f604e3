/*
 * Shows the ringing-alarm screen. launch puts an Alarm into an intent extra and onCreate reads it
 * back. When that alarm asks for it, onCreate starts vibration, then loops the alarm's ringtone on
 * the alarm audio stream. The unlock view's hold starts at creation and is cancelled in onDestroy,
 * and its listener is an AlarmDismissListener holding this activity. snooze is a static helper
 * that toasts the nap length and queues a nap counted from now. onPause stops sound and vibration,
 * and onDestroy frees the player.
 */
package com.tellevel.goodnight;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import com.d.a.b;
import com.tellevel.goodnight.core.activity.ActivityTracker;
import com.tellevel.goodnight.manager.NapManager;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.pojos.AlarmNap;
import com.tellevel.goodnight.pojos.AlarmRingtone;
import com.tellevel.goodnight.ui.widget.AlarmClockUnlockView;
import com.tellevel.goodnight.util.Logger;

import java.io.Serializable;
import java.util.Date;

public class AlarmClockActionActivity extends GoodNightActivity {
	/** The alarm. */
	Alarm alarm;

	private AlarmClockUnlockView unlockView;

	private Vibrator vibrator;

	private MediaPlayer player;

	/*
	 * (non-Javadoc)
	 * @see com.tellevel.goodnight.GoodNightActivity#getPageIndex()
	 */
	@Override
	protected final int getPageIndex() {
		// Index 3 is what the base class reports to ActivityTracker for this screen's resume,
		// pause and destroy.
		return 3;
	}

	/**
	 * Basically the same as {@link #startActivity(Intent)},
	 * but then we make sure we set FLAG_ACTIVITY_NEW_TASK.
	 *
	 * @param context
	 *            the context
	 * @param alarm
	 *            the alarm
	 */
	public static void launch(Context context, Alarm alarm) {
		// Marks the tracker active before starting; GoodNightActivity.onCreate sets it back to
		// false once the new screen is created.
		ActivityTracker.getInstance().setActive(true);
		Intent intent = new Intent();
		intent.putExtra("alarm", alarm);
		intent.setClass(GoodNightApplication.getAppContext(),
				AlarmClockActionActivity.class);
		// A context that is not an Activity, such as a service or the application, can only start
		// an activity with this flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Shows the nap length and schedules a nap for the activity's alarm.
	 *
	 * @param activity
	 *            the activity holding the alarm
	 */
	static void snooze(AlarmClockActionActivity activity) {
		if (activity.alarm != null) {
			// getNap is in milliseconds, so dividing by 60000 gives whole minutes for the toast;
			// for example 300000 ms shows 5.
			Toast.makeText(activity,
					String.format(activity.getString(R.string.snooze_toast),
							String.valueOf(activity.alarm.getNap() / 60000)),
					Toast.LENGTH_SHORT).show();
			// The nap time is the current time plus the nap length, e.g. now + 300000 ms is five
			// minutes from now.
			NapManager.getInstance().addNap(
					new AlarmNap(new Date().getTime() + activity.alarm.getNap(), activity.alarm));
		} else {
			Logger.error("AlarmClockActionActivity", "alarm is null");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tellevel.goodnight.GoodNightActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.action_clock_alarm);
		unlockView = (AlarmClockUnlockView) findViewById(R.id.alarm_clock_unlock_view);
		// Started here and cancelled in onDestroy, so the two calls stay paired.
		unlockView.startHold();

		unlockView.listener = new AlarmDismissListener(this);

		// Get the alarm from the intent
		if (getIntent() != null) {
			Serializable serializable = getIntent()
					.getSerializableExtra("alarm");
			if (serializable != null) {
				// An extra of another type leaves alarm null, and then neither vibration nor sound
				// starts below.
				if (serializable instanceof Alarm) {
					alarm = (Alarm) serializable;
				} else {
					Logger.info("AlarmClockActionActivity",
							"can not get alarm from intent!");
				}
			}

		}
		if (alarm != null) {
			if (alarm.getVibrate()) {
				vibrator = (Vibrator) GoodNightApplication.getAppContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				// The pattern waits 100 ms, vibrates 100 ms, pauses 100 ms, then vibrates 1000 ms;
				// repeat index 0 loops it from the start until cancel() in onPause.
				vibrator.vibrate(new long[] { 100, 100, 100, 1000 }, 0);
			}

			AlarmRingtone ringtone = alarm.getAlarmRingtone();
			if (ringtone == null) {
				Logger.error("AlarmClockActionActivity",
						"alarmRingtone is null!!!");
			} else {
				// Reusing a player needs stop and reset first, because MediaPlayer only accepts
				// setDataSource in its idle state.
				if (player == null) {
					player = new MediaPlayer();
				} else {
					if (player.isPlaying()) {
						player.stop();
					}
					player.reset();
				}

				try {
	                // Plays at 20% volume on both channels.
	                player.setVolume(0.2f, 0.2f);
	                
					player.setDataSource(GoodNightApplication.getAppContext(),
							Uri.parse(ringtone.getRingtoneUrl()));
					// The stream type has to be set before prepare to take effect.
					player.setAudioStreamType(AudioManager.STREAM_ALARM);
					player.setLooping(true);
					player.prepare();
					player.start();
				} catch (Exception e) {
					e.printStackTrace();
					// On any failure the player is released and cleared, so onPause and onDestroy
					// skip it.
					if (player != null) {
						if (player.isPlaying()) {
							player.stop();
						}
						player.release();
						player = null;
					}
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unlockView.cancelHold();
		// Clearing the field after release keeps later calls from touching a released instance.
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug("AlarmClockActionActivity", "onPause");
		b.a(this);

		// Sound and vibration end as soon as the screen leaves the foreground.
		if (player != null && player.isPlaying()) {
			player.stop();
		}

		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug("AlarmClockActionActivity", "onResume");
		b.b(this);
	}
}
