/*
 * Wires up app-wide state when the process starts. onCreate fills shared context fields and
 * registers a connectivity receiver before calling the base onCreate. After that it loads config,
 * installs the crash handler, registers JSON handling for answers and accessories, and starts
 * networking and crash reporting. The static instance is set only after the base onCreate returns,
 * so getInstance yields null before then. The four init hooks each delegate to one static
 * initializer.
 */
package com.vallenix.tutor;

import android.content.IntentFilter;
import android.webkit.CookieSyncManager;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.tutor.common.config.Config;
import com.vallenix.tutor.common.helper.NetworkHelper$1;
import com.vallenix.tutor.common.helper.PackageHelper;
import com.vallenix.tutor.common.helper.VolleyManager;
import com.vallenix.tutor.data.question.Accessory;
import com.vallenix.tutor.data.question.Answer;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.AccessoryDeserializer;
import unnamed.AccessorySerializer;
import unnamed.AnswerDeserializer;
import unnamed.AnswerSerializer;
import unnamed.AppChannel;
import unnamed.AppContext;
import unnamed.AppFlags;
import unnamed.CrashHandler;
import unnamed.DataManager;
import unnamed.DebugTools;
import unnamed.NetworkTypeHelper;
import unnamed.RuntimeInitializer;
import unnamed.SectionFormatter;
import unnamed.SingletonFactory;
import unnamed.UrlBuilder;
import unnamed.UserSession;
import unnamed.VersionHelper;
import unnamed.VersionUpgradeTask;

public class TutorApplication extends FbApplication {
    private static TutorApplication instance;

    public static TutorApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        AppContext.application = this;
        AppContext.packageType = PackageHelper.getPackageType(this);
        AppContext.productId = PackageHelper.getProductId(AppContext.application);
        AppFlags.init();
        // listen for connectivity changes
        NetworkTypeHelper.receiver = new NetworkHelper$1();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        AppContext.application.registerReceiver(NetworkTypeHelper.receiver, filter);
        super.onCreate();
        instance = this;
        Config.init();
        // Both literals are equal, so compareTo returns 0 and the mode is always ONLINE.
        Config.setPackageMode("online".compareTo("online") == 0 ? Config.PackageMode.ONLINE : Config.PackageMode.TEST);
        // These flags are forced off after Config setup, overriding any earlier values.
        AppFlags.logEnabled = false;
        AppFlags.strictMode = false;
        AppFlags.testMode = false;
        AppFlags.mockEnabled = false;
        AppFlags.verbose = false;
        AppFlags.cacheEnabled = false;
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.context = this;
        // The previous default handler is stored on the crash handler before being replaced, so it
        // stays reachable.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // Answer and Accessory get custom handling both when read from JSON and when written by
        // SectionFormatter.
        JsonMapper.registerDeserializer(Answer.class, new AnswerDeserializer());
        JsonMapper.registerDeserializer(Accessory.class, new AccessoryDeserializer());
        SectionFormatter.register(Answer.class, new AnswerSerializer());
        SectionFormatter.register(Accessory.class, new AccessorySerializer());
        CookieSyncManager.createInstance(this);
        checkAppVersion();
        // Checked before UserSession.refresh below, so it sees the session state from before the
        // refresh.
        if (UserSession.isLoggedIn()) {
            DebugTools.init(this);
        }
        VolleyManager.INSTANCE.init(this);
        UserSession.refresh();
        String baseUrl = UrlBuilder.getBaseUrl();
        // Reports carry the channel and a fixed version string, with the debug flag off, then the
        // current user id.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(AppChannel.getChannel());
        strategy.setAppVersion("1.0.4");
        CrashReport.initCrashReport(this, baseUrl, false, strategy);
        CrashReport.setUserId(String.valueOf(UserSession.getUserId()));
    }


    /**
     * Compares the version code saved in common preferences (0 when absent) with the installed
     * one. For example, stored 0 and current 5 saves 5 and runs the upgrade task, and the next
     * launch sees 5 < 5 as false and skips it.
     */
    private synchronized void checkAppVersion() {
        DataManager.ensureInstance();
        int lastVersion = DataManager.instance().commonPreference().getInt("version",0);
        int currentVersion = VersionHelper.getPackageInfo().getVersionCode();
        if(lastVersion < currentVersion) {
            DataManager.ensureInstance();
            // commit writes synchronously, so the new version is saved before the upgrade task
            // starts.
            DataManager.instance().commonPreference().edit().putInt("version", currentVersion).commit();
            VersionUpgradeTask upgradeTask = new VersionUpgradeTask(this);
            upgradeTask.execute();
        }
    }

    @Override
    public void initSingletonFactory() {
        SingletonFactory.init();
    }

    @Override
    public void initAppConfig() {
        VersionHelper.init();
    }

    @Override
    public void initRuntime() {
        RuntimeInitializer.init();
    }

    @Override
    public void initDataSource() {
        DataManager.init();
    }
}
