/*
 * Declares the app's REST endpoints as a Retrofit service interface: each method maps one HTTP
 * verb and relative path to a call whose reply is decoded into a BaseResult wrapping a response
 * bean and delivered as an RxJava Observable. With Retrofit's RxJava adapter a request is sent
 * only when the Observable is subscribed, and each new subscription sends it again. Paths starting
 * with a slash resolve from the host root; the others are appended to the base URL the client is
 * built with. Arguments reach the server as path segments, query parameters, JSON bodies from a
 * Gson JsonObject, raw RequestBody objects or multipart parts.
 */
package cn.symebex.job.api;

import cn.symebex.common_base.base.BaseResult;
import cn.symebex.job.business.login.bean.LoginResponse;
import cn.symebex.job.business.login.bean.QRcodeResponse;
import cn.symebex.job.business.login.bean.SchoolResponse;
import cn.symebex.job.business.main.bean.ArticleListResponse;
import cn.symebex.job.business.main.bean.BannerResponse;
import cn.symebex.job.business.main.bean.BindMessage;
import cn.symebex.job.business.main.bean.CollectJobResponse;
import cn.symebex.job.business.main.bean.Company;
import cn.symebex.job.business.main.bean.CompanyResponse;
import cn.symebex.job.business.main.bean.JobFairCompanyResponse;
import cn.symebex.job.business.main.bean.JobFairOfflineDetailsResponse;
import cn.symebex.job.business.main.bean.JobFairOfflineResponse;
import cn.symebex.job.business.main.bean.JobFairOnlineResponse;
import cn.symebex.job.business.main.bean.JobInfo;
import cn.symebex.job.business.main.bean.JobResponse;
import cn.symebex.job.business.main.bean.Photo;
import cn.symebex.job.business.main.bean.QrCodeResponse;
import cn.symebex.job.business.main.bean.ResumeResponse;
import cn.symebex.job.business.main.bean.StudentResponse;
import cn.symebex.job.business.main.bean.Subject;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.bean.InterviewState;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 全局API, 不需要绑定 Context
 */

public interface ApiForPublic {

    /**
     * 账号密码登录
     */
    @POST("security/auth/login")
    Observable<BaseResult<LoginResponse>> login(@Body JsonObject jsonObject);

    /**
     * 根据用户名、密码重置密码
     *
     * @param jsonObject password 新密码
     *                   account 用户名、法人证件号码
     *                   token
     */
    @POST("security/auth/users/password/resetById")
    Observable<BaseResult<Boolean>> resetById(@Body JsonObject jsonObject);

    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     */
    @GET("notification/auth/notification/verification/phone/{phone}")
    Observable<BaseResult<Boolean>> getSmsVerifyCode(@Path("phone") String phone);

    /**
     * 短信登录
     *
     * @param jsonObject phone 手机号
     *                   sms 短信验证码
     */
    @POST("/security/auth/sms/login")
    Observable<BaseResult<LoginResponse>> bindingPhone(@Body JsonObject jsonObject);

    /**
     * 管理端资金账户（学校、企业）
     */
    @GET("security/api/users/getBindMessage/{userId}")
    Observable<BaseResult<BindMessage>> getBindMessage(@Path("userId") String userId);


    /**
     * 获取Banner
     */
    @GET("enterprise/auth/enterprise/article/getBanner")
    Observable<BaseResult<List<BannerResponse>>> getBanner();


    /**
     * 获取文章列表
     */
    @GET("enterprise/auth/enterprise/article/getArticleAppList")
    Observable<BaseResult<ArticleListResponse>> getArticleAppList(@Query("page") int page, @Query("size") int size);

    /**
     * Hits the same path as getArticleAppList and adds an articleType filter. Retrofit leaves out
     * a query parameter whose value is null, so calling this with a null articleType sends exactly
     * the request getArticleAppList sends. For example, page 1, size 10 and a null type give
     * page=1&size=10.
     */
    @GET("enterprise/auth/enterprise/article/getArticleAppList")
    Observable<BaseResult<ArticleListResponse>> getArticleAppList2(@Query("page") int page, @Query("size") int size, @Query("articleType") String articleType);

    /**
     * 重置密码
     */
    @POST("security/api/users/pwd")
    Observable<BaseResult<Boolean>> resetCompanyById(@Body JsonObject jsonObject);


    /**
     * 获取所在学校公开招聘会列表
     */
    @GET("enterprise/api/recruit/getAllSpecialJobFair")
    Observable<BaseResult<JobFairOfflineResponse>> getAllSpecialJobFair(@Query("page") int page,
                                                                        @Query("size") int size,
                                                                        @Query("userid") String userId);


