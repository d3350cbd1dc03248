package org.andengine.entity.scene.background;

/** Engine stand-in (stubs/): a scene's background, updated with its scene; its colour is only drawn, which the stand-in does not do. */
public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
