/*
 * Lists questions for one live session and lets the user post questions and reply to them.
 * newInstance stores the live code, host code and input flag, and initViewsAndEvents reads them
 * and loads the first page. requestData sends the live, user, order type and paging values,
 * updates the header count and hands the content to the base list handling. The send button works
 * in two modes: questions through sendQuestion, and replies through sendAnswer after showInput
 * swaps its click handler. isBuy decides whether the input bar shows, and it is applied again
 * after each successful load.
 */
package cn.symebex.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseListFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.live.R;
import cn.symebex.live.R2;
import cn.symebex.live.adapter.LiveQuestionAdapter;
import cn.symebex.live.api.ApiProvider;
import cn.symebex.live.bean.QuestionListResponse;
import cn.symebex.live.view.LiveQuestionHead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveDetailQuestionFragment extends BaseListFragment {

    @BindView(R2.id.swipeLayout)
    protected SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv_list)
    protected RecyclerView recyclerView;
    @BindView(R2.id.send_question)
    LinearLayout sendLayout;
    @BindView(R2.id.inputEt)
    ContainsEmojiEditText inputEt;
    @BindView(R2.id.send)
    TextView sendTv;
    LiveQuestionAdapter adapter;
    private String liveCode;
    /**
     * Sent as orderType; the header's listener replaces it and reloads from a refresh.
     */
    private String type = "1";
    private String teacherCode;
    private LiveQuestionHead liveQuestionHead;
    private View.OnClickListener questionClick;
    /**
     * The original hint, captured in setListener before showInput changes it, and restored after a
     * reply is sent.
     */
    private CharSequence questionHint;

    /**
     * 是否显示输入框
     */
    private boolean isShowEditText;

    /**
     * 是否已购买
     */
    private boolean isBuy;

    @Override
    protected BaseQuickAdapter getListAdapter() {
        adapter = new LiveQuestionAdapter(R.layout.live_questions_item);
        adapter.setTeacherCode(teacherCode);
        return adapter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_question;
    }

    /**
     * The bundle keys must match those read in initViewsAndEvents.
     */
    public static LiveDetailQuestionFragment newInstance(String liveCode, String teacherCode, boolean isShowEditText) {
        LiveDetailQuestionFragment fragment = new LiveDetailQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveCode", liveCode);
        bundle.putString("teacherCode", teacherCode);
        bundle.putBoolean("isShowEditText", isShowEditText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Read before the super call, so they are set for any setup it triggers; getArguments()
        // must be non-null, as it is when built through newInstance.
        liveCode = getArguments().getString("liveCode");
        teacherCode = getArguments().getString("teacherCode");
        super.initViewsAndEvents();

        isShowEditText = getArguments().getBoolean("isShowEditText");
        // The input flag doubles as the purchase flag. A value passed earlier to hasBuyLive is
        // replaced here.
        isBuy = isShowEditText;
        adapter.hasBuyLive(isBuy);
        if (isBuy) {
            sendLayout.setVisibility(View.VISIBLE);
        } else {
            sendLayout.setVisibility(View.GONE);
        }
        // Loads the first page with a loading indicator, as a refresh.
        requestData(true, true);

        showInputLayout();

    }

    @Override
    protected SmartRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        super.requestData(isShowLoading, isRefresh);
        // page and PAGE_SIZE are inherited from BaseListFragment.
        JsonObject params = new JsonObject();
        params.addProperty("liveId", liveCode);
        params.addProperty("userId", Preferences.getUserAccount());
        params.addProperty("orderType", type);
        params.addProperty("page", page);
        params.addProperty("size", PAGE_SIZE);
        ApiProvider.getApiForPublic(mContext).getQuestionlist(params)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(LiveDetailQuestionFragment.this))
                .subscribe(new BaseObserver<BaseResult<QuestionListResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<QuestionListResponse> response) {
                        // Re-applies the bar visibility on each load, so a bar hidden after a
                        // reply comes back when isBuy is true.
                        showInputLayout();
                        // The header shows the server's total question count, not just this page's
                        // size.
                        liveQuestionHead.setData(String.valueOf(response.getData().getTotalElements()));
                        LiveDetailQuestionFragment.this.onSuccess(response, response.getData().getContent(), isRefresh);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LiveDetailQuestionFragment.this.onFailure(isShowLoading, isRefresh);
                    }

                });
    }

    @Override
    protected void setListener() {
        super.setListener();

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only recolours the send text; sending is still checked in the click handlers.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    sendTv.setTextColor(Color.parseColor("#353535"));
                } else {
                    sendTv.setTextColor(Color.parseColor("#C1A317"));
                }
            }
        });

        // The header is added to the adapter here, so the adapter must exist before setListener
        // runs.
        liveQuestionHead = new LiveQuestionHead(mContext);
        adapter.addHeaderView(liveQuestionHead);
        liveQuestionHead.setListener(type -> {
            // The lambda parameter hides the field, so it is assigned explicitly before the
            // reload.
            this.type = type;
            requestData(true, true);
        });

        adapter.setListener((questionId, nickName, position) -> {
            showInput(questionId, nickName);
        });

        questionHint = inputEt.getHint();
        // Empty input shows a toast. A logged-out user is routed to login and nothing is sent.
        // Otherwise the question is sent and the keyboard hidden.
        questionClick = view -> {
            if (!TextUtils.isEmpty(inputEt.getText().toString().trim())) {
                if (!Preferences.getUserLogin()) {
                    ARouter.getInstance().build("/login/LoginStudentActivity").navigation();
                } else {
                    inputEt.clearFocus();
                    sendQuestion();
                    KeyboardUtils.hideSoftInput(view);
                }
            } else {
                ToastUtil.show("请输入评论内容");
            }
        };
        sendTv.setOnClickListener(questionClick);

    }

    // 显示回复输入框
    private void showInput(String questionId, String nickName) {
        // Shows the bar even when isBuy is false; the next successful load runs showInputLayout
        // and hides it again.
        sendLayout.setVisibility(View.VISIBLE);
        inputEt.setHint("@" + nickName);
        inputEt.setFocusable(true);
        inputEt.setFocusableInTouchMode(true);
        inputEt.requestFocus();
        KeyboardUtils.showSoftInput(inputEt);
        // This replaces the click handler set in setListener. The next send posts a reply to
        // this questionId through sendAnswer, then the question handler and hint come back.
        sendTv.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(inputEt.getText().toString().trim())) {
                sendAnswer(questionId);
                inputEt.setHint(questionHint);
                sendTv.setOnClickListener(questionClick);
                sendLayout.setVisibility(View.GONE);
            } else {
                ToastUtil.show("请输入回复内容");
            }
        });

    }

    // 回复评论
    private void sendAnswer(String questionId) {
        // The content is read when the request is built. The field is cleared only after a
        // successful reply, and the caller has already hidden the bar.
        KeyboardUtils.hideSoftInput(inputEt);

        JsonObject params = new JsonObject();
        params.addProperty("userId", Preferences.getUserAccount());
        params.addProperty("questionId", questionId);
        params.addProperty("content", inputEt.getText().toString());
        ApiProvider.getApiForPublic(mContext).addAnswer(params)
                .compose(CustomSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult response) {
                        // A null response shows an error toast; a response that is not successful
                        // is silently ignored.
                        if (response == null) {
                            ToastUtil.show(getResources().getString(R.string.error));
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            inputEt.setText("");
                            // A reload refreshes the list and, through showInputLayout, the bar.
                            requestData(true, true);
                        }
                    }
                });

    }

    // 评论
    private void sendQuestion() {
        // The loading view is hidden on both success and error.
        showLoading(true);

        JsonObject params = new JsonObject();
        params.addProperty("userId", Preferences.getUserAccount());
        params.addProperty("hostId", teacherCode);
        params.addProperty("liveId", liveCode);
        params.addProperty("queContent", inputEt.getText().toString());
        ApiProvider.getApiForPublic(mContext).addQuestion(params)
                .compose(CustomSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult response) {
                        LiveDetailQuestionFragment.this.hideLoading();
                        if (response == null) {
                            ToastUtil.show(getResources().getString(R.string.error));
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            inputEt.setText("");
                            requestData(true, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LiveDetailQuestionFragment.this.hideLoading();
                    }
                });
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
    }

    /**
     * Safe before the view exists: the adapter and bar are updated only when present, and the flag
     * is kept for showInputLayout.
     */
    public void hasBuyLive(boolean isBuy) {
        this.isBuy = isBuy;
        if (adapter != null) {
            adapter.hasBuyLive(this.isBuy);
        }
        showInputLayout();
    }

    private void showInputLayout() {
        if (isBuy) {
            setShowEditText(true);
        } else {
            setShowEditText(false);
        }
    }

    @Override
    protected boolean isMoreData() {
        return true;
    }

    /**
     * sendLayout is null before binding and after unbind, so only the flag is stored then.
     */
    public void setShowEditText(boolean isShowEditText) {
        this.isShowEditText = isShowEditText;
        if (sendLayout != null) {
            if (this.isShowEditText) {
                sendLayout.setVisibility(View.VISIBLE);
            } else {
                sendLayout.setVisibility(View.GONE);
            }

        }
    }

}
