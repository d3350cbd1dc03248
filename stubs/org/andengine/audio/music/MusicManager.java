package org.andengine.audio.music;

/** Engine stand-in (stubs/): the holder of a game's music, which each Music plays on its own MediaPlayer here. */
public class MusicManager {
}
