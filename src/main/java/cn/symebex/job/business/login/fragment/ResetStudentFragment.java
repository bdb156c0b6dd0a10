/*
 * Resets an account password using a verification code sent to the account's phone or email,
 * chosen by the type argument. initViewsAndEvents fills the read-only account and contact fields
 * from Preferences, attaches one text watcher that styles the save button, and wires the click
 * handlers. Requesting a code posts to the API and, on a 200 result, disables the send button and
 * starts a Handler-driven countdown that re-enables it. Saving posts the code and new password and
 * closes the host activity on success. The Handler and countDownSec are shared state, and both are
 * cleared when the view or fragment is destroyed.
 */
package cn.symebex.job.business.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;

public class ResetStudentFragment extends BaseFragment {
    @BindView(R.id.num)
    ClearEditText numEt;
    @BindView(R.id.phone)
    ClearEditText phoneEt;
    @BindView(R.id.sms)
    ClearEditText smsEt;
    @BindView(R.id.pwd)
    ContainsEmojiEditText pwdEt;
    @BindView(R.id.bt_sms)
    TextView sendSmsTv;
    @BindView(R.id.save)
    TextView saveBt;
    @BindView(R.id.show_pwd)
    ImageView showIv;

    /**
     * Values for the type argument; only EMAIL is ever tested, so any other string, including
     * PHONE or null, gets phone behaviour.
     */
    public static final String PHONE = "0";
    public static final String EMAIL = "1";

    /**
     * Flipped by each tap on showIv; true selects plain-text display of the password, false the
     * masked form.
     */
    boolean isShow = false;//标记变量
    /**
     * The type stored here is read back through getArguments() by initViewsAndEvents, getSmS and
     * submit, so a fragment created without this bundle would fail on a null arguments object.
     */
    public static  ResetStudentFragment newInstance(String type) {
        L.d("============ResetStudentFragment");
        ResetStudentFragment fragment=new ResetStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);

        return  fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        L.d("============================" + Preferences.getString("phone"));
        // The phone is filled first and replaced by the email only for EMAIL type. The text is set
        // before the watcher is attached below, so this prefill does not trigger it.
        phoneEt.setText(Preferences.getString("phone"));
        if(EMAIL.equals(getArguments().getString("type"))) {
            phoneEt.setHint("请输入邮箱");
            phoneEt.setText(Preferences.getString("email"));
        }
        numEt.setText(Preferences.getString("account_reset"));
        // Account and contact fields are display-only: unfocusable, disabled and without the clear
        // icon, so the user edits only the code and the password.
        numEt.setFocusable(false);
        numEt.setEnabled(false); //是否可编辑
        numEt.setClearIconVisible(false);
        phoneEt.setFocusable(false);
        phoneEt.setEnabled(false); //样式变化
        phoneEt.setClearIconVisible(false);

        SymebexHelper.setEditTextInhibitInputSpace(numEt);
        SymebexHelper.setEditTextInhibitInputSpace(phoneEt);
        SymebexHelper.setEditTextInhibitInputSpace(pwdEt);
        SymebexHelper.setEditTextInhibitInputSpace(smsEt);

        // One watcher serves all three fields; it ignores which field changed and rechecks the
        // code and password lengths each time.
        phoneEt.addTextChangedListener(myTextWatcher);
        pwdEt.addTextChangedListener(myTextWatcher);
        smsEt.addTextChangedListener(myTextWatcher);

