/*
 * Runs the lower-level startup steps that AppInitializer.init calls in one fixed sequence. Common
 * state is set up first, because the carp and log steps take its observable. Package mode and
 * debug flags come next, before the network step, which reads the test/online mode to pick
 * domains. Networking also sets the process-wide cookie handler and the OSS uploader, whose
 * listener reports upload start, success and failure events. Remote app config is set up with a
 * listener that, when analysis keys arrive, warms the web view, records the keys and starts APM on
 * the main thread. It also registers a transform that turns a user-id black list into a 0/1 flag.
 */
package com.bramenia.tutor.module.init;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.vallenix.tutor.app.helper.UserEnvKeyHelper;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.apm.ApmFacade;
import com.bramenia.android.apm.ApmInitConfig;
import com.bramenia.android.apm.ApmRemoteConfig;
import com.bramenia.android.appconfig.AnalysisListener;
import com.bramenia.android.appconfig.AppConfigDelegate;
import com.bramenia.android.appconfig.AppConfigManager;
import com.bramenia.android.appconfig.data.BaseConfig;
import com.bramenia.android.carp.CarpManager;
import com.bramenia.android.carp.IdSource;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.events.QoeReporter;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.log.BadCaseNotifier;
import com.bramenia.android.common.log.CommonLogManager;
import com.bramenia.android.common.log.TimeProvider;
import com.bramenia.android.common.model.ProductType;
import com.bramenia.android.common.state.CommonStateManager;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.oss.OSSFailedException;
import com.bramenia.android.oss.OssConfig;
import com.bramenia.android.oss.OssUploader;
import com.bramenia.android.oss.UploadCallback;
import com.bramenia.android.track.Category;
import com.bramenia.android.track.InfraTracker;
import com.bramenia.android.track.core.TrackRequest;
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.infra.network.CookieStoreWrapper;
import com.bramenia.tutor.infra.network.UserAgentBuilder;
import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.bramenia.tutor.infra.network.domainretry.DomainSet;
import com.bramenia.tutor.model.common.episode.agenda.LabelType;
import com.bramenia.tutor.model.common.lesson.BaseListItem;
import com.bramenia.tutor.model.common.lesson.OrdinalType;
import com.bramenia.tutor.model.common.payment.orderitem.OpenOrderItem;
import com.bramenia.tutor.module.address.RegionTreeManager;
import com.bramenia.tutor.module.material.cache.MaterialVisitRecorder;
import com.bramenia.tutor.module.order.model.base.item.OrderItem;
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

class AppStartupHelper {

    /**
     * The order matters: CommonStateManager must exist before initCarp and initLog ask for its
     * observable, and configurePackage must run before initNetwork reads Config.isTestMode().
     */
    void init(Application app, boolean online, boolean debugMode, int productId) {
        ApplicationHelper.init(app, productId);
        CommonStateManager.init(app, UserHelper.getCurrentUserId(),
                ProductType.tutor.productId, AppInfoHelper.getAppVersion(), AppInfoHelper.getProductId(),
                new HashMap<String, String>());

        initCarp(app, online);
        initLog(app, online, debugMode);
        configurePackage(online, debugMode);
        initCookieSync(app);
        registerDeserializers();
        initNetwork(app);

        initAppConfig(app);
        initMediator(app);

        QoeReporter.registerDefaults();

        initMaterialModule();
        initAddressModule();
    }

    private void initAddressModule() {
        RegionTreeManager.refreshRegionTree();
    }

    private void initMaterialModule() {
        MaterialVisitRecorder.clearExpiredMaterials();
    }

    private void initMediator(Application app) {
        ServiceLocator.getWebViewService().init(app);
    }


    /**
     * Called from the analysis-key listener in initAppConfig, not from init, so the warm-up waits
     * until config analysis reports keys.
     */
    private void warmUpMediator() {
        ServiceLocator.getWebViewService().warmUp();
    }

    private void initCookieSync(Application app) {
        CookieSyncManager.createInstance(app);
    }

    private void configurePackage(boolean online, boolean debugMode) {
        Config.setDebug(debugMode);
        Config.setMode(online ? Config.PackageMode.ONLINE : Config.PackageMode.TEST);
    }

