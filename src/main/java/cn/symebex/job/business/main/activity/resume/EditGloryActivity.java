/*
 * Lets the user create or edit one school reward record of a résumé (name, school, description,
 * start date) and save or delete it through the public API. The static start method passes an
 * optional existing record and the résumé id in the intent. initViewsAndEvents reads both, fills
 * the form when a record is present, and shows the delete button only then. Every text change and
 * date pick calls showColor, which colours the title-bar save text and sets isTrue, the flag that
 * gates saving and decides whether leaving asks for confirmation. A successful save or delete
 * posts a résumé refresh event and closes the screen.
 */
package cn.symebex.job.business.main.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.bean.Photo;
import cn.symebex.job.business.main.bean.SchoolRewardPOList;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class EditGloryActivity extends BaseActivity {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.job)
    ContainsEmojiEditText jobEt;
    @BindView(R.id.school)
    ContainsEmojiEditText schoolEt;
    @BindView(R.id.description)
    ContainsEmojiEditText descriptionEt;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.num)
    TextView numTv;
    @BindView(R.id.del)
    TextView delTv;


    /**
     * Default picker date when no record is loaded; time below holds it as epoch milliseconds in
     * the device time zone, and setView overwrites it with the record's start time.
     */
    private String age = "1990-01-01";
    long time = TimeUtils.string2Millis(age, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    /**
     * The record being edited, or null when creating a new one; this decides whether setView runs,
     * whether the delete button shows and whether saveInfo sends an id.
     */
    SchoolRewardPOList response;
    TextView rightTv;
    /**
     * Résumé id from the intent, sent as resumeId on every save.
     */
    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens, so the layout keeps
        // its size while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Either extra may be null; a null record opens the screen in create mode.
     */
    public static void start(Context context,SchoolRewardPOList response,String id) {
        Intent starter = new Intent(context, EditGloryActivity.class);
        starter.putExtra("data",response);
        starter.putExtra("id",id);
        context.startActivity(starter);
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        super.initTitleBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        // 去除阴影
        actionBar.setElevation(0);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // Replaces the default title with a custom layout holding the title, a save text and a
        // back button.
        View  actionBarLayout = View.inflate(mContext, R.layout.collect_layout_title, null);
        TextView helpTv = actionBarLayout.findViewById(R.id.title);
        helpTv.setText("校内荣誉");
        rightTv = actionBarLayout.findViewById(R.id.right);
        rightTv.setText("保存");
        rightTv.setOnClickListener(v -> BusinessWebActivity.start(mContext, ""));
        rightTv.setVisibility(View.VISIBLE);
        final EditGloryActivity activity = EditGloryActivity.this;
        actionBarLayout.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTrue holds the result of the last showColor check. With all four fields filled
                // the screen closes at once; otherwise the confirmation dialog must be accepted
                // first, and the negative choice leaves the screen open.
                if (isTrue) {
                    finish();
                } else {
                    DialogUtil.showAlertDialog(activity.getSupportFragmentManager().beginTransaction(),"编辑的内容未保存，确定退出？","确定", "取消", new AlertDialog.OnChooseClickListener(){

                        @Override
                        public void onPositiveClick() {
                            activity.finish();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }

            }
        });

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(actionBarLayout, layoutParams);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // setView runs here, before the watchers are attached in setOnClickListener, so filling
        // the fields from the record does not fire them.
        response = (SchoolRewardPOList) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        if (response != null) {
            setView();
            delTv.setVisibility(View.VISIBLE);
        }else{
            delTv.setVisibility(View.GONE);
        }
        // Sets the initial save colour and isTrue, since the watchers added next only react to
        // later edits.
        rightTv.setTextColor(Color.parseColor(showColor()));
        setOnClickListener();
    }

    private void setOnClickListener() {
        // Shared by the name and school fields: any change re-evaluates whether saving is allowed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        };
        jobEt.addTextChangedListener(textWatcher);
        schoolEt.addTextChangedListener(textWatcher);
        descriptionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Rebuilds the counter with dark digits and a grey part after the slash. For
                // example, 5 characters give "5/500": span 0–1 is dark, the slash at index 1 is
                // unstyled and 2–5 is grey. The length counts untrimmed text, while showColor and
                // saveInfo use trimmed text.
                String text = s.length() + "/500";
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannableString.setSpan(foregroundColorSpan, 0, String.valueOf(s.length()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#999999"));
                spannableString.setSpan(foregroundColorSpan1, String.valueOf(s.length()).length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                numTv.setText(spannableString);
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        });
        final EditGloryActivity activity = EditGloryActivity.this;
        timeLayout.setOnClickListener(v -> activity.showTimeDialog(v));
        // Replaces the listener set on rightTv in initTitleBar; a tap saves only when the last
        // showColor call found every field filled.
        rightTv.setOnClickListener(view -> {
            if (isTrue) {
                saveInfo();
            }
        });
        // The delete button is visible only in edit mode, so del is reached with a non-null
        // response.
        delTv.setOnClickListener(v -> DialogUtil.showAlertDialog(activity.getSupportFragmentManager().beginTransaction(), "确定删除该条记录？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
            @Override
            public void onPositiveClick() {
                activity.del();
            }

            @Override
            public void onNegativeClick() {

            }
        }));
    }

    /**
     * Deletes the loaded record by its id. On success a refresh event is posted before this screen
     * closes; on error the screen stays open.
     */
    final void del(){
        ApiProvider.getApiForPublic(mContext)
                .delSchoolReward(response.getId())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> response) {

                        hideLoading();
                        ToastUtil.show("删除成功");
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

    private void setView() {
        jobEt.setText(response.getName());
        schoolEt.setText(response.getSchool());
        descriptionEt.setText(response.getDescription());
        // Builds the same counter as the description watcher, needed here because setText runs
        // before the watchers exist. getDescription() is dereferenced, so it must be non-null.
        String text = response.getDescription().length() + "/500";
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(foregroundColorSpan, 0, String.valueOf((response.getDescription().length() + "")).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#999999"));
        spannableString.setSpan(foregroundColorSpan1, String.valueOf((response.getDescription().length() + "")).length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numTv.setText(spannableString);
        timeTv.setText(response.getStartTime());
        // Keeps the picker's initial selection in step with the shown start date.
        time = TimeUtils.string2Millis(response.getStartTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    /**
     * Set only by showColor; true when the trimmed name, school and description and the date text
     * are all non-empty.
     */
    boolean isTrue;

    /**
     * Sends the trimmed field values and the shown date text unchanged. The id is added only in
     * edit mode, so without a record the request carries just resumeId.
     */
    protected void saveInfo() {
        showLoading(true);
        JsonObject params = new JsonObject();
        params.addProperty("resumeId", id);
        if (response != null){
            params.addProperty("id", response.getId());
        }
        params.addProperty("school", schoolEt.getText().toString().trim());
        params.addProperty("description", descriptionEt.getText().toString().trim());
        params.addProperty("name", jobEt.getText().toString().trim());
        params.addProperty("startTime", timeTv.getText().toString().trim());

        ApiProvider.getApiForPublic(mContext)
                .saveSchoolReward(params)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Photo>>() {
                    @Override
                    protected void onSuccess(BaseResult<Photo> response) {
                        hideLoading();
                        ToastUtil.show("保存成功");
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
     * Returns the save text colour and, as a side effect, updates isTrue, so it must run after
     * every change to the four fields for the flag to stay current. The date text is checked
     * untrimmed.
     */
    private String showColor() {
        if (TextUtils.isEmpty(jobEt.getText().toString().trim())
                || TextUtils.isEmpty(timeTv.getText().toString())
                || TextUtils.isEmpty(schoolEt.getText().toString().trim())
                || TextUtils.isEmpty(descriptionEt.getText().toString().trim())) {
            isTrue = false;
            return "#C6C6C6";
        }
        isTrue = true;
        return "#2783FE";
    }

    /**
     * Shows a year-month-day picker bounded from 1970-01-01 to now and opened at time. A choice
     * updates time, writes the date as yyyy-MM-dd into timeTv and re-checks whether saving is
     * allowed.
     */
    private void showTimeDialog(View view) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(time);
        // 时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time = date.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String parse = TimeUtils.millis2String(date.getTime(), simpleDateFormat);
                timeTv.setText(parse);
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setContentTextSize(15).setSubCalSize(15)

                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();

        SymebexHelper.setBottomDialog(pvCustomTime);
        pvCustomTime.show(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_glory;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
