/*
 * Builds the arc-menu control panel with six items: a centre action-bar item, torch, speaker,
 * dialer, Wi-Fi and Bluetooth. Each toggle icon is set from current system state when the view is
 * built, and its click listener changes that state. The camera lives only between onHide, which
 * opens it and posts FlashToggleTask to reapply the stored torch state, and the next onShow, which
 * releases it. Ripples on the arc menu start on hide and when the page becomes visible, and stop
 * on show and when it becomes invisible.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.core.HandlerHub;
import com.tellevel.goodnight.ui.customeui.arcmenu.ArcMenu;
import com.tellevel.goodnight.ui.widget.graph.BluetoothView;
import com.tellevel.goodnight.ui.widget.graph.FlashlightView;
import com.tellevel.goodnight.ui.widget.graph.SpeakerView;
import com.tellevel.goodnight.ui.widget.graph.WifiView;
import com.tellevel.goodnight.util.SystemToggles;

public class FlashlightPanelBuilder extends PageBuilder
{

    /**
     * Log tag shared with FlashToggleTask and FlashlightWidgetListener.
     */
    static final String TAG = FlashlightPanelBuilder.class.getSimpleName();

    private View view = null;
    /**
     * Opened in onHide and released in onShow; the torch listener and FlashToggleTask read it
     * directly and must cope with null.
     */
    Camera camera;
    /**
     * Static, so the torch state outlives this builder and is restored into a new camera and a new
     * icon.
     */
    static boolean flashOn = false;
    private HomePageBuilder panelHelper = new HomePageBuilder();
    private ArcMenu arcMenu;

    public final View createView(Context context)
    {
        View viewPanel = LayoutInflater.from(context).inflate(R.layout.panel_main_arcmenu, null);
        arcMenu = (ArcMenu) viewPanel.findViewById(R.id.magicFontArcMenu);
        View middleItem = LayoutInflater.from(context).inflate(R.layout.layout_arcmenu_item_actionbar, null);
        View torchItem = LayoutInflater.from(context).inflate(R.layout.layout_arcmenu_item_flashlight, null);
        FlashlightView viewFlashlight = (FlashlightView) torchItem.findViewById(R.id.icon_flashlight);
        viewFlashlight.setListener(new FlashlightWidgetListener(this));
        // Shows the icon lit when the torch was left on by an earlier camera session or builder.
        viewFlashlight.setLit(flashOn);
        View dialerItem = LayoutInflater.from(context).inflate(R.layout.layout_arcmenu_item_dialer, null);
        View wifiItem = LayoutInflater.from(context).inflate(R.layout.layout_arcmenu_item_wifi, null);
        WifiView viewWifi = (WifiView) wifiItem.findViewById(R.id.wifi_view);
        viewWifi.setConnected(SystemToggles.isWifiEnabled(context));
        View speakerItem = LayoutInflater.from(context).inflate(R.layout.layout_arcmenu_item_speaker, null);
        SpeakerView viewSpeaker = (SpeakerView) speakerItem.findViewById(R.id.volume_view);
        viewSpeaker.setLevel(SystemToggles.getRingerMode(context));
        View bluetoothItem = LayoutInflater.from(context).inflate(R.layout.layout_arcmenu_item_bluetooth, null);
        BluetoothView viewBluetooth = (BluetoothView) bluetoothItem.findViewById(R.id.bluetooth_view);
        viewBluetooth.setConnected(SystemToggles.isBluetoothEnabled());
        // Fixed 300 by 300 pixels for the centre item.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(300, 300);
        middleItem.setLayoutParams(layoutParams);
        // Items are added in this order, which is the order the arc menu receives them.
        arcMenu.addMenuItem(middleItem, new ActionBarItemClickListener(this));
        arcMenu.addMenuItem(torchItem, new FlashlightClickListener(this, viewFlashlight));
        arcMenu.addMenuItem(speakerItem, new SpeakerClickListener(this, context, viewSpeaker));
        arcMenu.addMenuItem(dialerItem, new DialClickListener(this));
        arcMenu.addMenuItem(wifiItem, new WifiClickListener(this, context, viewWifi));
        arcMenu.addMenuItem(bluetoothItem, new BluetoothClickListener(this, viewBluetooth));

        return viewPanel;
    }

    @Override
    public final void onShow()
    {
        super.onShow();
        if (arcMenu != null)
            arcMenu.stopRipples();
        // camera is null until onHide has run. This catch absorbs that as well as release
        // failures. The released camera is dropped, so a torch tap does not reach it before
        // onHide opens another.
        try
        {
            camera.release();
            camera = null;
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible)
    {
        super.onVisibilityChanged(visible);
        // arcMenu is used without a null check, so visibility changes must not arrive before
        // createView.
        if (visible)
            arcMenu.startRipples();
        else
            arcMenu.stopRipples();
    }

    @Override
    public final void onHide()
    {
        super.onHide();
        if (arcMenu != null)
            arcMenu.startRipples();
        try
        {
            // Camera.open opens the first back-facing camera; if it throws, for example because
            // another app holds it, no task is posted and camera is left as it was.
            camera = Camera.open();
            // The delayed task restores the torch from flashOn on the newly opened camera.
            HandlerHub.getInstance().getHandler().postDelayed(new FlashToggleTask(this), 800);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void onFocusChanged(boolean hasFocus)
    {
        super.onFocusChanged(hasFocus);
        // Like onVisibilityChanged, this needs createView to have set arcMenu.
        arcMenu.configureRipples();
    }
}
