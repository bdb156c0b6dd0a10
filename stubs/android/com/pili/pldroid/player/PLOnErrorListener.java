// Stand-in for PLDroidPlayer (not served; a renderer): only what this app calls.
package com.pili.pldroid.player;

/** Told when a source cannot be played; returning true marks the error handled. */
public interface PLOnErrorListener {
    /** The source could not be opened or read. */
    int ERROR_CODE_IO_ERROR = -3;

    boolean onError(int errorCode);
}
