package com.google.android.gms.ads;

import android.content.Context;

/** Play services ads stand-in (stubs/): a full-screen ad; a load makes one ready, and showing it uses it up. */
public class InterstitialAd {
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void loadAd(final AdRequest pAdRequest) {
		// Ready at once here; the real ad loads asynchronously and may fail.
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		this.mLoaded = false;
	}
}
