/*
 * Checks that remote configs fetched through AppConfigApi are read as typed values by
 * BaseConfig.getValue$main. It also checks that values that can't be read as the requested type
 * give back the default the caller supplies. The first test points the app at the backend before
 * Retrofit is built, fetches the configs and indexes them by key. The second test builds configs
 * locally and needs no network.
 */
package com.bramenia.android.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.bramenia.android.appconfig.data.BaseConfig;
import com.bramenia.android.appconfig.network.AppConfigApi;
import com.bramenia.tutor.infra.api.base.TutorUrl;
import com.zensazo.tutor.backend.TutorBackend;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// App config: the remote configs fetched from the app-version host, read as typed values.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigFetchTest {

    /**
     * Target class for a JSON-typed config value; the first test expects intervalMinutes to come
     * out as 30. It has no equals, so assertEquals on it compares identity.
     */
    public static class Switch {
        boolean enabled;
        int intervalMinutes;
    }

    /**
     * Key and both flags are fixed; only the type and the raw value vary, which is what the
     * fallback test probes.
     */
    private static BaseConfig config(String type, String value) {
        return new BaseConfig("k", false, false, type, value);
    }

    @Test
    public void configsFetchedFromTheBackendReadAsTheirTypes() throws Exception {
        // Called before the builder reads TutorUrl.HOST(), so the base URL is the host the backend
        // was pointed at.
        TutorBackend.startAndPointApp();
        // As the app's default Retrofit (RetrofitClient) builds it: the API host and Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TutorUrl.HOST())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AppConfigApi api = new AppConfigApi(retrofit);

        // fetchConfigs is a suspend function; runBlocking drives it on this thread and supplies
        // the continuation as the lambda's second argument.
        List<BaseConfig> configs = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> api.fetchConfigs(cont));

        // A later config with the same key replaces an earlier one here.
        Map<String, BaseConfig> byKey = new HashMap<>();
        for (BaseConfig c : configs) {
            byKey.put(c.getKey(), c);
        }
        assertEquals(Integer.valueOf(20), byKey.get("homeLessonPageSize").getValue$main(0, Integer.class));
        assertEquals(Boolean.TRUE, byKey.get("enableLessonSearch").getValue$main(false, Boolean.class));
        Switch s = byKey.get("networkTest").getValue$main(new Switch(), Switch.class);
        assertEquals(30, s.intervalMinutes);
        assertEquals("hit", byKey.get("networkTest").getValueGrayValue$main());
    }

    @Test
    public void badOrUnknownValuesFallBackToTheDefault() {
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it can't be an Integer and the
        // default 5 comes back.
        assertEquals(Integer.valueOf(5), config("number", "3000000000").getValue$main(5, Integer.class));
        // Expects FALSE although the default is true, so this value is converted rather than
        // replaced by the default.
        assertEquals(Boolean.FALSE, config("BOOL", "yes").getValue$main(true, Boolean.class));
        Switch fallback = new Switch();
        // A malformed value returns the very default instance passed in, which is what the
        // identity comparison requires.
        assertEquals(fallback, config("json", "{not json").getValue$main(fallback, Switch.class));
        assertEquals("d", config("list", "a,b").getValue$main("d", String.class));
        // A null target class throws instead of returning the default.
        assertThrows(InvalidParameterException.class,
                () -> config("json", "{}").getValue$main(new Switch(), null));
    }
}
