package com.google.android.gms.ads;

/** Play services ads stand-in (stubs/): a request for an ad. */
public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		/**
		 * Builds with no options; the real Builder also takes targeting options.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
