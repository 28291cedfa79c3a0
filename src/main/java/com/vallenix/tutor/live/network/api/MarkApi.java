/*
 * Wraps a room's mark endpoints: adding a mark during live or replay, deleting it, updating its
 * image, and listing user or admin marks. The constructor creates a private Retrofit service from
 * ApiClient's shared instance, and each public method only builds the Call, leaving execution to
 * the caller. Replay marks are addressed by roomId plus npt, which appears as a path segment.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.mark.AdminReplayMarkInfo;
import com.vallenix.tutor.live.data.mark.MarkImage;
import com.vallenix.tutor.live.data.mark.UserReplayMarkInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class MarkApi {
    private MarkService markService;


    public MarkApi() {
        // Bound to whatever Retrofit ApiClient holds now; a later ApiClient.refresh does not reach
        // this object.
        markService = ApiClient.getRetrofit().create(MarkService.class);
    }


    //region 标记接口

    public Call<UserReplayMarkInfo> addLiveMark(int roomId, int markType) {
        // The body carries only markType, written by the Gson converter from MarkRequest's public
        // field.
        MarkRequest req = new MarkRequest(markType);
        return markService.addMarkForLive(roomId, req);
    }

    /**
     * Unlike the live variant, this PUTs to a URL that contains npt, so the mark's position
     * travels in the path.
     */
    public Call<UserReplayMarkInfo> addReplayMark(int roomId, long npt, int markType) {
        MarkRequest req = new MarkRequest(markType);
        return markService.addMarkForReplay(roomId, npt, req);
    }

    public Call<ResponseBody> deleteMark2(int roomId, long npt) {
        return markService.deleteMark(roomId, npt);
    }
    public Call<ResponseBody> updateMarkImage2(int roomId, long npt, String image) {
        return markService.updateMarkImage(roomId, npt, new MarkImage(image));
    }

    public Call<List<UserReplayMarkInfo>> getUserMarks2(int roomId) {
        return markService.getUserMarks(roomId);
    }

    public Call<List<AdminReplayMarkInfo>> getAdminMarks2(int roomId) {
        return markService.getAdminMarks(roomId);
    }

    //endregion


    private interface MarkService {
        /**
         * Paths starting with a slash are resolved by Retrofit from the host root, ignoring any
         * path in the base URL.
         */
        @POST("/tutor-live-mark/android/rooms/{roomId}/marks/v2")
        Call<UserReplayMarkInfo> addMarkForLive(
                @Path("roomId") int roomId,
                @Body MarkRequest request);

        @PUT("/tutor-live-mark/android/rooms/{roomId}/marks/v2/{npt}")
        Call<UserReplayMarkInfo> addMarkForReplay(
                @Path("roomId") int roomId,
                @Path("npt") long npt,
                @Body MarkRequest request);

        @DELETE("/tutor-live-mark/android/rooms/{roomId}/marks/{npt}")
        Call<ResponseBody> deleteMark(
                @Path("roomId") int roomId,
                @Path("npt") long npt);

        @PUT("/tutor-live-mark/android/rooms/{roomId}/marks/{npt}/image")
        Call<ResponseBody> updateMarkImage(
                @Path("roomId") int roomId,
                @Path("npt") long npt,
                @Body MarkImage markImage);

        @GET("/tutor-live-mark/android/rooms/{roomId}/marks")
        Call<List<UserReplayMarkInfo>> getUserMarks(
                @Path("roomId") int roomId);


        @GET("/tutor-live-mark/android/rooms/{roomId}/marks/admin")
        Call<List<AdminReplayMarkInfo>> getAdminMarks(
                @Path("roomId") int roomId);
    }


    /**
     * Request body for both add calls; its final public field is the only thing serialized.
     */
    private static class MarkRequest {
        public final int markType;

        public MarkRequest(int markType) {
            this.markType = markType;
        }
    }
}
