/*
 * Fetches version information with a GET carrying an empty form from the configured version-info
 * URL and maps the JSON object onto VersionInfo. Every HTTP status error is reported as handled.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.constant.FbConstHelper;
import com.vallenix.android.common.constant.FbEmptyConst;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.json.JsonMapper;

import org.json.JSONObject;

public abstract class GetVersionInfoApi extends AbsGetJsonApi<FbEmptyConst.EMPTY_FORM, VersionInfo> {

    public GetVersionInfoApi() {
        super(FbConstHelper.getUrlConst().getVersionInfoUrl(), FbEmptyConst.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected boolean onHttpStatusException(HttpStatusException e) {
        return true;
    }

    @Override
    protected VersionInfo decodeJson(JSONObject jsonObject) throws JsonException {
        return JsonMapper.parseJsonObject(jsonObject, VersionInfo.class);
    }

    @Override
    protected String apiName() {
        // Uses this class's name rather than getClass(), so every subclass reports the same name.
        return GetVersionInfoApi.class.getSimpleName();
    }

}
