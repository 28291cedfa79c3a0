/*
 * Fetches engine parameters over the network asynchronously and reports them to an IEngineCallback
 * as strings. The two overloads differ only in how EngineParamsApi is built, from an int canary
 * value or from a params string. Both enqueue the same request and translate its result the same
 * way. Success passes the JSON object's string form, and failure passes the error message or the
 * literal text "null" when no error object arrives. With a null callback, both outcomes are
 * dropped silently.
 */
package com.vallenix.engine.client;

import com.vallenix.engine.client.executor.EngineParamsApi;
import com.vallenix.engine.common.live.network.NetworkCallback;
import com.vallenix.engine.common.live.network.NetworkError;
import com.vallenix.engine.common.live.network.NetworkRequestGenerator;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class LiveEngineHelper {

  public interface IEngineCallback {
    void onSuccess(String result);
    void onError(String errorMsg);
  }

  /**
   * Builds the API from the canary value and returns as soon as the request is enqueued; the
   * callback runs when the call completes.
   */
  public static void getEngineParams(int canary, String auth, String appVersion,
                                     String engineVersion, String schedulerServer,
                                     final IEngineCallback callback, NetworkRequestGenerator generator) {
    new EngineParamsApi(generator, canary).getEngineParams(auth, appVersion, engineVersion, schedulerServer).enqueue(new NetworkCallback<JsonObject>() {
      @Override
      public void onResult(Call<JsonObject> call, JsonObject result) {
        if (callback != null) {
          callback.onSuccess(result.toString());
        }
      }

      @Override
      public void onError(Call<JsonObject> call, NetworkError error) {
        if (callback != null) {
          // A missing error object becomes the text "null" rather than a Java null, so a null
          // error does not throw here.
          callback.onError(error == null ? "null" : error.getErrorMsg());
        }
      }
    });
  }

  /**
   * Same flow as the canary overload, except that the API is built from a params string.
   */
  public static void getEngineParams(String auth, String appVersion, String engineVersion,
                                     String schedulerServer, String params,
                                     final IEngineCallback callback, NetworkRequestGenerator generator) {
    new EngineParamsApi(generator, params).getEngineParams(auth, appVersion, engineVersion, schedulerServer).enqueue(new NetworkCallback<JsonObject>() {
      @Override
      public void onResult(Call<JsonObject> call, JsonObject result) {
        if (callback != null) {
          callback.onSuccess(result.toString());
        }
      }

      @Override
      public void onError(Call<JsonObject> call, NetworkError error) {
        if (callback != null) {
          callback.onError(error == null ? "null" : error.getErrorMsg());
        }
      }
    });
  }
}
