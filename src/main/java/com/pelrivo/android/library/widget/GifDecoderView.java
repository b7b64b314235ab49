/*
 * An ImageView that plays an animated GIF: GifDecoder reads the whole stream on the calling
 * thread, then a background thread loops over the frames and posts each one to the UI thread
 * through a Handler. start() returns the decoder's bitmap right after reading; stop() ends looping
 * after the current pass. cleanup() releases the decoder directly when no thread plays, or flags
 * the playing thread to release it when it exits. The view's monitor guards the handoff of decoder
 * and thread between start, cleanup and an ending thread.
 */
package com.pelrivo.android.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Debug;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelrivo.android.library.util.GifDecoder;
import com.pelrivo.android.library.util.Log;

import java.io.InputStream;

public class GifDecoderView extends ImageView {

    private static final String TAG = GifDecoderView.class.getSimpleName();

    /**
     * Read by the playback thread after each pass to decide whether to loop again.
     */
    private volatile boolean mIsPlayingGif = false;

    private GifDecoder mGifDecoder;

    // The current playback thread, or null when none is running.
    private volatile Thread mPlayThread;

    /**
     * Latest frame, written by the playback thread and shown on the UI thread by mUpdateResults.
     */
    private Bitmap mTmpBitmap;

    /**
     * Set by cleanup while a thread plays, so that the thread releases its decoder when it ends.
     */
    private boolean shouldCleanUp = false;

    final Handler mHandler = new Handler();

    final Runnable mUpdateResults = new Runnable() {

        public void run() {
            // A null or recycled frame is skipped and the previous image stays.
            if (mTmpBitmap != null && !mTmpBitmap.isRecycled()) {
                setImageBitmap(mTmpBitmap);
            }
        }

    };

    public GifDecoderView(Context context) {
        super(context);
    }

    public GifDecoderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifDecoderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Bitmap start(final InputStream in) {
        // Clearing the flag and then mPlayThread makes any earlier playback thread leave its loop
        // after its current pass.
        mIsPlayingGif = false;
        synchronized (this) {
            // A thread that is still running keeps its decoder, so a new one is made for this image.
            if (mGifDecoder == null || mPlayThread != null) {
                mGifDecoder = new GifDecoder();
            }
            mPlayThread = null;
        }
        // The thread keeps this local reference, so a later start that replaces mGifDecoder does
        // not change what it reads.
        final GifDecoder decoder = mGifDecoder;
        int status = mGifDecoder.read(in);
        if (status == GifDecoder.STATUS_FORMAT_ERROR || status == GifDecoder.STATUS_OPEN_ERROR) {
            Log.e(TAG, "Bad gif status: " + Integer.toString(status));
        } else {
            Log.d(TAG, "Gif loaded, status: " + Integer.toString(status));
        }
        Log.d(TAG, "Heap size: " + Long.toString(Debug.getNativeHeapAllocatedSize()));
        mIsPlayingGif = true;
        final Thread thread = new Thread(new Runnable() {
            public void run() {
                final int n = decoder.getFrameCount();
                // the last valid delay is kept for frames without a usable one
                int t = 1;
                do {
                    for (int i = 0; i < n; i++) {
                        try {
                            mTmpBitmap = decoder.getFrame(i);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            Log.d(TAG, "Bad array access");
                            mTmpBitmap = null;
                        }
                        if (mTmpBitmap != null) {
                            int delay = decoder.getDelay(i);
                            if (delay == -1) {
                                Log.e(TAG, "Got bad delay value, ignoring");
                            } else {
                                t = delay;
                            }
                        }
                        mHandler.post(mUpdateResults);
                        try {
                            // Sleeps for the frame delay in milliseconds before showing the next
                            // frame.
                            Thread.sleep(t);
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, String.format("Bad string value: %s", t));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } while (mIsPlayingGif && mPlayThread == Thread.currentThread() && n > 0);
                // When cleanup() was called during playback, or a later start() replaced this
                // decoder, the decoder is released here, after frames are no longer read.
                synchronized (GifDecoderView.this) {
                    if (mPlayThread == Thread.currentThread()) {
                        mPlayThread = null;
                    }
                    if (shouldCleanUp || decoder != mGifDecoder) {
                        Log.d(TAG, "Cleaning up decoder");
                        decoder.cleanup();
                    }
                }
            }
        });
        // Assigned before start so the new thread's loop condition sees itself as the current
        // thread.
        mPlayThread = thread;
        thread.start();
        return mGifDecoder.getBitmap();
    }

    /**
     * Playback ends after the current pass, but the decoder is not released here.
     */
    public void stop() {
        mIsPlayingGif = false;
    }

    public synchronized void cleanup() {
        // While the playback thread runs, cleanup only sets flags, and that thread releases the
        // decoder later.
        if (mPlayThread != null || mGifDecoder == null) {
            mIsPlayingGif = false;
            shouldCleanUp = true;
        } else {
            mGifDecoder.cleanup();
        }
    }

}
