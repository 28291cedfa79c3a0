/*
 * Sets up the tutor application when setupApplication is called with the host Application. It
 * records globals, registers a connectivity receiver, attaches the base context and runs the
 * FbApplication onCreate, then configures package mode, JSON deserializers, domains, cookies,
 * networking and the live module. After that it checks for an app upgrade, runs main-process-only
 * features and stores the crash callback. The four init overrides supply the tutor singleton
 * factory, config, runtime and data source to the base class.
 */
package com.vallenix.tutor.app;

import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.vallenix.android.tutorcommon.FbApplication;
import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.vallenix.tutor.common.config.Config;
import com.vallenix.tutor.common.data.order.item.OrderItem;
import com.vallenix.tutor.common.data.order.listitem.OrderListItem;
import com.vallenix.tutor.common.helper.NetworkHelper$1;
import com.vallenix.tutor.data.comment.Comment;
import com.vallenix.tutor.data.common.Catalog;
import com.vallenix.tutor.data.course.lesson.BaseListItem;
import com.vallenix.tutor.data.episode.EpisodeLabel;
import com.vallenix.tutor.data.order.item.OpenOrderItem;
import com.vallenix.tutor.data.product.BaseProductListItem;
import com.vallenix.tutor.data.zensazo.question.Accessory;
import com.vallenix.tutor.data.zensazo.question.Answer;
import com.vallenix.tutor.network.VolleyManager;
import com.vallenix.tutor.network.domainretry.DomainSet;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import unnamed.MainProcessFeatureInitializer;
import unnamed.ProcessUtils;
import unnamed.MainProcessFeature;
import unnamed.QuestionSheetService;
import unnamed.LiveSingletonFactory;
import unnamed.LiveJsonDeserializerRegistry;
import unnamed.LiveAccessoryDeserializer;
import unnamed.LiveAnswerDeserializer;
import unnamed.LoggerFactory;
import unnamed.LiveConfigHolder;
import unnamed.LiveModuleInitializer;
import unnamed.CookieStoreProvider;
import unnamed.DomainSetManager;
import unnamed.CrashCallbackHolder;
import unnamed.CrashCallback;
import unnamed.TutorAppConfig;
import unnamed.TutorSingletonFactory;
import unnamed.TutorRuntime;
import unnamed.LiveSingletonFactoryProvider;
import unnamed.VersionUpgradeTask;
import unnamed.AppGlobals;
import unnamed.OrderItemGsonDeserializer;
import unnamed.OrderListItemGsonDeserializer;
import unnamed.GsonDeserializerRegistry;
import unnamed.NetworkReceiverHolder;
import unnamed.CommentGsonDeserializer;
import unnamed.CatalogGsonDeserializer;
import unnamed.BaseListItemGsonDeserializer;
import unnamed.EpisodeLabelGsonDeserializer;
import unnamed.OpenOrderItemGsonDeserializer;
import unnamed.BaseProductListItemGsonDeserializer;
import unnamed.AccessoryDeserializer;
import unnamed.AccessoryGsonDeserializer;
import unnamed.AnswerDeserializer;
import unnamed.AnswerGsonDeserializer;
import unnamed.TutorDataSource;

public final class TutorApplication extends FbApplication {