    private void initNetwork(Application app) {
        // Test mode loads a domain set through DomainManager.loadDomainSet(); online mode always
        // uses DomainSet.online.
        DomainManager.setDomainSet(Config.isTestMode() ? DomainManager.loadDomainSet() : DomainSet.online);
        // Makes the wrapper store the JVM-wide cookie store, and CookiePolicy.ACCEPT_ALL keeps
        // cookies from any host.
        CookieHandler.setDefault(new CookieManager(CookieStoreWrapper.getInstance(), CookiePolicy.ACCEPT_ALL));

        OssUploader.initialize(app, new OssConfig() {
            @Override
            public Retrofit getRetrofit() {
                return RetrofitClient.INSTANCE.getDefaultRetrofit();
            }

            @Override
            public boolean isTestEnv() {
                // Compares against whatever set initNetwork installed, so a test-mode package that
                // loaded a non-test set reports false.
                return DomainManager.getDomainSet() == DomainSet.test;
            }

            @Override
            public UploadCallback getListener() {
                return createOssListener();
            }
        });
    }

    /**
     * Builds a fresh listener on each getListener() call; all three callbacks report under
     * "/event/resource/oss/upload", with "start" or "end" as the stage.
     */
    private UploadCallback createOssListener() {
        return new UploadCallback() {
            @Override
            public void onStatus(String objectKey, String scene) {
                QoeReporter.EventReporter.track(
                        "/event/resource/oss/upload",
                        "start",
                        objectKey,
                        new HashMap<String, String>(){{
                            // A null scene is left out of the map rather than stored as a null
                            // value.
                            if (scene != null) {
                                this.put("scene", scene);
                            }
                        }},
                        new HashMap<String, String>(){{
                            put("timestamp", String.valueOf(System.currentTimeMillis()));
                        }});
            }

            @Override
            public void onSuccess(String objectKey, long size, String objectKey1, String endPoint) {
                QoeReporter.EventReporter.track(
                        "/event/resource/oss/upload",
                        "end",
                        objectKey,
                        new HashMap<String, String>(){{
                            put("result", "ok");
                            put("size", String.valueOf(size));
                            put("objectKey", objectKey1);
                            put("endPoint", endPoint);
                        }},
                        new HashMap<String, String>(){{
                            put("timestamp", String.valueOf(System.currentTimeMillis()));
                        }});

            }

            @Override
            public void onError(String objectKey, OSSFailedException e, Long fileSize) {
                // Failures are reported twice: as a QoE "end" event with result "failed", and as
                // an InfraTracker debug event that also carries the exception.
                QoeReporter.EventReporter.track(
                        "/event/resource/oss/upload",
                        "end",
                        objectKey,
                        new HashMap<String, String>(){{
                            put("result", "failed");
                            // Size, object key and endpoint are added only when present, so a
                            // failure without a token has no endPoint field.
                            if (fileSize != null) put("size", String.valueOf(fileSize));
                            if (e.getObjectKey() != null) put("objectKey", e.getObjectKey());
                            if (e.getToken() != null) put("endPoint", e.getToken().getSts().getUploadHost());
                        }},
                        new HashMap<String, String>(){{
                            put("timestamp", String.valueOf(System.currentTimeMillis()));
                        }});

                // The same optional fields are repeated on the debug request, which is sent only
                // after putError attaches the exception.
                TrackRequest request = InfraTracker.update("/debug/network/failed/OSSTask");
                if (fileSize != null) {
                    request.put("size", String.valueOf(fileSize));
                }

                if (e.getObjectKey() != null) {
                    request.put("objectKey", e.getObjectKey());
                }

                if (e.getToken() != null) {
                    request.put("endPoint", e.getToken().getSts().getUploadHost());
                }

                request.putError(e);
                request.send();
            }
        };
    }

    /**
     * Registers custom Gson deserializers for order, lesson and label model types, then lets the
     * lesson and order services add their own.
     */
    private void registerDeserializers() {
        GsonHelper.registerDeserializer(OpenOrderItem.class,
                new OpenOrderItem.Deserializer());
        GsonHelper.registerDeserializer(OrderListItem.class,
                new OrderListItem.Deserializer());
        GsonHelper.registerDeserializer(OrderItem.class,
                new OrderItem.Deserializer());
        GsonHelper.registerDeserializer(LabelType.class,
                new LabelType.Deserializer());
        GsonHelper.registerDeserializer(BaseListItem.class,
                new BaseListItem.Deserializer());
        // OrdinalType takes its deserializer from its Kotlin companion object, unlike the nested
        // classes above.
        GsonHelper.registerDeserializer(OrdinalType.class,
                new OrdinalType.Companion.Deserializer());
        ServiceLocator.getLessonService().registerDeserializers();
        ServiceLocator.getOrderService().registerDeserializers();
    }

    private void initCarp(Application app, boolean online) {
        // Carp ids come from the current time via TimeUtils.now(), and the flag tells CarpManager
        // whether this is an online package.
        CarpManager.init(app, new IdSource() {
            @Override
            public long nextId() {
                return TimeUtils.now();
            }
        }, CommonStateManager.getObservable(), online);
    }

