// Stand-in for NetEase UIKit (stock class, not served): the input bar of a chat screen (layout
// nim_message_input_panel, looked up in the root view): a text box whose send button builds a text message for the
// container's session and hands it to the container's proxy, an emoticon picker, and a "+" row of actions.
package com.netease.nim.uikit.business.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class InputPanel implements IEmoticonSelectedListener {

    private Container container;
    private final List<BaseAction> actions;
    private SessionCustomization customization;

    private final View bottomLayout;
    private final EditText messageEditText;
    private final View emojiButton;
    private final View moreButton;
    private final View sendButton;
    private final LinearLayout actionsLayout;
    private final EmoticonPickerView emoticonPickerView;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions;
        bottomLayout = view.findViewById(R.id.messageActivityBottomLayout);
        messageEditText = view.findViewById(R.id.editTextMessage);
        emojiButton = view.findViewById(R.id.emoji_button);
        moreButton = view.findViewById(R.id.buttonMoreFuntionInText);
        sendButton = view.findViewById(R.id.buttonSendMessage);
        actionsLayout = view.findViewById(R.id.actionsLayout);
        emoticonPickerView = view.findViewById(R.id.emoticon_picker_view);

        sendButton.setOnClickListener(v -> onTextMessageSendButtonPressed());
        emojiButton.setOnClickListener(v -> toggle(emoticonPickerView, actionsLayout));
        moreButton.setOnClickListener(v -> toggle(actionsLayout, emoticonPickerView));
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                container.proxy.onInputPanelExpand();
            }
        });
        messageEditText.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                MoonUtil.replaceEmoticons(container.activity, s, start, count);
            }
        });
        initActions();
    }

    private void initActions() {
        actionsLayout.removeAllViews();
        moreButton.setVisibility(actions == null || actions.isEmpty() ? View.GONE : View.VISIBLE);
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            action.setContainer(container);
            action.setIndex(i);
            TextView button = new TextView(container.activity);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setPadding(24, 8, 24, 8);
            button.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(button);
        }
    }

    private void toggle(View show, View other) {
        other.setVisibility(View.GONE);
        if (show.getVisibility() == View.VISIBLE) {
            show.setVisibility(View.GONE);
            return;
        }
        hideInputMethod();
        show.setVisibility(View.VISIBLE);
        if (show == emoticonPickerView) {
            emoticonPickerView.show(this);
        }
        container.proxy.onInputPanelExpand();
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    /** Serves another session (or the same one again) with the same views and actions. */
    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        this.customization = customization;
        messageEditText.setText("");
        initActions();
    }

    /** Hides the whole input bar. */
    public void hide() {
        collapse(true);
        bottomLayout.setVisibility(View.GONE);
    }

    /** Closes the keyboard, the emoticon picker and the actions row; true if the picker or the row was open. */
    public boolean collapse(boolean immediately) {
        // immediately is ignored in this stub: the picker and the actions row always hide at once,
        // while the kit's panel can defer the hiding when it is false.
        boolean open = emoticonPickerView.getVisibility() == View.VISIBLE || actionsLayout.getVisibility() == View.VISIBLE;
        emoticonPickerView.setVisibility(View.GONE);
        actionsLayout.setVisibility(View.GONE);
        hideInputMethod();
        return open;
    }

    /** There is no voice recording here. */
    public boolean isRecording() {
        return false;
    }

    public void onPause() {
        hideInputMethod();
    }

    /** Hands a result to the action whose request code it carries. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (actions != null && index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        messageEditText.clearFocus();
    }

    @Override
    public void onEmojiSelected(String key) {
        if ("/DEL".equals(key)) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
        }
        Editable text = messageEditText.getText();
        int start = Math.max(messageEditText.getSelectionStart(), 0);
        int end = Math.max(messageEditText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), key);
    }

    /**
     * Stickers are dropped in this stub, while the kit's panel sends the chosen sticker as a
     * message.
     */
    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
    }
}
