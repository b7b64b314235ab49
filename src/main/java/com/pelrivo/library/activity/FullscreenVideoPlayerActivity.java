package com.pelrivo.library.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.widget.Player.Player;

/**
 * Plays one video full screen through Player. Started with the extras streamURL, title and did (the
 * id of the recipe, home tile, article or location the video belongs to).
 */
public class FullscreenVideoPlayerActivity extends AppCompatActivity {

	private String streamURL;
	private String title;
	private String did;
	private long pausedAt = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_video_player);

		streamURL = getIntent().getStringExtra("streamURL");
		title = getIntent().getStringExtra("title");
		// The callers pass the id as a long or a string.
		did = String.valueOf(getIntent().getExtras().get("did"));

		Player.getInstance().setup(this, (PlayerView) findViewById(R.id.fullscreen_video_player_view), null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Binds the player service; onPlayerConnected follows.
		Player.getInstance().onActivityStart(this);
	}

	/**
	 * Called by Player once its service is bound: starts the stream where it was left.
	 */
	public void onPlayerConnected() {
		Player.getInstance().playStream(streamURL, true, title, did, pausedAt);
		Application.getTrackingHelper().startMediaPlayer(title, did, "0");
	}

	@Override
	protected void onStop() {
		pausedAt = Player.getInstance().getCurrentPosition();
		Player.getInstance().stopStream();
		Player.getInstance().onActivityStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Player.getInstance().reset();
		super.onDestroy();
	}
}
