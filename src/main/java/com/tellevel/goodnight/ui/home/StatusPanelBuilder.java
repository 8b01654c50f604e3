/*
 * Drives the status page from several sources: BatteryReceiver and SignalStrengthListener write
 * straight into the battery and signal views, each NotifyManager message refreshes the
 * network-type text, and drags on the brightness view adjust a running level written to system
 * settings. The two tabs switch the embedded HomePageBuilder between page 0 and page 1, and the
 * settings button opens SettingActivity. onShow and onHide are passed on to the helper, and onHide
 * also spins the brightness icon until the next onShow. createView must run before onShow, onHide,
 * onNotify and onDestroy, which use its views and registrations without null checks.
 */
package com.tellevel.goodnight.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevel.goodnight.GoodNightActivity;
import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.SettingActivity;
import com.tellevel.goodnight.core.ClockService;
import com.tellevel.goodnight.notify.NotifyListener;
import com.tellevel.goodnight.notify.NotifyManager;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.ui.widget.BatteryView;
import com.tellevel.goodnight.ui.widget.PhoneSignalView;
import com.tellevel.goodnight.ui.widget.ScreenBrightnessFlingView;
import com.tellevel.goodnight.util.DeviceUtils;

/**
 * Status page showing battery, signal, network type and brightness, plus a two-page helper view.
 * createView registers the battery receiver, the notify listener, the signal listener and the
 * helper's clock listener, and onDestroy removes them.
 */
