package com.belsatro.pathbuilder.views;

/**
 * Callback when Progress Dialog appears on Screen
 *
 */
public interface ProgressNowVisible {
	/**
	 * No arguments or result, so implementers carry any needed state themselves.
	 */
	public void finished();
}
