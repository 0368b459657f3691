/*
 * Callback with one no-argument method, called when a piece of work has finished.
 */
package com.prilania.cysdk.listeners;

public interface CompletionListener {
	/**
	 * 完成
	 */
	void onComplete();
}
