// Stand-in for PLDroidPlayer (not served; a renderer): only what this app calls.
package com.pili.pldroid.player;

/** Told once the source is open; preparedTime is how long opening took, in ms. */
public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
