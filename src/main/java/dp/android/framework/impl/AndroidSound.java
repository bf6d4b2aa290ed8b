/*
 * Plays its id from the shared SoundPool at the same volume on both sides, priority 0, no loop,
 * normal rate.
 */
package dp.android.framework.impl;

import android.media.SoundPool;

import dp.android.framework.Sound;

public class AndroidSound implements Sound {
	final SoundPool soundPool;
	final int soundId;

	AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
