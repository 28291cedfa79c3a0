/*
 * Builds Retrofit calls for question sheets, homework reports, SVG batches and marking files, and
 * builds CDN image URLs. The static initializer registers a HostSets with the NetworkManager
 * registry, and the CDN URL helpers read its current hosts on every call. switchService must run
 * before any build method, because it creates the three service proxies that those methods
 * dereference. Each proxy gets its own base URL from the AssignmentConfig delegate and shares one
 * lazily built OkHttpClient. Two network interceptors on that client read the User-Agent and extra
 * query parameters from the delegate on each request.
 */
package com.bramenia.android.common.assignment.api;

import com.bramenia.android.common.assignment.AssignmentConfig;
import com.bramenia.android.common.assignment.data.AssignmentAnswerReport;
import com.bramenia.android.common.assignment.data.question.Material;
import com.bramenia.android.common.assignment.data.question.QuestionInfo;
import com.bramenia.android.common.assignment.data.question.Solution;
import com.zensazo.android.common.ape.config.host.HostSetsFactory;
import com.zensazo.android.common.ape.constant.ApeConstants;
import com.zensazo.android.common.data.BaseData;
import com.zensazo.android.common.network.NetworkManager;
import com.zensazo.android.common.network.api.ApiFactory;
import com.zensazo.android.common.network.api.BaseApi;
import com.zensazo.android.common.network.data.ApiCall;
import com.zensazo.android.common.network.data.BaseApiCall;
import com.zensazo.android.common.network.host.HostSets;
import com.zensazo.android.common.network.util.UrlParamUtils;
import com.zensazo.android.common.util.CollectionUtils;
import com.zensazo.android.common.util.StringUtils;
import com.zensazo.android.common.util.UrlUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 通用作业api
 */
public abstract class AssignmentApi implements BaseApi {

    /**
     * Built on the first getOkHttpClient call and then reused. switchService rebuilds the proxies
     * but not this client, so its interceptors are fixed after the first build.
     */
    private static OkHttpClient okHttpClient;
    private static HostSets hostSets;
    private static SolutionService solutionService;
    private static HomeworkService homeworkService;
    private static UserDataService userDataService;

    static {
        // Each CDN URL helper reads this object's current hosts when it is called, so a host
        // change shows up in any URL built afterwards.
        hostSets = new HostSetsFactory().newBuilder().build();
        hostSets.configurer = new HostSetsConfigurer();
        NetworkManager.getInstance().getHostSetsRegistry().register(hostSets);
    }

    /**
     * Reads the delegate's API root again and rebuilds all three proxies, so this must be called
     * again after that root changes. For a root R, the question service's base is
     * "R/tutor-student-question/android/".
     */
    public static void switchService() {
        solutionService = new ApiFactory(getOkHttpClient()).create(SolutionService.class, getQuestionPrefix());
        homeworkService = new ApiFactory(getOkHttpClient()).create(HomeworkService.class, getHomeworkPrefix());
        // UserDataService methods take a full URL through @Url. An absolute URL replaces this
        // base, and only a relative one would resolve against it.
        userDataService = new ApiFactory(getOkHttpClient()).create(UserDataService.class, getUnusedUrl());
    }

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Network interceptors run for each request that goes to the network. OkHttp skips
            // them for responses served from its cache.
            OkHttpClient.Builder builder = ApiFactory.newClientBuilder();
            // 添加User-Agent信息
            builder.networkInterceptors().add(new UserAgentInterceptor());
            // 添加通用参数
            builder.networkInterceptors().add(new ExtraParamsInterceptor());
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    private static String getCdnRootUrl() {
        // The scheme prefix is joined to the host registered under the key "cdn". Every Tarzan URL
        // below is built on top of this.
        return ApeConstants.SCHEME_PREFIX + hostSets.getCurrentHosts().getHost("cdn");
    }

    private static String getCdnPrefix() {
        return getCdnRootUrl() + "/android";
    }

    private static String getTarzanCdnPrefix() {
        return getCdnPrefix() + "/tarzan";
    }

    private static String getTarzanImagePrefix() {
        return getTarzanCdnPrefix() + "/images/";
    }

    /**
     * For imageId "abc" this gives the CDN root plus "/android/tarzan/images/abc". The id is
     * appended without encoding.
     */
    public static String getTarzanImageUrl(String imageId) {
        return getTarzanImagePrefix() + imageId;
    }

    public static String getTarzanSvgBatchPrefix() {
        return getTarzanCdnPrefix() + "/svgs/batch?imageIds=";
    }

    /**
     * The JSON id list is URL-encoded as UTF-8, so quotes, brackets and commas survive as the
     * value of the imageIds query parameter.
     */
    public static String getTarzanSvgBatchUrl(String idsJson) {
        return getTarzanSvgBatchPrefix() + UrlUtils.encode(idsJson, "UTF-8");
    }

    /**
     * The trailing slash matters. Retrofit resolves relative paths such as "sheets/{sheetId}/..."
     * against this base, and without the slash the final "android" segment would be replaced.
     */
    static String getQuestionPrefix() {
        return AssignmentConfig.getInstance().delegate.getApiRootUrl() + "/tutor-student-question/android/";
    }

    /**
     * 获取题目信息列表
     *
     * @param sheetId 试卷id
     */
    public static ApiCall<List<QuestionInfo>> buildListQuestionInfoApi(long sheetId) {
        // Throws NullPointerException if switchService has not run yet, because solutionService is
        // still null.
        return new ApiCall<>(solutionService.listQuestionInfo(sheetId));
    }

