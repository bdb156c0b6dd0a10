/*
 * Runs a four-group filter panel of tag chips for degree, salary, job type and experience, all
 * found inside a caller-supplied root view. Each group keeps a boolean array parallel to its label
 * array. A tag click changes that array, and notifyDataChanged then makes the adapter rebuild its
 * chips, colouring each one from the array. Index 0 of every group is the "全部" entry, and the
 * getters turn it into null, meaning no filter. Confirm converts the four arrays into codes for
 * SelectDemandListener, reset returns every group to index 0, and the cancel area reports
 * onDismiss.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;

public class SelectDemandModule2 {

    private Context context;
    //外围layout
    private View rootView;
    //经验
    private TagFlowLayout expsFlowLayout;
    //学历
    private TagFlowLayout degreeFlowLayout;
    //薪水
    private TagFlowLayout salaryFlowLayout;
    //工作性质
    private TagFlowLayout jobTypeFlowLayout;

    private TextView confirmTv;
    private TextView resetTv;
    //取消
    private RelativeLayout cancelLayout;

    private SelectDemandListener listener;

    /**
     * Each array has the length of its label array, and true marks a selected chip. After the
     * initial setup, a click or a reset, at least one entry is true. Degree, salary and experience
     * then hold exactly one true entry, while job type can hold several of indices 1 to 3.
     */
    private boolean degreeCheckIndex[];
    private boolean salaryCheckIndex[];
    private boolean jobTypeCheckIndex[];
    private boolean expCheckIndex[];

    /**
     * The order of these labels matters, because the getters below map selections to codes by
     * index, not by text.
     */
    private final String degrees[] = {"全部", "专科", "本科", "硕士", "博士"};
    private final String salarys[] = {"全部", "面议", "3k以下", "3k～5k", "5k～10k", "10k～15k", "15k～25k", "25k以上"};
    private final String jobType[] = {"全部", "全职", "实习", "兼职"};
    private final String exps[] = {"全部", "应届生", "1-2年", "3-5年", "5年及以上"};

    //学历
    private TagAdapter degreeAdapter;
    //期望薪资
    private TagAdapter salaryAdapter;
    //工作性质
    private TagAdapter jobTypeAdapter;
    //经验
    private TagAdapter expsAdapter;

    /**
     * rootView must contain every id looked up in initViews; findViewById returns null for a
     * missing id, and the later setAdapter or setOnClickListener calls would then throw.
     */
    public SelectDemandModule2(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    public void setListener(SelectDemandListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        degreeFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.demand_flow_layout1);
        salaryFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.demand_flow_layout2);
        jobTypeFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.demand_flow_layout3);
        expsFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.demand_flow_layout4);
        confirmTv = (TextView) rootView.findViewById(R.id.confirm2);
        resetTv = (TextView) rootView.findViewById(R.id.reset2);
        cancelLayout = (RelativeLayout) rootView.findViewById(R.id.demand_cancel_layout);

        // The arrays are sized from the labels so that adapter positions and array indices line up
        // one to one.
        degreeCheckIndex = new boolean[degrees.length];
        salaryCheckIndex = new boolean[salarys.length];
        jobTypeCheckIndex = new boolean[jobType.length];
        expCheckIndex = new boolean[exps.length];

        // Each group starts on "全部", so confirming without touching anything sends null for all
        // four values.
        degreeCheckIndex[0] = true;
        salaryCheckIndex[0] = true;
        jobTypeCheckIndex[0] = true;
        expCheckIndex[0] = true;

        // TagFlowLayout calls getView for each label on setAdapter and on every notifyDataChanged.
        // A chip whose flag is set gets round_button7 with white text, and the others get
        // round_button6 with grey text. The three adapters below use the same scheme with their
        // own arrays.
        degreeAdapter = new TagAdapter<String>(degrees) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.tag_normal_industry2, degreeFlowLayout, false);
                tv.setText(s);
                if (degreeCheckIndex[position]) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };
        salaryAdapter = new TagAdapter<String>(salarys) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.tag_normal_industry2, degreeFlowLayout, false);
                tv.setText(s);
                if (salaryCheckIndex[position]) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };
        jobTypeAdapter = new TagAdapter<String>(jobType) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.tag_normal_industry2, degreeFlowLayout, false);
                tv.setText(s);
                if (jobTypeCheckIndex[position]) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };
        expsAdapter = new TagAdapter<String>(exps) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.tag_normal_industry2, degreeFlowLayout, false);
                tv.setText(s);
                if (expCheckIndex[position]) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };

        // Setting the adapters builds the first set of chips, with each "全部" chip highlighted from
        // the flags set above.
        degreeFlowLayout.setAdapter(degreeAdapter);
        salaryFlowLayout.setAdapter(salaryAdapter);
        jobTypeFlowLayout.setAdapter(jobTypeAdapter);
        expsFlowLayout.setAdapter(expsAdapter);
        // The getters read the arrays at click time, so the listener gets the current selection.
        // With no listener set, the click does nothing.
        confirmTv.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onSelectDemand(getDegree(), getSalary(), getJobType(), getExp());
            }
        });
        //重置
        resetTv.setOnClickListener(v -> {
            // Only index 0 of each group is set, and the rest are cleared. The arrays are changed
            // in place because the adapters read these same fields. All four adapters are then
            // notified so every group redraws.
            degreeCheckIndex[0] = true;
            for (int i = 1; i < degreeCheckIndex.length; i++) {
                degreeCheckIndex[i] = false;
            }
            salaryCheckIndex[0] = true;
            for (int i = 1; i < salaryCheckIndex.length; i++) {
                salaryCheckIndex[i] = false;
            }
            jobTypeCheckIndex[0] = true;
            for (int i = 1; i < jobTypeCheckIndex.length; i++) {
                jobTypeCheckIndex[i] = false;
            }

            expCheckIndex[0] = true;
            for (int i = 1; i < expCheckIndex.length; i++) {
                expCheckIndex[i] = false;
            }
            expsAdapter.notifyDataChanged();
            degreeAdapter.notifyDataChanged();
            salaryAdapter.notifyDataChanged();
            jobTypeAdapter.notifyDataChanged();
        });
        // The tag handlers are installed after the adapters exist, because each handler calls
        // notifyDataChanged on its adapter.
        setClickListener2();

        cancelLayout.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        rootView.setOnClickListener(v -> {
            //拦截点击，不做处理
        });


    }

    /**
     * 设置标签监听
     */
    private void setClickListener2() {
        //全职/实习/兼职
        jobTypeFlowLayout.setOnTagClickListener((TagView view, int position, FlowLayout parent) -> {
            // Job type is multi-select. Tapping "全部" clears the others. Tapping any other chip
            // clears "全部" and toggles that chip. Example: from {T,F,F,F}, tapping 2 gives
            // {F,F,T,F}, and then tapping 1 gives {F,T,T,F}. Tapping 1 and 2 again leaves every
            // flag false, and the fallback below checks index 0 again.
            if (position == 0) {
                {
                    //全部
                    for (int i = 1; i < jobTypeCheckIndex.length; i++) {
                        jobTypeCheckIndex[i] = false;
                    }
                    jobTypeCheckIndex[0] = true;
                }
            } else {
                jobTypeCheckIndex[0] = false;
                jobTypeCheckIndex[position] = !jobTypeCheckIndex[position];
            }
            //当全部取消的情况下默认为选中全部
            boolean flag = false;
            for (boolean b : jobTypeCheckIndex) {
                if (b) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                //置为true
                jobTypeCheckIndex[0] = true;
            }
            jobTypeAdapter.notifyDataChanged();
            return false;
        });

        //学历
        degreeFlowLayout.setOnTagClickListener((TagView view, int position, FlowLayout parent) -> {
            // Degree is single-select: the tapped flag is toggled and every other flag is cleared.
            // Example: from {T,F,F,F,F}, tapping 3 gives {F,F,F,T,F}. Tapping 3 again clears
            // everything, so the fallback restores index 0. Tapping "全部" while it is already on
            // also switches it off and then back on.
            degreeCheckIndex[position] = !degreeCheckIndex[position];
            for (int i = 0; i < degreeCheckIndex.length; i++) {
                if (position != i) {
                    degreeCheckIndex[i] = false;
                }
            }
            // This is the same empty-selection fallback as in the job type handler, so the degree
            // group never ends up with nothing selected.
            boolean flag = false;
            for (boolean b : degreeCheckIndex) {
                if (b) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                //置为true
                degreeCheckIndex[0] = true;
            }
            degreeAdapter.notifyDataChanged();
            return false;
        });

        //薪水
        salaryFlowLayout.setOnTagClickListener((TagView view, int position, FlowLayout parent) -> {
            // Salary follows the same single-select toggle as degree, so at most one salary flag
            // is true when this step finishes.
            salaryCheckIndex[position] = !salaryCheckIndex[position];
            for (int i = 0; i < salaryCheckIndex.length; i++) {
                if (position != i) {
                    salaryCheckIndex[i] = false;
                }
            }
            boolean flag = false;
            for (boolean b : salaryCheckIndex) {
                if (b) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                //置为true
                salaryCheckIndex[0] = true;
            }
            salaryAdapter.notifyDataChanged();
            return false;
        });

        //经验
        expsFlowLayout.setOnTagClickListener((TagView view, int position, FlowLayout parent) -> {
            // Experience also uses the single-select toggle, which leaves getExp exactly one flag
            // to translate.
            expCheckIndex[position] = !expCheckIndex[position];
            for (int i = 0; i < expCheckIndex.length; i++) {
                if (position != i) {
                    expCheckIndex[i] = false;
                }
            }
            boolean flag = false;
            for (boolean b : expCheckIndex) {
                if (b) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                //置为true
                expCheckIndex[0] = true;
            }
            expsAdapter.notifyDataChanged();
            return false;
        });
    }

    /**
     * 获取目前选中的薪水
     */
    private String getSalary() {
        // The first true index wins, and the single-select rule leaves only one. Index 1 ("面议")
        // maps to "7", and indices 2 to 7 map to "1" to "6". Example: "5k～10k" at index 4 returns
        // "3".
        if (salaryCheckIndex[0]) {
            return null;
        } else if (salaryCheckIndex[1]) {
            return "7";
        } else if (salaryCheckIndex[2]) {
            return "1";
        } else if (salaryCheckIndex[3]) {
            return "2";
        } else if (salaryCheckIndex[4]) {
            return "3";
        } else if (salaryCheckIndex[5]) {
            return "4";
        } else if (salaryCheckIndex[6]) {
            return "5";
        } else if (salaryCheckIndex[7]) {
            return "6";
        }
        //保险起见，添加此语句
        return null;
    }

    /**
     * 获取目前选中的学历
     */
    private String getDegree() {
        // When "全部" is not set, indices 1 to 4 return the index itself as text. Example: "本科" at
        // index 2 returns "2".
        if (degreeCheckIndex[0]) {
            return null;
        } else {
            ArrayList<String> degreeList = new ArrayList<>();
            if (degreeCheckIndex[1]) {
                return "1";
            }
            if (degreeCheckIndex[2]) {
                return  "2";
            }

            if (degreeCheckIndex[3]) {
                return  "3";
            }
            if (degreeCheckIndex[4]) {
                return  "4";
            }
        }
        return null;
    }

    /**
     * 获取目前选中的经验
     */
    private String getExp() {
        // Indices 1 to 4 return the index minus one as text. Example: "3-5年" at index 3 returns
        // "2".
        if (expCheckIndex[0]) {
            return null;
        } else {
            ArrayList<String> expList = new ArrayList<>();
            if (expCheckIndex[1]) {
                return "0";
            }
            if (expCheckIndex[2]) {
                return "1";
            }

            if (expCheckIndex[3]) {
                return "2";
            }
            if (expCheckIndex[4]) {
                return  "3";
            }
        }
        return null;
    }


    /**
     * 获取目前选中的性质
     */
    private ArrayList<String> getJobType() {
        // The result is null when "全部" is set; otherwise it is a new list of codes in index order.
        // Index 1 maps to "3", index 2 to "1" and index 3 to "2". Example: selecting "实习" and "兼职"
        // gives ["1", "2"].
        ArrayList<String> jobTypeList = null;
        if (jobTypeCheckIndex[0]) {
            return null;
        } else {
            jobTypeList = new ArrayList<>();
            if (jobTypeCheckIndex[1]) {
                jobTypeList.add("3");
            }
            if (jobTypeCheckIndex[2]) {
                jobTypeList.add("1");
            }
            if (jobTypeCheckIndex[3]) {
                jobTypeList.add("2");
            }
        }
        return jobTypeList;
    }

    /**
     * A null argument means the group is left at "全部", so no filter applies to it.
     */
    public interface SelectDemandListener {
        void onSelectDemand(String degree, String salary, ArrayList<String> jobTypeList, String exp);

        void onDismiss();
    }
}
