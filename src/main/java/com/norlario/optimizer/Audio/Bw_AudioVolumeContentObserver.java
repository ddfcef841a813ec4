/*
 * Watches settings changes for one audio stream and reports only real changes in its volume. The
 * handler passed in decides which thread onChange runs on, and the constructor does not register
 * the observer.
 */
package com.norlario.optimizer.Audio;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Passes the stream's volume and maximum to the listener whenever a settings change leaves that
 * stream at another volume than the last one seen.
 */
public class Bw_AudioVolumeContentObserver extends ContentObserver {
    private final AudioManager mAudioManager;
    private final int mAudioStreamType;
    private final Bw_OnAudioVolumeChangedListener mListener;
    /**
     * This starts at the stream's volume when the observer is built, so a change notice that
     * leaves this stream's volume as it was reaches no listener.
     */
    private int mLastVolume;

    public Bw_AudioVolumeContentObserver(Handler handler, AudioManager audioManager, int audioStreamType,
                                         Bw_OnAudioVolumeChangedListener listener) {
        super(handler);
        mAudioManager = audioManager;
        mAudioStreamType = audioStreamType;
        mListener = listener;
        mLastVolume = audioManager.getStreamVolume(audioStreamType);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int currentVolume = mAudioManager.getStreamVolume(mAudioStreamType);
        if (currentVolume != mLastVolume) {
            mLastVolume = currentVolume;
            mListener.onAudioVolumeChanged(currentVolume, mAudioManager.getStreamMaxVolume(mAudioStreamType));
        }
    }
}
