/*
 * Runs a player on a SurfaceView found in a host view, without being a View itself. Surface events
 * drive the player: when the surface is created, prepare builds a looping player, attaches the
 * surface and prepares it asynchronously, and onPrepared starts playback. When the surface is
 * destroyed, only the display is detached, so a new surface reattaches the same player. Stopping
 * releases the player and marks it stopped, so the next play builds a new one. Buffering and
 * rendering events are passed to an optional loading listener.
 */
package cn.symebex.live.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import cn.symebex.common_base.utils.L;
import cn.symebex.live.R;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.IOException;

/**
 * The owner must call onDestroy to release the player and give up audio focus.
 */
public class PlayView {
    Activity mActivity;
    private SurfaceView mSurfaceView;
    /**
     * Set to the screen's pixel size. It acts as the box that onVideoSizeChanged fits the video
     * into.
     */
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;

    private AVOptions mAVOptions;
    /**
     * prepare reads this when it creates a player, so set it before the surface is created or
     * before replaying after a stop.
     */
    private String mVideoPath = null;
    private PLMediaPlayer mMediaPlayer;
    /**
     * true from onClickStop until the next onPrepared. It decides whether onClickPlay rebuilds the
     * player.
     */
    private boolean mIsStopped = false;
    private OnLoadingViewListener mOnClickLoadingViewListener;
    /**
     * Updated on each buffering update and read through getLastPosition.
     */
    private long lastPosition;

    private long mLastUpdateStatTime = 0;

    /**
     * The view must contain a SurfaceView with id player.
     */
    public PlayView(Activity activity, View view) {
        mActivity = activity;
        initView(view);
    }

    public void setOnLoadingViewListener(OnLoadingViewListener mOnClickLoadingViewListener) {
        this.mOnClickLoadingViewListener = mOnClickLoadingViewListener;
    }

