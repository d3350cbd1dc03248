package org.andengine.audio.sound;

import android.media.SoundPool;

import java.util.ArrayList;

/** Engine stand-in (stubs/): the SoundPool that a game's sounds are loaded into, and those sounds. */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}

	public void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	public boolean remove(final Sound pSound) {
		return this.mSounds.remove(pSound);
	}
}
