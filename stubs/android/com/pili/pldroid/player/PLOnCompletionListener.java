// Stand-in for PLDroidPlayer (not served; a renderer): only what this app calls.
package com.pili.pldroid.player;

/** Told when playback reaches the end of a non-looping source. */
public interface PLOnCompletionListener {
    void onCompletion();
}
