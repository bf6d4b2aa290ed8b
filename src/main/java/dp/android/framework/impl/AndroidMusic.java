/*
 * Wraps a MediaPlayer whose prepared flag says whether it can start. stop leaves it unprepared, so
 * the next play prepares it again first; both methods are synchronized on the object.
 */
package dp.android.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import dp.android.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer kept prepared while it is not stopped.
 */
public class AndroidMusic implements Music {
	final MediaPlayer mediaPlayer = new MediaPlayer();
	boolean prepared;

	AndroidMusic(AssetFileDescriptor file) throws IOException {
		mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
		// The asset descriptor is closed once the player has been given its data source.
		file.close();
		mediaPlayer.prepare();
		prepared = true;
	}

	@Override
	public synchronized void play() {
		// A play while playing does nothing, so it never restarts the track.
		if (mediaPlayer.isPlaying())
			return;
		try {
			if (!prepared) {
				// After stop, a MediaPlayer has to be prepared before start.
				mediaPlayer.prepare();
				prepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public synchronized void stop() {
		// A stop on an unprepared player is skipped, so two stops in a row are fine.
		if (prepared) {
			mediaPlayer.stop();
			prepared = false;
		}
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}
}
