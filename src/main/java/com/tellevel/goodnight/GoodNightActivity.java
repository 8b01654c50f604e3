package com.tellevel.goodnight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.tellevel.goodnight.core.activity.ActivityTracker;
import com.tellevel.goodnight.manager.SleepHabitChecker;
import com.tellevel.goodnight.util.KeyguardUtils;

/**
 * Base Activity.
 */
public abstract class GoodNightActivity extends Activity {
	/**
	 * Basically the same as {@link #startActivity(Intent)},
	 * but then we make sure we set FLAG_ACTIVITY_NEW_TASK.
	 *
	 * @param context
	 *            the context
	 * @param clazz
	 *            the activity class to start
	 */
	public static void launch(Context context, Class<?> clazz) {
		ActivityTracker.getInstance().setActive(true);
		Intent intent = new Intent();
		// NEW_TASK lets callers pass a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(GoodNightApplication.getAppContext(), clazz);
		context.startActivity(intent);
	}

	/**
	 * Gets the page index, used in tracking the current screen in ActivityTracker.
	 *
	 * @return the page index
	 */
	protected abstract int getPageIndex();

	@Override
	public void onAttachedToWindow() {
		final Window window = getWindow();
		// Flags and mask are the same set, so only these four bits are turned on and other window
		// flags stay as they are. Together they let the screen appear over the lock screen and
		// wake the display.
		window.setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, 
						WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the pending-launch flag that launch() sets.
		ActivityTracker.getInstance().setActive(false);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Page states per index: 0 on destroy, 1 on resume, 2 on pause. The subclasses use
		// indexes 0 to 3.
		ActivityTracker.getInstance().setActivityState(getPageIndex(), 0);		
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.getInstance().setActivityState(getPageIndex(), 2);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.getInstance().setActivityState(getPageIndex(), 1);
		KeyguardUtils.disableKeyguard();
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// During forced stop time, leaving by Home relaunches MainActivity. This is skipped while
		// a launch of one of the app's own screens is pending.
		if (SleepHabitChecker.getInstance().isForceStopTime(false)) {
			if (!ActivityTracker.getInstance().getActive()) {
				GoodNightActivity.launch(GoodNightApplication.getAppContext(), MainActivity.class);
				Toast.makeText(this, getResources().getString(R.string.string_waiting_for_start_info), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
