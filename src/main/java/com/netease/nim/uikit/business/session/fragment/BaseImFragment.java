package com.netease.nim.uikit.business.session.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the interview chat fragments: the hosting activity offers them the back key first.
 */
public abstract class BaseImFragment extends Fragment {

    /**
     * @return true when the fragment consumed the back key
     */
    public boolean onBackPressed() {
        return false;
    }
}
