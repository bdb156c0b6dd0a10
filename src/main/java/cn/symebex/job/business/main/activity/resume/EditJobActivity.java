/*
 * Screen for adding or editing one internship or work experience entry on a resume: job, company,
 * a description counted against 500 characters, and start and end dates. When a PracticePOList
 * arrives in the intent, the form is prefilled and the delete action is shown; otherwise the form
 * starts empty. Every typed edit or date pick sets isChanged and calls showColor, which recomputes
 * isTrue and recolours the save action. Saving proceeds only while isTrue holds. Save and delete
 * each send one request, then post a RESUME_REFRESH event and close the screen on success.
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
import cn.symebex.job.business.main.bean.PracticePOList;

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

/**
 * @Description: 填写实习经历
 * @Package: cn.symebex.job.business.main.activity.resume
 */
public class EditJobActivity extends BaseActivity {

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.job)
    ContainsEmojiEditText jobEt;

    @BindView(R.id.company)
    ContainsEmojiEditText companyEt;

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
     * Entry being edited, read from the "data" extra. Null means a new entry: its id is then left
     * out of the save request and the delete action stays hidden.
     */
    PracticePOList response;

    /**
     * Fallback date used to seed both pickers when no stored date applies.
     */
    private String age  = "1990-01-01";

    TextView rightTv;

    /**
     * Assigned only by showColor: true when job, company, description and start date are all
     * non-empty. It gates saving and the back path that skips the prompt.
     */
    boolean isTrue;

    /**
     * Set by any text change once the watchers are attached, or by any date pick. It is never
     * reset, so after the first edit the back button always asks for confirmation.
     */
    boolean isChanged;

    /**
     * Resume id from the "id" extra, sent as resumeId in the save request.
     */
    String id;

    /**
     * Millisecond positions the start picker (time) and end picker (time2) open on. Both begin at
     * the age date, parsed in the device's default locale and time zone. Each is replaced when a
     * date is picked or, in edit mode, by the stored date.
     */
    long time = TimeUtils.string2Millis(age,new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    long time2 = TimeUtils.string2Millis(age,new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout. It is applied to the window before super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Launches the editor; pass a null response to create a new entry. The response is read back
     * with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void start(Context mContext, PracticePOList response, String id){
        Intent intent = new Intent(mContext,EditJobActivity.class);
        intent.putExtra("data",response);
        intent.putExtra("id",id);
        mContext.startActivity(intent);

    }

    @Override
    protected View getLoadingTargetView() {
        // root is the view handed to the base class as the loading target.
        return root;
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        super.initTitleBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true );
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        actionBar.setElevation(0);
        // setDisplayOptions with a single flag replaces the whole option mask. The home-as-up and
        // title options set just above are therefore cleared, and only the custom view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View mCustomView = View.inflate(mContext, R.layout.collect_layout_title,null);
        TextView titleTV = mCustomView.findViewById(R.id.title);
        titleTV.setText("实习&工作经历");
        rightTv = mCustomView.findViewById(R.id.right);
        rightTv.setText("保存");
        // This listener does not last. initViewsAndEvents later sets the save handler on rightTv,
        // and a view keeps only one click listener.
        rightTv.setOnClickListener(v->{
            BusinessWebActivity.start(mContext,"");
        });
        rightTv.setVisibility(View.VISIBLE);
        mCustomView.findViewById(R.id.back).setOnClickListener(v->{
            // isTrue only means the required fields are filled, as computed by showColor. Leaving
            // with any of them empty, or after any edit, asks for confirmation first.
            if(isTrue && !isChanged){
                finish();
            }else {
                DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "编辑的内容未保存，确定退出？", "确定",
                        "取消", new AlertDialog.OnChooseClickListener() {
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
        // -1 is MATCH_PARENT, so the custom view fills the bar in both directions.
        actionBar.setCustomView(mCustomView,new androidx.appcompat.app.ActionBar.LayoutParams(-1,-1));
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        response = (PracticePOList)getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        // setView fills the fields before setOnClickListener attaches the text watchers, so
        // prefilling does not set isChanged.
        if(response!=null) {
            setView();
            delTv.setVisibility(View.VISIBLE);
        }else {
            delTv.setVisibility(View.GONE);
        }

        // Colours the save action for the starting state: grey for an empty new form, blue in edit
        // mode when the stored required fields are filled. This dereferences rightTv, so
        // initTitleBar must already have run.
        rightTv.setTextColor(Color.parseColor(showColor()));
        setOnClickListener();
    }

    private void setOnClickListener() {
        // Shared by the job and company fields: any change marks the form edited and rechecks the
        // required fields.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChanged = true;
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        };
        jobEt.addTextChangedListener(watcher);
        companyEt.addTextChangedListener(watcher);
        descriptionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Builds the "N/500" counter with dark digits, a light "500" and an uncoloured
                // slash. Example: 42 characters gives "42/500"; the first span covers indices 0 to
                // 2 and the second covers 3 to 6.
                String str = String.valueOf(s.length()).concat("/500");
                SpannableString ss1 = new SpannableString(str);
                ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, String.valueOf(s.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), String.valueOf(s.length()).length()+1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                numTv.setText(ss1);
                isChanged = true;
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        });
        startLayout.setOnClickListener(v->{
            showTimeDialog(v);
        });
        endLayout.setOnClickListener(v->{
            showTimeDialog2(v);
        });
        // Replaces the title-bar listener. Taps do nothing until showColor has found every
        // required field filled.
        rightTv.setOnClickListener(v->{
            if(isTrue){
                saveInfo();
            }

        });
        delTv.setOnClickListener(v->{
            DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "确定删除该条记录？", "确定",
                    "取消", new AlertDialog.OnChooseClickListener() {
                        @Override
                        public void onPositiveClick() {
                            del();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        });
    }

    /**
     * Deletes the entry being edited. It is reachable only in edit mode, since delTv is hidden
     * when response is null. On success it refreshes the resume through the event bus and closes.
     */
    final void del(){
        ApiProvider.getApiForPublic(mContext)
                .delPractice(response.getId())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> t) {
                        hideLoading();
                        ToastUtil.show("删除成功");
                        EventBus.getDefault().post(new EventCenter(EventCenter.RESUME_REFRESH));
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
        jobEt.setText(response.getJob());
        companyEt.setText(response.getCompany());
        descriptionEt.setText(response.getDescription());
        // Same counter format as the description watcher, built from the stored description
        // length.
        String str = String.valueOf(response.getDescription().length()).concat("/500");
        SpannableString ss1 = new SpannableString(str);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, String.valueOf(response.getDescription().length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), String.valueOf(response.getDescription().length()).length()+1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numTv.setText(ss1);
        startTv.setText(response.getStartTime());
        // Parses the stored start date so the start picker opens on it.
        time = TimeUtils.string2Millis(response.getStartTime(),new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        // An empty stored end date shows as blank. time2 then keeps its default, so the end picker
        // opens on the age date.
        endTv.setText(TextUtils.isEmpty(response.getEndTime())||TextUtils.equals(response.getEndTime(),"")?null
                :response.getEndTime());
        if(!TextUtils.isEmpty(response.getEndTime())) {
            time2 = TimeUtils.string2Millis(response.getEndTime(),new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        }
    }

    /**
     * Sends the form as JSON with every text value trimmed; a new entry has no id property. An
     * empty end date is sent as an empty string rather than omitted. The loading indicator is
     * hidden on both success and error.
     */
    protected void saveInfo() {
        showLoading(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resumeId",id);
        if(response!=null)
            jsonObject.addProperty("id",response.getId());
        jsonObject.addProperty("company",companyEt.getText().toString().trim());
        jsonObject.addProperty("description",descriptionEt.getText().toString().trim());
        jsonObject.addProperty("job",jobEt.getText().toString().trim());
        jsonObject.addProperty("startTime",startTv.getText().toString().trim());
        if(!TextUtils.isEmpty(endTv.getText().toString().trim())) {
            jsonObject.addProperty("endTime", endTv.getText().toString().trim());
        }else {
            jsonObject.addProperty("endTime", "");
        }
        ApiProvider.getApiForPublic(mContext)
                .savePractice(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Photo>>() {
                    @Override
                    protected void onSuccess(BaseResult<Photo> t) {
                        hideLoading();
                        ToastUtil.show("保存成功");
                        EventBus.getDefault().post(new EventCenter(EventCenter.RESUME_REFRESH));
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
     * Returns the save action colour and, as a side effect, sets isTrue. The end date is optional.
     * The start date is checked without trimming, because it only ever holds a picked or stored
     * date.
     */
    private String showColor() {
        if (TextUtils.isEmpty(jobEt.getText().toString().trim()) || TextUtils.isEmpty(startTv.getText().toString())
                || TextUtils.isEmpty(companyEt.getText().toString().trim()) || TextUtils.isEmpty(descriptionEt.getText().toString().trim())) {
            isTrue = false;
            return "#C6C6C6";
        } else {
            isTrue = true;
            return "#2783FE";
        }
    }

    private void showTimeDialog(View view) {
        Calendar startDate = Calendar.getInstance();
        // Only year, month and day are set, so the lower bound keeps the current time of day. The
        // selectable range runs from that date to now, which rules out future dates.
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(time);
        // Shows only year, month and day columns. The picked date becomes the next opening
        // position and is shown as yyyy-MM-dd, the same text saveInfo sends.
        TimePickerView pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                time = date.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String sd = TimeUtils.millis2String(date.getTime(), sdf);
                startTv.setText(sd);
                isChanged = true;
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();
        SymebexHelper.setBottomDialog(pickerView);
        pickerView.show(view);
    }

    /**
     * Same flow as showTimeDialog, but for the end date, kept in time2 and endTv.
     */
    private void showTimeDialog2(View view) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(time2);
        TimePickerView pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time2 = date.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String sd = TimeUtils.millis2String(date.getTime(), sdf);
                endTv.setText(sd);
                isChanged = true;
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();
        SymebexHelper.setBottomDialog(pickerView);
        pickerView.show(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_job;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
