/*
 * Handles "tutor/openWeChatMiniProgram" by reading miniProgramId, path and type from the URI query
 * and asking the WeChat SDK to launch that mini program. If the id is blank or WeChat is not
 * installed, it shows a toast and returns false. Otherwise it sends a WXLaunchMiniProgram request
 * and returns true. Missing query values default to empty strings.
 */
package com.vallenix.tutor.helper;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;

public class MiniProgramRouteHandler extends RouteHandler {

    public MiniProgramRouteHandler() {
        super(false, UriHelper.buildUris(new String[]{"tutor/openWeChatMiniProgram"}));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return null;
    }

    @Override
    public boolean navigate(Navigator navigator, Uri uri, Bundle requestBundle) {
        Bundle bundle = UriHelper.toBundle(uri);
        String miniProgramId = ArgumentHelper.getStringOrDefault(bundle, "miniProgramId", "");
        String path = ArgumentHelper.getStringOrDefault(bundle, "path", "");
        String type = ArgumentHelper.getStringOrDefault(bundle, "type", "");
        // The router's default scheme string is passed as the SDK app id when the API object is
        // created.
        IWXAPI api = WXAPIFactory.createWXAPI(ApplicationHelper.getApplication(), Router.getDefaultScheme().getScheme());
        // The id check comes before the install check, so a blank id is reported even when WeChat
        // is missing.
        if (StringUtils.isBlank(miniProgramId)) {
            ToastUtils.show(ApplicationHelper.getApplication(), "小程序 ID 错误");
            return false;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(ApplicationHelper.getApplication(), "请下载微信并登录后再次尝试。");
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path == null ? "" : path;
        // An empty or unknown type falls back to the release build, as toMiniProgramType shows.
        req.miniprogramType = toMiniProgramType(type);
        api.sendReq(req);
        return true;
    }

    // release -> 0, test -> 1, preview -> 2, anything else -> release
    public static int toMiniProgramType(String type) {
        // Null becomes "" because a switch on a null String throws a NullPointerException.
        if (type == null) {
            type = "";
        }
        switch (type) {
            case "test":
                return 1;
            case "preview":
                return 2;
            case "release":
                return 0;
            default:
                return 0;
        }
    }
}
