package com.google.android.gms.ads;

/** Play services ads stand-in (stubs/): a banner size. */
public final class AdSize {
	/**
	 * These carry no width or height, unlike the real sizes.
	 */
	public static final AdSize BANNER = new AdSize();
	public static final AdSize FULL_BANNER = new AdSize();
	public static final AdSize LEADERBOARD = new AdSize();

	private AdSize() {
	}
}
