/*
 * Drives the overlay controls of a player screen. It looks up its views under the given root,
 * forwards taps on the discuss, close, retry and job views to a RealControlListener, and toggles
 * pause and resume on a PLVideoView. setData decides between replay (apply status "8") and live
 * stream. For a replay, show() starts a once-a-second SHOW_PROGRESS loop on the handler that
 * refreshes the seek bar and time labels. For a live stream it schedules SHOW_COUNTING_TIME, which
 * only re-posts itself. setMediaPlayer must be called before a replay's show(), because
 * setProgress uses the player without a null check, and release() ends both loops.
 */
package cn.symebex.live.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.live.R;
import cn.symebex.live.bean.LiveDetailsInfoData;

import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.Locale;

public class StudentRealMediaController {


    private static final int FADE_OUT = 1;
    /**
     * Values for Message.what, matched in handleMessage and removed by name in release() and in
     * the seek listener.
     */
    private static final int SHOW_PROGRESS = 2;
    private static final int SHOW_COUNTING_TIME = 3;
    private TextView companyName, playTimeTv, totalTimeTv, companyTitle;
    private TextView retryTv, discussTv;
    private ImageView moreIv, playIv, jobIconIv, finishView;
    private CircleImageView companyIcon;
    private LinearLayout moreLayout;
    private SeekBar seekBar;
    private RelativeLayout seekBarLayout;
    RelativeLayout replayLayout; //结束直播后的布局
    private RelativeLayout topLayout;

    private int state;
    public static final int STATE_ERROR = 3;

    public static final int STATE_LOADING = 2;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_FINISH = 5;

    private LiveDetailsInfoData liveData;

    /**
     * 是否在直播
     */
    private boolean isLivingStream;
    /**
     * 是否正在拖动进度条
     */
    private boolean isDragging;

    private Context context;
    private RealControlListener listener;

    /**
     * 视频文件总时长
     */
    private long duration;

    /**
     * When false, showPlayLayout makes the top bar, discuss and job views INVISIBLE, so they keep
     * their layout space.
     */
    private boolean showFuntion = true;
    private boolean showJobIcon = false;

    protected PLVideoView mVideoView;
    private View root;

    /**
     * Views are looked up at once, so root must already hold every id used in initView.
     */
    public StudentRealMediaController(Context context, View root) {
        this.context = context;
        this.root = root;
        initView();
    }

    public void setListener(RealControlListener listener) {
        this.listener = listener;
    }

    public StudentRealMediaController setMediaPlayer(PLVideoView playView) {
        mVideoView = playView;
        return this;
    }