    private void initLog(Application app, boolean online, boolean debugMode) {
        new CommonLogManager.BadCaseConfigurer()
                .setBadCaseNotifier(new BadCaseNotifier() {
                    // -1 marks that no cache-size report has been made yet, so the first onBadCase
                    // always reports.
                    private long lastCacheExceedTime = -1;

                    @Override
                    public void onBadCaseDetail(String rawJsonLog) {
                        RouteBuilder.create()
                                .put("url", rawJsonLog)
                                .openUrl("/INFRA/commonLog/singleLogSizeExceed");
                    }

                    @Override
                    public void onBadCase() {
                        long now = System.currentTimeMillis();
                        // report at most once a minute
                        if (lastCacheExceedTime < 0 || Math.abs(now - lastCacheExceedTime) > 60000) {
                            lastCacheExceedTime = now;
                            RouteBuilder.create()
                                    .openUrl("/INFRA/commonLog/logCacheSizeExceed");
                        }

                    }

                    @Override
                    public void onBadCaseAt(long totalSize) {
                        RouteBuilder.create()
                                .put("totalSize", totalSize)
                                .openUrl("/INFRA/commonLog/reachUploadRateLimit");
                    }
                })
                .register();
        CommonLogManager.init(app, new TimeProvider() {
            @Override
            public long getTimestamp() {
                return TimeUtils.now();
            }
        }, CommonStateManager.getObservable(), online);
        // Category gets only the debug flag; its second argument is null.
        Category.init(debugMode, null);
    }

    private void initAppConfig(final Application application) {
        // The delegate supplies the listener for analysis keys and the default Retrofit instance
        // used for config requests; UserEnvKeyHelper.getKey() is passed along with it.
        AppConfigManager.init(application, new AppConfigDelegate() {
            @Override
            @NotNull
            public AnalysisListener getAnalysisListener() {
                return new AnalysisListener() {
                    @Override
                    public void onAnalysisKeys(@NotNull List<String> keys) {
                        warmUpMediator();
                        // Keys are stored comma-joined, so ["a", "b"] becomes "a,b" under
                        // "analysisKeys".
                        CommonStateManager.putExtension("analysisKeys", TextUtils.join(",", keys));
                        // Read here rather than at startup so that the flag reflects config values
                        // fetched by then; it is false when the key is missing.
                        UserAgentBuilder.WebViewFlag.setEnabled(AppConfigManager.INSTANCE.getValue("android.enableApiResponseOfflineLog", false));
                        initApm(application);
                    }
                };
            }

            @Override
            @NotNull
            public Retrofit build() {
                return RetrofitClient.INSTANCE.getDefaultRetrofit();
            }
        }, UserEnvKeyHelper.getKey());

        // turns the black list into a 0/1 flag for the current user
        AppConfigManager.setTransform("tutorkv_mmkv_black_list", new Function1<BaseConfig, BaseConfig>() {
            @Override
            public BaseConfig invoke(BaseConfig baseConfig) {
                int userId = ServiceLocator.getUserService().getUserId();
                boolean hitBlackList = false;
                // A user id of 0 is never checked against the list, so the flag stays "0".
                if (userId != 0) {
                    // Matching is by whole comma-separated id, so for user 12 the list "5,123"
                    // is not a hit.
                    hitBlackList = ("," + baseConfig.getValue() + ",").contains("," + userId + ",");

                }
                // The result replaces the config under the new key "tutorkv_in_mmkv_black_list" as
                // a number "1" or "0", keeping the original needAnalysis and gray settings.
                // AppInitializer's storage fallback reads this key.
                baseConfig = new BaseConfig("tutorkv_in_mmkv_black_list",
                        baseConfig.getNeedAnalysis(), baseConfig.getGray(), "number", hitBlackList ? "1" : "0");
                return baseConfig;
            }
        });
    }

    private void initApm(Application application) {
        // Posting to the main looper runs APM setup on the main thread, whichever thread delivered
        // the analysis keys.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    ApmRemoteConfig apmRemoteConfig = AppConfigManager.INSTANCE.getValue("all.apm.config", null, ApmRemoteConfig.class);
                    // A missing "all.apm.config" entry (null default) or a disabled one leaves APM
                    // uninitialised.
                    if (apmRemoteConfig == null || !apmRemoteConfig.isApmEnable()) {
                        return;
                    }
                    ApmInitConfig apmInitConfig = new ApmInitConfig(application, Config.getDebug(), null, false, apmRemoteConfig);
                    ApmFacade.init(apmInitConfig);
                } catch (Exception e) {
                    LogEvent.create("/DebugLog/TutorApplicationLike/initApm")
                            .put("exception", e.toString())
                            .send();
                }
            }
        });
    }
}
