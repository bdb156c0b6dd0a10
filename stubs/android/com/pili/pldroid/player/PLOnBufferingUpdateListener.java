// Stand-in for PLDroidPlayer (not served; a renderer): only what this app calls.
package com.pili.pldroid.player;

/** Told how much of the source is buffered, in percent. */
public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
