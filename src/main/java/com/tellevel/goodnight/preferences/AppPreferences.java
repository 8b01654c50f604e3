/*
 * Stores and restores app settings as save/load pairs of static methods, each pair working on its
 * own private SharedPreferences file: "noviceGuide", "theme", "sleepHabit" and "sleepMaster".
 * Every load builds a fresh object and fills each field with a default when nothing has been saved
 * yet. The single instance has no state; callers such as ThemeManager reach the static methods
 * through getInstance().
 */
package com.tellevel.goodnight.preferences;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.pojos.GoodNightTheme;
import com.tellevel.goodnight.pojos.SleepHabit;
import com.tellevel.goodnight.pojos.SleepMasterSetting;
import com.tellevel.goodnight.util.Logger;

import java.util.Calendar;
import java.util.Date;

public class AppPreferences {
	
	private static final String TAG = AppPreferences.class.getSimpleName();
	
	private static AppPreferences instance = new AppPreferences();

	private AppPreferences() {
	}

	public static AppPreferences getInstance() {
		return instance;
	}
	
	public static void saveNoviceStep(int step){
		SharedPreferences mySharePreferencesAct = GoodNightApplication.getAppContext().getSharedPreferences("noviceGuide",
				Activity.MODE_PRIVATE);//产生这个文件
		// apply() updates the in-memory preferences at once and writes the file to disk in the
		// background, so a loadNoviceStep right after this sees the new step.
		Editor editer=mySharePreferencesAct.edit();
		editer.putInt("step", step);
		editer.apply();
	}
	
	public static void saveTheme(GoodNightTheme theme){
		if(theme == null){
			Logger.error(TAG, "GoodNightTheme is null!!!");
		}
		SharedPreferences mySharePreferencesAct = GoodNightApplication.getAppContext().getSharedPreferences("theme",
				Activity.MODE_PRIVATE);//产生这个文件
		Editor editer=mySharePreferencesAct.edit();
		editer.putString("pkgName", theme.getPkgName());
		editer.putString("name", theme.getName());
		editer.putString("describe", theme.getDescribe());
		editer.putFloat("score", theme.getScore());
		// The "baseTheme" key is written only when isBaseTheme() is true; otherwise any earlier
		// stored value stays in the file, and loadTheme reads it back.
		if(theme.isBaseTheme()){
			editer.putInt("baseTheme", theme.getBaseTheme());
		}
		// commit() writes synchronously, so the theme is on disk before
		// ThemeManager.setCurrentTheme and resetTheme call restartApp right after saving.
		editer.commit();
	}
	
	public static void saveSleepHabit(SleepHabit sh){
		SharedPreferences mySharePreferencesAct = GoodNightApplication.getAppContext().getSharedPreferences("sleepHabit",
				Activity.MODE_PRIVATE);//产生这个文件
		Editor editer=mySharePreferencesAct.edit();
		Date etd = sh.getEndTime().getTime();
		// Only hour and minute are kept; the date and seconds are dropped, e.g. a start of
		// 23:30:15 on any day is stored as 23 and 30.
		editer.putInt("startTimeHour", sh.getStartTime().get(Calendar.HOUR_OF_DAY));
		editer.putInt("startTimeMin", sh.getStartTime().get(Calendar.MINUTE));
		editer.putInt("endTimeHour", sh.getEndTime().get(Calendar.HOUR_OF_DAY));
		editer.putInt("endTimeMin", sh.getEndTime().get(Calendar.MINUTE));
		Logger.debug(TAG, "endTimeHour:"+etd.getHours()+"endTimeMin"+etd.getMinutes());
		editer.apply();
	}
	
	public static void saveSleepMaster(SleepMasterSetting sms) {
		SharedPreferences mySharePreferencesAct = GoodNightApplication.getAppContext().getSharedPreferences("sleepMaster",
				Activity.MODE_PRIVATE);//产生这个文件
		Editor editer=mySharePreferencesAct.edit();
		editer.putBoolean("enable", sms.isEnable());
		// The total time is stored in minutes; loadSleepMaster falls back to 10 when the key is
		// missing.
		editer.putInt("alltime", sms.getAllTimeInMin());
		editer.apply();
	}
	
	public static GoodNightTheme loadTheme(){
		SharedPreferences mySharePreferencesAct = GoodNightApplication.getAppContext().getSharedPreferences("theme",
				Activity.MODE_PRIVATE);//产生这个文件
		GoodNightTheme theme = new GoodNightTheme();
		// Defaults for a theme never saved: the app's own package, empty name and description,
		// score 5 and base index 0.
		theme.setPkgName(mySharePreferencesAct.getString("pkgName", GoodNightApplication.getAppPackageName()));
		theme.setName(mySharePreferencesAct.getString("name", ""));
		theme.setDescribe(mySharePreferencesAct.getString("describe", ""));
		theme.setScore(mySharePreferencesAct.getFloat("score", 5));
		theme.setBaseTheme(mySharePreferencesAct.getInt("baseTheme", 0));
		return theme;
	}
	
	public static SleepMasterSetting loadSleepMaster(){
		SharedPreferences mySharePreferencesAct = GoodNightApplication.getAppContext().getSharedPreferences("sleepMaster",
				Activity.MODE_PRIVATE);//产生这个文件
		SleepMasterSetting sms = new SleepMasterSetting();
		sms.setEnable(mySharePreferencesAct.getBoolean("enable", false));
		sms.setAllTimeInMin(mySharePreferencesAct.getInt("alltime", 10));
		return sms;
	}
	
	public static SleepHabit loadSleepHabit(){
		SharedPreferences mySharePreferencesAct = GoodNightApplication.getAppContext().getSharedPreferences("sleepHabit",
				Activity.MODE_PRIVATE);//产生这个文件
		SleepHabit sh = new SleepHabit();
		// Both calendars start at the current date and time, and only hour, minute and second are
		// overwritten, so they carry today's date and milliseconds. With the defaults, 23:00 start
		// and 08:00 end, the end comes out earlier than the start, and nothing here moves it to
		// the next day.
		Calendar rightNow = Calendar.getInstance();
		Calendar endCal = Calendar.getInstance();
		rightNow.set(Calendar.HOUR_OF_DAY, mySharePreferencesAct.getInt("startTimeHour", 23));
		rightNow.set(Calendar.MINUTE, mySharePreferencesAct.getInt("startTimeMin", 00));
		//保存的时候没有保存秒，所以这里秒设为0
		rightNow.set(Calendar.SECOND, 0);
		sh.setStartTime(rightNow);
		endCal.set(Calendar.HOUR_OF_DAY, mySharePreferencesAct.getInt("endTimeHour", 8));
		endCal.set(Calendar.MINUTE, mySharePreferencesAct.getInt("endTimeMin", 00));
		//保存的时候没有保存秒，所以这里秒设为0
		endCal.set(Calendar.SECOND, 0);
		sh.setEndTime(endCal);
		return sh;
	}
	
	public static int loadNoviceStep(){
		SharedPreferences mySharePreferencesAct = GoodNightApplication.getAppContext().getSharedPreferences("noviceGuide",
				Activity.MODE_PRIVATE);//产生这个文件
		// Returns 0 until saveNoviceStep has been called.
		return mySharePreferencesAct.getInt("step", 0);
	}
	
}