    /**
     * 获取举办的公开招聘会列表
     */
    @GET("enterprise/auth/recruit/getListBigJobFair")
    Observable<BaseResult<JobFairOfflineResponse>> getListBigJobFair(@Query("page") int page,
                                                                     @Query("size") int size,
                                                                     @Query("type") int type);


    /**
     * 获取推送
     */
    @GET("enterprise/api/enterprise/sendManage/findStudentJobRecommend")
    Observable<BaseResult<JobResponse>> findStudentJobRecommend(@Query("page") int page,
                                                                @Query("size") int size,
                                                                @Query("userId") String userId,
                                                                @Query("recommendType") String recommendType);


    /**
     * 获取我的浏览记录
     */
    @GET("enterprise/api/recruit/getRecent")
    Observable<BaseResult<JobResponse>> getRecent(@Query("page") int page,
                                                  @Query("size") int size,
                                                  @Query("userId") String userId);

    /**
     * Same path as getRecent, with search filters added. Each ArrayList is expanded by Retrofit
     * into one repeated key per element, so an industry list of "a" and "b" becomes
     * industry=a&industry=b. An empty list adds nothing. Any null String or null list is dropped
     * from the URL entirely, so callers can pass only the filters in use. Keys are case-sensitive
     * and are sent exactly as written in the annotations.
     */
    @GET("enterprise/api/recruit/getRecent")
    Observable<BaseResult<JobResponse>> getRecent2(@Query("page") int page,
                                                   @Query("size") int size,
                                                   @Query("userId") String userId,
                                                   @Query("searchContent") String searchContent,
                                                   @Query("industry") ArrayList<String> industry,
                                                   @Query("address") String address,
                                                   @Query("nature") ArrayList<String> nature,
                                                   @Query("category") ArrayList<String> category,
                                                   @Query("salary") String salary,
                                                   @Query("education") ArrayList<String> education,
                                                   @Query("workYear") ArrayList<String> workYear,
                                                   @Query("jobCategory") ArrayList<String> jobCategory);

    /**
     * 最近联系人
     */
    @POST("enterprise/auth/app/appMutualSelectionFair/recentContacts")
    Observable<BaseResult<JobResponse>> recentContacts(@Body JsonObject jsonObject);

    /**
     * 岗位推荐
     */
    @POST("enterprise/auth/recruit/jobVacancy")
    Observable<BaseResult<JobResponse>> jobVacancy(@Body JsonObject jsonObject);

    /**
     * 查询岗位详情
     */
    @GET("enterprise/api/enterprise/userJob")
    Observable<BaseResult<JobInfo>> userJob(@Query("userId") String userId, @Query("jobId") String jobId);

    /**
     * 查询岗位详情
     */
    @POST("enterprise/auth/enterprise/jobFair/getJob")
    Observable<BaseResult<JobInfo>> userJob(@Body JsonObject jsonObject);

    /**
     * Takes no arguments and gets a whole list of Subject beans at once. Unlike the paged list
     * calls in this interface, it sends no page or size, so every item arrives in one response.
     */
    @GET("enterprise/api/enterprise/job/findSubject")
    Observable<BaseResult<List<Subject>>> findSubject();

    /**
     * 我的学校
     */
    @GET("enterprise/api/manageCenter/school/getTeacherInfo")
    Observable<BaseResult<LoginResponse>> getSchoolCenter(@Query("userId") String userId);

    /**
     * 生源地、院校、学历
     */
    @GET("/enterprise/auth/enterprise/student/customizationHome")
    Observable<BaseResult<SchoolResponse>> customizationHome();

    /**
     * 我的企业
     */
    @GET("enterprise/api/recruit/getStudentCenter")
    Observable<BaseResult<StudentResponse>> getStudentCenter(@Query("userId") String userId);

    /**
     * 我的二维码
     */
    @GET("enterprise/api/manageCenter/school/getJobFairList")
    Observable<BaseResult<List<QRcodeResponse>>> getJobFairList();

    /**
     * 获取所有行业列表
     */
    @POST("enterprise/api/enterprise/jobFairManager/jobFair/getIndustryList")
    Observable<BaseResult<JobFairOfflineResponse>> getIndustryList();

    /**
     * 查询招聘会参会招聘职位
     */
    @POST("enterprise/auth/recruit/getJobFairAllJob")
    Observable<BaseResult<JobResponse>> getJobFairAllJob(@Body RequestBody body);

    /**
     * 根据用户名、手机、邮箱验证重置密码
     */
    @POST("security/auth/users/sendPhoneOrEmailVerification")
    Observable<BaseResult<Boolean>> sendPhoneOrEmailVerification(@Body JsonObject jsonObject);

