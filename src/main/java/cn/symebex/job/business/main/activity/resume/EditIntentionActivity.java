/*
 * Lets the user edit the job-intention part of a resume passed in through start(): desired
 * position, industry, city, company nature, job type and salary. setView fills the screen and the
 * four code fields from the resume. Four option pickers and an address screen then replace those
 * values. Every change re-runs showColor, which both tints the save button and sets isTrue. isTrue
 * gates saving and decides whether leaving asks for confirmation. saveInfo sends the codes and the
 * city text to the server; on success it posts a resume refresh event and closes.
 */
package cn.symebex.job.business.main.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.symebex.common_base.activity.AddressActivity;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.bean.Industry;
import cn.symebex.common_base.bean.Nature;
import cn.symebex.common_base.bean.ReflashAddress;
import cn.symebex.common_base.bean.Salary;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.bean.Photo;
import cn.symebex.job.business.main.bean.Resume;
import cn.symebex.job.business.main.bean.ResumeResponse;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//编辑求职意向
public class EditIntentionActivity extends BaseActivity {


    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.job)
    ContainsEmojiEditText jobEt;
    @BindView(R.id.industry_layout)
    RelativeLayout industryLayout;
    @BindView(R.id.industry)
    TextView industryTv;
    @BindView(R.id.city_layout)
    RelativeLayout cityLayout;
    @BindView(R.id.city)
    TextView cityTv;
    @BindView(R.id.nature_layout)
    RelativeLayout natureLayout;
    @BindView(R.id.nature)
    TextView natureTv;
    @BindView(R.id.post_layout)
    RelativeLayout postLayout;
    @BindView(R.id.post)
    TextView postTv;
    @BindView(R.id.salary_layout)
    RelativeLayout salaryLayout;
    @BindView(R.id.salary)
    TextView salaryTv;

    /**
     * Save button in the custom title bar. It is assigned in initTitleBar, not bound by view ID,
     * so it must be set before setView and setOnClickListener use it.
     */
    TextView rightTv;


    /**
     * These hold the codes chosen in the pickers. setView loads them from the resume, and the
     * picker callbacks replace them when a picker is confirmed.
     */
    String industry;
    String nature;
    String post;
    String salary;
    /**
     * Written only by showColor: true when every field shows non-empty text. It reflects whether
     * the form is complete, not whether the edits were saved.
     */
    boolean isTrue;//true 可以点击

    /**
     * Resume data from the launching Intent, read in initViewsAndEvents; setView and saveInfo
     * dereference it without a null check.
     */
    ResumeResponse response;
    private OptionsPickerView pvOptions;//行业
    private OptionsPickerView pvOptions2;//性质
    private OptionsPickerView pvOptions3;//岗位
    private OptionsPickerView pvOptions4;//薪水

    /**
     * Display names for each picker, kept index-aligned with the code lists read in the select
     * callbacks.
     */
    private ArrayList<String> optionsItems = new ArrayList<>();
    private ArrayList<String> optionsItems2 = new ArrayList<>();
    private ArrayList<String> optionsItems3 = new ArrayList<>();
    private ArrayList<String> optionsItems4 = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ADJUST_PAN pans the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the resume under the key "data", the same key initViewsAndEvents reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, ResumeResponse respo) {
        Intent intent = new Intent(context, EditIntentionActivity.class);
        intent.putExtra("data", respo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_intention;
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar acBar) {
        super.initTitleBar(acBar);
        acBar.setDisplayHomeAsUpEnabled(true);
        acBar.setDisplayShowTitleEnabled(true);
        acBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        acBar.setElevation(0.0f);//隐藏阴影
        acBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The custom view carries the title and buttons, because DISPLAY_SHOW_CUSTOM is the only
        // display option left after setDisplayOptions replaces the ones set above.
        View view = View.inflate(mContext, R.layout.collect_layout_title, null);
        TextView title = view.findViewById(R.id.title);
        title.setText("求职意向");
        rightTv = view.findViewById(R.id.right);
        rightTv.setText("保存");
        // A view keeps one click listener. If setOnClickListener() runs later, its isTrue-gated
        // save handler replaces this one.
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessWebActivity.start(mContext, "");
            }
        });
        rightTv.setVisibility(View.VISIBLE);
        // Leaves at once when every field is filled. Otherwise it asks before leaving, and the
        // negative choice only closes the dialog.
        view.findViewById(R.id.back).setOnClickListener(v -> {
            if (isTrue) {
                finish();
            } else {
                DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "编辑的内容未保存，确定退出？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
            }
        });

        acBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The cast needs the extra to be a ResumeResponse, and this must precede setView, which
        // calls response.getResume() straight away.
        response = (ResumeResponse) getIntent().getSerializableExtra("data");
        setView();
        // Listeners are attached after setView, so the text setView puts into jobEt does not reach
        // the TextWatcher; setView updates the button itself.
        setOnClickListener();
        // Pickers are built last. The layout click handlers null-check them, so a tap before they
        // exist does nothing.
        initOptionData();
        initOptionData2();
        initOptionData3();
        initOptionData4();
    }

    private void setOnClickListener() {
        jobEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit. Whitespace-only text counts as empty here, matching
                // the trimmed value saveInfo sends.
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        });
        natureLayout.setOnClickListener(view -> {
            if (pvOptions2 != null) {
                pvOptions2.show();
            }
        });

        postLayout.setOnClickListener(view -> {
            if (pvOptions3 != null) {
                pvOptions3.show();
            }
        });

        // City has no picker here; the choice comes back as an event that onEventComming handles.
        cityLayout.setOnClickListener(view -> {
            AddressActivity.start(mContext);
        });
        industryLayout.setOnClickListener(view -> {
            if (pvOptions != null) {
                pvOptions.show();
            }
        });
        salaryLayout.setOnClickListener(view -> {
            if (pvOptions4 != null) {
                pvOptions4.show();
            }
        });


        // Taps are ignored while any field is empty; the gray color from showColor marks that
        // state.
        rightTv.setOnClickListener(view -> {
            if (isTrue) {
                saveInfo();
            }
        });
    }


    /**
     * The code fields get the raw resume values while the text views show names resolved by
     * SymebexHelper, so an untouched field is saved with its original code.
     */
    private void setView() {
        Resume resume = response.getResume();
        jobEt.setText(resume.getDesPosition());
        industryTv.setText(SymebexHelper.getCompanyIndustry(resume.getDesIndustry()));
        cityTv.setText(resume.getDesCity());
        natureTv.setText(SymebexHelper.getNature(resume.getDesCompany()));
        postTv.setText(SymebexHelper.getJobTypeString(resume.getDesJobType()));
        salaryTv.setText(SymebexHelper.getSalaryString(resume.getDesSalary()));
        industry = resume.getDesIndustry();
        nature = resume.getDesCompany();
        post = resume.getDesJobType();
        salary = resume.getDesSalary();
        // Sets the initial button color and isTrue from the loaded values.
        rightTv.setTextColor(Color.parseColor(showColor()));
    }

    private void initOptionData() {
        final List<Industry> list = SymebexHelper.getIndustries();
        // Drops the first entry before building the names, so picker row i maps to element i of
        // the shortened list. Choosing row 0 stores the code of what was the second entry.
        list.remove(0);
        optionsItems.clear();
        for (int i = 0; i < list.size(); i++) {
            optionsItems.add(list.get(i).getIndustryName());
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                industryTv.setText(optionsItems.get(options1));
                // Reads the same shortened list that optionsItems was built from, so the shown
                // name and the stored code stay paired.
                industry = list.get(options1).getIndustryCode();
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setSubmitColor(Color.parseColor("#353535"))
                .setCancelColor(Color.parseColor("#353535"))
                .setCyclic(false, false, false)
                .setSubCalSize(16)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(Color.parseColor("#8f8f8f"))
                .setTextColorCenter(Color.parseColor("#353535"))
                .setContentTextSize(18)
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvOptions.setPicker(optionsItems);//一级选择器

    }

    private void initOptionData2() {
        final List<Nature> list = SymebexHelper.getNature();
        // Same first-entry removal as in initOptionData, which keeps optionsItems2 and list
        // aligned.
        list.remove(0);
        optionsItems2.clear();
        for (int i = 0; i < list.size(); i++) {
            optionsItems2.add(list.get(i).getNatureName());
        }
        pvOptions2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                natureTv.setText(optionsItems2.get(options1));
                nature = list.get(options1).getNatureCode();
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setSubmitColor(Color.parseColor("#353535"))
                .setCancelColor(Color.parseColor("#353535"))
                .setCyclic(false, false, false)
                .setSubCalSize(16)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(Color.parseColor("#8f8f8f"))
                .setTextColorCenter(Color.parseColor("#353535"))
                .setContentTextSize(18)
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvOptions2.setPicker(optionsItems2);//一级选择器

    }

    private void initOptionData3() {

        optionsItems3.clear();
        optionsItems3.add("实习");
        optionsItems3.add("兼职");
        optionsItems3.add("全职");
        pvOptions3 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                postTv.setText(optionsItems3.get(options1));
                // The job type code is the row number plus one: 实习 gives "1", 兼职 "2" and 全职 "3".
                post = String.valueOf(options1 + 1);
                rightTv.setTextColor(Color.parseColor(showColor()));

            }
        }).setSubmitColor(Color.parseColor("#353535"))
                .setCancelColor(Color.parseColor("#353535"))
                .setCyclic(false, false, false)
                .setSubCalSize(16)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(Color.parseColor("#8f8f8f"))
                .setTextColorCenter(Color.parseColor("#353535"))
                .setContentTextSize(18)
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvOptions3.setPicker(optionsItems3);//一级选择器

    }

    private void initOptionData4() {
        // Unlike the industry and nature lists, the salary list is used whole, so row i maps
        // straight to list element i.
        final List<Salary> list = SymebexHelper.getSalary();
        optionsItems4.clear();
        for (int i = 0; i < list.size(); i++) {
            optionsItems4.add(list.get(i).getSalaryName());
        }

        pvOptions4 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                salaryTv.setText(optionsItems4.get(options1));
                salary = list.get(options1).getSalaryCode();
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setSubmitColor(Color.parseColor("#353535"))
                .setCancelColor(Color.parseColor("#353535"))
                .setCyclic(false, false, false)
                .setSubCalSize(16)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(Color.parseColor("#8f8f8f"))
                .setTextColorCenter(Color.parseColor("#353535"))
                .setContentTextSize(18)
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvOptions4.setPicker(optionsItems4);//一级选择器

    }


    /**
     * Shows loading first, and both callbacks hide it. On error the screen stays open with the
     * user's input intact.
     */
    protected void saveInfo() {
        showLoading(true);
        JsonObject object = new JsonObject();
        object.addProperty("resumeId", response.getResume().getResumeId());
        // Position is trimmed, matching the trimmed emptiness check in showColor.
        object.addProperty("desPosition", jobEt.getText().toString().trim());
        object.addProperty("desIndustry", industry);
        // City is sent as displayed text: either the resume's stored value or the "province/city"
        // string set in onEventComming.
        object.addProperty("desCity", cityTv.getText().toString());
        object.addProperty("desCompany", nature);
        object.addProperty("desJobType", post);
        object.addProperty("desSalary", salary);
        ApiProvider.getApiForPublic(mContext)
                .saveResume(object)
                .compose(CustomSchedulers.<BaseResult<Photo>>judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Photo>>() {
                    @Override
                    protected void onSuccess(BaseResult<Photo> result) {
                        hideLoading();
                        ToastUtil.show("保存成功");
                        // Screens listening for RESUME_REFRESH receive it before this one closes.
                        EventBus.getDefault().post(new EventCenter<>(EventCenter.RESUME_REFRESH));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });

    }

    /**
     * Returns the save button color and also updates isTrue. Callers apply the color after every
     * change, which keeps the button and the flag in step.
     */
    private String showColor() {
        String resultColor;
        // Only the position is trimmed. The other fields are checked as displayed, so any
        // non-empty label, even a single space, counts as filled.
        if (TextUtils.isEmpty(jobEt.getText().toString().trim()) || TextUtils.isEmpty(industryTv.getText().toString()) ||
                TextUtils.isEmpty(cityTv.getText().toString()) || TextUtils.isEmpty(natureTv.getText().toString()) ||
                TextUtils.isEmpty(postTv.getText().toString()) || TextUtils.isEmpty(salaryTv.getText().toString())) {
            isTrue = false;
            resultColor = "#C6C6C6";
        } else {
            isTrue = true;
            resultColor = "#2783FE";
        }
        return resultColor;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // 14: city picked in AddressActivity
        if (eventCenter.getEventCode() == EventCenter.FILL_ADDRESS2) {
            // The cast expects the event data to be a ReflashAddress; any other data type would
            // throw here.
            ReflashAddress reflashAddress = (ReflashAddress) eventCenter.getData();
            L.d("address=" + reflashAddress.city);
            // Province A and city B become "A/B". This text is what saveInfo sends as desCity.
            cityTv.setText(String.format("%s/%s", reflashAddress.province, reflashAddress.city));
            rightTv.setTextColor(Color.parseColor(showColor()));
        }
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
