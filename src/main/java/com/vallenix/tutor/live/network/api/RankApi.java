/*
 * Creates a Retrofit service for rank lookups. A non-empty configured API base URL is used as is.
 * Otherwise one host is picked at random from one of two fixed lists, chosen by whether WS rank is
 * enabled, and stored in a static field so every later instance reuses it. Static helpers build
 * the rank key used in the request path.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.data.quiz.CorrectCountRankList;
import com.vallenix.tutor.live.helper.LiveAppConfigHelper;
import com.bramenia.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public final class RankApi {
    public RankService rankService;
    private static ArrayList<String> rankHostsCom = new ArrayList<String>() {{
        add("https://ranka.example");
        add("https://rankb.example");
        add("https://rankc.example");
        add("https://rankd.example");
    }};
    private static ArrayList<String> rankHostsWs = new ArrayList<String>() {{
        add("https://ranka-ws.example");
        add("https://rankb-ws.example");
    }};
    /**
     * Set once per process on first need and never changed afterwards, so a later change to the WS
     * rank flag does not switch hosts.
     */
    private static String currentBaseUrl;

    public RankApi() {
        String baseUrl = LiveAppConfigHelper.getApiBaseUrl();
        if (StringUtils.isEmpty(baseUrl)) {
            if (StringUtils.isEmpty(currentBaseUrl)) {
                if (LiveAndroid.getInstance().isWsRankEnabled()) {
                    // nextInt(size) returns 0 to size-1, so with two hosts the index is 0 or 1.
                    int index = new Random().nextInt(rankHostsWs.size());
                    currentBaseUrl = rankHostsWs.get(index);
                } else {
                    int index = new Random().nextInt(rankHostsCom.size());
                    currentBaseUrl = rankHostsCom.get(index);
                }
            }
            baseUrl = currentBaseUrl;
        }

        // The configured URL, when non-empty, bypasses the random pick and leaves currentBaseUrl
        // untouched.
        Retrofit retrofit = ApiClient.createRetrofitForBaseUrl(baseUrl);
        rankService = retrofit.create(RankService.class);
    }

    public interface RankService {
        @GET("/tutor-live-rank/android/ranks/{rankKey}")
        Call<CorrectCountRankList> getRank(@Path("rankKey") String key,
                @Query("rankVersion") int newVersion);

        @GET("/tutor-live-rank/android/ranks/{rankKey}/members/{member}")
        Call<CorrectCountRankList.CorrectCountRankListItem> getRankMenber(@Path("rankKey") String rankKey,
                @Path("member") int member);
    }

    /**
     * Example: makeRankKey(1024, 3) gives "1024:3". An int first argument selects this overload; a
     * long selects the one below, which produces the same shape.
     */
    public static String makeRankKey(int episodeId, int version) {
        return "" + episodeId + ":" +  version;
    }

    public static String makeRankKey(long localEpisodeId, int episodeNo) {
        return "" + localEpisodeId + ":" + episodeNo;
    }
}
