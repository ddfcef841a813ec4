/*
 * Relays system setting changes to a Bw_AudioVolumeContentObserver built for one audio stream and
 * listener. register subscribes it to Settings.System.CONTENT_URI with descendants. unregister
 * removes it and nulls the field, so calling it before register, or a second time, does nothing.
 */
package com.norlario.optimizer.Audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public class Bw_AudioVolumeObserver   {
    private final Context mContext;
    private final AudioManager mAudioManager;
    private Bw_AudioVolumeContentObserver mAudioVolumeContentObserver;

    public Bw_AudioVolumeObserver(Context context) {
        mContext  = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void register(int audioStream, Bw_OnAudioVolumeChangedListener listener) {

        // new Handler() takes the calling thread's Looper, so register must be called on a thread
        // that has one; the observer's callbacks arrive on that thread.
        Handler handler = new Handler();
        mAudioVolumeContentObserver = new Bw_AudioVolumeContentObserver(handler, mAudioManager, audioStream, listener);

        mContext.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mAudioVolumeContentObserver);

    }

    public void unregister(){
        if (mAudioVolumeContentObserver != null){
            mContext.getContentResolver().unregisterContentObserver(mAudioVolumeContentObserver);
            mAudioVolumeContentObserver = null;
        }
    }

}
