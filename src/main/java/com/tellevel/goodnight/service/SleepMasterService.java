/*
 * A started service that listens to ClockService ticks to enforce the user's sleep habit. It
 * subscribes when started and unsubscribes when destroyed. On each tick it posts a notification if
 * SleepHabitChecker reports sleep start time. If it reports force-stop time and no app activity is
 * resumed, it shows a "back to bed" toast and opens MainActivity. The service has no binding
 * interface, so clients can only start it through launch.
 */
package com.tellevel.goodnight.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.MainActivity;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.core.ClockListener;
import com.tellevel.goodnight.core.ClockService;
import com.tellevel.goodnight.core.ClockState;
import com.tellevel.goodnight.core.activity.ActivityTracker;
import com.tellevel.goodnight.manager.SleepHabitChecker;
import com.tellevel.goodnight.util.Logger;

public class SleepMasterService extends Service implements ClockListener {
    private static final String TAG = SleepMasterService.class.getSimpleName();

    /**
     * Starts the service with an explicit class intent. Repeated calls reach onStartCommand again
     * on the same running instance.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SleepMasterService.class);
        context.startService(intent);
    }

    public SleepMasterService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy-------");
        // Unregistering here stops ClockService from calling onTick on a destroyed service.
        ClockService.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand-------");
        // This runs on every start command, so launching the service several times calls
        // addListener several times with the same instance.
        ClockService.getInstance().addListener(this);
        // START_REDELIVER_INTENT asks the system to recreate the service after its process is
        // killed and hand back the last intent, which registers the listener again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final boolean onTick(ClockState clockState) {
        // This check runs on every tick, so while it stays true the notification is posted again
        // each time.
        if (SleepHabitChecker.getInstance().isSleepStartTime()) {
            Logger.debug(TAG, "noticeNeedSleep");
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK is needed to start an activity from a service, and CLEAR_TASK replaces any
            // existing app task with a fresh MainActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent (request code 0) and updates it
            // instead of creating another.
            PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setContentIntent(pi);
            mBuilder.setContentTitle(getResources().getString(
                    R.string.notfication_title));
            mBuilder.setContentText(getResources().getString(
                    R.string.notfication_summary));
            mBuilder.setSmallIcon(R.drawable.ic_launcher_notification);
            mBuilder.setAutoCancel(true);
            mBuilder.setWhen(System.currentTimeMillis());
            Notification notification = mBuilder.build();
            notification.flags = notification.flags
                    | Notification.FLAG_AUTO_CANCEL;
            // Using the drawable ID as a fixed notification ID makes each tick replace the earlier
            // notification rather than stack a new one.
            notificationManager.notify(R.drawable.ic_launcher_notification,
                    notification);
        }
        // Each force-stop tick rechecks for a resumed activity, so the toast and launch repeat on
        // every tick while none of the app's screens is in front.
        if (SleepHabitChecker.getInstance().isForceStopTime(true)) {
            if (!ActivityTracker.getInstance().hasResumedActivity()) {
                Toast.makeText(this,
                        getResources().getString(R.string.back_to_bed),
                        Toast.LENGTH_LONG).show();
                Intent newIntent = new Intent();
                // NEW_TASK is required because startActivity is called from a service and not from
                // an activity.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.setClass(GoodNightApplication.getAppContext(),
                        MainActivity.class);
                startActivity(newIntent);
            }
        }
        return true;
    }

}
