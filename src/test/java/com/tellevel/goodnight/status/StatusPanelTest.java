/*
 * Exercises the home-screen panels outside their host: each builder's view is put into a plain
 * Activity and driven through Robolectric shadows for the battery broadcast, telephony signal,
 * connectivity, system settings, Wi-Fi, Bluetooth, audio, camera and location. Weather and
 * IP-location answers come from a StandInServer started once for the whole class. The weather,
 * location and request-queue managers are singletons shared by every test in the JVM, so the
 * network tests first clear them through reflection and then poll the paused main looper, sleeping
 * briefly in real time so the server's threads can answer. Private fields are read by name with
 * ReflectionHelpers to check what the views hold.
 */
package com.tellevel.goodnight.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.core.ClockService;
import com.tellevel.goodnight.manager.LocationInfoManager;
import com.tellevel.goodnight.manager.WeatherManager;
import com.tellevel.goodnight.network.RequestQueueManager;
import com.tellevel.goodnight.SettingActivity;
import com.tellevel.goodnight.stubs.StandInServer;
import com.tellevel.goodnight.ui.customeui.arcmenu.ArcLayout;
import com.tellevel.goodnight.ui.home.ClockPageBuilder;
import com.tellevel.goodnight.ui.home.FlashlightPanelBuilder;
import com.tellevel.goodnight.ui.home.StatusPanelBuilder;
import com.tellevel.goodnight.ui.widget.MyViewPager;
import com.tellevel.goodnight.ui.widget.SevenPartDigitalTube;
import com.tellevel.goodnight.ui.widget.WaterRipplesView;
import com.tellevel.goodnight.util.DeviceUtils;
import com.tellevel.goodnight.util.ResourceIdMap;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The status panel, its clock and weather pager, the quick-toggle arc menu and
 * the connectivity receiver, each built by its own builder in a plain Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusPanelTest {

    /** The weather and IP-location answers come from here, never from the code's own addresses. */
    private static StandInServer server;

    /**
     * One server serves all tests in the class; it is started before the first and stopped after
     * the last.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs main-looper work due within millis of looper time, such as receivers, posted updates
     * and animations.
     */
    private static void idle(final long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Puts the builder's view into a plain Activity, laid out. */
    private static Activity show(final View view) {
        // setupActivity takes the Activity through create, start and resume before the builder's
        // view becomes its content; the idle then runs the work posted by attaching the view.
        final Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(view);
        idle(100);
        return activity;
    }

    /**
     * Sends one event at the given x, at half the view's height, with the same down and event
     * time.
     */
    private static void touch(final View view, final int action, final float x) {
        final long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    private static String text(final View root, final int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A negative type leaves no active network; otherwise the active network is a connected
     * NetworkInfo of that type and subtype.
     */
    private static void setNetwork(final int type, final int subtype) {
        final ConnectivityManager manager =
                (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void statusPanelShowsBatteryAndSignalAndWritesBrightness() throws Exception {
        // The sticky battery broadcast reaches the receiver as soon as createView registers it.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 2)
                .putExtra("scale", 3));
        // The battery broadcast was sent sticky before this, so registering the receiver in
        // createView delivers it at once.
        final StatusPanelBuilder builder = new StatusPanelBuilder();
        final View panel = builder.createView(app());
        final Activity activity = show(panel);
        // Level 2 of scale 3 shows as 66%, so the percentage is cut down to a whole number, not
        // rounded to 67.
        assertEquals("66%", text(panel, R.id.textBatteryPercentage));
        // The battery view's private level field holds the same 66.
        assertEquals(66, (int) ReflectionHelpers.getField(panel.findViewById(R.id.batteryView), "level"));

        // An LTE RSRP of -90 shows as 3 on the signal view's private signalStrength field.
        setRsrp(-90);
        assertEquals(3, (int) ReflectionHelpers.getField(panel.findViewById(R.id.signalStrength), "signalStrength"));

        // A slide of 40 px to the right raises the brightness by 40 and leaves automatic mode.
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        // The slide starts from automatic mode, value 1, so the switch to manual mode can be seen.
        final View fling = panel.findViewById(R.id.brightnessView);
        touch(fling, MotionEvent.ACTION_DOWN, 100);
        touch(fling, MotionEvent.ACTION_MOVE, 140);
        touch(fling, MotionEvent.ACTION_UP, 140);
        // A 40 px slide to the right, from x 100 to 140, stores a brightness of 40.
        assertEquals(40, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));

        // The tabs switch the clock pager's pages; the settings button opens SettingActivity.
        final MyViewPager pager = (MyViewPager) panel.findViewById(R.id.pager);
        // Tab 1 shows page 0 and tab 2 page 1.
        panel.findViewById(R.id.status_pager_tab_1).performClick();
        assertEquals(0, pager.getCurrentItem());
        panel.findViewById(R.id.status_pager_tab_2).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The settings button starts SettingActivity; the start is recorded on the application.
        panel.findViewById(R.id.settingsButton).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // onDestroy lets the builder drop what it registered before the Activity finishes.
        builder.onDestroy();
        activity.finish();
    }

    /**
     * The signal strength holds a single LTE cell with the given RSRP, which the telephony shadow
     * reports to listeners.
     */
    private static void setRsrp(final int rsrp) {
        final TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.<CellSignalStrength>singletonList(CellSignalStrengthLteBuilder.newBuilder()
                        .setRsrp(rsrp).build())).build());
    }

    @Test
    public void aDestroyedStatusPanelNoLongerFollowsTheSignalOrTheDay() {
        final StatusPanelBuilder builder = new StatusPanelBuilder();
        final View panel = builder.createView(app());
        // The Activity is finished at once; the panel still follows the signal until the builder
        // is destroyed.
        show(panel).finish();
        final View signal = panel.findViewById(R.id.signalStrength);
        setRsrp(-90);
        assertEquals(3, (int) ReflectionHelpers.getField(signal, "signalStrength"));
        builder.onDestroy();
        setRsrp(-120);
        // After onDestroy an RSRP of -120 no longer reaches the view, which keeps 3.
        assertEquals(3, (int) ReflectionHelpers.getField(signal, "signalStrength"));
        // Nor does the clock's tick of a new day reach its date.
        final TextView date = (TextView) panel.findViewById(R.id.date_text);
        // Clearing the date first means any update from the tick would show as a non-empty text.
        date.setText("");
        // Setting day to -1 makes the next updateState see a new day; the private static method is
        // called directly with the service instance.
        ReflectionHelpers.setField(ClockService.getInstance(), "day", -1);
        ReflectionHelpers.callStaticMethod(ClockService.class, "updateState",
                ReflectionHelpers.ClassParameter.from(ClockService.class, ClockService.getInstance()));
        assertEquals("", date.getText().toString());
    }

    /**
     * The managers are singletons of the whole JVM: earlier tests may have left a location, a
     * weather, or a Volley request whose delivery their reset looper dropped (Volley then holds
     * every identical request back). Start from nothing.
     */
    private static void forgetWeatherAndLocation() {
        // The old queue is stopped and the field set to null, so requests it held back are not
        // kept.
        RequestQueueManager.getInstance().getRequestQueue().stop();
        ReflectionHelpers.setField(RequestQueueManager.getInstance(), "queue", null);
        // With weather and lastLocation gone, the panel must look up a location and a weather from
        // scratch.
        ReflectionHelpers.setField(WeatherManager.getInstance(), "weather", null);
        ReflectionHelpers.setStaticField(LocationInfoManager.class, "lastLocation", null);
    }

    /** Idles the main looper, letting the server answer, until the panel names the city or the seconds pass. */
    private static void awaitCity(final View panel, final String city, final int seconds) throws InterruptedException {
        // Each round runs 200 ms of looper time and sleeps 50 ms of real time; 25 seconds gives
        // 100 rounds, 20 s of looper time and 5 s of real sleep, and the loop stops early once the
        // city matches.
        for (int i = 0; i < seconds * 4 && !city.equals(text(panel, R.id.city_text)); i++) {
            idle(200);
            Thread.sleep(50);
        }
    }

    /** The device's geocoder, which knows Paris. */
    @Implements(Geocoder.class)
    public static class ParisGeocoder {
        /**
         * Answers Paris only within 0.1 degrees of latitude 48.86 and longitude 2.35, and an empty
         * list anywhere else; max is not used.
         */
        @Implementation
        protected List<Address> getFromLocation(final double lat, final double lng, final int max) {
            final Address paris = new Address(Locale.UK);
            paris.setLocality("Paris");
            paris.setCountryCode("FR");
            final boolean inParis = Math.abs(lat - 48.86) < 0.1 && Math.abs(lng - 2.35) < 0.1;
            return inParis ? Collections.singletonList(paris) : Collections.<Address>emptyList();
        }
    }

    @Test
    public void homePageShowsDateAndTheWeatherOfTheServer() throws Exception {
        // Clears the shared managers first so the city cannot come from an earlier test.
        forgetWeatherAndLocation();
        final StatusPanelBuilder builder = new StatusPanelBuilder();
        final View panel = builder.createView(app());
        show(panel);
        // The date label uses the pattern dd/MM/yyyy E in the default locale.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy E").format(new Date()), text(panel, R.id.date_text));

        // No known location: after a second the IP-location service names the city, then the
        // weather service answers for it (London: cloudy, code 26).
        awaitCity(panel, "London", 25);
        assertEquals("London", text(panel, R.id.city_text));
        assertEquals("Cloudy", text(panel, R.id.weather_text));
        final View icon = panel.findViewById(R.id.weather_img);
        // The weather image is the cloudy drawable, which the condition code 26 maps to.
        assertEquals(R.drawable.weather_cloudy, shadowOf(icon.getBackground()).getCreatedFromResId());
        final SevenPartDigitalTube hourTens = (SevenPartDigitalTube) panel.findViewById(R.id.clock_view)
                .findViewById(R.id.cooldigital_hour_tens);
        // The hour's tens digit on the clock matches the current local hour, for example 1 at
        // 14:00.
        assertEquals(new Date().getHours() / 10, hourTens.getDigit());

        // The clock page, the clock and weather page, and the ad page from the ad stand-in; the
        // flip transformer turns the pages beside the shown one edge-on.
        final MyViewPager pager = (MyViewPager) panel.findViewById(R.id.pager);
        // The pager holds three pages.
        assertEquals(3, pager.getChildCount());
        // The page shown is the one holding the clock view.
        final View shown = (View) panel.findViewById(R.id.clock_view).getParent();
        for (int i = 0; i < pager.getChildCount(); i++) {
            final View page = pager.getChildAt(i);
            // The shown page keeps a rotation of 0 and each other page is at 90 degrees, whichever
            // side it lies on.
            assertEquals(page == shown ? 0f : 90f, Math.abs(page.getRotationY()), 0.01f);
        }
        builder.onDestroy();
    }

    @Test
    public void aClosedScreensClockNoLongerListensToTheClockService() {
        // The clock service's static listener set is shared by every test, so the count is
        // compared with its size before this screen.
        final Set<?> listeners = ReflectionHelpers.getStaticField(ClockService.class, "listeners");
        final int before = listeners.size();
        final ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.get().setContentView(new ClockPageBuilder().createView(screen.get()));
        idle(100);
        // Attaching the clock page's view adds exactly one listener.
        assertEquals(before + 1, listeners.size());
        screen.pause().stop().destroy();
        // Destroying the screen takes that listener off again.
        assertEquals(before, listeners.size());
    }

    @Test
    @Config(shadows = ParisGeocoder.class)
    public void aFixFromTheDeviceBeforeTheTimeOutKeepsItsCityOverTheIpLocation() throws Exception {
        // The shared managers are cleared so only the fix given here can name the city.
        forgetWeatherAndLocation();
        final StatusPanelBuilder builder = new StatusPanelBuilder();
        final View panel = builder.createView(app());
        show(panel);

        // No known location; the provider the request listens to delivers a fix in Paris.
        final LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        final Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.86);
        fix.setLongitude(2.35);
        // The fix is sent on every provider, so it reaches the request whichever provider it
        // listens to.
        for (final String provider : locations.getAllProviders()) {
            shadowOf(locations).simulateLocation(provider, fix);
        }
        // The geocoder shadow turns the fix into Paris, and the server then answers Partly Cloudy
        // for it.
        awaitCity(panel, "Paris", 25);
        assertEquals("Partly Cloudy", text(panel, R.id.weather_text));

        // Past the second's time-out, and time for an IP lookup to answer: Paris stays.
        awaitCity(panel, "London", 5);
        assertEquals("Paris", text(panel, R.id.city_text));
        assertEquals("Partly Cloudy", text(panel, R.id.weather_text));
        builder.onDestroy();
    }

    /** Asks for the weather with no known location and idles until the callback hears of a failure. */
    private static boolean weatherFails() throws InterruptedException {
        // Starts with no location or weather so the request has to go through the IP lookup.
        forgetWeatherAndLocation();
        // A one-element array lets the anonymous callback set a flag the method can read.
        final boolean[] failed = {false};
        WeatherManager.getInstance().getWeather(new ResultCallback() {
            @Override
            public void onSuccess(final Object result) {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        // At most 60 rounds, 12 s of looper time and 3 s of real sleep, ending early once
        // onFailure has run.
        for (int i = 0; i < 60 && !failed[0]; i++) {
            idle(200);
            Thread.sleep(50);
        }
        return failed[0];
    }

    @Test
    public void aLocationLookupThatAnswersNoLocationOrFailsTellsTheWeatherCaller() throws Exception {
        // The proxy port in effect before the test, put back in the finally block.
        final String proxyPort = System.getProperty("http.proxyPort");
        // Binding to port 0 lets the system pick a free port, which is read back below.
        final HttpServer noLocation = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noLocation.createContext("/", exchange -> {
            // Every path answers 200 with the two-byte body ok, which is no location.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        noLocation.start();
        // With http.proxyPort pointing here, the IP lookup's request reaches this server.
        System.setProperty("http.proxyPort", String.valueOf(noLocation.getAddress().getPort()));
        try {
            // The IP-location service answers with a body that is no location, then not at all.
            assertTrue(weatherFails());
            // Once the server has stopped, the same lookup gets no answer at all, and the caller
            // must still hear of the failure.
            noLocation.stop(0);
            assertTrue(weatherFails());
        } finally {
            // Stopping again in finally covers a failure before the first stop.
            noLocation.stop(0);
            System.setProperty("http.proxyPort", proxyPort);
        }
    }

    @Test
    public void arcMenuOpensAndItsItemsToggleTheDevice() {
        final FlashlightPanelBuilder builder = new FlashlightPanelBuilder();
        final View panel = builder.createView(app());
        show(panel);
        final ArcLayout arc = (ArcLayout) panel.findViewById(R.id.item_layout);
        // A single DOWN on the centre item is enough to open the arc.
        touch(panel.findViewById(R.id.center_item), MotionEvent.ACTION_DOWN, 1);
        assertTrue(arc.isExpanded());

        final WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi item flips whatever state Wi-Fi had before.
        final boolean wifiOn = wifi.isWifiEnabled();
        ((View) panel.findViewById(R.id.wifi_view).getParent()).performClick();
        assertNotEquals(wifiOn, wifi.isWifiEnabled());
        // The tapped item's animation ends by folding the menu back.
        idle(1000);
        // After the item's animation has run, the menu is folded again.
        assertFalse(arc.isExpanded());

        final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The Bluetooth item flips the default adapter's state.
        final boolean bluetoothOn = bluetooth.isEnabled();
        ((View) panel.findViewById(R.id.bluetooth_view).getParent()).performClick();
        assertNotEquals(bluetoothOn, bluetooth.isEnabled());

        // The ringer cycles normal -> vibrate -> silent -> normal.
        final AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The ringer starts from normal so the cycle has a known start.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        final View speaker = (View) panel.findViewById(R.id.volume_view).getParent();
        speaker.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        speaker.performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        ((View) arc.getChildAt(3)).performClick();
        // Child 3 of the arc starts the dialler.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app()).getNextStartedActivity().getAction());

        // The torch works on the camera that onHide opens.
        builder.onHide();
        // The idle lets the camera that onHide opens be ready before the torch is tapped.
        idle(1000);
        // flashOn is static, so it is read before the tap to know which way the tap should switch.
        final boolean lit = ReflectionHelpers.getStaticField(FlashlightPanelBuilder.class, "flashOn");
        ((View) panel.findViewById(R.id.icon_flashlight).getParent()).performClick();
        final Camera camera = ReflectionHelpers.getField(builder, "camera");
        // A lit torch goes to off, an unlit one to torch.
        assertEquals(lit ? "off" : "torch", camera.getParameters().getFlashMode());
        // onShow hands the camera back so later tests do not find it held.
        builder.onShow();
    }

    @Test
    public void aRipplesViewShownAfterTheArcMenusRipplesCentresItselfFromItsLayout() {
        final FlashlightPanelBuilder builder = new FlashlightPanelBuilder();
        show(builder.createView(app()));
        // Showing the panel starts its ripples for two seconds of looper time before they are
        // hidden again.
        builder.onVisibilityChanged(true);
        idle(2000);
        builder.onVisibilityChanged(false);
        final WaterRipplesView ripples = new WaterRipplesView(app());
        // A new ripples view measured and laid out at 200 by 120 pixels.
        ripples.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        ripples.layout(0, 0, 200, 120);
        ripples.setMaxRadius(50).start();
        // The centre comes from the layout: half of 200 is 100 and half of 120 is 60.
        assertEquals(100, (int) ReflectionHelpers.getField(ripples, "centerX"));
        assertEquals(60, (int) ReflectionHelpers.getField(ripples, "centerY"));
        ripples.stop();
    }

    @Test
    public void aTorchTapAfterOnShowLeavesTheReleasedCameraAlone() {
        final FlashlightPanelBuilder builder = new FlashlightPanelBuilder();
        final View panel = builder.createView(app());
        show(panel);
        builder.onHide();
        idle(1000);
        // The camera onHide opened, and its flash mode before onShow.
        final Camera camera = ReflectionHelpers.getField(builder, "camera");
        final String mode = camera.getParameters().getFlashMode();
        // onShow releases the camera; a torch tap after it must not reach the released one.
        builder.onShow();
        ((View) panel.findViewById(R.id.icon_flashlight).getParent()).performClick();
        // The camera is released, and its flash mode is still what it was before the tap.
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(mode, camera.getParameters().getFlashMode());
    }

    @Test
    public void connectivityChangeShowsTheNewNetworkType() {
        // With no active network the label reads NONE.
        setNetwork(-1, 0);
        final StatusPanelBuilder builder = new StatusPanelBuilder();
        final View panel = builder.createView(app());
        show(panel);
        assertEquals("NONE", text(panel, R.id.clockText));
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        // The connectivity broadcast makes the panel read the network again; the idle delivers it.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertEquals("WIFI", text(panel, R.id.clockText));
        builder.onDestroy();
    }

    @Test
    public void networkTypeLabels() {
        // Each expected label pairs with the network at the same index: none, Wi-Fi, then mobile
        // EDGE, UMTS and LTE.
        final String[] expected = {"NONE", "WIFI", "2G", "3G", "4G"};
        final int[][] networks = {{-1, 0}, {ConnectivityManager.TYPE_WIFI, 0},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE}};
        for (int i = 0; i < expected.length; i++) {
            setNetwork(networks[i][0], networks[i][1]);
            assertEquals(expected[i], DeviceUtils.getNetworkType(app()));
        }
    }

    @Test
    public void conditionCodesOutsideTheTableShowTheDefaultIcon() {
        // Codes 26 and 0 are in the table; 3200 and -1 are not and get the unknown icon.
        assertEquals(R.drawable.weather_cloudy, ResourceIdMap.getDrawableId(26));
        assertEquals(R.drawable.weather_thunder, ResourceIdMap.getDrawableId(0));
        assertEquals(R.drawable.weather_unknown, ResourceIdMap.getDrawableId(3200));
        assertEquals(R.drawable.weather_unknown, ResourceIdMap.getDrawableId(-1));
    }
}
