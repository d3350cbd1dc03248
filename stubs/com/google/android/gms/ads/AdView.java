package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Play services ads stand-in (stubs/): a banner view that shows no ad. */
public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void setAdSize(final AdSize pAdSize) {
	}

	/**
	 * Does nothing here; the real AdView fetches and shows an ad.
	 */
	public void loadAd(final AdRequest pAdRequest) {
	}

	public void destroy() {
	}
}
