package com.netease.nim.avchatkit.bean;

/**
 * The job a call is about, as ApiForAVChat.getChatJobStatus gives it: the same record as the
 * chat's InterviewState.
 */
public class InterviewState extends com.netease.nim.uikit.business.bean.InterviewState {
}
