package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Engine stand-in (stubs/): a tiled sprite that steps through frames, each shown for its milliseconds. */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationMillis;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationSecondsElapsed;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile in turn, each for pFrameDurationEach ms, looping. */
	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final int tileCount = this.mTiledTextureRegion.getTileCount();
		final long[] frameDurations = new long[tileCount];
		final int[] frames = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			frameDurations[i] = pFrameDurationEach;
			frames[i] = i;
		}
		this.animate(frameDurations, frames, pLoop);
	}

	/** The given tiles in turn, each for its ms, looping. */
	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.animate(pFrameDurations, pFrames, true);
	}

	/**
	 * The engine offers this overload publicly and rejects durations and frames of unequal length;
	 * here it is private and checks nothing.
	 */
	private void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mAnimationMillis = 0;
		for (final long frameDuration : pFrameDurations) {
			this.mAnimationMillis += frameDuration;
		}
		this.mLoop = pLoop;
		this.mAnimationSecondsElapsed = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFrames[0]);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mAnimationSecondsElapsed += pSecondsElapsed;
		long millis = (long) (this.mAnimationSecondsElapsed * 1000);
		if (millis >= this.mAnimationMillis && !this.mLoop) {
			this.mAnimationRunning = false;
			this.setCurrentTileIndex(this.mFrames[this.mFrames.length - 1]);
			return;
		}
		millis %= this.mAnimationMillis;
		int frame = 0;
		while (millis >= this.mFrameDurations[frame]) {
			millis -= this.mFrameDurations[frame++];
		}
		this.setCurrentTileIndex(this.mFrames[frame]);
	}
}
