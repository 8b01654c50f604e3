/*
 * Covers SettingActivity's drawer menu and pages, the theme grid and what choosing a theme does,
 * the theme-activation broadcast, SettingUpActivity's enter button, and the ThemeManager and
 * ThemeResources rules beneath them. ThemeResources fixes its colour and style in a static block,
 * so after a theme is saved the test loads a second copy of that class through its own loader to
 * see what a restarted process would read. Sliding widgets only advance when drawn, so settle
 * draws the decor view frame by frame. Installed packages are faked through Robolectric's package
 * manager.
 */
package com.tellevel.goodnight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.SettingActivity;
import com.tellevel.goodnight.SettingUpActivity;
import com.tellevel.goodnight.SplashActivity;
import com.tellevel.goodnight.notify.push.gcm.GcmMessageHandler;
import com.tellevel.goodnight.pojos.GoodNightTheme;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.theme2.ThemeManager;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.ui.adapters.ThemeListAdapter;
import com.tellevel.goodnight.ui.adapters.ThemePreviewAdapter;
import com.tellevel.goodnight.ui.fragments.IntroFragment;
import com.tellevel.goodnight.ui.fragments.OnboardingFragment;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen, themes, the setup screen, and the theme rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsThemeTest {

    /**
     * The package installed by installThemePackage, labelled "Night".
     */
    private static final String THEME_PKG = "com.tellevel.goodnight.theme.night";

    private static void idle() {
        // One second of virtual time on the main looper, enough for the posted work these screens
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Runs the frames of the drawer's and pagers' slides: they move on in computeScroll, which
     * only a draw calls.
     */
    private static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view, so this needs an activity that has been laid
        // out; 60 frames of 20 ms give 1.2 s of virtual time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SettingActivity openSettings() {
        // setup() runs the activity to resumed, and the idle lets the first settings page finish
        // loading.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Fragment shownPage(Activity activity) {
        // The fragment currently shown in setting_frame, which the menu buttons replace.
        return activity.getFragmentManager().findFragmentById(R.id.setting_frame);
    }

    private static String header(Activity activity) {
        return ((TextView) activity.findViewById(R.id.subpage_title)).getText().toString();
    }

    private static void installThemePackage() {
        PackageInfo info = new PackageInfo();
        info.packageName = THEME_PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = THEME_PKG;
        // nonLocalizedLabel gives the package its "Night" label without any resources.
        info.applicationInfo.nonLocalizedLabel = "Night";
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static String rowName(ListAdapter adapter, int position, GridView grid) {
        // Passing null as convertView makes every call inflate a fresh row.
        return ((TextView) adapter.getView(position, null, grid).findViewById(R.id.name)).getText().toString();
    }

    /**
     * ThemeResources as a newly started process loads it: a fresh copy of the class, so its
     * static block reads the theme saved now.
     */
    private static Class<?> freshThemeResources() throws Exception {
        final ClassLoader parent = ThemeResources.class.getClassLoader();
        final String name = ThemeResources.class.getName();
        final byte[] bytes;
        // The class bytes are read once from the parent's resources so they can be defined again
        // under a new loader.
        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
            bytes = in.readAllBytes();
        }
        // Every class except ThemeResources is delegated to the parent. ThemeResources is defined
        // from the copied bytes, and findLoadedClass returns that copy on later requests, since a
        // loader may define a name only once.
        ClassLoader fresh = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                if (!n.equals(name)) {
                    return super.loadClass(n, resolve);
                }
                Class<?> c = findLoadedClass(n);
                return c != null ? c : defineClass(n, bytes, 0, bytes.length);
            }
        };
        // initialize = true runs the copy's static block now, against whatever theme is saved at
        // this moment; each call builds a new loader and so a new copy.
        return Class.forName(name, true, fresh);
    }

    private static int freshPrimaryColor(Class<?> themeResources) throws Exception {
        // The field is read by reflection because the fresh class is not the one the test was
        // compiled against; getInt(null) reads a static.
        return themeResources.getField("primaryColor").getInt(null);
    }

    private static int freshStyle(Class<?> themeResources) throws Exception {
        // getViewId is static, so it is invoked with a null target and its boxed result is
        // unboxed.
        return (Integer) themeResources.getMethod("getViewId").invoke(null);
    }

    private static GoodNightTheme baseTheme(int base) {
        // A theme carrying the app's own package and the given base index, used to save each
        // built-in theme in turn.
        GoodNightTheme theme = new GoodNightTheme();
        theme.setPkgName(app().getPackageName());
        theme.setBaseTheme(base);
        return theme;
    }

    @Test
    public void menuButtonsSwitchPagesAndRateOpensStore() {
        SettingActivity activity = openSettings();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertTrue(shownPage(activity) instanceof OnboardingFragment);
        // The title uses ThemeResources.primaryColor from the copy already loaded in this process.
        assertEquals(ThemeResources.primaryColor,
                ((TextView) activity.findViewById(R.id.setting_title)).getCurrentTextColor());

        // The drawer slides open only as it is drawn, hence settle rather than idle.
        activity.findViewById(R.id.btn_menu).performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The lang button both closes the drawer and shows IntroFragment under the menu_lang
        // header.
        activity.findViewById(R.id.btn_lang).performClick();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(shownPage(activity) instanceof IntroFragment);
        assertEquals(activity.getString(R.string.menu_lang), header(activity));
        // The sleep page's vertical pager: the sleep-habit page, then the forced-sleep page.
        ViewPager sleepPager = shownPage(activity).getView().findViewById(R.id.pager);
        assertEquals(2, sleepPager.getAdapter().getCount());

        activity.findViewById(R.id.btn_theme).performClick();
        idle();
        assertTrue(shownPage(activity) instanceof OnboardingFragment);
        assertEquals(activity.getString(R.string.menu_theme), header(activity));

        // With no activity checking, the market intent is recorded as started.
        activity.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tellevel.goodnight", store.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        SettingActivity activity = openSettings();
        // checkActivities(true) makes startActivity fail for intents nothing resolves. Only the
        // added browser, whose filter takes VIEW on https, can open a link, so the rate button
        // must fall back to the web URL.
        shadowOf(app()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);

        activity.findViewById(R.id.btn_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.tellevel.goodnight",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void themeGridListsInstalledThemeAndAClickRestartsInThatTheme() throws Exception {
        installThemePackage();
        SettingActivity activity = openSettings();
        // The theme page's own ViewPager, different from the sleep page's pager.
        ViewPager pages = shownPage(activity).getView().findViewById(R.id.viewpager);
        // Without an online theme file the added themes come first and the about page second.
        assertEquals(0, pages.getCurrentItem());
        assertNotNull(pages.findViewById(R.id.content));
        GridView grid = pages.findViewById(R.id.added_grid_view);
        ListAdapter adapter = grid.getAdapter();
        // Five built-in themes, the installed theme package, then the ad row.
        assertEquals(7, adapter.getCount());
        assertEquals(activity.getString(R.string.theme_name_blue), rowName(adapter, 0, grid));
        assertEquals("Night", rowName(adapter, 5, grid));
        assertNotNull(adapter.getView(6, null, grid).findViewById(R.id.ad_describe));

        // Clicking row 1 saves the soft-green base theme, starts SplashActivity and kills the
        // app's own process.
        adapter.getView(1, null, grid).performClick();
        GoodNightTheme saved = ThemeManager.getCurrentTheme();
        assertTrue(saved.isBaseTheme());
        assertEquals(GoodNightTheme.BASE_THEME_SOFT_GREEN, saved.getBaseTheme());
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Only a fresh copy of ThemeResources shows the green colour and style; the copy already
        // loaded keeps the values it read at start.
        Class<?> fresh = freshThemeResources();
        assertEquals(app().getColor(R.color.primary_color_green), freshPrimaryColor(fresh));
        assertEquals(R.style.BlingBlingThemeGreen, freshStyle(fresh));
    }

    @Test
    public void aThemeListWithoutThemesShowsTheLoadedAdAsItsOnlyRow() {
        // A plain Activity as context and a null theme list, so the ad that loads during idle
        // becomes the only row.
        Activity activity = Robolectric.setupActivity(Activity.class);
        ThemeListAdapter adapter = new ThemeListAdapter(activity, null);
        idle();
        assertEquals(1, adapter.getCount());
        assertNotNull(adapter.getView(0, null, new GridView(activity)).findViewById(R.id.ad_describe));
    }

    @Test
    public void pushedOnlineThemesShowFirstWithTheirDots() {
        // Type 1 goes straight to the handler here, which writes the online theme file before the
        // settings screen opens.
        GcmMessageHandler.handleMessage(1, "{\"themes\":[{\"name\":\"Aurora\",\"describe\":\"northern lights\","
                + "\"pkgName\":\"com.tellevel.goodnight.theme.aurora\"}]}");
        SettingActivity activity = openSettings();
        View page = shownPage(activity).getView();
        ViewPager pages = page.findViewById(R.id.viewpager);
        GridView online = pages.findViewById(R.id.online_grid_view);
        assertEquals(1, online.getAdapter().getCount());
        assertEquals("Aurora", rowName(online.getAdapter(), 0, online));
        // With the online grid on the first page, dot1 marks page 0.
        assertEquals(View.VISIBLE, page.findViewById(R.id.dot1).getVisibility());

        // The second dot button moves the pager to page 1, which settle lets finish, and the dots
        // swap visibility.
        page.findViewById(R.id.second_dot_button).performClick();
        settle(activity);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dot2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.dot1).getVisibility());
    }

    @Test
    public void aRecycledPreviewRowKeepsItsLocalPictureWhenTheOldThemesImageArrives() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GoodNightTheme online = new GoodNightTheme();
        // An android.resource URI, so the online theme's image loads asynchronously from the app's
        // own drawable.
        online.setOnlineBigImageUrl("android.resource://" + app().getPackageName() + "/" + R.drawable.weather_fog);
        GoodNightTheme local = new GoodNightTheme();
        local.setPreviewImage(new ColorDrawable(Color.RED));
        ThemePreviewAdapter adapter = new ThemePreviewAdapter(activity, List.of(online, local));
        GridView grid = new GridView(activity);
        // The row is first bound to the online theme and then recycled for the local one while the
        // online image is still loading.
        View row = adapter.getView(0, null, grid);
        adapter.getView(1, row, grid);
        // Twenty rounds of one second of virtual time plus 50 ms of real time give the late image
        // every chance to arrive.
        for (int wait = 0; wait < 20; wait++) {
            idle();
            Thread.sleep(50);
        }
        // assertSame demands the local theme's own drawable object, not an equal copy.
        assertSame(local.getPreviewImage(), ((ImageView) row.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void receiverActivatesAnInstalledThemeOrSaysItIsGone() throws Exception {
        installThemePackage();
        // This package is not installed, so the receiver shows the theme_remove_tip toast and must
        // not kill the process.
        Intent gone = new Intent("com.tellevel.goodnight.action.THEME_ACTIVE")
                .putExtra("themePkg", "com.tellevel.goodnight.theme.old").putExtra("themeName", "Old");
        app().sendBroadcast(gone);
        idle();
        assertEquals("Old " + app().getString(R.string.theme_remove_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // new Intent(gone) copies the action, and the extras are overwritten with the installed
        // package, which is then activated with a restart.
        app().sendBroadcast(new Intent(gone).putExtra("themePkg", THEME_PKG).putExtra("themeName", "Night"));
        idle();
        assertEquals(THEME_PKG, ThemeManager.getCurrentTheme().getPkgName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("Night " + app().getString(R.string.theme_set_now), ShadowToast.getTextOfLatestToast());
        // A theme package gives the main colour (the app's own where it names none) and the grey style.
        Class<?> fresh = freshThemeResources();
        assertEquals(app().getColor(R.color.colorPrimary), freshPrimaryColor(fresh));
        assertEquals(R.style.BlingBlingThemeGrey, freshStyle(fresh));
    }

    @Test
    public void setupScreenEnterButtonIsTakenWithoutLeaving() {
        // setup() runs the activity to resumed before the button is looked up.
        SettingUpActivity activity = Robolectric.buildActivity(SettingUpActivity.class).setup().get();
        View enter = activity.findViewById(R.id.btn_enter_app);
        assertTrue(enter.hasOnClickListeners());
        enter.performClick();
        // The button has a listener, yet a click neither starts an activity nor finishes this one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void parseThemesReadsTheThemesListAndGivesNullOnBrokenJson() {
        // baseTheme, onlineBigImageUrl and a fractional score are all read; score comes back as
        // the float 4.5.
        List<GoodNightTheme> themes = ThemeManager.parseThemes("{\"themes\":[{\"name\":\"A\",\"baseTheme\":3,"
                + "\"onlineBigImageUrl\":\"http://img/a.png\"},{\"name\":\"B\",\"score\":4.5}]}");
        assertEquals(2, themes.size());
        assertEquals("A", themes.get(0).getName());
        assertEquals(3, themes.get(0).getBaseTheme());
        assertEquals("http://img/a.png", themes.get(0).getOnlineBigImageUrl());
        assertEquals(4.5f, themes.get(1).getScore(), 0f);

        // Truncated JSON and JSON without a "themes" key both give null rather than an empty list.
        assertNull(ThemeManager.parseThemes("{\"themes\":[{\"name\":"));
        assertNull(ThemeManager.parseThemes("{\"other\":[]}"));
    }

    @Test
    public void themeResourcesGiveEachBaseThemeItsStyleColourAndPreview() throws Exception {
        // The three arrays are indexed by base theme 0 to 4, so each base must match its style,
        // colour and preview in the same position.
        int[] styles = {R.style.BlingBlingTheme, R.style.BlingBlingThemeGreen, R.style.BlingBlingThemeGrey,
                R.style.BlingBlingThemeOrange, R.style.BlingBlingThemePink};
        int[] colours = {R.color.primary_color_blue, R.color.primary_color_green, R.color.primary_color_grey,
                R.color.primary_color_orange, R.color.primary_color_pink};
        int[] previews = {R.layout.activity_hello, R.layout.activity_hello_green, R.layout.activity_hello_grey,
                R.layout.activity_hello_orange, R.layout.activity_hello_pink};
        for (int base = 0; base < 5; base++) {
            // Each round saves the theme and then loads a fresh copy, since ThemeResources reads
            // the saved theme only in its static block.
            AppPreferences.saveTheme(baseTheme(base));
            Class<?> fresh = freshThemeResources();
            assertEquals("base " + base, styles[base], freshStyle(fresh));
            assertEquals("base " + base, app().getColor(colours[base]), freshPrimaryColor(fresh));
            // getLayoutId is called on the class already loaded and takes the theme as an
            // argument, so it needs no fresh copy.
            assertEquals(previews[base], ThemeResources.getLayoutId(baseTheme(base)));
            // The theme list shows the preview "layout" as the theme's picture.
            assertNotNull(app().getDrawable(previews[base]));
        }
    }
}
