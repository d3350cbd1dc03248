package org.andengine.util.color;

/** Engine stand-in (stubs/): the channels of a packed ARGB int, each from 0 to 1. */
public final class ColorUtils {
	private ColorUtils() {
	}

	public static float extractRedFromARGBPackedInt(final int pARGB) {
		return ((pARGB >> 16) & 0xFF) / 255f;
	}

	public static float extractGreenFromARGBPackedInt(final int pARGB) {
		return ((pARGB >> 8) & 0xFF) / 255f;
	}

	public static float extractBlueFromARGBPackedInt(final int pARGB) {
		return (pARGB & 0xFF) / 255f;
	}
}
