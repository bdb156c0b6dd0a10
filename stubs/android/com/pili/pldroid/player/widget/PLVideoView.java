// Stand-in for PLDroidPlayer (not served; a renderer): only what this app calls. A plain
// FrameLayout that draws nothing; it opens the path it is given in a stand-in PLMediaPlayer and
// hands that player's reports to the listeners set here.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.IOException;
import java.util.HashMap;

public class PLVideoView extends FrameLayout {
    private AVOptions options = new AVOptions();
    private PLMediaPlayer player;
    private String videoPath;
    private boolean looping;
    private int playSpeed = 0x10001;
    private int displayAspectRatio;

    private PLOnInfoListener onInfoListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnVideoFrameListener onVideoFrameListener;
    private PLOnAudioFrameListener onAudioFrameListener;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAVOptions(AVOptions options) {
        if (options != null) this.options = options;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfoListener = l;
        if (player != null) player.setOnInfoListener(l);
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        onCompletionListener = l;
        if (player != null) player.setOnCompletionListener(l);
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onErrorListener = l;
        if (player != null) player.setOnErrorListener(l);
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
        if (player != null) player.setOnBufferingUpdateListener(l);
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
        if (player != null) player.setOnVideoSizeChangedListener(l);
    }

    /** Kept; no frames are decoded, so it is never called. */
    public void setOnVideoFrameListener(PLOnVideoFrameListener l) {
        onVideoFrameListener = l;
    }

    /** Kept; no frames are decoded, so it is never called. */
    public void setOnAudioFrameListener(PLOnAudioFrameListener l) {
        onAudioFrameListener = l;
    }

    /** Opens the path in a fresh player; start() plays it once it is prepared. */
    public void setVideoPath(String path) {
        videoPath = path;
        releasePlayer();
        player = new PLMediaPlayer(getContext(), options);
        player.setLooping(looping);
        player.setPlaySpeed(playSpeed);
        player.setOnInfoListener(onInfoListener);
        player.setOnCompletionListener(onCompletionListener);
        player.setOnErrorListener(onErrorListener);
        player.setOnBufferingUpdateListener(onBufferingUpdateListener);
        player.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            // prepareAsync reports the missing source to the error listener
        }
        player.prepareAsync();
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    public void start() {
        if (player == null) {
            if (videoPath == null) return;
            setVideoPath(videoPath);
        }
        player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    /** Stops and drops the player; a later start() opens the same path again. */
    public void stopPlayback() {
        releasePlayer();
    }

    public void seekTo(long msec) {
        if (player != null) player.seekTo(msec);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void setPlaySpeed(int speed) {
        playSpeed = speed;
        if (player != null) player.setPlaySpeed(speed);
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public HashMap<String, String> getMetadata() {
        return player == null ? new HashMap<>() : player.getMetadata();
    }

    /** The source this view answers for, and whether it is playing. */
    public String getResponseInfo() {
        return "url=" + videoPath + ", playing=" + isPlaying();
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
