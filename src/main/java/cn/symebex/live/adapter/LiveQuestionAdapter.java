/*
 * Binds live-session questions into list rows that show the author, the content, the avatar, a
 * shortened creation time with the floor number, the like count and state, and any nested answer
 * views. Like counts and states are cached in two maps keyed by question id the first time an item
 * is bound, so later binds show the locally updated values instead of the item's. Tapping the
 * content reports the question to the AnswerListener only for the teacher account. Tapping the
 * like area sends a toggle request through setZan, whose success callback flips the cached state,
 * moves the count by one and refreshes the row.
 */
package cn.symebex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.live.R;
import cn.symebex.live.api.ApiProvider;
import cn.symebex.live.bean.QuestionListContent;
import cn.symebex.live.view.LiveAnswerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.preference.Preferences;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class LiveQuestionAdapter extends BaseQuickAdapter<QuestionListContent, BaseViewHolder> {
    private AnswerListener listener;
    private boolean isBuy;
    /**
     * Whether the current user has liked each question, keyed by id; convert fills an entry before
     * any click on that row can reach setZan, which reads it.
     */
    private HashMap<String, Boolean> isZan = new HashMap<>();
    /**
     * Like count per question id, kept as text; setZan parses it with Integer.parseInt, so it must
     * hold a decimal integer.
     */
    private HashMap<String, String> num = new HashMap<>();
    /**
     * Compared with Preferences.getUserAccount() at click time to let the teacher answer, and to
     * let the teacher like without buying.
     */
    private String teacherCode;

    /**
     * Passing null data makes the base adapter start with an empty list.
     */
    public LiveQuestionAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    /**
     * Read inside the like click handler, so a change also applies to rows already on screen.
     */
    public void hasBuyLive(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListContent item) {
        helper.setText(R.id.name, item.getUserName());
        final TextView content = helper.getView(R.id.content);
        content.setText(item.getQueContent());
        RoundedImageView head = helper.getView(R.id.head);
        ImageUtil.displayImage(mContext, head, item.getPhoto());
        // The creation time is parsed with the full pattern and then shown as month-day
        // hour:minute, which drops the year and the seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long timeMillis = TimeUtils.string2Millis(item.getCreateTime(), sdf);
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        String time = TimeUtils.millis2String(timeMillis, sdf2);
        helper.setText(R.id.time, time + "  " + item.getFloor() + "楼");
        final ImageView zan = helper.getView(R.id.zan);
        final TextView numText = helper.getView(R.id.num);
        // Cache the initial like count and state the first time this item is bound
        final String key = item.getId();
        // An entry is seeded only while no count is cached for this id, so a later bind of fresh
        // data with the same id keeps the local values; an empty getLikeNum() is seeded again on
        // every bind.
        if (TextUtils.isEmpty(num.get(key))) {
            num.put(key, item.getLikeNum());
            // The question counts as liked only when getLikes() is exactly "1".
            isZan.put(key, item.getLikes().equals("1"));
        }
        numText.setText(num.get(key));
        zan.setImageResource(isZan.get(key) ? R.drawable.live_like : R.drawable.live_nolike);
        LinearLayout answer = helper.getView(R.id.answer);
        LinearLayout answerRoot = helper.getView(R.id.answer_root);
        // Rows are recycled, so the answer views of the previous item must be cleared before this
        // item's answers are added.
        answer.removeAllViews();
        if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
            for (int i = 0; i < item.getAnswerList().size(); i++) {
                answerRoot.setVisibility(View.VISIBLE);
                LiveAnswerView liveAnswerView = new LiveAnswerView(mContext);
                liveAnswerView.setView(item.getAnswerList().get(i));
                answer.addView(liveAnswerView);
            }
        } else {
            answerRoot.setVisibility(View.GONE);
        }
        LinearLayout likeLayout = helper.getView(R.id.like_layout);
        // The listener receives the position from getAdapterPosition() at click time, not the
        // position at bind time.
        content.setOnClickListener((v) -> {
            if (!TextUtils.equals(Preferences.getUserAccount(), teacherCode)) {
                return;
            }
            if (listener != null) {
                listener.onClickAnswer(item.getId(), item.getUserName(), helper.getAdapterPosition());
            }
        });
        likeLayout.setOnClickListener((v) -> {
            // A user who has not bought and is not the teacher cannot like; the toast is skipped
            // for company accounts.
            if (!isBuy && !TextUtils.equals(Preferences.getUserAccount(), teacherCode)) {
                if (!isBuy && !Preferences.getIsCompany()) {
                    ToastUtil.show("报名后才可点赞");
                }
                return;
            }
            // The liked icon is shown before the request returns; setZan switches it back if the
            // request does not succeed and the cached state is still not liked.
            if (!isZan.get(key)) {
                zan.setImageResource(R.drawable.live_like);
            }
            setZan(item.getId(), key, zan, numText);
        });
    }

    /**
     * The same addLikes call toggles the like. The cached isZan value decides whether the count
     * goes down or up, so the cache must match the server. key is the question's id.
     */
    private void setZan(String id, final String key, final ImageView zan, final TextView numText) {
        // The request body carries the current account and the question id.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Preferences.getUserAccount());
        object.addProperty("questionId", id);
        ApiProvider.getApiForPublic(mContext)
                .addLikes(object)
                .compose(CustomSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        // This reverts the icon that the click handler set before the request,
                        // while the cached state still says not liked.
                        if ((result == null || !result.isSuccess()) && !isZan.get(key)) {
                            zan.setImageResource(R.drawable.live_nolike);
                        }
                        if (result == null) {
                            ToastUtil.show(mContext.getResources().getString(R.string.error));
                            return;
                        }
                        if (result != null && result.isSuccess()) {
                            // For example, a cached count of "5" that is liked becomes "4" with
                            // grey text, and a count of "5" that is not liked becomes "6" with
                            // dark text.
                            if (isZan.get(key)) {
                                isZan.put(key, false);
                                int i = Integer.parseInt(num.get(key));
                                i--;
                                num.put(key, String.valueOf(i));
                                zan.setImageResource(R.drawable.live_nolike);
                                numText.setTextColor(Color.parseColor("#ff999999"));
                            } else {
                                isZan.put(key, true);
                                int i = Integer.parseInt(num.get(key));
                                i++;
                                num.put(key, String.valueOf(i));
                                zan.setImageResource(R.drawable.live_like);
                                numText.setTextColor(Color.parseColor("#ff333333"));
                            }
                            numText.setText(num.get(key));
                        }
                    }
                });
    }

    /**
     * Implemented by the host to open an answer for the tapped question.
     */
    public interface AnswerListener {
        void onClickAnswer(String id, String name, int position);
    }
}
