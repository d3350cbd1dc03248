package com.symezo.turbot;

import org.andengine.entity.scene.background.Background;

/**
 * A background that scrolls vertically by mParallaxValue, which its subclasses advance.
 */
public class VerticalParallaxBackground extends Background {
    /**
     * Nothing in this class advances it.
     */
    protected float mParallaxValue;

    public VerticalParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
        super(pRed, pGreen, pBlue);
    }
}