    /**
     * 获取问题和解析信息列表
     *
     * @param sheetId 试卷id
     * @param questionIds 问题ids
     */
    public static ApiCall<List<Solution>> buildListQuestionApi(long sheetId, Collection<Integer> questionIds) {
        // The ids are joined with commas. For example, [3, 7, 12] is sent as questionIds=3,7,12.
        // The order is the collection's iteration order.
        return new ApiCall<>(solutionService.listQuestion(sheetId, StringUtils.join(questionIds, ",")));
    }

    /**
     * 获取材料列表
     *
     * @param sheetId 试卷id
     * @param materialIds 材料ids
     */
    public static ApiCall<List<Material>> buildListMaterialApi(long sheetId, Collection<Integer> materialIds) {
        // Works the same way as buildListQuestionApi, joining the ids with commas into the
        // materialIds query parameter.
        return new ApiCall<>(solutionService.listMaterial(sheetId, StringUtils.join(materialIds, ",")));
    }

    static String getHomeworkPrefix() {
        return AssignmentConfig.getInstance().delegate.getApiRootUrl() + "/tutor-student-homework/android/";
    }

    /**
     * 获取用户作答报告中试题列表
     *
     * @param episodeId 小节id
     * @param sheetId 试卷id
     */
    public static BaseApiCall<Report, List<AssignmentAnswerReport>> buildListUserAnswerReportApi(int episodeId,
                                                                                                 long sheetId) {
        // The HTTP call returns a Report wrapper, and ReportApi exposes it as
        // List<AssignmentAnswerReport>.
        return new ReportApi(homeworkService.listUserAnswerReport(episodeId, sheetId));
    }

    private static String getUnusedUrl() {
        return AssignmentConfig.getInstance().delegate.getApiRootUrl() + "/android/";
    }

    /**
     * @param svgBatchUrl 批量获取svg的url
     * @return body为svg内容
     */
    public static BaseApiCall<List<String>, List<String>> buildGetSvgBatchApi(String svgBatchUrl) {
        // The svgBatchUrl is usually built by getTarzanSvgBatchUrl, and it is requested as is.
        return new SvgBatchApi(userDataService.getSvgBatch(svgBatchUrl));
    }

    /**
     * @param markingUrl 试卷mark的url
     */
    public static ApiCall<ResponseBody> buildGetMarkingApi(String markingUrl) {
        // The body comes back as a raw ResponseBody with no conversion. The caller reads it and
        // must close it.
        return new ApiCall<>(userDataService.getMarking(markingUrl));
    }

    private interface SolutionService {

        /**
         * With root R and sheet 42, this requests
         * "R/tutor-student-question/android/sheets/42/question-info".
         */
        @GET("sheets/{sheetId}/question-info")
        Call<List<QuestionInfo>> listQuestionInfo(@Path(value = "sheetId") long sheetId);

        @GET("sheets/{sheetId}/questions")
        Call<List<Solution>> listQuestion(@Path(value = "sheetId") long sheetId,
                @Query("questionIds") String questionIds);

        @GET("sheets/{sheetId}/materials")
        Call<List<Material>> listMaterial(@Path(value = "sheetId") long sheetId,
                @Query("materialIds") String materialIds);
    }

    private interface HomeworkService {

        // 获取学生已提交的用户作答答案
        @GET("episodes/{episodeId}/sheets/{sheetId}/report")
        Call<Report> listUserAnswerReport(@Path(value = "episodeId") int episodeId,
                @Path(value = "sheetId") long sheetId);
    }

    static class Report extends BaseData {

        private List<AssignmentAnswerReport> answers;

        private Report() {
        }

        List<AssignmentAnswerReport> getAnswers() {
            return answers;
        }
    }

    private interface UserDataService {

        @GET
        Call<List<String>> getSvgBatch(@Url String svgBatchUrl);

        @GET
        Call<ResponseBody> getMarking(@Url String markingUrl);
    }

    private static final class UserAgentInterceptor implements Interceptor {

        private UserAgentInterceptor() {
        }

        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // The value is read on every request, so a change in the delegate applies without
            // rebuilding the client. A null or blank value leaves the request untouched.
            String userAgent = AssignmentConfig.getInstance().delegate.getUserAgent();
            if (StringUtils.isNotBlank(userAgent)) {
                // header() replaces any User-Agent already on the request instead of adding a
                // second one.
                request = request.newBuilder().header("User-Agent", userAgent).build();
                return chain.proceed(request);
            } else {
                return chain.proceed(request);
            }
        }
    }

    private static final class ExtraParamsInterceptor implements Interceptor {

        private ExtraParamsInterceptor() {
        }

        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            HttpUrl originalUrl = request.url();
            HttpUrl modifiedUrl = null;
            // The parameters are read on every request. A null or empty map skips modification and
            // sends the original URL.
            Map<String, String> extraParams = AssignmentConfig.getInstance().delegate.getExtraParams();
            if (!CollectionUtils.isEmpty(extraParams)) {
                modifiedUrl = UrlParamUtils.appendParams(originalUrl, extraParams);
            }

            // The URL is rebuilt only when appendParams ran and returned a URL. Otherwise the
            // original request proceeds.
            if (modifiedUrl != null) {
                request = request.newBuilder().url(modifiedUrl).build();
                return chain.proceed(request);
            } else {
                return chain.proceed(request);
            }
        }
    }
}
