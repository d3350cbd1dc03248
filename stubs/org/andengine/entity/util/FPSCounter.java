package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/** Engine stand-in (stubs/): counts the frames and seconds of the updates it is given. */
public class FPSCounter implements IUpdateHandler {
	private int mFrames;
	private float mSecondsElapsed;

	public float getFPS() {
		return this.mFrames / this.mSecondsElapsed;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
	}

	@Override
	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0;
	}
}
