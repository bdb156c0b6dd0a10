package com.netease.nim.uikit.business.api;

import cn.symebex.common_base.base.BaseResult;

import com.netease.nim.uikit.business.bean.InterviewState;
import com.netease.nim.uikit.business.bean.JobResponse;
import com.netease.nim.uikit.business.bean.ResumeInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the job chat screens. getChatJobStatus hits the same path as ApiForAVChat
 * but maps the reply onto this package's own InterviewState. A change in one copy of that type
 * does not carry to the other.
 */
public interface ApiForJobIM {

    /**
     * 职位详情
     * @param jobId 职位ID
     * @param userId    用户Id
     * @param jobType    职位类型
     * @return 职位信息
     */
    @GET("enterprise/api/enterprise/job/jobDetail")
    Observable<BaseResult<JobResponse>> jobDetail(@Query("jobId") String jobId,
                                                  @Query("userId") String userId,
                                                  @Query("jobType") String jobType);

    /**
     * 简历详情
     * @param resumeId  简历ID
     * @return 简历详情
     */
    @GET("enterprise/api/recruit/getResumeDetail")
    Observable<BaseResult<ResumeInfo>> getResumeDetail(@Query("resumeId") String resumeId);

    /**
     * 查询视频面试信息
     * @param companyId  公司Id
     * @param userId     用户Id
     * @return 视频面试信息
     */
    @GET("enterprise/api/enterprise/job/getChatJobStatus")
    Observable<BaseResult<InterviewState>> getChatJobStatus(@Query("companyId") String companyId,
                                                            @Query("userId") String userId);
}
