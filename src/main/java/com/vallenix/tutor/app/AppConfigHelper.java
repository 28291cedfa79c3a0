/*
 * Keeps app-wide key/value configuration in one shared instance. The configs field starts from
 * JSON cached in preferences. fetchConfigs replaces it with the server result and writes it back
 * under the same key. getMentorName reads the mentorName entry, so new server values appear only
 * after the asynchronous fetch has called back.
 */
package com.vallenix.tutor.app;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.tutor.api.base.ApiContext;
import com.vallenix.tutor.api.callback.ApiCallback;
import com.vallenix.tutor.app.api.AppApiRequest;
import com.vallenix.tutor.common.model.IData;
import com.vallenix.tutor.infra.storage.pref.PrefStore;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ArrayUtil;

import java.util.Iterator;
import java.util.List;

public class AppConfigHelper
{
    private static AppConfigHelper instance;
    /**
     * Read once, when the single instance is built, so a copy stored by an earlier fetch is
     * available before any new fetch completes.
     */
    public AppConfigs configs = GsonHelper.fromJson(PrefStore.of("AppConfigHelper.APP_CONFIG_PREF_FILE").getString(PrefStore.buildKey("AppConfigHelper.APP_CONFIG_PREF"), ""), AppConfigs.class);

    private AppConfigHelper()
    {
    }

    public static AppConfigHelper getInstance()
    {
        if (instance == null)
        {
            // Checks again under the class lock so that two threads racing past the first check
            // still create only one instance.
            synchronized (AppConfigHelper.class)
            {
                if (instance == null)
                {
                    AppConfigHelper.instance = new AppConfigHelper();
                }
            }
        }
        return instance;
    }

    public final void fetchConfigs()
    {
        new AppApiRequest(ApiContext.getDefault()).getAppConfigs(new ApiCallback() {
            @Override
            protected final void onResult(@NonNull Object obj)
            {
                // Replaces the in-memory copy and stores the same object as JSON under the file
                // and key the field initializer reads, so the next instance starts from it.
                AppConfigHelper.this.configs = (AppConfigs)obj;
                PrefStore.of("AppConfigHelper.APP_CONFIG_PREF_FILE").putString(PrefStore.buildKey("AppConfigHelper.APP_CONFIG_PREF"), GsonHelper.toJson(AppConfigHelper.this.configs));
            }

            @Override
            protected final Class<AppConfigs> getResultClass()
            {
                return AppConfigs.class;
            }
        });
    }

    public final String getMentorName()
    {
        String str;
        // Falls back to the fixed default name when there are no configs, when no entry has key
        // mentorName, or when the first mentorName entry has an empty value. Only the first match
        // counts, so entries mentorName="" then mentorName="A" still give the default.
        if (this.configs == null || ArrayUtil.isEmpty(this.configs.configs))
        {
            str = "辅导老师";
        }
        else
        {
            Iterator<AppConfig> it = this.configs.configs.iterator();
            while (true)
            {
                if (it.hasNext())
                {
                    final AppConfig appConfig = it.next();
                    if (TextUtils.equals("mentorName", appConfig.key))
                    {
                        if (!TextUtils.isEmpty(appConfig.value))
                        {
                            str = appConfig.value;
                            break;
                        }
                        str = "辅导老师";
                        break;
                    }
                }
                else
                {
                    str = "辅导老师";
                    break;
                }
            }
        }
        return str;
    }

    public static class AppConfigs implements IData
    {
        public List<AppConfig> configs;

        private AppConfigs()
        {
        }
    }

    public static class AppConfig implements IData
    {
        public String key;
        public String value;

        private AppConfig()
        {
        }
    }
}
