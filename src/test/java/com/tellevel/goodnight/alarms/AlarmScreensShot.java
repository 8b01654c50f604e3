package com.tellevel.goodnight.alarms;

import static com.tellevel.goodnight.alarms.AlarmTestSupport.app;
import static com.tellevel.goodnight.alarms.AlarmTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.tellevel.goodnight.AlarmClockActionActivity;
import com.tellevel.goodnight.AlarmClockPreferenceActivity;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ui.home.AlarmListBuilder;
import com.tellevel.goodnight.ui.widget.picker.CoolTimePicker;
import java.io.FileOutputStream;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlarmScreensShot {
    static void save(View decor, String name) throws Exception {
        idle(200);
        Bitmap b = Bitmap.createBitmap(Math.max(decor.getWidth(),1), Math.max(decor.getHeight(),1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/alarms_shot/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    static Calendar at(int h, int m) { Calendar c = Calendar.getInstance(); c.set(Calendar.HOUR_OF_DAY, h); c.set(Calendar.MINUTE, m); return c; }

    @Test
    public void shots() throws Exception {
        AlarmTestSupport.setUp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(new AlarmListBuilder().createView(host));
        host.findViewById(R.id.button_alarm_clock_add).performClick();
        AlarmClockPreferenceActivity editor = Robolectric.buildActivity(AlarmClockPreferenceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.saturdaySwitch).performClick();
        save(editor.getWindow().getDecorView(), "editor");
        editor.findViewById(R.id.ringtone_layout).performClick();
        idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        save(d.getWindow().getDecorView(), "dialog");
        d.dismiss();
        editor.findViewById(R.id.save_button).performClick();
        host.findViewById(R.id.button_alarm_clock_add).performClick();
        editor = Robolectric.buildActivity(AlarmClockPreferenceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((CoolTimePicker) editor.findViewById(R.id.time_picker)).setTime(at(21, 15));
        editor.findViewById(R.id.save_button).performClick();
        idle(100);
        ((android.widget.ListView) host.findViewById(R.id.alarmClockList)).getChildCount();
        save(host.getWindow().getDecorView(), "list");
        Intent ring = new Intent(app(), AlarmClockActionActivity.class);
        ring.putExtra("alarm", (java.io.Serializable) com.tellevel.goodnight.manager.AlarmClockManager.getInstance().getAllAlarms().iterator().next());
        AlarmClockActionActivity a = Robolectric.buildActivity(AlarmClockActionActivity.class, ring).setup().get();
        save(a.getWindow().getDecorView(), "ringing");
    }
}
