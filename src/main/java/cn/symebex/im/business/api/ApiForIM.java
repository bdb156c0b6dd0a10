package cn.symebex.im.business.api;

import cn.symebex.common_base.base.BaseResult;

import com.netease.nim.uikit.business.bean.JobListResponse;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for choosing the job a chat is about.
 */
public interface ApiForIM {

    /**
     * 可沟通的职位
     * @param companyId 公司Id
     * @param studentId 学生Id
     * @return 公司的职位列表
     */
    @GET("enterprise/api/enterprise/job/getChatJobList")
    Observable<BaseResult<List<JobListResponse>>> getChatJobList(@Query("companyId") String companyId,
                                                                 @Query("studentId") String studentId);

    /**
     * 记录当前沟通的职位
     * @param companyId 公司Id
     * @param studentId 学生Id
     * @param jobId     职位Id
     * @param jobName   职位名称
     * @param jobType   职位类型
     * @return 是否成功
     */
    @POST("enterprise/api/enterprise/job/addRecentChatJob")
    Observable<BaseResult<Boolean>> addRecentChatJob(@Query("companyId") String companyId,
                                                     @Query("studentId") String studentId,
                                                     @Query("jobId") String jobId,
                                                     @Query("jobName") String jobName,
                                                     @Query("jobType") String jobType);
}
