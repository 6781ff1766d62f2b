/*
 * Shows a video on a SurfaceView's surface through one MediaPlayer, which the first playUrl
 * creates and later calls reuse; pause acts only while it is playing.
 */
package com.jalberen.event;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a video file on a SurfaceView.
 */
public class Player {
	private SurfaceHolder mHolder;
	private MediaPlayer mediaPlayer = null;

	public Player(SurfaceView surfaceView) {
		mHolder = surfaceView.getHolder();
	}

	public void playUrl(String path) {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			// Reset returns a reused player to idle, which setDataSource needs before it takes a
			// second path.
			mediaPlayer.reset();
			mediaPlayer.setDisplay(mHolder);
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
		}
	}

	public void pause() {
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
		}
	}
}
