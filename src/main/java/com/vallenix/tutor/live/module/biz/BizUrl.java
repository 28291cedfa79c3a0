/*
 * Builds the CDN and OSS download URLs for a biz file from a base, the type and the name, joined
 * by slashes. The OSS base picks the test or online bucket from the environment flag. The CDN base
 * is the app's host override when one is set, and otherwise the test or online CDN host.
 */
package com.vallenix.tutor.live.module.biz;

import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.vallenix.tutor.live.LiveAndroid;

import java.util.Locale;

public class BizUrl
{
    private enum BizOSS
    {
        TEST("tutor-live-biz-test", "oss-cn-beijing.aliyuncs.com"),
        ONLINE("tutor-live-biz1-online", "oss-cn-beijing.aliyuncs.com");

        private String bucket;
        private String endpoint;

        BizOSS(String bucket, String endpoint)
        {
            this.bucket = bucket;
            this.endpoint = endpoint;
        }

        String getUrl()
        {
            return String.format(Locale.getDefault(), "https://%s.%s", bucket, endpoint);
        }
    }

    private static String getOssBaseUrl()
	{
		// Uses the same environment flag as the CDN base, so both URLs target one environment
		// unless a host override is set.
		BizOSS oss = LiveAndroid.getSupports().isTestEnvironment() ? BizOSS.TEST : BizOSS.ONLINE;
		return oss.getUrl();
	}

	private static String getCdnBaseUrl()
	{
		// The app's host override (tests and runs without the real servers).
		String host = ApiUrls.getHostOverride();
		// When set, the override is used exactly as given, and the type and name are appended
		// after a slash.
		if (host != null)
		{
			return host;
		}
		String env = LiveAndroid.getSupports().isTestEnvironment() ? "test" : "online";
		String baseUrl = String.format(Locale.getDefault(), "https://tutor-live-biz-%s.fbcontent.cn/", env);
		return baseUrl;
	}

	public static String getOssUrl(int type, String name)
	{
		// For type 3 and name q.json, this yields the OSS base followed by /3/q.json.
		return String.format(Locale.getDefault(), "%s/%d/%s", getOssBaseUrl(), type, name);
    }

    public static String getCdnUrl(int type, String name)
    {
        return String.format(Locale.getDefault(), "%s/%d/%s", getCdnBaseUrl(), type, name);
    }
}
