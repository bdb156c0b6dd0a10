package cn.symebex.live.view;

import android.content.Context;
import android.view.View;

import cn.symebex.live.view.company.CompanyRealDiscussInputPanel;

import com.netease.nim.uikit.business.session.module.ModuleProxy;

/**
 * Viewer side of the real-time live input bar: the same text and emoji bar as the host's, sending
 * team text messages on sessionId through the container.
 */
public class StudentRealDiscussInputPanel extends CompanyRealDiscussInputPanel {

    public StudentRealDiscussInputPanel(ModuleProxy container, View view, Context context, String sessionId) {
        super(container, view, context, sessionId);
    }

    public interface InputPanelListener extends CompanyRealDiscussInputPanel.InputPanelListener {
    }
}
