package com.netease.nim.uikit.business.session;

import com.netease.nim.uikit.business.bean.InterviewState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the interview chat screen gets besides the peer's account: which side this user is on,
 * the peer's display name (empty for the SDK's name) and the jobs the chat is about.
 */
public class InterviewP2PExtras implements Serializable {

    public boolean isCompany;

    public String nickName;

    private List<InterviewState> list = new ArrayList<>();

    public List<InterviewState> getList() {
        return list;
    }

    public void setList(List<InterviewState> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "InterviewP2PExtras{" +
                "isCompany=" + isCompany +
                ", nickName='" + nickName + '\'' +
                ", list=" + list +
                '}';
    }
}
