/*
 * Loads student images and profiles. Avatar and chat-icon requests use full URLs built from
 * LiveAndroid's base URL and passed through @Url, which overrides the Retrofit base URL, while
 * user lookup uses a relative path under ApiClient's base URL. The static helpers build image URLs
 * with a fixed 220 by 220 size.
 */
package com.vallenix.tutor.live.network.api;

import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.User;
import com.bramenia.android.common.util.ListUtils;
import com.bramenia.android.common.util.ScreenUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 拉学生图片的HTTP接口
 */
public class StudentApi extends BaseApi {
    private final StudentService studentService;

    public StudentApi() {
        this.studentService = ApiClient.getRetrofit().create(StudentService.class);
    }

    public Call<List<String>> getAvatars2(List<String> studentIds) {
        // The ids travel as one comma-separated imageIds query parameter appended to the batch
        // URL.
        return studentService.getAvatars(getBatchImageUrl(), ListUtils.join(studentIds, ","));
    }

    public Call<List<User>> getUserInfoByIds2(String userIds) {
        return studentService.getUserInfoByIds(userIds);
    }

    //region Misc

    public static String getImageUrl(String imageUrl) {
        // A null or empty id gives null instead of a URL with no image id.
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        return String.format("%s/android/ape/images/%s?width=220&height=220",
                LiveAndroid.getSupports().getBaseUrl(), imageUrl);
    }

    public static String getBatchImageUrl() {
        return String.format("%s/android/ape/images/batch?width=220&height=220",
                LiveAndroid.getSupports().getBaseUrl());
    }

    public Call<ResponseBody> getChatIcon2(String imageId) {
        // The height query is the pixel size of 12.5 dp on this screen, inserted through %d.
        return studentService.getChatIcon(String.format("%s/android/tutor/images/%s?height=%d",
                LiveAndroid.getSupports().getBaseUrl(), imageId, ScreenUtils.dpToPx(12.5F)));
    }

    //endregion

    public interface StudentService {
        @GET
        Call<List<String>> getAvatars(@Url String urlTemplate,
                                      @Query("imageIds") String ids);

        @GET
        Call<List<String>> getChatIcons(@Url String urlTemplate,
                                      @Query("imageIds") String ids);

        @GET
        Call<ResponseBody> getChatIcon(@Url String urlTemplate);



        /**
         * No leading slash, so Retrofit appends this path to the base URL's own path.
         */
        @GET("tutor-student-profile/android/users")
        Call<List<User>> getUserInfoByIds(@Query("userIds") String userIds);
    }
}
