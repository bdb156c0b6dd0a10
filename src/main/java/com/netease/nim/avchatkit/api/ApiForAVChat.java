/*
 * Declares Retrofit endpoints for the video-interview module: a GET that reads the chat job status
 * by company and user, and a POST that sends a JSON body to increase interview times.
 */
package com.netease.nim.avchatkit.api;

import cn.symebex.common_base.base.BaseResult;

import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.bean.InterviewState;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the path of the base URL given
 * when the proxy is built.
 */
public interface ApiForAVChat {

    /**
     * 查询视频面试信息
     * @param companyId  公司Id
     * @param userId     用户Id
     * @return 视频面试信息
     */
    @GET("enterprise/api/enterprise/job/getChatJobStatus")
    Observable<BaseResult<InterviewState>> getChatJobStatus(@Query("companyId") String companyId,
                                                            @Query("userId") String userId);

    /**
     * 增加面试次数
     * @param jsonObject    请求参数
     * @return 是否成功
     */
    @POST("enterprise/api/enterprise/resumeManage/increaseInterviewTimes")
    Observable<BaseResult<Boolean>> increaseInterviewTimes(@Body JsonObject jsonObject);
}
