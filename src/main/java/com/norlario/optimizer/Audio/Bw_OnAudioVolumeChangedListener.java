/*
 * Callback for a volume change, given the stream's current and maximum volume.
 */
package com.norlario.optimizer.Audio;

public interface Bw_OnAudioVolumeChangedListener {
    void onAudioVolumeChanged(int currentVolume, int maxVolume);
}
