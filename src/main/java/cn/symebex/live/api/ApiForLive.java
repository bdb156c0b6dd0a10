package cn.symebex.live.api;

import cn.symebex.common_base.base.BaseResult;
import cn.symebex.live.bean.JobListPesponse;
import cn.symebex.live.bean.LiveDetailsInfoData;
import cn.symebex.live.bean.PlayUrl;
import cn.symebex.live.bean.QuestionListResponse;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 直播相关接口
 */

public interface ApiForLive {
    /**
     * 查询岗位列表
     */
    @POST("enterprise/auth/recruit/jobVacancy")
    Observable<BaseResult<JobListPesponse>> jobVacancy(@Body JsonObject param);
    /**
     * 查询直播详情
     */
    @POST("enterprise/auth/recruit/getLiveAppById")
    Observable<BaseResult<LiveDetailsInfoData>> getLiveAppById(@Body JsonObject param);
    /**
     * 提问添加
     */
    @POST("enterprise/auth/enterprise/live/addQuestion")
    Observable<BaseResult> addQuestion(@Body JsonObject param);
    /**
     * 提问添加回答
     */
    @POST("enterprise/auth/enterprise/live/addAnswer")
    Observable<BaseResult> addAnswer(@Body JsonObject param);
    /**
     * 视频问答点赞
     */
    @POST("enterprise/auth/enterprise/live/addLikes")
    Observable<BaseResult> addLikes(@Body JsonObject param);
    /**
     * 视频问答列表
     */
    @POST("enterprise/auth/enterprise/live/getQuestionlist")
    Observable<BaseResult<QuestionListResponse>> getQuestionlist(@Body JsonObject param);

    /**
     * 招聘会报名
     */
    @POST("enterprise/api/recruit/jobFairSignUp")
    Observable<BaseResult> jobFairSignUp(@Body JsonObject param);
    /**
     * 获取播放地址
     */
    @POST("enterprise/api/enterprise/specialFairLive/getPlayUrl")
    Observable<BaseResult<PlayUrl>> getPlayUrl(@Body JsonObject param);
    /**
     * 开始直播
     */
    @POST("enterprise/api/enterprise/specialFairLive/startLive")
    Observable<BaseResult<PlayUrl>> startLive(@Body JsonObject param);
    /**
     * 结束直播
     */
    @POST("enterprise/api/enterprise/specialFairLive/stopLive")
    Observable<BaseResult> stopLive(@Body JsonObject param);

}
