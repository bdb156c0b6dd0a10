/*
 * Drives a category picker inside an already inflated root view. Categories from SymebexHelper
 * fill a TagFlowLayout, a parallel boolean array records which tag is checked, and the confirm,
 * reset and cancel views report to a listener. Tag clicks and reset only change the array and call
 * notifyDataChanged, and the adapter then redraws each tag from the array.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;
import cn.symebex.common_base.bean.Nature;
import cn.symebex.common_base.utils.SymebexHelper;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SelectCategoryModule {

    public interface SelectNatureListener {
        void onSelectNature(ArrayList<String> natureCodes);
        void onDismiss();
    }

    private Context context;
    private View rootView;
    private ArrayList<Nature> nature;

    private TagFlowLayout industriesFlowLayout;
    private TextView confirmTv, resetTv;
    /**
     * The array has the same length and order as nature, and index i is true when tag i is drawn
     * as checked.
     */
    private boolean[] checkIndex;
    private TagAdapter adapter;
    private RelativeLayout cancelLayout;

    private SelectNatureListener listener;

    public void setListener(SelectNatureListener listener) {
        this.listener = listener;
    }

    public SelectCategoryModule(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        industriesFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.nature_flow_layout);
        confirmTv = (TextView) rootView.findViewById(R.id.nature_confirm);
        resetTv = (TextView) rootView.findViewById(R.id.nature_reset);
        cancelLayout = (RelativeLayout) rootView.findViewById(R.id.nature_cancel_layout);

        confirmTv.setOnClickListener(view -> {
            if (checkIndex == null) return;
            // Exactly one index is ever true. So this stays null when entry 0 is checked, and
            // otherwise it holds the single checked code. The loop starts at 1 because entry 0 is
            // expressed by null.
            ArrayList<String> natureCodes = null;
            if (!checkIndex[0]) {
                natureCodes = new ArrayList<String>();
                for (int i = 1; i < checkIndex.length; i++) {
                    if (checkIndex[i]) {
                        natureCodes.add(nature.get(i).getNatureCode());
                    }
                }
            }
            if (listener != null) {
                listener.onSelectNature(natureCodes);
            }
        });

        resetTv.setOnClickListener(view -> {
            if (checkIndex == null) return;
            for (int i = 0; i < checkIndex.length; i++) {
                checkIndex[i] = false;
            }
            checkIndex[0] = true;
            adapter.notifyDataChanged();
        });

        industriesFlowLayout.setOnTagClickListener((view, position, flowLayout) -> {
            // This toggles the clicked tag and clears the others. For example, [true,false,false]
            // with tag 2 clicked becomes [false,false,true]. Clicking tag 2 again leaves none
            // checked, and the fallback below turns that back into [true,false,false].
            checkIndex[position] = !checkIndex[position];
            for (int i = 0; i < checkIndex.length; i++) {
                if (position != i) {
                    checkIndex[i] = false;
                }
            }
            boolean flag = false;
            for (boolean b : checkIndex) {
                if (b) {
                    flag = true;
                    break;
                }
            }
            if (!flag) checkIndex[0] = true;
            adapter.notifyDataChanged();
            return false;
        });

        cancelLayout.setOnClickListener(view -> {
            if (listener != null) listener.onDismiss();
        });

        setIndustries(SymebexHelper.getCategory());
    }

    /**
     * 设置分类
     *
     * @param categoryArr 分类数组
     */
    public void setIndustries(ArrayList<Nature> categoryArr) {
        // This replaces the whole selection state with a new array that has only entry 0 checked
        // and a new adapter bound to the layout, so any earlier choice is dropped.
        nature = categoryArr;
        checkIndex = new boolean[categoryArr.size()];
        checkIndex[0] = true;
        ArrayList<String> dataArr = new ArrayList<>();
        for (Nature nature : categoryArr) {
            dataArr.add(nature.getNatureName());
        }
        adapter = new TagAdapter<String>(dataArr) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_normal_industry, industriesFlowLayout, false);
                tv.setText(o);
                // Each tag's look is read from checkIndex at draw time, which is why clicks and
                // reset only need to call notifyDataChanged.
                if (checkIndex[position]) {
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                } else {
                    tv.setTextColor(Color.parseColor("#757575"));
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                }
                return tv;
            }
        };
        industriesFlowLayout.setAdapter(adapter);

    }

}
