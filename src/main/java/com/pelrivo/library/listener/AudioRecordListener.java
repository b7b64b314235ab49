/*
 * Callbacks reporting start and stop of audio playback and recording.
 */
package com.pelrivo.library.listener;

public interface AudioRecordListener {
    void onPlayerStarted();
    void onPlayerStopped();
    void onRecorderStarted();
    void onRecorderStopped();
}
