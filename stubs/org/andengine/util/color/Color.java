package org.andengine.util.color;

/** Engine stand-in (stubs/): a colour of red, green, blue and alpha, each from 0 to 1. */
public class Color {
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

	private float mRed;
	private float mGreen;
	private float mBlue;
	private float mAlpha = 1;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.set(pRed, pGreen, pBlue);
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	/**
	 * Only the floats are kept; the engine's colour also refreshes its packed values.
	 */
	public void set(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}
}
