/*
 * Logs a throwable as an Android error under a fixed tag.
 */
package org.andengine.util.debug;

import android.util.Log;

/** Engine stand-in (stubs/): error logging. */
public final class Debug {
	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
