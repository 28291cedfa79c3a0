/*
 * Fetches the diagnostic servers through EngineApi and passes their host names to a callback.
 * DiagnoServers is the response body, and getDomains copies each item's host in array order,
 * giving an empty list when there are no items.
 */
package com.vallenix.tutor.live.helper;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.api.EngineApi;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LiveEngineHelper {

    public interface DiagnoCallback {
        void onSuccess(List<String> server);

        void onFailure(String tag);
    }

    private static class DiagnoServer extends BaseData {
        String host;

        String alias;
    }

    public static class DiagnoServers extends BaseData {
        /**
         * 诊断服务器信息
         */
        DiagnoServer[] serverItems;

        /**
         * A null host is added as null; callers always get a list, never null.
         */
        public List<String> getDomains() {
            List<String> domains = new ArrayList<>();
            if (serverItems != null && serverItems.length > 0) {
                for (DiagnoServer serverInfo : serverItems) {
                    domains.add(serverInfo.host);
                }
                return domains;
            }
            return domains;
        }
    }

    /**
     * 获取诊断服务器地址
     */
    public static void fetchDiagnoServers(final LiveEngineHelper.DiagnoCallback callback) {
        // Both results are dropped when callback is null. On error the callback gets the
        // ApiError's description, or the string "null" when no error object was given.
        new EngineApi().fetchDiagnoServers().enqueue(new RetryCallback<DiagnoServers>() {
            @Override
            public void onSuccess(Call<DiagnoServers> call, DiagnoServers serverList) {
                if (callback != null) {
                    callback.onSuccess(serverList.getDomains());
                }
            }

            @Override
            public void onError(Call<DiagnoServers> call, ApiError e) {
                if (callback != null) {
                    callback.onFailure(e == null ? "null" : e.describe());
                }
            }
        });
    }
}
