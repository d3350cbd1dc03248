/*
 * Extends a vertical parallax background so the parallax value moves on each update by a fixed
 * rate per second, with a pause flag that stops both the base update and the move.
 */
package com.symezo.turbot;

public class AutoVerticalParallaxBackground extends VerticalParallaxBackground {
    private final float Second;
    private boolean paused;

    public AutoVerticalParallaxBackground(final float pRed, final float pGreen, final float pBlue, float mSecond) {
        super(pRed, pGreen, pBlue);
        Second = mSecond;
        paused = false;
    }

    public void setPaused(boolean b) {
        paused = b;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (!paused) {
            super.onUpdate(pSecondsElapsed);
            // Rate times elapsed seconds, so a rate of 10 over a 0.5 second frame adds 5.
            mParallaxValue += Second * pSecondsElapsed;
        }
    }
}
