/*
 * Plays a recorded video from local storage on the fragment's SurfaceView, looping. The model
 * supplies recordId, which is used directly as a file path. initData must run before onViewInited,
 * which opens that file, hands its descriptor to a MediaPlayer, attaches the surface and prepares
 * synchronously. The SurfaceHolder callback re-attaches the display when the surface is created,
 * and onDestroy releases the player.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.mvp.m.LeChengCameraOtherSetupVideoShowFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoShowFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LeChengCameraOtherSetupVideoShowFragmentPresenter
		extends AppBaseFragmentPresenter<LeChengCameraOtherSetupVideoShowFragment> implements SurfaceHolder.Callback {

	LeChengCameraOtherSetupVideoShowFragmentModel mModel = new LeChengCameraOtherSetupVideoShowFragmentModel(
			this);
	private String recordId;
	private SurfaceHolder holder;
	private MediaPlayer player;

	@Override
	public void initData(Bundle savedInstanceState) {
		this.recordId = mModel.getRecordsinfo();
		JLog.e( recordId);
	}

	@Override
	public void onViewInited(Bundle savedInstanceState) {
			// The player is created before the try block, so onDestroy can release it even when
			// opening the file fails.
			player = new MediaPlayer();
		try {

			File file = new File(recordId);
			FileInputStream fis = new FileInputStream(file);
			try {
				player.setDataSource(fis.getFD());
			} finally {
				// MediaPlayer lets the caller close the descriptor once setDataSource returns,
				// which is why the stream is closed right away.
				fis.close();
			}
			holder = getView().getSv().getHolder();
			holder.addCallback(this);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDisplay(holder);
			player.prepare();
			player.setOnPreparedListener((player1)->{
				player.start();
				player.setLooping(true);
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Re-attaches the display each time the surface is created, for example after it was
		// destroyed and rebuilt.
		player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		player.release();
	}
}
