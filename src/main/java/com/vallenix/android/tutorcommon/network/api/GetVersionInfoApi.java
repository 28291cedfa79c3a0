/*
 * Requests version information with an empty form from the URL given by the URL constants and maps
 * the JSON response onto a VersionInfo through JsonMapper. The class stays abstract, so callers
 * use it through a subclass.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.constant.FbConstHelper;
import com.vallenix.android.tutorcommon.constant.FbEmptyConst;
import com.vallenix.android.tutorcommon.data.VersionInfo;
import com.vallenix.android.tutorcommon.exception.HttpStatusException;
import com.vallenix.android.tutorcommon.exception.JsonException;
import com.vallenix.android.tutorcommon.json.JsonMapper;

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
    protected VersionInfo decodeJson(JSONObject json) throws JsonException {
        return JsonMapper.parseJsonObject(json, VersionInfo.class);
    }

    @Override
    protected String apiName() {
        return GetVersionInfoApi.class.getSimpleName();
    }
}