    /**
     * Sends the collect request as a JSON body, while the removals below identify the job through
     * query or path values instead. unCollectJob sends userId and jobId. uncollectAll puts the
     * user id in the path. getMyCollect uses the lowercase key userid, so the key spelling must be
     * kept per method.
     */
    @POST("enterprise/api/recruit/collectJob")
    Observable<BaseResult<String>> collectJob(@Body JsonObject json);

    /**
     * 删除收藏
     */
    @DELETE("enterprise/api/recruit/unCollectJob")
    Observable<BaseResult<String>> unCollectJob(@Query("userId") String userId, @Query("jobId") String jobId);

    /**
     * 删除全部收藏
     */
    @DELETE("enterprise/api/recruit/job/uncollectAll/{userId}")
    Observable<BaseResult<String>> uncollectAll(@Path("userId") String userId);

    /**
     * 我的收藏
     */
    @GET("enterprise/api/recruit/getMyCollect")
    Observable<BaseResult<CollectJobResponse>> getMyCollect(@Query("userid") String userId,
                                                            @Query("page") int page,
                                                            @Query("size") int size);

    /**
     * 查看招聘会详情
     */
    @GET("enterprise/auth/recruit/getMyJobFairDetails")
    Observable<BaseResult<JobFairOfflineDetailsResponse>> getMyJobFairDetails(@Query("fairId") String id,
                                                                              @Query("jobFairType") String jobFairType,
                                                                              @Query("userId") String userId);

    /**
     * 招聘会详情top
     */
    @GET("enterprise/api/recruit/getMyJobFair")
    Observable<BaseResult<JobFairCompanyResponse>> getMyJobFair(@Query("page") int page,
                                                                @Query("size") int size,
                                                                @Query("fairName") String fairName,
                                                                @Query("jobFairType") String jobFairType,
                                                                @Query("userId") String userId);

    /**
     * 企业详情
     */
    @POST("enterprise/auth/recruit/getCompanyApplyDetails")
    Observable<BaseResult<Company>> getCompanyApplyDetails(@Body JsonObject jsonObject);

    /**
     * 根据用户名判断用户是否存在
     */
    @GET("security/auth/user/exists")
    Observable<BaseResult<Boolean>> exists(@Query("account") String phoneOrEmail,
                                           @Query("orgType") String orgType);

    /**
     * 检查账号与手机号绑定
     */
    @GET("/security/auth/users/account/binding/check")
    Observable<BaseResult<LoginResponse>> checkPhone(@Query("account") String account,
                                                     @Query("phone") String phone,
                                                     @Query("type") String type);

    /**
     * 检查账号与邮箱绑定
     */
    @GET("/security/auth/users/account/binding/check")
    Observable<BaseResult<LoginResponse>> checkEmail(@Query("account") String account,
                                                     @Query("email") String email,
                                                     @Query("type") String type);

    /**
     * 线上会展报名
     */
    @POST("enterprise/api/recruit/jobFairSignUp")
    Observable<BaseResult<JobFairOnlineResponse>> jobFairSignUp(@Body JsonObject jsonObject);

    /**
     * 报名活动列表
     */
    @POST("enterprise/auth/recruit/student/getMyLiveForAppList")
    Observable<BaseResult<JobFairOnlineResponse>> getMyLiveForAppList(@Body JsonObject jsonObject);

    /**
     * 用户线上没啊会签到获取二维码
     */
    @POST("enterprise/api/recruit/jobFairSignIn")
    Observable<BaseResult<QrCodeResponse>> jobFairSignIn(@Body JsonObject jsonObject);

    /**
     * 获取我的会议列表
     */
    @POST("enterprise/api/enterprise/specialFairLive/student/getMyLiveList")
    Observable<BaseResult<JobFairOnlineResponse>> getMyLiveList(@Body JsonObject jsonObject);

    /**
     * 企业点击参加按钮
     */
    @POST("enterprise/api/recruit/enterOnlineJobFair")
    Observable<BaseResult<Boolean>> enterOnlineJobFair(@Body JsonObject jsonObject);

    /**
     * Takes a prebuilt RequestBody instead of a JsonObject, as getJobFairAllJob does. The caller
     * therefore chooses the media type and the encoded content itself, and nothing is serialized
     * by a converter for this call.
     */
    @POST("enterprise/auth/recruit/exhibitorOnline")
    Observable<BaseResult<JobFairCompanyResponse>> exhibitorOnline(@Body RequestBody body);


