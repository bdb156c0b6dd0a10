/*
 * Builds the app's server address strings once, when this interface is first loaded: HOST is read
 * from ACache under C.MAIN, and the StaticHtml constants join it with relative page paths. Because
 * these values are not compile-time constants, changing the cached host afterwards does not change
 * them.
 */
package cn.symebex.common_base.net;

import cn.symebex.common_base.eventbus.C;
import cn.symebex.common_base.utils.ACache;

public interface Urls {

    String RELEASE = "https://www.app-release.example";
    String BETA = "https://app-beta.example";
    String DEV = "http://203.0.113.105";

    /**
     * If nothing is cached under that key, HOST is null and every constant built from it begins
     * with the text null. HOST is joined to paths without a separator, so the cached value must
     * end with a slash.
     */
    String HOST = ACache.getACache().getAsString(C.MAIN);
    String MAIN = HOST;

    //app上传头像
    String UPPHOTO = HOST + "enterprise/api/student/resume/savePhoto?id=";


     /**
      * Constants ending in a bare = take an id appended after them, and the numbered ones are &
      * fragments added in sequence, for example JOBDETAILS + jobId + JOBDETAILS2 + companyId +
      * JOBDETAILS3 + a source value.
      */
     class StaticHtml {
        public static final String FAIRINTRO = HOST + "mobile/student/fairIntro?id=";
        public static final String COMPANY_FAIRINTRO = HOST + "mobile/company/fairIntro?id=";
        public static final String COMPANYDETAILS = HOST + "mobile/commonPage/comDetail?companyId=";
        public static final String COMPANYDETAILS_QRCODE = HOST + "mobile/commonPage/comDetailPt?companyId=";
        public static final String COMPANYDETAILS2 = "&fairId=";
        public static final String COMPANYDETAILS3 = "&resumeFrom=8";
        public static final String COMPANYDETAILS_QRCODE2 = "&schoolId=";  //没登陆的时候跳的二维码
        public static final String JOBFAIRDETAILS_QRCODE = HOST + "mobile/commonPage/fairIntro?id=";
        public static final String JOBFAIRDETAILS_QRCODE2 = "&schoolId=";
        public static final String JOBFAIRDETAILS_QRCODE3 = "&codeSchoolId=";    //这两个都是没登陆的时候跳转的二维码
        public static final String JOBFAIRDETAILS_QRCODE4 = "&from=";
        public static final String JOBDETAILS = HOST + "mobile/commonPage/jobDetail?jobId=";
        public static final String JOBDETAILS2 = "&companyId=";
        public static final String JOBDETAILS3 = "&resumeFrom=";
        public static final String JOBLIST = HOST + "mobile/commonPage/jobsFair?fairId=";
        public static final String INTERVIEW_ASSISTANT = HOST + "mobile/student/interviewHelp";
        public static final String STUDENT_JONFAIR = HOST + "mobile/commonPage/myFair";
        public static final String RESUME_MANAGEMENT = HOST + "mobile/company/resumeManage";
        public static final String COMPANY_JONFAIR = HOST + "mobile/company/MyFair";
        public static final String ARTICLE = HOST + "mobile/student/article?articleId=";
        public static final String RESUME = HOST + "mobile/company/myResume?resumeId=";
        public static final String RESUME2 = "&resumeStatus=";
        /**
         * Unlike its neighbours, this fragment carries a fixed value and needs nothing appended.
         */
        public static final String RESUME3 = "&visibility=1";
        public static final String RESUME4 = "&schoolId=";
        public static final String RESUME5 = "&app=1";
        public static final String RESUME6 = "&student=";
        public static final String JOBDEATILS = HOST + "mobile/commonPage/jobDetail?jobId=";
        public static final String JOBDEATILS2 = "&companyId=";
        public static final String JOBDEATILS3 = "&resumeFrom=";
        public static final String JOBDEATILS4 = "&visibility=1";
        public static final String JOBDEATILS5 = "&companyId=";

    }

}
