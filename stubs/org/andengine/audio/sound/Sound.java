package org.andengine.audio.sound;

import android.media.SoundPool;

/** Engine stand-in (stubs/): a short sound loaded into the SoundPool, played at its volume. */
public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundID;
	private int mStreamID;
	private float mVolume = 1;

	public Sound(final SoundPool pSoundPool, final int pSoundID) {
		this.mSoundPool = pSoundPool;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mStreamID = this.mSoundPool.play(this.mSoundID, this.mVolume, this.mVolume, 1, 0, 1);
	}

	public void stop() {
		this.mSoundPool.stop(this.mStreamID);
	}

	public void release() {
		this.mSoundPool.unload(this.mSoundID);
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
