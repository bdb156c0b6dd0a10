/*
 * Runs a multi-select filter over Nature entries, whose chips sit in the layout with id
 * nature_flow_layout inside the given root view. The constructor finds the views and sets up the
 * handlers, then passes SymebexHelper.getNature() to setIndustries. That method builds checkIndex,
 * parallel to the list, and a new adapter for it. Entry 0 stands for "all", and confirm reports
 * null while it is checked. Otherwise confirm reports the nature codes of the checked entries
 * through onSelectNature. Clicks and reset edit checkIndex in place and then notify the adapter to
 * redraw.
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
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;

public class SelectNatureModule {

    private Context context;
    private View rootView;
    private TagFlowLayout industriesFlowLayout;
    private TextView confirmTv;
    private TextView resetTv;
    private RelativeLayout cancelLayout;
    private SelectNatureListener listener;

    public void setListener(SelectNatureListener listener) {
        this.listener = listener;
    }

    public SelectNatureModule(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    /**
     * checkIndex holds one flag per entry of nature, and true means checked. It is rebuilt by each
     * setIndustries call.
     */
    private boolean[] checkIndex;
    private TagAdapter adapter;
    private ArrayList<Nature> nature;

    private void initViews() {
        industriesFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.nature_flow_layout);
        confirmTv = (TextView) rootView.findViewById(R.id.nature_confirm);
        resetTv = (TextView) rootView.findViewById(R.id.nature_reset);
        cancelLayout = (RelativeLayout) rootView.findViewById(R.id.nature_cancel_layout);
        // Codes are collected only from index 1 upward, so entry 0 only decides between null and a
        // list. Example: flags {F,F,T} send the code of entry 2 alone.
        confirmTv.setOnClickListener(view -> {
            if (checkIndex == null) {
                return;
            }
            ArrayList<String> industryCodes = null;
            if (checkIndex[0]) {
                //说明全部，置为null
                industryCodes = null;
            } else {
                industryCodes = new ArrayList<>();
                for (int i = 1; i < checkIndex.length; i++) {
                    if (checkIndex[i]) {
                        industryCodes.add(nature.get(i).getNatureCode());
                    }
                }
            }
            if (listener != null) {
                listener.onSelectNature(industryCodes);
            }
        });
        resetTv.setOnClickListener(v -> {
            // Reset checks only entry 0, so the next confirm reports null.
            if (checkIndex != null) {
                for (int i = 0; i < checkIndex.length; i++) {
                    checkIndex[i] = false;
                }
                checkIndex[0] = true;
                adapter.notifyDataChanged();
            }
        });
        industriesFlowLayout.setOnTagClickListener((TagView view, int position, FlowLayout parent) -> {
            // Entry 0 clears all the others when tapped. Any other entry unchecks entry 0 and
            // flips its own flag. Example: from {F,T,T}, tapping 2 gives {F,T,F}, and tapping 1
            // then empties the selection, which the fallback below turns back into {T,F,F}.
            if (position == 0) {
                {
                    //全部
                    for (int i = 1; i < checkIndex.length; i++) {
                        checkIndex[i] = false;
                    }
                    checkIndex[0] = true;
                }
            } else {
                checkIndex[0] = false;
                checkIndex[position] = !checkIndex[position];
            }
            //当全部取消的情况下默认为选中全部
            boolean flag = false;
            for (boolean b : checkIndex) {
                if (b) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                //置为true
                checkIndex[0] = true;
            }
            adapter.notifyDataChanged();
            return false;
        });

        cancelLayout.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        // The list is loaded after the handlers exist, and loading it builds checkIndex and the
        // adapter that those handlers use.
        setIndustries(SymebexHelper.getNature());
    }

    /**
     * nature must be non-null with at least one element, since its size is read and checkIndex[0]
     * is written. The chip labels are the nature names in list order, so chip positions match list
     * indices.
     */
    public void setIndustries(ArrayList<Nature> nature) {
        this.nature = nature;
        checkIndex = new boolean[nature.size()];
        checkIndex[0] = true;//默认全部
        ArrayList<String> stringList = new ArrayList<>();
        for (Nature industry : nature) {
            stringList.add(industry.getNatureName());
        }
        adapter = new TagAdapter<String>(stringList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Checked chips use round_button7 with white text, and unchecked chips use
                // round_button6 with grey text.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_normal_industry, industriesFlowLayout, false);
                tv.setText(s);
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


    public interface SelectNatureListener {
        void onSelectNature(ArrayList<String> industryCodeList);

        void onDismiss();
    }
}
