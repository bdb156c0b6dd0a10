/*
 * Public-field resume reference; an unset ifAttachment defaults to 0.
 */
package com.netease.nim.uikit.business.bean;

public class SendResume {
    public String resumeId;
    public String resumeCode;
    public String name;
    public int ifAttachment;//是否有附件

}
