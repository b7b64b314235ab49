/*
 * A SeekBar tied to the music stream volume: user drags set the stream volume, and while
 * monitoring is on a Handler polls the stream every 500 ms and moves the bar to match. The
 * activity lifecycle methods and start/stopVolumeMonitoring turn polling on and off through
 * doVolumeMonitoring and message 1.
 */
package com.pelrivo.android.library.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.pelrivo.android.library.util.Log;

public class VolumeControl extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public static interface OnVolumeChangedListener {

        void onVolumeChanged(float volumePercentage);

    }

    /**
     * The bar runs from 0 to 100.
     */
    private static final int DEFAULT_STEPS = 100;

    /**
     * Volume as a fraction from 0 to 1, last read from the stream or set by the user.
     */
    private float volume;

    private AudioManager am = null;

    private boolean doVolumeMonitoring = false;

    public VolumeControl(Context context) {
        this(context, null, android.R.attr.seekBarStyle);
    }

    public VolumeControl(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VolumeControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        setMax(DEFAULT_STEPS);
        setOnSeekBarChangeListener(this);
        doVolumeMonitoring = false;
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (doVolumeMonitoring) {
                // Stream volume 7 of 15 gives 0.4667 and progress 46 after truncation; message 1
                // is then reposted to keep polling.
                volume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                setProgress((int) (volume * getMax()));
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };

    public void onActivityPause() {
        doVolumeMonitoring = false;
        handler.removeMessages(1);
    }

    public void onActivityResume() {
        doVolumeMonitoring = true;
        handler.sendEmptyMessage(1);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        // Only user drags write the stream, so the polling's own setProgress does not feed back.
        // Progress 50 with a stream maximum of 15 gives ceil(7.5) = 8.
        if (fromTouch) {
            volume = (float) progress / (float) getMax();
            am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) Math.ceil((float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume), 0);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void stopVolumeMonitoring() {
        Log.v("VolumeControl", "enter StopVolumeMonitoring");
        // Mutes the stream; the volume field keeps the last fraction so that startVolumeMonitoring
        // can restore it.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        doVolumeMonitoring = false;
        handler.removeMessages(1);
    }

    public void startVolumeMonitoring() {
        Log.v("VolumeControl", "enter StartVolumeMonitoring");
        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) Math.ceil((float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume), 0);
        doVolumeMonitoring = true;
        handler.sendEmptyMessage(1);
    }

}
