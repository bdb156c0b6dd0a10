// Stand-in for AgentWeb (com.just.agentweb): only what this app calls.
package com.just.agentweb;

/** Holds the choice of how links that leave the web (other apps' schemes) are handled. */
public final class DefaultWebClient {

    /** ASK: ask before opening another app; DISALLOW: never; DERECT: open it. */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private DefaultWebClient() {
    }
}
