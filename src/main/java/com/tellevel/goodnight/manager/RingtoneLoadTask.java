/*
 * Fills AlarmRingtoneManager's ringtone cache when run, so later getAllRingtones calls return the
 * stored list.
 */
package com.tellevel.goodnight.manager;

final class RingtoneLoadTask implements Runnable {
	final RingtonePreloader preloader;
	
	RingtoneLoadTask(RingtonePreloader preloader) {
		this.preloader = preloader;
	}

	@Override
	public void run() {
        AlarmRingtoneManager.getInstance().getAllRingtones();
	}
	 
}
