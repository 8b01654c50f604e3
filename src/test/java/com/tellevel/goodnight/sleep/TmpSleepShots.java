package com.tellevel.goodnight.sleep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tellevel.goodnight.NoviceGuideActivity;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpSleepShots {
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    static void save(Activity a, String n) throws Exception {
        idle(100);
        View d = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        new File("/tmp/sleepshots").mkdirs();
        try (FileOutputStream o = new FileOutputStream("/tmp/sleepshots/" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void shots() throws Exception {
        Activity g = Robolectric.buildActivity(NoviceGuideActivity.class).setup().get();
        idle(350);
        save(g, "guide1");
        g.findViewById(R.id.buttonStepNext).performClick();
        save(g, "guide2");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(1000);
        s.findViewById(R.id.btn_lang).performClick();
        idle(1000);
        save(s, "habit");
        ViewPager p = s.getFragmentManager().findFragmentById(R.id.setting_frame).getView().findViewById(R.id.pager);
        p.findViewById(R.id.button_confirm).performClick();
        idle(1000);
        save(s, "master");
        p.findViewById(R.id.open_btn).performClick();
        idle(3000);
        save(s, "master_on");
    }
}
