/*
 * Uploads a user's image for an episode's solution as a multipart POST, through a service created
 * from ApiClient's shared Retrofit.
 */
package com.vallenix.tutor.live.network.api;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public class TutorialExerciseApi extends BaseApi {
    private ExerciseService exerciseService;

    public TutorialExerciseApi() {
        this.exerciseService = ApiClient.getRetrofit().create(ExerciseService.class);
    }

    public Call<ResponseBody> uploadImage2(int episodeId, File imageFile) {
        // The file is read when the request body is written, not here, so it must still exist when
        // the Call runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
        // Sent as the form field image, with the file's own name as filename.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
        return exerciseService.uploadImage(episodeId, body);
    }

    private interface ExerciseService {
        /**
         * Relative path, so it resolves under the base URL's path rather than the host root.
         */
        @Multipart
        @POST("tutor-episode-keynote/android/episodes/{id}/solution/user-images")
        Call<ResponseBody> uploadImage(@Path("id") int episodeId, @Part MultipartBody.Part image);


    }

}
