/*
 * Lets the user create or edit one campus-position entry of a resume, then save it to the API or
 * delete it. start packs an existing record and a resume id into the Intent. initViewsAndEvents
 * reads them back, fills the form through setView when a record is present, and wires the
 * listeners. Every text change and date pick calls showColor, which recolors the save label and
 * also sets isTrue, the flag that gates saving and decides whether leaving needs a confirmation. A
 * successful save or delete posts a resume-refresh event on EventBus and finishes the activity.
 */
package cn.symebex.job.business.main.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import cn.symebex.job.business.main.bean.SchoolPostPOList;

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

public class EditSchoolActivity extends BaseActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.job)
    ContainsEmojiEditText jobEt;
    @BindView(R.id.school)
    ContainsEmojiEditText schoolEt;
    @BindView(R.id.description)
    ContainsEmojiEditText descriptionEt;
    @BindView(R.id.start_layout)
    RelativeLayout startLayout;
    @BindView(R.id.start)
    TextView startTv;
    @BindView(R.id.end_layout)
    RelativeLayout endLayout;
    @BindView(R.id.end)
    TextView endTv;
    @BindView(R.id.num)
    TextView numTv;
    @BindView(R.id.del)
    TextView delTv;
    /**
     * Date string used only to seed time and time2, so a new entry opens both pickers at
     * 1990-01-01.
     */
    private String age = "1990-01-01";
    /**
     * Millis of the date preselected in the start picker; setView overwrites it from the record
     * and each start pick updates it.
     */
    long time = TimeUtils.string2Millis(age, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    /**
     * Same role as time, for the end picker; it keeps the default when the record has no end date.
     */
    long time2 = TimeUtils.string2Millis(age, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    TextView rightTv;
    /**
     * Record being edited, or null when creating one. It decides whether the form is filled,
     * whether delete is shown and whether the saved JSON carries an id.
     */
    SchoolPostPOList response;
    /**
     * Sent as resumeId with every save.
     */
    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens; it is applied before
        // super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }


    /**
     * Passing a null record opens an empty form for a new entry; the id names the resume the entry
     * belongs to.
     */
    public static void start(Context context, SchoolPostPOList postPOList, String id) {
        Intent intent = new Intent(context, EditSchoolActivity.class);
        intent.putExtra("data", postPOList);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading indicators from showLoading/hideLoading are placed over the whole form root.
        return root;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_school;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        super.initTitleBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        actionBar.setElevation(0);
        // setDisplayOptions replaces all option flags, including those set just above, so only the
        // custom view inflated below is displayed.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View actionBarView = View.inflate(mContext, R.layout.collect_layout_title, null);
        ((TextView) actionBarView.findViewById(R.id.title)).setText("校内职务");
        rightTv = actionBarView.findViewById(R.id.right);
        rightTv.setText("保存");
        // This tap action is overwritten when setOnClickListener later installs the save handler
        // on the same view.
        rightTv.setOnClickListener(v -> BusinessWebActivity.start(mContext, ""));
        rightTv.setVisibility(View.VISIBLE);
        actionBarView.findViewById(R.id.back).setOnClickListener(view -> {
            // isTrue is true only when the last showColor call found every required field filled.
            // In that case back exits at once; otherwise a dialog asks before leaving.
            if (isTrue) {
                finish();
            } else {
                DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(),
                        "编辑的内容未保存，确定退出？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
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
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Both extras may be absent; a null record means create mode, which hides the delete
        // button.
        response = (SchoolPostPOList) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        if (response != null) {
            setView();
            delTv.setVisibility(View.VISIBLE);
        } else {
            delTv.setVisibility(View.GONE);
        }
        // Sets the initial label color and isTrue from the fields, which are already filled in
        // edit mode. rightTv must already have been assigned by initTitleBar, or this line throws.
        rightTv.setTextColor(Color.parseColor(showColor()));
        setOnClickListener();
    }

    private void setOnClickListener() {
        // One watcher is shared by the job and school fields and only re-evaluates the save state
        // after each edit.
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
                // The counter shows the current length out of 500. For example, 12 characters give
                // "12/500".
                String a =  (s.length()  ) + "/500";
                SpannableString spannableString = new SpannableString(a);
                ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#333333"));
                ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#999999"));
                // The first span covers the digits of the count. For 12 it spans indices 0 to 2,
                // so "12" is drawn dark.
                spannableString.setSpan(color, 0, String.valueOf(s.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span starts one past the digits, after the "/". For "12/500" that is
                // index 3 to 6, so "500" is grey and the slash keeps the default color.
                spannableString.setSpan(color2, String.valueOf(s.length()).length() + 1, a.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                numTv.setText(spannableString);
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        });
        startLayout.setOnClickListener(view -> showTimeDialog(view));
        endLayout.setOnClickListener(view -> showTimeDialog2(view));
        // Replaces the listener set in initTitleBar. The tap is ignored unless showColor last set
        // isTrue, so an incomplete form is never submitted.
        rightTv.setOnClickListener(view ->{
            if(isTrue){
                saveInfo();
            }
        });
        //删除按钮
        delTv.setOnClickListener(v ->
                DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(),
                        "确定删除该条记录？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
                            @Override
                            public void onPositiveClick() {
                                del();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }));
    }

    /**
     * Deletes the record by its own id. It is reached only through the delete button, which is
     * visible only when a record was passed in.
     */
    final void del(){
        ApiProvider.getApiForPublic(mContext).delSchoolPost(response.getId())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> booleanBaseResult) {
                        // Loading is hidden on both success and error so the form is usable again.
                        hideLoading();
                        ToastUtil.show("删除成功");
                        // Posting RESUME_REFRESH lets EventBus subscribers reload the resume
                        // before this screen closes.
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
        jobEt.setText(response.getPostName());
        schoolEt.setText(response.getSchool());
        descriptionEt.setText(response.getPostDes());
        // Builds the same colored counter as the description watcher, from the stored description.
        // For a 40-character text it shows "40/500" with "40" dark and "500" grey.
        String a = response.getPostDes().length()  + "/500";
        SpannableString spannableString = new SpannableString(a);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#999999"));
        spannableString.setSpan(color, 0, String.valueOf(response.getPostDes().length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(color2, String.valueOf(response.getPostDes().length()).length() + 1, a.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numTv.setText(spannableString);
        startTv.setText(response.getStartTime());
        // The start picker will open on the stored start date instead of the default.
        time = TimeUtils.string2Millis(response.getStartTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        // A blank end time clears endTv and leaves time2 at its default, so the end picker then
        // opens at 1990-01-01.
        if (TextUtils.isEmpty(response.getEndTime()) || TextUtils.equals(response.getEndTime(), null)) {
            endTv.setText(null);
        } else {
            endTv.setText(response.getEndTime());
            time2 = TimeUtils.string2Millis(response.getEndTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        }

    }

    protected void saveInfo() {
        // Saving goes through a single call; the same JSON shape serves both create and update.
        showLoading(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resumeId", id);
        // The record id is added only when editing. Without it the request carries no id, which is
        // how a new entry is sent.
        if (response != null) {
            jsonObject.addProperty("id", response.getId());
        }
        jsonObject.addProperty("school", schoolEt.getText().toString().trim());
        jsonObject.addProperty("postDes", descriptionEt.getText().toString().trim());
        jsonObject.addProperty("postName", jobEt.getText().toString().trim());
        jsonObject.addProperty("startTime", startTv.getText().toString().trim());
        // An empty end field is sent as an empty string rather than left out of the JSON.
        if (!TextUtils.isEmpty(endTv.getText().toString().trim())) {
            jsonObject.addProperty("endTime", endTv.getText().toString().trim());
        } else {
            jsonObject.addProperty("endTime", "");
        }
        ApiProvider.getApiForPublic(mContext).saveSchoolPost(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Photo>>() {
                    @Override
                    protected void onSuccess(BaseResult<Photo> result) {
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

    boolean isTrue;

    /**
     * Returns the save label color and sets isTrue as a side effect. Job, school, description and
     * start date must be non-blank; job, school and description are trimmed first. The end date is
     * optional. Any blank field gives grey and false; otherwise blue and true.
     */
    private String showColor() {
        if (TextUtils.isEmpty(jobEt.getText().toString().trim()) ||
                TextUtils.isEmpty(startTv.getText().toString()) ||
                TextUtils.isEmpty(schoolEt.getText().toString().trim()) ||
                TextUtils.isEmpty(descriptionEt.getText().toString().trim())) {
            isTrue = false;
            return "#C6C6C6";
        }
        isTrue = true;
        return "#2783FE";
    }

    //时间选择器
    private void showTimeDialog(View v) {
        // The selectable range runs from 1 January 1970 to now, keeping the current time of day.
        // Only year, month and day are shown, per setType below.
        Calendar d1 = Calendar.getInstance();
        d1.set(Calendar.YEAR, 1970);
        d1.set(Calendar.MONTH, 0);
        d1.set(Calendar.DAY_OF_MONTH, 1);
        Calendar d2 = Calendar.getInstance();
        d2.setTimeInMillis(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();
        // The picker opens on the record's start date when editing, or on 1990-01-01 for a new
        // entry.
        selectedDate.setTimeInMillis(time);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the pick so that reopening the picker starts from it. The label gets the
                // yyyy-MM-dd text, which is what saveInfo later sends.
                time = date.getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String ymdDate = TimeUtils.millis2String(date.getTime(), formatter);
                startTv.setText(ymdDate);
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setRangDate(d1, d2)
                .setDate(selectedDate)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();
        SymebexHelper.setBottomDialog(pvTime);
        pvTime.show(v);
    }

    /**
     * Same as showTimeDialog but for the end date, writing time2 and endTv; picking an end date
     * never changes whether the form counts as complete.
     */
    private void showTimeDialog2(View v) {
        Calendar d1 = Calendar.getInstance();
        d1.set(Calendar.YEAR, 1970);
        d1.set(Calendar.MONTH, 0);
        d1.set(Calendar.DAY_OF_MONTH, 1);
        Calendar d2 = Calendar.getInstance();
        d2.setTimeInMillis(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(time2);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                time2 = date.getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String ymdDate = TimeUtils.millis2String(date.getTime(), formatter);
                endTv.setText(ymdDate);
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setRangDate(d1, d2)
                .setDate(selectedDate)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();
        SymebexHelper.setBottomDialog(pvTime);
        pvTime.show(v);
    }
}