    private void initView() {

        finishView = root.findViewById(R.id.finish_live);
        retryTv = root.findViewById(R.id.retry_tv);
        discussTv = root.findViewById(R.id.discuss_tv);
        companyIcon = root.findViewById(R.id.company_icon);
        companyName = root.findViewById(R.id.living_time);
        companyTitle = root.findViewById(R.id.title);
        topLayout = root.findViewById(R.id.top_layout);
        jobIconIv = root.findViewById(R.id.job_icon);
        moreLayout = root.findViewById(R.id.more_layout);
        moreIv = root.findViewById(R.id.more);
        playIv = root.findViewById(R.id.play);
        seekBarLayout = root.findViewById(R.id.seekbar_layout);
        seekBar = root.findViewById(R.id.seekbar);
        totalTimeTv = root.findViewById(R.id.total_play_time);
        playTimeTv = root.findViewById(R.id.play_time);

        replayLayout = root.findViewById(R.id.replay_layout);

        companyTitle.setVisibility(View.VISIBLE);
        moreIv.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        companyName.setVisibility(View.VISIBLE);
        jobIconIv.setVisibility(View.VISIBLE);

        // Progress is kept in per-mille of the duration, for example 250 of 1000 on a 600000 ms
        // video is 150000 ms.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(seekListener);

        discussTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickDiscuss();
            }
        });
        finishView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickClose();
            }
        });

        retryTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickRetry();
            }
        });

        jobIconIv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickJob();
            }
        });

        playIv.setOnClickListener(view -> doPauseResume());

    }

    /**
     * Only turns the icon on; passing false leaves its current visibility until showPlayLayout
     * runs with showFuntion false.
     */
    public void shouldShowJobIcon(boolean showView) {
        this.showJobIcon = showView;
        if (showJobIcon) {
            jobIconIv.setVisibility(View.VISIBLE);
        }
    }

    public void showFuntion(boolean showView) {
        this.showFuntion = showView;
        showPlayLayout();
    }

    public void show() {

        // isLivingStream is false until setData sets it, so show() before setData takes this
        // replay path and needs mVideoView set.
        if (!isLivingStream) {
            updatePausePlay();
            handler.sendEmptyMessage(SHOW_PROGRESS);
        } else {
            // The counting tick starts after one second instead of at once.
            handler.sendEmptyMessageDelayed(SHOW_COUNTING_TIME, 1000);
        }
        root.setVisibility(View.VISIBLE);
    }

    /**
     * 根据直播间信息 初始化布局
     *
     * @param data 直播间信息
     */
    public void setData(LiveDetailsInfoData data) {
        companyIcon.setVisibility(View.VISIBLE);
        ImageUtil.displayImageCircleCrop(context, companyIcon, data.getCompanyLogo());
        companyTitle.setText(data.getCompanyName());
        companyName.setText(data.getFairName());
        // getApplyStatus() must be non-null here. Status "8" selects the replay layout and the
        // progress path; any other value is treated as live.
        if (data.getApplyStatus().equals("8")) {
            replayLayout.setVisibility(View.VISIBLE);
            discussTv.setVisibility(View.GONE);
            isLivingStream = false;
        } else {
            replayLayout.setVisibility(View.GONE);
            discussTv.setVisibility(View.VISIBLE);
            isLivingStream = true;
        }
    }

    /**
     * Showing restores discuss only for a live stream and the job icon only when showJobIcon is
     * set; hiding affects all three whatever the flags.
     */
    private void showPlayLayout() {
        if (showFuntion) {
            topLayout.setVisibility(View.VISIBLE);
            if (isLivingStream) {
                discussTv.setVisibility(View.VISIBLE);
            }
            if (showJobIcon) {
                jobIconIv.setVisibility(View.VISIBLE);
            }
        } else {
            topLayout.setVisibility(View.INVISIBLE);
            discussTv.setVisibility(View.INVISIBLE);
            jobIconIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 直播计时 启动定时任务
     */
    public void startCaculateLivingTime() {
        handler.sendEmptyMessage(SHOW_COUNTING_TIME);
    }

    /**
     * 关闭
     */
    public void release() {
        // Both loops re-post only from inside handleMessage, so removing the queued messages ends
        // them.
        handler.removeMessages(SHOW_COUNTING_TIME);
        handler.removeMessages(SHOW_PROGRESS);
    }

    /**
     * 视频播放进度
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SHOW_PROGRESS: {
                    setProgress();
                    // While dragging, the chain is not re-posted; onStopTrackingTouch restarts it.
                    if (!isDragging) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000);
                        updatePausePlay();
                    }
                    break;
                }

                case SHOW_COUNTING_TIME: {
                    // Only reschedules itself every second; no view is updated in this case.
                    msg = obtainMessage(SHOW_COUNTING_TIME);
                    sendMessageDelayed(msg, 1000);
                    break;
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            isDragging = true;
            // Stops the ticks so setProgress does not move the thumb under the finger.
            handler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }
            // Preview only: for example, with a duration of 90000 and progress 500, the position
            // is 45000 ms and the label shows "00:45". The player seeks only when the finger
            // lifts.
            long newposition = (duration * progress) / 1000L;
            String time = generateTime(newposition);
            playTimeTv.setText(time);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            mVideoView.seekTo((duration * bar.getProgress()) / 1000L);
            // Any pending tick is removed before one is posted, so only one progress chain runs.
            handler.removeMessages(SHOW_PROGRESS);
            isDragging = false;
            handler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    /**
     * 生成时间格式
     */
    private String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }


    public void setLiveData(LiveDetailsInfoData data) {
        // Writes the company name into the view that setData fills with the fair name, replacing
        // it.
        companyName.setText(data.getCompanyName());
    }

    /**
     * 设置进度  播放器进度
     */
    private long setProgress() {
        if (isDragging) {
            return 0;
        }

        long position = mVideoView.getCurrentPosition();
        long duration = mVideoView.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // Multiplying before dividing keeps precision in long arithmetic.
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
                seekBar.setSecondaryProgress((int) pos);
            }
        }
        // The local duration hides the field, so it is cached here explicitly for the seek
        // listener.
        this.duration = duration;
        totalTimeTv.setText(generateTime(duration));
        playTimeTv.setText(generateTime(position));

        return position;
    }

    /**
     * 控制播放器是否暂停
     */
    private void doPauseResume() {
        // Toggles on the player's current state, then refreshes the button icon to match.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
        updatePausePlay();
    }

    /**
     * 更新播放器按钮状态
     */
    public void updatePausePlay() {
        // The null check lets this run before setMediaPlayer; the icon is then left unchanged.
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                playIv.setImageResource(R.drawable.pause);
            } else {
                playIv.setImageResource(R.drawable.play_icon);
            }
        }

    }

    /**
     * Each callback comes from a click listener in initView on the UI thread, and only when a
     * listener is set.
     */
    public interface RealControlListener {
        void onClickDiscuss();

        void onClickRetry();

        void onClickClose();

        void onClickJob();
    }
}