public final class StatusPanelBuilder extends PageBuilder
        implements View.OnClickListener, NotifyListener
{

    private HomePageBuilder helper;
    /**
     * Package-visible, with batteryText and signalView, because the receiver and the signal
     * listener update them directly.
     */
    BatteryView batteryView;
    TextView batteryText;
    PhoneSignalView signalView;
    /**
     * Shows the network type from DeviceUtils, both at creation and on every notification.
     */
    private TextView clockText;
    private ScreenBrightnessFlingView brightnessView;
    private View brightnessRow;
    private ImageView brightnessIcon;
    private View settingsButton;
    private View signalDivider;
    private View batteryDivider;
    private BroadcastReceiver batteryReceiver;
    private PhoneStateListener signalListener;
    private View topDivider;
    private View bottomDivider;
    /**
     * Running brightness in 0..255, starting at 0 rather than the device's current brightness, so
     * the first drag moves from 0.
     */
    private int brightnessLevel = 0;
    private Context context;

    public StatusPanelBuilder()
    {
        helper = new HomePageBuilder();
        batteryView = null;
        batteryText = null;
        signalView = null;
        clockText = null;
        brightnessView = null;
        // The receiver and the signal listener are created here so that onDestroy unregisters
        // the same instances that createView registered.
        batteryReceiver = new BatteryReceiver(this);
        signalListener = new SignalStrengthListener(this);
    }

    /**
     * Reads the brightness mode from system settings; a missing setting counts as manual and
     * returns false.
     */
    private static boolean isAutoBrightness()
    {
        boolean flag;
        try
        {
            if (Settings.System.getInt(GoodNightApplication.getAppContext().getContentResolver(),
                    "screen_brightness_mode") == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                flag = true;
            else
                flag = false;
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public final View createView(Context context)
    {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.panel_main_status, null);
        View leftTab = view.findViewById(R.id.status_pager_tab_1);
        View rightTab = view.findViewById(R.id.status_pager_tab_2);
        batteryView = (BatteryView) view.findViewById(R.id.batteryView);
        batteryText = (TextView) view.findViewById(R.id.textBatteryPercentage);
        signalView = (PhoneSignalView) view.findViewById(R.id.signalStrength);
        clockText = (TextView) view.findViewById(R.id.clockText);
        brightnessView = (ScreenBrightnessFlingView) view.findViewById(R.id.brightnessView);
        brightnessRow = view.findViewById(R.id.brightnessRow);
        settingsButton = view.findViewById(R.id.settingsButton);
        brightnessIcon = (ImageView) view.findViewById(R.id.iconLuminosity);
        topDivider = view.findViewById(R.id.topDivider);
        bottomDivider = view.findViewById(R.id.bottomDivider);
        signalDivider = view.findViewById(R.id.signalDivider);
        batteryDivider = view.findViewById(R.id.batteryDivider);
        settingsButton.setOnClickListener(this);
        clockText.setText(DeviceUtils.getNetworkType(GoodNightApplication.getAppContext()));
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        // The helper builds its own view, which is added to the pager wrapper at wrap-content
        // size.
        View helperView = helper.createView(context);
        RelativeLayout helperContainer = (RelativeLayout) view.findViewById(R.id.status_pager_wrapper);
        helperView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        helperContainer.addView(helperView);
        NotifyManager.getInstance().addListener(this);
        // BATTERY_CHANGED is sticky, so the receiver gets the current level right after
        // registering and the gauge fills in without waiting for a change. Both this receiver and
        // the signal listener are tied to the application context, and onDestroy must remove them
        // from that same context.
        GoodNightApplication.getAppContext().registerReceiver(batteryReceiver,
                new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        ((TelephonyManager) GoodNightApplication.getAppContext().getSystemService("phone"))
                .listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // Drag values are treated as deltas by changeBrightness.
        brightnessView.setListener(new BrightnessChangeListener(this));
        brightnessRow.setBackground(ThemeResources.getIconDrawable());
        clockText.setTextColor(ThemeResources.primaryColor);
        batteryText.setTextColor(ThemeResources.primaryColor);
        topDivider.setBackgroundColor(ThemeResources.accentColor);
        bottomDivider.setBackgroundColor(ThemeResources.accentColor);
        signalDivider.setBackgroundColor(ThemeResources.primaryColor);
        batteryDivider.setBackgroundColor(ThemeResources.primaryColor);
        return view;
    }

    @Override
    public final void onShow()
    {
        super.onShow();
        // Stops the spin that onHide started; with no animation running this does nothing.
        brightnessIcon.clearAnimation();
        if (helper != null)
            helper.onShow();
    }

    protected final void changeBrightness(float brightnessValue)
    {
        // Adds the delta then truncates toward zero: 100 + 0.6 gives 100, so drags under one step
        // at a time are lost; 100 - 30.7 gives 69; 200 + 80 gives 280, clamped to 255, and
        // anything at or below 0 becomes 0.
        brightnessLevel = (int) (brightnessLevel + brightnessValue);
        if (brightnessLevel <= 0)
            brightnessLevel = 0;
        else if (brightnessLevel > 255)
            brightnessLevel = 255;
        // Automatic mode is switched to manual first, so the value written next controls the
        // screen directly.
        if (isAutoBrightness())
            Settings.System.putInt(GoodNightApplication.getAppContext().getContentResolver(),
                    "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Writing system settings needs the WRITE_SETTINGS permission; a failure here is printed
        // and the stored level still keeps the new value.
        try
        {
            Settings.System.putInt(GoodNightApplication.getAppContext().getContentResolver(),
                    "screen_brightness", brightnessLevel);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onNotify(int msgId)
    {
        // The message id is ignored: every notification refreshes the network type and returns
        // true.
        clockText.setText(DeviceUtils.getNetworkType(GoodNightApplication.getAppContext()));
        return true;
    }

    @Override
    public final void onHide()
    {
        super.onHide();
        brightnessIcon.clearAnimation();
        // One full turn per second around the icon's centre, accelerating within each turn,
        // repeated until onShow clears it.
        RotateAnimation rotate = new RotateAnimation(0.0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setDuration(1000);
        rotate.setInterpolator(new AccelerateInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        brightnessIcon.startAnimation(rotate);
        if (helper != null)
            helper.onHide();
    }

    /**
     * Undoes the registrations from createView; unregisterReceiver throws IllegalArgumentException
     * for a receiver that was never registered, so onDestroy must not run without createView.
     */
    public final void onDestroy()
    {
        if (helper != null)
            helper.clearThemes();
        ClockService.getInstance().removeListener(helper);
        GoodNightApplication.getAppContext().unregisterReceiver(batteryReceiver);
        NotifyManager.getInstance().removeListener(this);
        ((TelephonyManager) GoodNightApplication.getAppContext().getSystemService("phone"))
                .listen(signalListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public final void onClick(View view)
    {
        // Tab ids select helper pages 0 and 1; other ids are ignored.
        switch (view.getId())
        {
            case R.id.status_pager_tab_1:
                helper.setPage(0);
                break;

            case R.id.status_pager_tab_2:
                helper.setPage(1);
                break;

            case R.id.settingsButton:
                // Launched with the context stored by createView.
                GoodNightActivity.launch(context, SettingActivity.class);
                break;

            default:
                break;
        }
    }


}