        onClickListener();
    }

    private void onClickListener() {
        sendSmsTv.setOnClickListener(v -> getSmS());

        saveBt.setOnClickListener(v ->{
            // canSubmit is checked again on click because it is stricter than the watcher's
            // enabling rule.
            if (canSubmit()) {
                submit();
            }
        });
        showIv.setOnClickListener(v ->{
            isShow =!isShow;
            if (isShow) {
                showIv.setImageResource(R.drawable.icon_yes_forget);
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            }else{
                showIv.setImageResource(R.drawable.icon_no_forget);
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            pwdEt.postInvalidate();
            //切换后将输入框光标设置到文本最后
            CharSequence text = pwdEt.getText();
            // The text of an EditText is normally Editable, which is Spannable, so the cursor move
            // usually applies.
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }

        });

    }
    private void getSmS(){
        showLoading(true);
        JsonObject jsonObject = new JsonObject();
        // Email type maps to 2 and every other type to 1, sent here as a number.
        jsonObject.addProperty("modifyByType", EMAIL.equals(getArguments().getString("type"))?2:1);
        jsonObject.addProperty("userId",Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext).sendPhoneOrEmailVerification(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> bean) {
                        hideLoading();
                        if (bean.getCode() == 200) {
                            ToastUtil.show("获取验证码成功，请注意查收");
                            sendSmsTv.setClickable(false);
                            sendSmsTv.setEnabled(false);
                            // Message 0 is sent with no delay, so the first countdown tick runs
                            // right away and later ticks reschedule themselves.
                            handler.sendEmptyMessage(0);
                        }else {
                            // On a non-200 result no countdown starts, so the button is re-enabled
                            // and the server message is shown.
                            sendSmsTv.setClickable(true);
                            sendSmsTv.setEnabled(true);
                            ToastUtil.show(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        sendSmsTv.setClickable(true);
                        sendSmsTv.setEnabled(true);
                        ToastUtil.show(mContext.getResources().getString(R.string.error));
                    }
                });
    }
    private TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: a 6-character code and a 6-character password enable and restyle the
            // button; a 5-character password reverts it to the disabled style.
            if(smsEt.getText().toString().length() >=6 && pwdEt.getText().toString().length()>=6) {
                saveBt.setTextColor(Color.parseColor("#FFFFFF"));
                saveBt.setBackgroundColor(Color.parseColor("#2783FE"));
                saveBt.setEnabled(true);
            }else {
                saveBt.setTextColor(Color.parseColor("#999999"));
                saveBt.setBackgroundColor(Color.parseColor("#F0F0F0"));
                saveBt.setEnabled(false);
            }
        }
    };

    private void submit() {
        showLoading(true);
        JsonObject jsonObject = new JsonObject();
        // Same type mapping as getSmS, but sent as the strings "2" or "1".
        jsonObject.addProperty("modifyByType", EMAIL.equals(getArguments().getString("type"))?"2":"1");
        jsonObject.addProperty("password", pwdEt.getText().toString());
        jsonObject.addProperty("userId",Preferences.getUserAccount());
        // Only the code is trimmed; the password is sent exactly as typed.
        jsonObject.addProperty("verificationCode", smsEt.getText().toString().trim());
        ApiProvider.getApiForPublic(mContext).resetById(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> bean) {
                        hideLoading();
                        if (bean.getCode() == 200) {
                            ToastUtil.show("重置成功");
                            // Success closes the whole host activity, which assumes the fragment
                            // is still attached.
                            getActivity().finish();
                        }else {
                            ToastUtil.show(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A pending message 0 means a countdown is running; re-enabling only when
                        // none is pending keeps an error from cutting an active countdown short.
                        if (!handler.hasMessages(0)) {
                            sendSmsTv.setClickable(true);
                            sendSmsTv.setEnabled(true);
                        }
                        ToastUtil.show(mContext.getResources().getString(R.string.error));
                    }
                });
    }
    private boolean canSubmit() {
        boolean result = false;
        // The code must be exactly 6 characters, while the watcher enables the button at 6 or
        // more. With a 7-character code the button looks enabled, but a click does nothing.
        boolean checkSms = smsEt.getText().toString().length() == 6;
        boolean checkPwd = pwdEt.getText().toString().length() >= 6;
        if (checkSms && checkPwd) {
            result = true;
        }
        return result;
    }
    /**
     * Shared by the handler's ticks and onDestroyView, which resets it so a recreated view starts
     * a full countdown.
     */
    private int countDownSec = 60;//默认倒计时时间

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Trace: starting from 60, the first tick shows 59 and each tick one second later
            // lowers it by one until it reaches 0 after 60 ticks. The next tick finds 0, resets
            // the counter to 60 and re-enables the button, so the button stays disabled for about
            // 60 seconds.
            if (countDownSec > 0) {
                countDownSec--;
                sendSmsTv.setText(countDownSec + "秒后重新获取");
                sendSmsTv.setTextColor(Color.parseColor("#BFBFBF"));
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                countDownSec = 60;
                sendSmsTv.setText("重新获取");
                sendSmsTv.setTextColor(Color.parseColor("#2784FF"));
                sendSmsTv.setClickable(true);
                sendSmsTv.setEnabled(true);
            }

        }
    };


    /**
     * Fragment销毁状态
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending tick stops the countdown from touching views that no longer belong
        // to a live layout.
        disposeTimer();
        countDownSec = 60;
    }


    /**
     * Fragment销毁状态
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the cleanup in case a tick was queued after the view was destroyed.
        disposeTimer();

    }
    /**
     * 清理相关资源
     */
    private void disposeTimer() {

        if (handler.hasMessages(0)) {
            // Each tick schedules the next one, so dropping the queued message ends the whole
            // countdown chain.
            handler.removeMessages(0);
        }
    }

    }