    public final void setupApplication(Application application, boolean online, CrashCallback uncaughtExceptionHandler) {
        AppGlobals.application = application;
        AppGlobals.appCode = 311;
        NetworkReceiverHolder.receiver = new NetworkHelper$1();
        IntentFilter filter = new IntentFilter();
        // The receiver is notified each time network connectivity changes.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        AppGlobals.application.registerReceiver(NetworkReceiverHolder.receiver, filter);
        // Attaches the host application as this object's base context before super.onCreate runs,
        // so the base setup has a context to use.
        attachBaseContext(application);
        super.onCreate();
        Config.init();
        // online selects ONLINE, otherwise TEST; Config.isTestMode below reads this choice.
        Config.setPackageMode(online ? Config.PackageMode.ONLINE : Config.PackageMode.TEST);
        // Answer and Accessory get deserializers in both JsonMapper and the Gson registry, so
        // either parsing path can build them.
        JsonMapper.registerDeserializer(Answer.class, new AnswerDeserializer());
        JsonMapper.registerDeserializer(Accessory.class, new AccessoryDeserializer());
        GsonDeserializerRegistry.register(Answer.class, new AnswerGsonDeserializer());
        GsonDeserializerRegistry.register(Accessory.class, new AccessoryGsonDeserializer());
        GsonDeserializerRegistry.register(OpenOrderItem.class, new OpenOrderItemGsonDeserializer());
        GsonDeserializerRegistry.register(OrderListItem.class, new OrderListItemGsonDeserializer());
        GsonDeserializerRegistry.register(OrderItem.class, new OrderItemGsonDeserializer());
        GsonDeserializerRegistry.register(Comment.class, new CommentGsonDeserializer());
        GsonDeserializerRegistry.register(Catalog.class, new CatalogGsonDeserializer());
        GsonDeserializerRegistry.register(EpisodeLabel.class, new EpisodeLabelGsonDeserializer());
        GsonDeserializerRegistry.register(BaseListItem.class, new BaseListItemGsonDeserializer());
        GsonDeserializerRegistry.register(BaseProductListItem.class, new BaseProductListItemGsonDeserializer());
        // Outside test mode the online domain set is always used; in test mode the saved set is
        // restored.
        DomainSetManager.setDomainSet(!Config.isTestMode() ? DomainSet.online : DomainSetManager.getSavedDomainSet());
        // Installs a process-wide cookie manager that accepts every cookie and keeps cookies in
        // the provided store.
        CookieHandler.setDefault(new CookieManager(CookieStoreProvider.getCookieStore(), CookiePolicy.ACCEPT_ALL));
        VolleyManager.INSTANCE.init(application);

        // The live module's config and logger providers both come from this one factory.
        LiveSingletonFactory singletonFactory = LiveSingletonFactoryProvider.create();
        QuestionSheetService.application = application;
        QuestionSheetService.singletonFactory = singletonFactory;
        LiveConfigHolder.provider = singletonFactory.getConfigProvider();
        LoggerFactory.provider = singletonFactory.getLoggerProvider();
        // The live question Answer and Accessory are separate classes from the ones registered
        // above and need their own entries.
        LiveJsonDeserializerRegistry.register(com.vallenix.tutor.live.data.question.Answer.class, new LiveAnswerDeserializer());
        LiveJsonDeserializerRegistry.register(com.vallenix.tutor.live.data.question.Accessory.class, new LiveAccessoryDeserializer());
        LiveModuleInitializer.initialize();
        CookieSyncManager.createInstance(application);

        // Runs after the setup above because it reads preferences through TutorDataSource.
        checkAppVersion();

        // only the main process (process name equals package name) runs this setup
        boolean isMainProcess;
        // A null application counts as not being the main process.
        if (application == null) {
            isMainProcess = false;
        } else {
            String packageName = application.getPackageName();
            String processName = ProcessUtils.getProcessName();
            // If the no-argument lookup gives an empty name, the lookup given the application is
            // used instead. Example: package com.vallenix.tutor and process
            // com.vallenix.tutor:push do not match, so that process is not main.
            isMainProcess = TextUtils.equals(packageName,
                    TextUtils.isEmpty(processName) ? ProcessUtils.getProcessName(application) : processName);
        }
        if (isMainProcess && MainProcessFeature.isEnabled()) {
            MainProcessFeatureInitializer.init(application);
        }
        // Set last, after every other setup step.
        CrashCallbackHolder.instance = new CrashCallbackHolder(uncaughtExceptionHandler);
    }

    private synchronized void checkAppVersion() {
        // Called so the data source exists before getPrefStore is used.
        TutorDataSource.getInstance();
        SharedPreferences preferences = TutorDataSource.getPrefStore().commonPreference();
        // 0 when nothing is stored, so the first launch counts as an upgrade.
        int cachedVersion = preferences.getInt("version", 0);
        int version = TutorAppConfig.getInstance().getVersionCode();

        // Example: cached 5 and current 6 run the upgrade; a cached value equal to or above the
        // current one skips it.
        if (cachedVersion < version) {
            TutorDataSource.getInstance();
            preferences = TutorDataSource.getPrefStore().commonPreference();
            // Storing the version first means later launches do not start the upgrade task again
            // for this version, even if it did not finish.
            preferences.edit().putInt("version", version).commit();
            new VersionUpgradeTask(this).execute(new Void[0]);
        }
    }

    @Override
    public final void initSingletonFactory() {
        TutorSingletonFactory.init();
    }

    @Override
    public final void initAppConfig() {
        TutorAppConfig.init();
    }

    @Override
    public final void initRuntime() {
        TutorRuntime.init();
    }

    @Override
    public final void initDataSource() {
        TutorDataSource.init();
    }

}
