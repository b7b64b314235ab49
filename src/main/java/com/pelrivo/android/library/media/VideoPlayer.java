/*
 * Plays a video either through whichever app handles a view intent or in this activity. The
 * activity reads the URI from an extra, starts playback at once and closes itself when playback
 * completes.
 */
package com.pelrivo.android.library.media;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.pelrivo.android.library.R;
import com.pelrivo.android.library.util.Log;

import org.apache.commons.lang.StringUtils;

/**
 * To use this video player call playVideo.
 */
public class VideoPlayer extends Activity implements MediaPlayer.OnCompletionListener {

	private static final String TAG = VideoPlayer.class.getSimpleName();

	public static final String VIDEO_URI = "VIDEO_URI";
	
	private VideoView videoView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.videoplayer);
		
		String videoUri = getIntent().getStringExtra(VIDEO_URI);
		// A missing or empty extra makes onCreate throw instead of showing an empty player.
		if (StringUtils.isEmpty(videoUri)) {
			throw new IllegalArgumentException("missing video uri in extras with key " + VIDEO_URI);
		}
		
	    videoView = (VideoView) findViewById(R.id.videoview);
		videoView.setOnCompletionListener(this);

		Log.d(TAG, "play video with uri: " + videoUri);

		videoView.setVideoURI(Uri.parse(videoUri));
	    videoView.start();
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		// Finishing here returns the user to the screen that started playback.
		finish();
	}

	/**
	 * Plays the video either with the system's video app or with this activity.
	 */
	public static void playVideo(Activity activity, String uri, boolean playThroughAndroidFramework) {
    	Intent i = null;
    	
		if (playThroughAndroidFramework) {
			i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse(uri), "video/*");		    	
		} else {
			i = new Intent(activity, VideoPlayer.class);
			i.putExtra(VIDEO_URI, uri);
		}
		
		activity.startActivity(i);		
	}
}
