/*
 * Lazily created, process-wide holder of shared location state: recorder, fix and send times,
 * error count and interval.
 */
package com.aldador;

/*
 * 定位状态单例
 */
public final class LocationStateHolder {
	LocationRecorder recorder = null;

	long lastFixTime = 0;

	long lastSendTime = 0;

	int errorCount = 0;

	long interval = 0;

	private LocationStateHolder(){
	}

	private static LocationStateHolder instance = null;

	/**
	 * 获取该类的实例对象
	 * @return 单例对象
	 */
	public synchronized static LocationStateHolder getInstance(){
		// Synchronized so concurrent first calls create one instance.
		if(instance == null){
			instance  = new LocationStateHolder();
		}
		return instance;
	}
}
