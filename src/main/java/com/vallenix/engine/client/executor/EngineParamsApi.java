/*
 * Builds a Retrofit call that fetches engine parameters as a raw JSON object from one of two
 * endpoints. The constructor used fixes the endpoint: the episode-id form targets the room config
 * path and sends the id as roomId, while the product-id form targets the user config path and
 * sends engineProductId. getEngineParams only creates the call, and the caller must execute or
 * enqueue it.
 */
package com.vallenix.engine.client.executor;

import com.vallenix.engine.common.live.network.NetworkRequestGenerator;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class EngineParamsApi {
    private final EngineServiceWithRoomID serviceWithRoomID;
    private final EngineServiceWithoutRoomID serviceWithoutRoomID;
    private int episodeId;
    private String productId;


    public EngineParamsApi(NetworkRequestGenerator generator, String productId) {
        // Both constructors get a Retrofit instance from the generator with the argument 10000L
        // before creating their service.
        serviceWithoutRoomID = generator.customRetrofit(10000L).create(EngineServiceWithoutRoomID.class);
        serviceWithRoomID = null;
        this.productId = productId;
    }

    public EngineParamsApi(NetworkRequestGenerator generator, int episodeId) {
        serviceWithRoomID = generator.customRetrofit(10000L).create(EngineServiceWithRoomID.class);
        serviceWithoutRoomID = null;
        this.episodeId = episodeId;
    }


    /**
     * Arguments go out under query names that differ from their parameter names: sdkVersion is
     * sent as engineModel, appVersion as engineVersion and location as engineUserType.
     */
    public Call<JsonObject> getEngineParams(String platform, String sdkVersion, String appVersion, String location) {
        if (serviceWithRoomID != null) {
            return serviceWithRoomID.getEngineParams(episodeId, platform, sdkVersion, appVersion, location);
        } else {
            return serviceWithoutRoomID.getEngineParams(platform, sdkVersion, appVersion, location, productId);
        }
    }


    private interface EngineServiceWithRoomID {
        @GET("/tutor-live-engine-params/android/engine-params/config")
        Call<JsonObject> getEngineParams(@Query("roomId") int episodeId,
                                         @Query("enginePlatform") String platform,
                                         @Query("engineModel") String sdkVersion,
                                         @Query("engineVersion") String appVersion,
                                         @Query("engineUserType") String location);
    }

    private interface EngineServiceWithoutRoomID {
        @GET("/tutor-live-engine-params/android/engine-params/user-config")
        Call<JsonObject> getEngineParams(@Query("enginePlatform") String platform,
                                         @Query("engineModel") String sdkVersion,
                                         @Query("engineVersion") String appVersion,
                                         @Query("engineUserType") String location,
                                         @Query("engineProductId") String prodcutId);
    }
}
