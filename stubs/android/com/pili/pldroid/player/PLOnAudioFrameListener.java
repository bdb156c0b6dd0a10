// Stand-in for PLDroidPlayer (not served; a renderer): only what this app calls.
package com.pili.pldroid.player;

/** Told each decoded audio frame (the stand-in decodes nothing, so it is never called). */
public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channel, int datawidth, long ts);
}
