/*
 * Runs background tasks on one shared pool of ten scheduled threads, either at once or after 100
 * ms.
 */
package com.prilania.cysdk.net;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler {
	public static void submit(Runnable runnable, boolean delay) {
		if (delay) {
			scheduler.schedule(runnable, 100, TimeUnit.MILLISECONDS);
		} else {
			scheduler.execute(runnable);
		}
	}

	public static void execute(Runnable runnable) {
		submit(runnable, false);
	}

	public static void submitDelayed(Runnable runnable) {
		submit(runnable, true);
	}

	/**
	 * Static initialization runs when the class loads, before any of the methods above can use the
	 * pool.
	 */
	private static ScheduledExecutorService scheduler = Executors
			.newScheduledThreadPool(10);
}