    /**
     * Loads a resume using the lowercase query key userid. The resume calls that follow save or
     * delete one section at a time, not the whole resume at once.
     */
    @GET("enterprise/api/student/resume/get")
    Observable<BaseResult<ResumeResponse>> getResume(@Query("userid") String userId);

    /**
     * Posts the resume fields as a JSON body. Like every resume save method here, the reply is
     * decoded as a Photo bean wrapped in BaseResult.
     */
    @POST("enterprise/api/student/resume/save")
    Observable<BaseResult<Photo>> saveResume(@Body JsonObject jsonObject);

    /**
     * Saves one education entry from a JSON body. The matching delete, delEdu, identifies the
     * entry by query values.
     */
    @POST("enterprise/api/student/resume/saveEdu")
    Observable<BaseResult<Photo>> saveEdu(@Body JsonObject jsonObject);

    /**
     * Deletes through a GET, so both ids travel in the URL rather than in a body. The key deucID
     * must be kept exactly as spelled for the request to carry the id. Unlike the other delete
     * calls, it also sends the resumeId.
     */
    @GET("enterprise/api/student/resume/delEdu")
    Observable<BaseResult<Boolean>> delEdu(@Query("deucID") String deucID, @Query("resumeId") String resumeId);

    /**
     * Saves one certificate entry. Its removal, delCertificate, is a DELETE request, while the
     * other section removals use GET.
     */
    @POST("enterprise/api/student/resume/saveCertificate")
    Observable<BaseResult<Photo>> saveCertificate(@Body JsonObject jsonObject);

    /**
     * Saves one school reward entry from a JSON body. delSchoolReward removes one by its id query
     * value.
     */
    @POST("enterprise/api/student/resume/saveSchoolReward")
    Observable<BaseResult<Photo>> saveSchoolReward(@Body JsonObject jsonObject);

    /**
     * Saves one school post entry from a JSON body. delSchoolPost removes one by id.
     */
    @POST("enterprise/api/student/resume/saveSchoolPost")
    Observable<BaseResult<Photo>> saveSchoolPost(@Body JsonObject jsonObject);

    /**
     * Saves one skill entry from a JSON body. delStSkill removes one by id.
     */
    @POST("enterprise/api/student/resume/saveStSkill")
    Observable<BaseResult<Photo>> saveStSkill(@Body JsonObject jsonObject);

    /**
     * Saves one practice entry from a JSON body. delPractice removes one by id.
     */
    @POST("enterprise/api/student/resume/savePractice")
    Observable<BaseResult<Photo>> savePractice(@Body JsonObject jsonObject);

    /**
     * Uses the DELETE verb with the id as a query parameter, so the request carries no body. The
     * verb must match what the path accepts on the server.
     */
    @DELETE("enterprise/api/student/resume/delCertificate")
    Observable<BaseResult<Boolean>> delCertificate(@Query("id") String id);

    /**
     * Uses GET with the id in the query string and returns a Boolean result. The next three
     * removals follow the same pattern.
     */
    @GET("enterprise/api/student/resume/delSchoolReward")
    Observable<BaseResult<Boolean>> delSchoolReward(@Query("id") String id);

    @GET("enterprise/api/student/resume/delSchoolPost")
    Observable<BaseResult<Boolean>> delSchoolPost(@Query("id") String id);

    @GET("enterprise/api/student/resume/delStSkill")
    Observable<BaseResult<Boolean>> delStSkill(@Query("id") String id);

    @GET("enterprise/api/student/resume/delPractice")
    Observable<BaseResult<Boolean>> delPractice(@Query("id") String id);

    @Multipart
    @POST("enterprise/api/student/resume/savePhoto")
    Observable<BaseResult<Photo>> savePhoto(@Query("id") String active,
                                            @Part List<MultipartBody.Part> part);

    /**
     * 获取聊天职位信息状态
     */
    @GET("enterprise/api/enterprise/job/getChatJobStatus")
    Observable<BaseResult<InterviewState>> getChatJobStatus(@Query("companyId") String companyId, @Query("userId") String userId);


    /**
     * Loads company center data keyed only by companyId, as the company-side counterpart of the
     * user-keyed center lookups above.
     */
    @GET("enterprise/api/enterprise/getCompanyCenter")
    Observable<BaseResult<CompanyResponse>> getCompanyCenter(@Query("companyId") String companyId);


    /**
     * Returns the same QRcodeResponse bean list as getJobFairList, but filtered by a companyId
     * query parameter instead of taking no arguments.
     */
    @GET("enterprise/api/enterprise/company/getQrcodeList")
    Observable<BaseResult<List<QRcodeResponse>>> getQrcodeList(@Query("companyId") String companyId);
}
