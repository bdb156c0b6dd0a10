/*
 * Displays one string given at creation: newInstance stores it under the "comCode" argument, and
 * initViewsAndEvents puts it into the bound TextView.
 */
package cn.symebex.job.business.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.job.R;

public class TextFragment extends BaseFragment {

    @BindView(R.id.text)
    TextView textView;

    /**
     * Use this factory rather than the constructor; without the arguments bundle, getArguments()
     * is null when initViewsAndEvents reads it.
     */
    public static TextFragment newInstance(String comCode) {
        TextFragment fragment = new TextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comCode", comCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_text;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        textView.setText(getArguments().getString("comCode"));
    }
}
