/*
 * Runs a password reset for the signed-in user, who is identified by the stored user account
 * rather than by typed details. The phone or email saved in Preferences is shown in a locked
 * field, chosen by the "type" argument. Tapping send asks the server for a code for that user, and
 * a 60-second handler countdown then locks the send button. Save posts the code and the new
 * password and closes the host activity on success. Both requests go through ApiProvider as
 * observables.
 */
package cn.symebex.job.business.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

public class ResetCompanyFragment extends BaseFragment {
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
    boolean isShow = false;
    public static final String PHONE = "0";
    public static final String EMAIL = "1";

    /**
     * The mode is kept under "type" in the arguments. Only the EMAIL value is compared, so
     * anything else means phone.
     */
    public static ResetCompanyFragment newInstance(String type) {
        L.d("============ResetCompanyFragment");
        ResetCompanyFragment rc = new ResetCompanyFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        rc.setArguments(b);
        return rc;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset_company;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The phone is filled first and replaced by the stored email in email mode, so the field
        // shows the contact for the chosen mode.
        phoneEt.setText(Preferences.getString("phone"));
        if (EMAIL.equals(getArguments().getString("type"))) {
            phoneEt.setHint("请输入邮箱");
            phoneEt.setText(Preferences.getString("email"));
        }
        // The contact is display-only: it is not focusable, it is disabled, and it has no clear
        // icon, so it cannot be edited.
        phoneEt.setFocusable(false);
        phoneEt.setEnabled(false);

        phoneEt.setClearIconVisible(false);
        // Spaces are blocked in all three fields, and submit also trims the code.
        SymebexHelper.setEditTextInhibitInputSpace(phoneEt);
        SymebexHelper.setEditTextInhibitInputSpace(pwdEt);
        SymebexHelper.setEditTextInhibitInputSpace(smsEt);
        // The text is set before the watchers are attached, so filling the contact does not run
        // the watcher.
        phoneEt.addTextChangedListener(myTextWatcher);
        pwdEt.addTextChangedListener(myTextWatcher);
        smsEt.addTextChangedListener(myTextWatcher);
        onClickListener();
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
            // Only the code and password lengths decide the button state, since the contact is
            // fixed. A code of 7 or more characters enables the button, but only exactly 6 passes
            // canSubmit.
            if (smsEt.getText().toString().length() >= 6
                    && pwdEt.getText().toString().length() >= 6) {
                saveBt.setTextColor(Color.parseColor("#FFFFFF"));
                saveBt.setBackgroundColor(Color.parseColor("#2783FE"));
                saveBt.setEnabled(true);
            } else {
                saveBt.setTextColor(Color.parseColor("#999999"));
                saveBt.setBackgroundColor(Color.parseColor("#F0F0F0"));
                saveBt.setEnabled(false);
            }
        }
    };

    private void onClickListener() {
        // No input check runs before requesting a code. The server receives only the user account
        // and the mode.
        sendSmsTv.setOnClickListener((v) -> {
            getSmS();
        });
        saveBt.setOnClickListener((v) -> {
            if (canSubmit())
                submit();
        });
        showIv.setOnClickListener((v) -> {
            isShow = !isShow;
            if (isShow) {
                showIv.setImageResource(R.drawable.icon_yes_forget);
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                showIv.setImageResource(R.drawable.icon_no_forget);
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            pwdEt.postInvalidate();
            //切换后将EditText光标置于末尾
            CharSequence charSequence = pwdEt.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });
    }

    /**
     * Here modifyByType is sent as a number (2 for email, 1 for phone), but submit sends it as a
     * string. On a 200 result the button is locked and the countdown begins. On any other code or
     * an error the button is re-enabled.
     */
    private void getSmS() {
        showLoading(true);
        JsonObject o = new JsonObject();
        o.addProperty("modifyByType",EMAIL.equals(getArguments().getString("type")) ? 2 : 1);
        o.addProperty("userId",Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext).sendPhoneOrEmailVerification(o)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> result) {
                        hideLoading();
                        if (result.getCode() == 200) {
                            ToastUtil.show("获取验证码成功，请注意查收");
                            sendSmsTv.setClickable(false);
                            sendSmsTv.setEnabled(false);
                            handler.sendEmptyMessage(0);
                        } else {
                            sendSmsTv.setClickable(true);
                            sendSmsTv.setEnabled(true);
                            ToastUtil.show(result.getMessage());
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

    private void submit() {
        showLoading(true);
        JsonObject o = new JsonObject();
        // The reset body holds the mode, new password, stored user account and trimmed code. The
        // contact itself is not sent.
        o.addProperty("modifyByType",EMAIL.equals(getArguments().getString("type")) ?  "2" : "1");
        o.addProperty("password", pwdEt.getText().toString());
        o.addProperty("userId",Preferences.getUserAccount());
        o.addProperty("verificationCode", smsEt.getText().toString().trim());
        ApiProvider.getApiForPublic(mContext).resetCompanyById(o)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> result) {
                        hideLoading();
                        if (result.getCode() == 200) {
                            ToastUtil.show("重置成功");
                            getActivity().finish();
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A queued message means the countdown is running, so re-enabling the send
                        // button is left to the handler.
                        if (!handler.hasMessages(0)) {
                            sendSmsTv.setClickable(true);
                            sendSmsTv.setEnabled(true);
                        }
                        ToastUtil.show(mContext.getResources().getString(R.string.error));
                    }
                });
    }

    /**
     * Requires the code to be exactly 6 characters and the password to be at least 6.
     */
    private boolean canSubmit() {
        boolean b = smsEt.getText().toString().length() == 6;
        boolean c = pwdEt.getText().toString().length() >= 6;
        return b && c;
    }

    /**
     * Seconds left in the send-button lock, shared by the handler and onDestroyView. The value
     * rests at 60 between countdowns.
     */
    private int countDownSec = 60;
    /**
     * Each tick lowers the counter, shows it, and reposts after 1000 ms. The tick that finds 0
     * resets the counter to 60 and re-enables the button. Starting from 60, the labels run from 59
     * down to 0, and the button unlocks about 60 seconds after the first tick.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops queued ticks so none touches the destroyed views, and resets the count so a new
        // view starts at 60.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        countDownSec = 60;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any tick still queued when the fragment itself is destroyed.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }
}
