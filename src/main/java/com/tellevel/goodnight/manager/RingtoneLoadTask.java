package com.tellevel.goodnight.manager;

final class RingtoneLoadTask implements Runnable {
	final RingtonePreloader manager;
	
	RingtoneLoadTask(RingtonePreloader preloader) {
		manager = preloader;
	}

	@Override
	public void run() {
        AlarmRingtoneManager.getInstance().getAllRingtones();
	}
	 
}
