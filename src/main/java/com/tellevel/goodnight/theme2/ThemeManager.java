/*
 * Supplies theme lists and the current theme choice. parseThemes reads a JSON document into
 * GoodNightTheme objects, initDefaultThemes builds the five built-in base themes, and
 * getInstalledThemes scans installed packages for theme apps and fills each one from its
 * ThemeLoader info. The chosen theme is persisted through AppPreferences, and every save is
 * followed by GoodNightApplication.restartApp(). This matters because ThemeResources reads the
 * saved theme only once, in its static initializer.
 */
package com.tellevel.goodnight.theme2;

import android.content.Context;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.pojos.AppInfo;
import com.tellevel.goodnight.pojos.GoodNightTheme;
import com.tellevel.goodnight.theme.ThemeInfo;
import com.tellevel.goodnight.theme.ThemeLoader;
import com.tellevel.goodnight.util.AppListUtils;
import com.tellevel.goodnight.util.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ThemeManager {

	private static ThemeManager instance = new ThemeManager();

	/**
	 * The only instance state: one list that getInstalledThemes refills. Callers all receive this
	 * same list object, which the next scan clears.
	 */
	private List<GoodNightTheme> themes = new ArrayList<GoodNightTheme>();

	private ThemeManager() {
		
	}

	public static ThemeManager getInstance() {
		return instance;
	}

	/*
	 * 解析主题 JSON 得到主题集合，失败时返回 null
	 */
	public static List<GoodNightTheme> parseThemes(String json){
		List<GoodNightTheme> themes= null;
		try{
			// Expects an object with a "themes" array, e.g. {"themes":[{...},{...}]}; the array is
			// turned back into a string and parsed again as GoodNightTheme objects. A missing
			// "themes" key makes toString throw on null, which is caught, so the method returns
			// null.
			Map<String, Object> root= com.alibaba.fastjson.JSON.parseObject(json);
			Object themesValue= root.get("themes");
			String themesJson=themesValue.toString();
			themes= com.alibaba.fastjson.JSON.parseArray(themesJson, GoodNightTheme.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		return themes;
	}
	
	/*
	 * 初始化默认主题
	 */
	public static void initDefaultThemes(ResultCallback callback){
		// The list order is blue, green, orange, grey, pink (indices 0, 1, 3, 2, 4). callback is
		// called synchronously and must not be null.
		List<GoodNightTheme> defaultThemes = new ArrayList<GoodNightTheme>();
		GoodNightTheme blueTheme = new GoodNightTheme();
		blueTheme.setName(GoodNightApplication.getAppContext().getResources().getString(R.string.theme_name_blue));
		blueTheme.setDescribe("best cool blue for a cool man");
		blueTheme.setBaseTheme(0);
		// The own-package name marks a built-in theme, matching the package loadTheme falls back
		// to.
		blueTheme.setPkgName(GoodNightApplication.getAppPackageName());
		
		GoodNightTheme greenTheme = new GoodNightTheme();
		greenTheme.setName(GoodNightApplication.getAppContext().getResources().getString(R.string.theme_name_green));
		greenTheme.setDescribe("soft green make your sleep nature");
		greenTheme.setBaseTheme(1);
		greenTheme.setPkgName(GoodNightApplication.getAppPackageName());
		
		GoodNightTheme orangeTheme = new GoodNightTheme();
		orangeTheme.setName(GoodNightApplication.getAppContext().getResources().getString(R.string.theme_name_orange));
		orangeTheme.setDescribe("warm feeling in cold night");
		orangeTheme.setBaseTheme(3);
		orangeTheme.setPkgName(GoodNightApplication.getAppPackageName());
		
		GoodNightTheme greyTheme = new GoodNightTheme();
		greyTheme.setName(GoodNightApplication.getAppContext().getResources().getString(R.string.theme_name_grey));
		greyTheme.setDescribe("pure white,pure night");
		greyTheme.setBaseTheme(2);
		greyTheme.setPkgName(GoodNightApplication.getAppPackageName());
		
		GoodNightTheme pinkTheme = new GoodNightTheme();
		pinkTheme.setName(GoodNightApplication.getAppContext().getResources().getString(R.string.theme_name_pink));
		pinkTheme.setDescribe("cute pink,you know that");
		pinkTheme.setBaseTheme(4);
		pinkTheme.setPkgName(GoodNightApplication.getAppPackageName());
		
		defaultThemes.add(blueTheme);
		defaultThemes.add(greenTheme);
		defaultThemes.add(orangeTheme);
		defaultThemes.add(greyTheme);
		defaultThemes.add(pinkTheme);
		callback.onSuccess(defaultThemes);
	}
	
	public static void setCurrentTheme(GoodNightTheme theme){
		// saveTheme commits synchronously, so the choice is stored before the restart.
		AppPreferences.getInstance().saveTheme(theme);
		GoodNightApplication.restartApp();
	}
	
	public static GoodNightTheme getCurrentTheme(){
		return AppPreferences.getInstance().loadTheme();
	}
	
	public static void resetTheme(){
		// Writes only the own package and base index 0; these are the same values loadTheme uses
		// as defaults for those keys.
		GoodNightTheme theme = new GoodNightTheme();
		theme.setPkgName(GoodNightApplication.getAppPackageName());
		theme.setBaseTheme(0);
		AppPreferences.getInstance().saveTheme(theme);
		GoodNightApplication.restartApp();
	}
	
	public static boolean hasOnlineThemeFile(){
		Context c = GoodNightApplication.getAppContext();
		return FileUtils.fileExists(c, "/theme/onlineTheme.json");
	}
	
	/**
	 * 查找已安装的主题应用并生成主题集合
	 */
	public final List<GoodNightTheme> getInstalledThemes() {
		// Cleared first so that repeated scans do not add the same themes twice.
		themes.clear();
		Context c = GoodNightApplication.getAppContext();
		List<AppInfo> apps = AppListUtils.getInstalledApps(c);
		for(AppInfo app:apps){
			if(app!=null && app.getPkgName()!=null){
				String pkgName = app.getPkgName();
				// A prefix match: "com.tellevel.goodnight.theme.night" is taken, while the app's
				// own package "com.tellevel.goodnight" is not.
				if(pkgName.startsWith("com.tellevel.goodnight.theme")){
					//这是一个主题
					GoodNightTheme theme = new GoodNightTheme();
					theme.setPkgName(pkgName);
					// Name, description, score and preview come from the theme package through its
					// ThemeLoader; the base index is not set here.
					ThemeInfo themeInfo = ThemeLoader.getInstance(theme).getThemeInfo();
					theme.setDescribe(themeInfo.getDescribe());
					theme.setName(themeInfo.getName());
					theme.setScore(themeInfo.getScore());
					theme.setPreviewImage(themeInfo.getPreviewImage());
					themes.add(theme);
				}
			}
		}
		return themes;
	}

}
