/*
 * Builds the home screen as a flipping pager over one shared page list: a clock page at index 0, a
 * page with digital clock, date, weather and theme at index 1, and an ad page appended once
 * AdLoadCallback gets an ad. createView must run first, since onTick, onHide, setPage and
 * clearThemes use the views it stores. It registers with ClockService to refresh the date and
 * starts a weather request whose WeatherCallback fills the city and weather fields.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ads.AdManager;
import com.tellevel.goodnight.ads.NativeAdCallback;
import com.tellevel.goodnight.core.ClockListener;
import com.tellevel.goodnight.core.ClockService;
import com.tellevel.goodnight.core.ClockState;
import com.tellevel.goodnight.manager.WeatherManager;
import com.tellevel.goodnight.pojos.GoodNightTheme;
import com.tellevel.goodnight.theme2.ThemeManager;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.theme.ThemeLoader;
import com.tellevel.goodnight.ui.adapters.ThemePagerAdapter;
import com.tellevel.goodnight.ui.transformers.FlipPageTransformer;
import com.tellevel.goodnight.ui.widget.CoolDigitalClock;
import com.tellevel.goodnight.ui.widget.MyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HomePageBuilder extends PageBuilder implements ClockListener {

    /**
     * Null until an ad loads; AdLoadCallback then stores the ad view here and appends it to pages.
     */
    View adView;

    private Context context;

    private CoolDigitalClock digitalClock;

    private TextView dateText;

    /**
     * Package-private so WeatherCallback can write the city name.
     */
    TextView cityText;

    private LinearLayout themeContainer;

    private View themeView;

    private MyViewPager viewPager;

    TextView weatherText;

    /**
     * Shared with AdLoadCallback, which calls notifyDataSetChanged after adding a page.
     */
    ThemePagerAdapter pagerAdapter;

    /**
     * Backing list of the pager adapter; list order is page order.
     */
    List pages;

    public final View createView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_page_apusv8, null);

        this.viewPager = (MyViewPager) view.findViewById(R.id.pager);
        this.viewPager.setPageTransformer(new FlipPageTransformer());
        this.pages = new ArrayList();
        pages.add(new ClockPageBuilder().createView(context));

        View clockAndThemeView = LayoutInflater.from(context).inflate(R.layout.home_page_clock_theme, null);
        this.themeContainer = (LinearLayout) clockAndThemeView.findViewById(R.id.theme_container);
        this.digitalClock = (CoolDigitalClock) clockAndThemeView.findViewById(R.id.clock_view);
        this.dateText = (TextView) clockAndThemeView.findViewById(R.id.date_text);
        this.cityText = (TextView) clockAndThemeView.findViewById(R.id.city_text);
        ImageView weatherView = (ImageView) clockAndThemeView.findViewById(R.id.weather_img);
        this.weatherText = (TextView) clockAndThemeView.findViewById(R.id.weather_text);
        View userFeedBack = clockAndThemeView.findViewById(R.id.user_feedback);
        // Pattern gives day/month/year then the short weekday name in the default locale; onTick
        // and onHide use the same pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy E");
        Date date = new Date();
        this.dateText.setText(simpleDateFormat.format(date));
        // From here on each clock tick reaches onTick, which rewrites the date only when the day
        // changes.
        ClockService.getInstance().addListener(this);
        WeatherCallback callback = new WeatherCallback(this, weatherView);
        WeatherManager.getInstance().getWeather(callback);
        ThemeManager themeManager = ThemeManager.getInstance();
        GoodNightTheme defaultTheme = themeManager.getCurrentTheme();
        // A null or base theme leaves the container as inflated; only other themes get a loaded
        // view.
        if (defaultTheme != null && !defaultTheme.isBaseTheme()) {
            this.themeContainer.removeAllViews();
            if (this.themeView != null) {
                this.themeContainer.removeView(this.themeView);
            }
            ThemeLoader loader = ThemeLoader.getInstance(defaultTheme);
            this.themeView = loader.getView();
            // Full width, with the height of the content.
            LinearLayout.LayoutParams themeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            this.themeView.setLayoutParams(themeParams);
            this.themeContainer.addView(this.themeView);
        }

        // Text colors come from ThemeResources whichever branch ran above.
        this.dateText.setTextColor(ThemeResources.primaryColor);
        this.cityText.setTextColor(ThemeResources.primaryColor);
        this.weatherText.setTextColor(ThemeResources.primaryColor);
        pages.add(clockAndThemeView);

        this.pagerAdapter = new ThemePagerAdapter(context, this.pages);
        this.viewPager.setAdapter(this.pagerAdapter);
        NativeAdCallback adLoadCallback = new AdLoadCallback(this, context);
        String placementId = "YOUR_PLACEMENT_ID";
        AdManager.getInstance().loadAd(adLoadCallback, placementId);
        // Opens on the clock-and-theme page; the clock page sits to its left at index 0.
        this.viewPager.setCurrentItem(1);
        this.viewPager.setPagerMarker(new PagerListener(this));
        return view;
    }

    @Override
    public final void onShow() {
        super.onShow();
    }

    /**
     * The index goes straight to the pager; valid values run from 0 to the current page count
     * minus one.
     */
    public final void setPage(int page) {
        this.viewPager.setCurrentItem(page);
    }

    /**
     * Refreshes the date text only on ticks that report a day change, and always returns true.
     */
    @Override
    public final boolean onTick(ClockState clockState) {
        if (clockState.getDayChanged()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy E");
            Date date = new Date();
            this.dateText.setText(dateFormat.format(date));
        }
        return true;
    }

    /**
     * Refreshes date and clock and moves back to page 1, so the page next shows current and on the
     * clock-and-theme page.
     */
    @Override
    public final void onHide() {
        super.onHide();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy E");
        Date date = new Date();
        this.dateText.setText(dateFormat.format(date));
        if (this.digitalClock != null) {
            this.digitalClock.updateTime();
        }
        if (this.viewPager.getCurrentItem() != 1) {
            this.viewPager.setCurrentItem(1);
        }
    }

    /**
     * Empties the theme container; themeView still refers to the removed view.
     */
    public final void clearThemes() {
        this.themeContainer.removeAllViews();
    }
}
