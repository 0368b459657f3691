/*
 * Polls one entry from Logger.logQueue and writes it to the log file under a class lock.
 */
package com.prilania.cysdk.task;

import com.prilania.cysdk.util.Logger;

public class QueueDrainTask implements Runnable {

	@Override
	public void run() {
		synchronized(QueueDrainTask.class) {
			Logger.writeLogFile(Logger.logQueue.poll());
		}
	}
}
