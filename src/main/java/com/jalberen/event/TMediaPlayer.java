/*
 * Plays one voice file at a time from the voice folder under the storage path. AsyncPlay first
 * stops and releases any current player, then builds, prepares and starts a new one on a
 * background thread.
 */
package com.jalberen.event;

import android.media.MediaPlayer;

import com.jalberen.dict.TAppConfig;
import com.jalberen.util.TIo;

/**
 * Plays a question's voice file from the voice folder, one at a time.
 */
public class TMediaPlayer {
	private MediaPlayer mediaPlayer = null;

	public void AsyncPlay(final String voice) {
		DoStop();
		new Thread() {
			public void run() {
				super.run();
				try {
					MediaPlayer mPlayer = new MediaPlayer();
					mediaPlayer = mPlayer;
					mPlayer.setDataSource(TIo.SDPATH + TAppConfig.mVoicePath + voice);
					mPlayer.prepare();
					mPlayer.start();
				} catch (Exception e) {
				}
			}
		}.start();
	}

	public void DoStop() {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
				// Clearing the field lets a later DoStop skip the released player.
				mediaPlayer = null;
			}
		} catch (Exception e) {
		}
	}
}
