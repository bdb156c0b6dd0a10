package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * Input-panel button for a voice or video call. The click goes to the listener (the chat
 * screen), which checks whether a call is allowed and places it.
 */
public class AVChatAction extends BaseAction {

    private final AVChatType avChatType;

    private final AVChatActionListener listener;

    public AVChatAction(AVChatType avChatType, AVChatActionListener listener) {
        super(avChatType == AVChatType.AUDIO ? R.drawable.im_action_audio_call : R.drawable.im_action_video_call,
                avChatType == AVChatType.AUDIO ? R.string.im_input_panel_audio_call : R.string.im_input_panel_video_call);
        this.avChatType = avChatType;
        this.listener = listener;
    }

    @Override
    public void onClick() {
        if (listener != null) {
            listener.onClickAVChat(avChatType);
        }
    }

    public interface AVChatActionListener {
        void onClickAVChat(AVChatType chatType);
    }
}
