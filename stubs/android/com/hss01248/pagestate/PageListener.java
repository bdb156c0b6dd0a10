// Stand-in for PageStateManager (com.hss01248.pagestate): only what this app calls.
package com.hss01248.pagestate;

import android.view.View;

/** Told when the retry view of the error page is tapped (unless the caller sets its own listener). */
public interface PageListener {
    void onRetry(View retryView);
}
