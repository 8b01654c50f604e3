/*
 * Drives push handling end to end by broadcasting the receive intent with msgType and msgContent
 * extras, then advancing the main looper so the receiver's work runs. Each outcome is checked
 * where it lands: the online-theme file and the grid built from it, the notification and its
 * content intent, and the gallery activity that intent starts. Malformed payloads and a missing
 * type must leave the notification manager and the theme file untouched.
 */
package com.tellevel.goodnight.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.martinappl.components.ui.containers.FeatureCoverFlow;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ads.ui.AdsGalleryActivity;
import com.tellevel.goodnight.theme2.ThemeManager;
import com.tellevel.goodnight.ui.home.OnlineThemeViewBuilder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes: the GCM receiver hands type 1 (online themes) and type 2 (gallery ads) to the
 * message handler; a type-2 push's notification opens the ads gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Receiver, notification manager and theme file all hang off the application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void themePushFillsTheOnlineThemesPage() {
        assertFalse(ThemeManager.hasOnlineThemeFile());

        // Two themes in the payload must give a grid of two entries once the page is built from
        // the saved file.
        push("1", "{\"themes\":[{\"name\":\"Aurora\",\"describe\":\"Northern lights\",\"pkgName\":\"com.example.aurora\"},"
                + "{\"name\":\"Dune\",\"describe\":\"Warm sand\",\"pkgName\":\"com.example.dune\"}]}");

        assertTrue(ThemeManager.hasOnlineThemeFile());
        View page = new OnlineThemeViewBuilder().createView(context);
        GridView grid = page.findViewById(R.id.online_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void galleryPushPostsNotificationThatOpensTheGallery() {
        push("2", "{\"notification\":{\"title\":\"New picks\",\"subTitle\":\"Tap to see them\"}}");

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // ShadowNotificationManager looks notifications up by id, and the handler posts under the
        // resource id of R.drawable.ic_notification.
        Notification notification = shadowOf(manager).getNotification(R.drawable.ic_notification);
        assertEquals("New picks", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to see them", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the intent wrapped in the PendingIntent, which is what a tap
        // would start.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AdsGalleryActivity.class.getName(), open.getComponent().getClassName());

        // The gallery is started with the very intent from the notification, then given 500 ms of
        // virtual time to load its ads.
        Activity gallery = Robolectric.buildActivity(AdsGalleryActivity.class, open).setup().get();
        idle(500);
        FeatureCoverFlow flow = gallery.findViewById(R.id.gallery);
        RelativeLayout card = gallery.findViewById(R.id.ad_container);
        // Fifteen entries in the cover flow, but the container holds a single card for the
        // selected one.
        assertEquals(15, flow.getAdapter().getCount());
        assertEquals(1, card.getChildCount());
        // The card shows the selected ad; picking another rebuilds it for that ad.
        int shown = adNumber(card) - flow.getSelectedItemPosition();
        flow.setSelection(4);
        idle(500);
        assertEquals(1, card.getChildCount());
        assertEquals(shown + 4, adNumber(card));
    }

    @Test
    public void brokenGalleryPushPostsNothing() {
        // Three payloads that must post nothing: truncated JSON, JSON without a notification
        // block, and a valid block with no type.
        push("2", "{\"notification\": no json");
        push("2", "{\"title\":\"no notification block\"}");
        push(null, "{\"notification\":{\"title\":\"New picks\",\"subTitle\":\"Tap to see them\"}}");

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // size() counts every notification posted, so 0 covers all three pushes.
        assertEquals(0, shadowOf(manager).size());
        assertFalse(ThemeManager.hasOnlineThemeFile());
    }

    private void push(String type, String content) {
        // A null type is still put as a String extra, which is how the third broken case reaches
        // the receiver.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("msgType", type).putExtra("msgContent", content);
        context.sendBroadcast(intent);
        // 100 ms of virtual time lets the work the broadcast posted run before the test checks its
        // effects.
        idle(100);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The running number in the shown card's ad title ("PLACEMENT #n"). */
    private static int adNumber(RelativeLayout card) {
        // The check on '#' makes a title without it fail as an assertion; otherwise substring(0)
        // would try to parse the whole title.
        String title = ((TextView) card.findViewById(R.id.title)).getText().toString();
        assertNotEquals(-1, title.indexOf('#'));
        return Integer.parseInt(title.substring(title.indexOf('#') + 1));
    }
}
