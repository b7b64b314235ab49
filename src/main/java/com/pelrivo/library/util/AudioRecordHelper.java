/*
 * Records microphone audio to a file path and plays it back with Android's MediaRecorder and
 * MediaPlayer, tracking one of three states and notifying registered listeners on each start and
 * stop. Start timestamps let the getters report elapsed recording or playing time, and
 * stopRecording stores the length of the last recording. The class registers itself as the
 * player's completion listener and the recorder's error listener, so reaching the end of playback
 * or a recorder error goes through the same stop methods as a manual stop. deleteFile removes the
 * file only while neither recording nor playing.
 */
package com.pelrivo.library.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import com.pelrivo.library.listener.AudioRecordListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioRecordHelper implements MediaPlayer.OnCompletionListener, MediaRecorder.OnErrorListener {
    private static final String TAG = AudioRecordHelper.class.getSimpleName();

    /**
     * Static, so every instance shares the path from the latest constructor call, and a successful
     * delete clears it for all of them.
     */
    private static String mFileName;
    private MediaRecorder mRecorder = null;
    private MediaPlayer mPlayer = null;
    private AudioState mAudioState = AudioState.None;

    public enum AudioState {
        None,
        Recording,
        Playing
    }

    //Observer-Pattern
    List<AudioRecordListener> listeners = new ArrayList();

    //Time / Duration
    private long playerStartTime = -1;
    /**
     * -1 means not recording; getRecordingTime and stopRecording rely on this sentinel.
     */
    private long recoderStartTime = -1;
    /**
     * Stays -1 until the first recording stops, then holds the last recording's length in
     * milliseconds.
     */
    private long duration = -1;

    public AudioRecordHelper(String fileName) {
        mFileName = fileName;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int i, int i1) {
        stopRecording();
    }

    public String getFileName() {
        return mFileName;
    }

    public AudioState getAudioState() {
        return mAudioState;
    }

    public void addListener(AudioRecordListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopPlaying();
    }

    public void startPlaying() {
        if (mFileName == null) {
            return;
        }
        // Releases any earlier player first, which also fires onPlayerStopped before the new
        // playback starts.
        stopPlaying();
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
        } catch (IOException e) {
            // On a failed prepare the state stays as it was and no listener is notified.
            Log.e(TAG, "prepare() failed");
            mPlayer.release();
            mPlayer = null;
            return;
        }
        mPlayer.setOnCompletionListener(this);
        mPlayer.start();
        playerStartTime = System.currentTimeMillis();
        mAudioState = AudioState.Playing;
        for (AudioRecordListener listener : listeners) {
            listener.onPlayerStarted();
        }
    }

    public void stopPlaying() {
        if (mPlayer != null) {
            // The player is released without calling stop; listeners are notified only when a
            // player existed, so repeated calls fire no extra stop events.
            mPlayer.release();
            mPlayer = null;
            playerStopped();
        }
    }

    private void playerStopped() {
        playerStartTime = -1;
        mAudioState = AudioState.None;
        for (AudioRecordListener listener : listeners) {
            listener.onPlayerStopped();
        }
    }

    public void startRecording() {
        if (mFileName == null) {
            Log.d(TAG, "filename no set");
            return;
        }
        mRecorder = new MediaRecorder();
        mRecorder.setOnErrorListener(this);
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // prepare must come before start; on IOException the recorder is released, the state
            // is unchanged and no listener event fires.
            mRecorder.prepare();
            mRecorder.start();
            recoderStartTime = System.currentTimeMillis();
            mAudioState = AudioState.Recording;
            for (AudioRecordListener listener : listeners) {
                listener.onRecorderStarted();
            }
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed");
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void stopRecording() {
        // Guards against a second stop, e.g. an onError callback arriving after a manual stop.
        if (mRecorder == null) {
            Log.d(TAG, "recorder is not instantiated");
            return;
        }
        mRecorder.stop();
        long recorderStopTime = System.currentTimeMillis();
        mRecorder.release();
        mRecorder = null;
        mAudioState = AudioState.None;

        //calculate duration
        duration = recorderStopTime - recoderStartTime;
        recoderStartTime = -1;

        for (AudioRecordListener listener : listeners) {
            listener.onRecorderStopped();
        }
    }

    public long getPlayingTime() {
        if (playerStartTime == -1) {
            return -1;
        }
        return System.currentTimeMillis() - playerStartTime;
    }

    public long getRecordingTime() {
        if (recoderStartTime == -1) {
            return -1;
        }
        return System.currentTimeMillis() - recoderStartTime;
    }

    public long getAudioDuration() {
        return duration;
    }

    public static String getFormattedTime(long time) {
        if (time < 0) {
            return "00:00";
        }
        // Example: 125000 ms is 2 minutes and 125 - 120 = 5 seconds, giving "02:05"; minutes are
        // not capped, so 3700000 ms gives "61:40".
        String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(time), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
        return hms;
    }

    public boolean deleteFile() {
        if (mFileName == null) {
            return false;
        }
        // While recording or playing the file is left in place and false is returned.
        if (mAudioState == AudioState.None) {
            boolean flag = new File(mFileName).delete();
            if (flag) {
                // With the path cleared, startPlaying and startRecording return early until a new
                // instance sets a path.
                mFileName = null;
            }
            return flag;
        }
        return false;
    }
}