    private void initView(View view) {
        mSurfaceView =  view.findViewById(R.id.player);
        mSurfaceView.getHolder().addCallback(mCallback);
        mSurfaceWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        mSurfaceHeight = mActivity.getResources().getDisplayMetrics().heightPixels;

        mAVOptions = new AVOptions();
        // the unit of timeout is ms
        mAVOptions.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        mAVOptions.setInteger(AVOptions.KEY_MEDIACODEC, 2);
        // 1 -> live streaming，0 -> stored file
        mAVOptions.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        mAVOptions.setInteger(AVOptions.KEY_LOG_LEVEL, 5);

        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with no listener, so a later loss of focus does not pause playback
        // here. onDestroy abandons it with the same null listener.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    }

    /**
     * 释放播放器并放弃音频焦点
     */
    protected void onDestroy() {
        // Releases the player before abandoning audio focus.
        release();
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
    }

    public boolean getIsPlaying() {
        if (mMediaPlayer == null) {
            return false;
        }
        return mMediaPlayer.isPlaying();
    }

    /**
     * Null before the first surface is created, after onClickStop or release, or if creating the
     * player failed.
     */
    public PLMediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * 点击启动播放器
     */
    public void onClickPlay() {
        // Before any stop, start() needs the player to exist already, which means the surface
        // must have been created; otherwise the tap does nothing. After onClickStop, prepare
        // builds a new player that starts itself once prepared.
        if (mIsStopped) {
            prepare();
        } else if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * 点击暂停播放器
     */
    public void onClickPause() {
        if (mMediaPlayer != null)
            mMediaPlayer.pause();
    }

    /**
     * 点击继续播放器
     */
    public void onClickResume() {
        if (mMediaPlayer != null)
            mMediaPlayer.start();
    }

    /**
     * 点击停止播放器
     */
    public void onClickStop() {
        // Stops and releases the player, then sets the stopped flag so that onClickPlay knows to
        // build a new player.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        mIsStopped = true;
        mMediaPlayer = null;
    }

    /**
     * 解除播放器与画面的绑定
     */
    public void releaseWithoutStop() {
        // Keeps the player so that prepare can reattach it to a new surface without reloading.
        if (mMediaPlayer != null)
            mMediaPlayer.setDisplay(null);
    }

    /**
     * Unlike onClickStop, this leaves mIsStopped unchanged. If it was false, onClickPlay does
     * nothing until a new surface creates a player.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 设置播放地址
     */
    public void setVideoPath(String videoPath) {
        // Only stored. A player that already exists keeps its source, and the new path is used by
        // the next player prepare creates.
        this.mVideoPath = videoPath;
    }

    /**
     * 播放准备
     */
    private void prepare() {
        // An existing player is only bound to the current surface holder and keeps its playback
        // state.
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            return;
        }

        try {
            mMediaPlayer = new PLMediaPlayer(mActivity, mAVOptions);
            // Looping is on, so the completion listener only logs.
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setOnInfoListener(mOnInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

            // Holds a partial wake lock so the CPU keeps running during playback.
            mMediaPlayer.setWakeMode(mActivity, PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            // Returns at once. Playback starts in onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even after a failure, so init can receive a null or unprepared player.
        if (mOnClickLoadingViewListener != null){
            mOnClickLoadingViewListener.init(mMediaPlayer);
        }
    }

    /**
     * 视频尺寸变化时按比例调整画面大小
     */
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener =
            new PLOnVideoSizeChangedListener() {
                public void onVideoSizeChanged(int width, int height) {
                    L.i("onVideoSizeChanged: width = " + width + ", height = " + height);
                    // A zero width or height would make a scale of zero, so the layout is left
                    // unchanged.
                    if (width != 0 && height != 0) {
                        float widthScale = (float) width / mSurfaceWidth;
                        float heightScale = (float) height / mSurfaceHeight;
                        // The larger ratio shrinks both sides by the same factor, so the video
                        // fits inside the screen and keeps its shape. For a 1280×720 video on a
                        // 1080×1920 screen, the ratios are about 1.185 and 0.375. The scale is
                        // 1.185, which gives about 1080 by 608 after rounding up.
                        float scale = Math.max(widthScale, heightScale);
                        int surfaceNewWidth = (int) Math.ceil(width / scale);
                        int surfaceNewHeight = (int) Math.ceil(height / scale);
                        // Uses FrameLayout params, so the surface's parent must be a FrameLayout.
                        // Gravity centres the smaller surface.
                        FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(surfaceNewWidth, surfaceNewHeight);
                        surfaceParams.gravity = Gravity.CENTER;
                        mSurfaceView.setLayoutParams(surfaceParams);
                    }
                }
            };

    private PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            L.d("On Prepared ! prepared time = " + preparedTime + " ms");
            // Playback starts on its own here, and this is the only place the stopped flag is
            // cleared.
            mMediaPlayer.start();
            mIsStopped = false;
        }
    };

    /**
     * 状态
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                    // Buffering start shows the loading view. Video rendering start, audio
                    // rendering start and buffering end each hide it.
                    if (mOnClickLoadingViewListener != null){
                        mOnClickLoadingViewListener.onVisible();
                    }
                    break;
                case PLOnInfoListener.MEDIA_INFO_SWITCHING_SW_DECODE:
                    L.d("Hardware decoding failure, switching software decoding!");
                    break;
                case PLOnInfoListener.MEDIA_INFO_METADATA:
                    L.d(mMediaPlayer.getMetadata().toString());
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (mOnClickLoadingViewListener != null){
                        mOnClickLoadingViewListener.onGone();
                    }
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                    if (mOnClickLoadingViewListener != null){
                        mOnClickLoadingViewListener.onGone();
                    }
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    L.d("Rotation changed: " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_GOP_TIME:
                    L.d("Gop Time: " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_AUDIO_RENDERING_START:
                    if (mOnClickLoadingViewListener != null){
                        mOnClickLoadingViewListener.onGone();
                    }
                    break;
                case PLOnInfoListener.MEDIA_INFO_CONNECTED:
                    L.d("Connected !");
                    break;
                default:
                    break;
            }
        }
    };

    public long getLastPosition() {
        return lastPosition;
    }

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            // Saves the current position on every buffering update.
            lastPosition = mMediaPlayer.getCurrentPosition();
            long current = System.currentTimeMillis();
            // Only moves the timestamp forward once more than 3 seconds have passed.
            if (current - mLastUpdateStatTime > 3000) {
                mLastUpdateStatTime = current;
            }
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            L.d("Play Completed !");
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            L.d("Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                    // IO errors return false. Every other error code returns true.
                    return false;
                default:
                    break;
            }
            return true;
        }
    };

    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The first creation builds the player. Later creations reattach the existing one.
            prepare();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Destroying the surface only detaches the display and does not stop playback.
            releaseWithoutStop();
        }
    };

    /**
     * init gets the player each time prepare creates one. onVisible and onGone follow the
     * buffering and rendering events.
     */
    public interface OnLoadingViewListener {
        void init(PLMediaPlayer mMediaPlayer);
        void onVisible();
        void onGone();
    }
}
