/*
 * Retrofit declarations for admin endpoints: a form-post login with phone, password and a
 * persistent flag, a course list and an episode's teams fetched from caller-supplied URLs, and one
 * admin episode fetched by id.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.data.admin.BriefEpisode;
import com.vallenix.tutor.live.data.admin.BriefTeam;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public final class AdminApi extends BaseApi
{
    private interface AdminService
    {
        @FormUrlEncoded
        @POST
        Call<User> login(@Url String url, @Field("phone") String phone, @Field("password") String password, @Field("persistent") boolean persistent);

        @GET
        Call<List<BriefEpisode>> getCoursesList(@Url String url, @Query("admin") boolean admin);

        @GET
        Call<List<BriefTeam>> getEpisodeTeams(@Url String url);

        /**
         * A relative path without a leading slash, so it is resolved under the base URL path of
         * the Retrofit instance that creates this service.
         */
        @GET("administrators/current/episodes/{id}")
        Call<Episode> getAdminEpisode(@Path("id") int id);
    }
}
