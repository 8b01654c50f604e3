/*
 * Stores the sleep mode in AppPreferences' novice-step slot and translates stored values into
 * status codes. The raw value is saved, and it is mapped again whenever it is read.
 */
package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.preferences.AppPreferences;

public final class SleepStateMapper {
	private SleepStateMapper(){}
    private static SleepStateMapper instance = new SleepStateMapper();
	public static SleepStateMapper getInstance(){
	    return instance;
	}
	public static int setSleepMode(int status)
	{
		AppPreferences.getInstance().saveNoviceStep(status);
		return mapStatus(status);
	}
	
	public static int getCurrentStatus(){
		int status = AppPreferences.getInstance().loadNoviceStep();
	    return mapStatus(status);
    }
	
	// maps the stored mode to the local sleep status
	private static int mapStatus(int status){
		// 0 maps to 1 and 1 maps to 2. Any other value, for example 5 or -1, maps to 3.
		switch(status)
		{
		case 0:
			return 1;
		case 1:
			return 2;
		default:
			return 3;
		}
	}
}
