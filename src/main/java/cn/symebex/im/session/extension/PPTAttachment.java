/*
 * Custom message attachment carrying one presentation page value, built with custom type 50 passed
 * to the base attachment. packData writes the value under "currentPage" and parseData reads it
 * back from that same key, so the two must keep the key in sync.
 */
package cn.symebex.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.extension.CustomAttachment;

/**
 * 自定义ppt消息
 */

public class PPTAttachment extends CustomAttachment {
    private String  currentPage;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public PPTAttachment(String currentPage) {
        super(50);
        this.currentPage = currentPage;
    }

    public PPTAttachment() {
        super(50);
    }

    @Override
    protected void parseData(JSONObject data) {
       currentPage =  data.getString("currentPage");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("currentPage",currentPage);
        return data;
    }
}
