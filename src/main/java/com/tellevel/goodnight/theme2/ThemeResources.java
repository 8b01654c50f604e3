/*
 * Resolves the colors, style, layout and drawables for the current theme. The static initializer
 * reads the saved theme once. For a base theme it takes primary and accent colors from resources
 * by index 0–4; otherwise it asks ThemeLoader for the main color. The drawable getters re-read the
 * saved theme on every call to decide between base and custom, but pick the base drawable by the
 * index captured at class load. Custom themes get their drawables from ThemeLoader.
 */
package com.tellevel.goodnight.theme2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.pojos.GoodNightTheme;
import com.tellevel.goodnight.theme.ThemeLoader;

public final class ThemeResources {
	
	/**
	 * Changed only in the base-theme branch of the static initializer, so it stays 2 for a custom
	 * theme.
	 */
	private static int baseTheme = 2;
	
	/**
	 * These literals stay in effect when the base index is outside 0–4. accentColor also keeps its
	 * literal for a custom theme, and this class never changes secondaryColor.
	 */
	public static int primaryColor = 0xFF43A5EA;
	
	public static int accentColor = 0x7743A5EA;
	
	public static int secondaryColor = 0xAAAAAAAA;
	
	/**
	 * Captured when the class loads, so the application context must already be available at that
	 * point.
	 */
	private static Context context = GoodNightApplication.getAppContext();
	
	static{
		
		GoodNightTheme theme = AppPreferences.getInstance().loadTheme();
		if(theme.isBaseTheme()){
			baseTheme = theme.getBaseTheme();
			if(baseTheme == 0){
				primaryColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.primary_color_blue); 
				accentColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.accent_color_blue);
			}else if(baseTheme == 1){
				primaryColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.primary_color_green); 
				accentColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.accent_color_green);
			}else if(baseTheme == 3){
				primaryColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.primary_color_orange); 
				accentColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.accent_color_orange);
			}else if(baseTheme == 2){
				primaryColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.primary_color_grey); 
				accentColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.accent_color_grey);
			}else if(baseTheme == 4){
				primaryColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.primary_color_pink); 
				accentColor = GoodNightApplication.getAppContext().getResources().getColor(R.color.accent_color_pink);
			}
		}else{
			// Only the primary color comes from the theme package; accentColor keeps 0x7743A5EA.
			primaryColor = ThemeLoader.getInstance(theme).getMainColor();
		}
	}
	
	/**
	 * Any index other than 1 to 4 gives BlingBlingTheme, the same style as 0. A non-base theme
	 * gets the grey style, because baseTheme stays 2.
	 */
	public static int getViewId(){
		int viewId=R.style.BlingBlingTheme;
    	switch(baseTheme){
    		case 0:
    			viewId=R.style.BlingBlingTheme;
    			break;
    		case 1:
    			viewId=R.style.BlingBlingThemeGreen;
    			break;
    		case 2:
    			viewId=R.style.BlingBlingThemeGrey;
    			break;
    		case 3:
    			viewId=R.style.BlingBlingThemeOrange;
    			break;
    		case 4:
    			viewId=R.style.BlingBlingThemePink;
    			break;
    		default:
    			break;
    	}
    	return viewId;
	}
	
	/**
	 * Uses the index of the passed theme, not the static baseTheme, so it can pick a layout for
	 * any theme. For example, index 3 gives activity_hello_orange, while 0 or an unknown index
	 * gives activity_hello.
	 */
	public static int getLayoutId(GoodNightTheme theme){
		int layoutId=R.layout.activity_hello;
		if(theme.getBaseTheme() == 0){
    		return layoutId;
    	}else if(theme.getBaseTheme()== 1){
    		return R.layout.activity_hello_green;
    	}else if(theme.getBaseTheme()== 3){
    		return R.layout.activity_hello_orange;
    	}else if(theme.getBaseTheme() == 2){
    		return R.layout.activity_hello_grey;
    	}else if(theme.getBaseTheme()== 4){
    		return R.layout.activity_hello_pink;
    	}
		return layoutId;
	}
	
	public static Drawable getBackgroundDrawable(){
		ThemeManager tm = ThemeManager.getInstance();
		// isBaseTheme is decided by a fresh read of the saved theme, while the branches below use
		// baseTheme as captured at class load.
		GoodNightTheme theme = tm.getCurrentTheme();
		if(theme.isBaseTheme()){
			if(baseTheme == 0){
				return context.getResources().getDrawable(R.drawable.common_cool);
			}else if(baseTheme == 1){
				return context.getResources().getDrawable(R.drawable.common_green);
			}else if(baseTheme == 3){
				return context.getResources().getDrawable(R.drawable.common_orange);
			}else if(baseTheme == 2){
				return context.getResources().getDrawable(R.drawable.common_grey);
			}else if(baseTheme == 4){
				return context.getResources().getDrawable(R.drawable.common_pink);
			}else{
				// An index outside 0–4 falls back to the blue (cool) background.
				return context.getResources().getDrawable(R.drawable.common_cool);
			}
		}else{
			return getCustomDrawable();
		}
	}
	
	public static Drawable getIconDrawable(){
		ThemeManager tm = ThemeManager.getInstance();
		GoodNightTheme theme = tm.getCurrentTheme();
		if(theme.isBaseTheme()){
			if(baseTheme == 0){
				return context.getResources().getDrawable(R.drawable.common_menu_cool);
			}else if(baseTheme == 1){
				return context.getResources().getDrawable(R.drawable.common_menu_green);
			}else if(baseTheme == 3){
				return context.getResources().getDrawable(R.drawable.common_menu_orange);
			}else if(baseTheme == 2){
				return context.getResources().getDrawable(R.drawable.common_menu_grey);
			}else if(baseTheme == 4){
				return context.getResources().getDrawable(R.drawable.common_menu_pink);
			}else{
				return context.getResources().getDrawable(R.drawable.common_menu_cool);
			}
		}else{
			// For a custom theme, the menu icon is ThemeLoader's corner-transform resource rather
			// than the corner resource used for backgrounds and cards.
			GoodNightTheme gnt = ThemeManager.getInstance().getCurrentTheme();
			return ThemeLoader.getInstance(gnt).getCoolCornerTransformRes();
		}
	}
	
	public static Drawable getCardDrawable(){
		ThemeManager tm = ThemeManager.getInstance();
		GoodNightTheme theme = tm.getCurrentTheme();
		if(theme.isBaseTheme()){
			if(baseTheme == 0){
				return context.getResources().getDrawable(R.drawable.card_back);
			}else if(baseTheme == 1){
				return context.getResources().getDrawable(R.drawable.common_listcardview_green);
			}else if(baseTheme == 3){
				return context.getResources().getDrawable(R.drawable.common_listcardview_orange);
			}else if(baseTheme == 2){
				return context.getResources().getDrawable(R.drawable.common_listcardview_grey);
			}else if(baseTheme == 4){
				return context.getResources().getDrawable(R.drawable.common_widget_pink);
			}else{
				return context.getResources().getDrawable(R.drawable.card_back);
			}
		}else{
			return getCustomDrawable();
		}
	}
	
	/**
	 * Shared by getBackgroundDrawable and getCardDrawable, so a custom theme shows the same corner
	 * drawable in both places.
	 */
	private static Drawable getCustomDrawable(){
		GoodNightTheme gnt = ThemeManager.getInstance().getCurrentTheme();
		return ThemeLoader.getInstance(gnt).getCoolCornerRes();
	}
}
