package org.andengine.audio.sound;

import android.media.SoundPool;

/** Engine stand-in (stubs/): the SoundPool that a game's sounds are loaded into. */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}

	/** The sounds live in the SoundPool alone, so the manager has no list of them to drop one from. */
	public void remove(final Sound pSound) {
	}
}
