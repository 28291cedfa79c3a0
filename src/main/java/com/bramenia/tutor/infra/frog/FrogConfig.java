/*
 * Sets up the shared FrogClient that stores and uploads analytics events, and builds the common
 * parameters attached to each event. init must run before flush and before any event is sent,
 * since both use frogClient without a null check. In test mode events go straight to the remote
 * store one at a time. Otherwise they are kept in FrogDatabase and uploaded in batches of 100.
 * Common params are built lazily on first use from the user, app, channel and live services.
 */
package com.bramenia.tutor.infra.frog;

import android.content.Context;

import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.helper.ChannelReader;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.zensazo.android.common.frog.client.FrogClientBuilder;
import com.zensazo.android.common.frog.client.data.CommonParams;
import com.zensazo.android.common.frog.client.engine.FrogClient;
import com.zensazo.android.common.frog.client.engine.UploadStrategy;
import com.zensazo.android.common.frog.client.store.RemoteFrogStore;
import com.zensazo.android.common.frog.utils.FrogHelper;

public class FrogConfig {

    private static FrogClient frogClient;

    private static CommonParams commonParams;

    public static FrogClient getFrogClient() {
        return frogClient;
    }

    public static void init(Context context, String appKey) {
        // Test mode leaves out the database store, so events are not kept locally before upload.
        if (Config.isTestMode()) {
            frogClient = new FrogClientBuilder()
                    .with(new RemoteFrogStore(appKey))
                    .with(new UploadStrategy() {
                        @Override
                        public int getBatchSize() {
                            // A batch size of 1 with shouldUpload always true sends every event as
                            // soon as it is added.
                            return 1;
                        }

                        @Override
                        public boolean shouldUpload(int pendingCount, int addedSinceUpload) {
                            return true;
                        }
                    })
                    .build(context);
        } else {
            frogClient = new FrogClientBuilder()
                    .with(new FrogDatabase(context))
                    .with(new RemoteFrogStore(appKey))
                    .with(new UploadStrategy() {
                        // Starts at 0, so the very first check always uploads, because the current
                        // time is far more than 30000 ms after 0.
                        private long lastTime = 0;

                        @Override
                        public boolean shouldUpload(int pendingCount, int addedSinceUpload) {
                            // The upload waits until 100 events are pending, 100 were added since
                            // the last upload, or more than 30000 ms have passed. For example, 40
                            // pending and 40 added 10 s after the last upload gives false; the
                            // same counts at 31 s give true and reset lastTime.
                            if (pendingCount < 100 && addedSinceUpload < 100 && System.currentTimeMillis() - lastTime <= 30000) {
                                return false;
                            } else {
                                lastTime = System.currentTimeMillis();
                                return true;
                            }
                        }

                        @Override
                        public int getBatchSize() {
                            return 100;
                        }
                    })
                    .build(context);
        }
    }

    public static void flush() {
        // Throws NullPointerException if init has not run.
        frogClient.flush();
    }

    /**
     * Reads the user id when it is called, so calling it again after the user changes rebuilds the
     * params with the new id.
     */
    public static void initCommonParams() {
        commonParams = FrogHelper.createCommonParams(ApplicationHelper.getContext(),
                ServiceLocator.getUserService().getUserId(), AppInfoHelper.getAppVersion(),
                ChannelReader.getChannel());
        // Host product id, host version name and live version are added on top of the params
        // FrogHelper builds.
        commonParams.put("hostProductId", String.valueOf(AppInfoHelper.getProductId()));
        commonParams.put("hostAppVersion", String.valueOf(AppInfoHelper.getVersionName()));
        commonParams.put("liveVersion", ServiceLocator.getLiveService().getVersion());
    }

    static CommonParams getCommonParams() {
        if (commonParams == null) {
            initCommonParams();
        }
        // Built once on first use and reused; later changes are picked up only when
        // initCommonParams is called again.
        return commonParams;
    }

    public static void reportBuildInfo() {
        // Sends the device's build fields as one "app/start" event under the default category. CPU
        // ABIs, hardware, board, brand and host are each sent twice under two keys.
        FrogLoggers.create(null)
                .withParam("build_cpu_abi", android.os.Build.CPU_ABI)
                .withParam("build_cpu_abi2", android.os.Build.CPU_ABI2)
                .withParam("build_hardware", android.os.Build.HARDWARE)
                .withParam("build_board", android.os.Build.BOARD)
                .withParam("build_device", android.os.Build.DEVICE)
                .withParam("build_product", android.os.Build.PRODUCT)
                .withParam("build_brand", android.os.Build.BRAND)
                .withParam("build_serial", android.os.Build.SERIAL)
                .withParam("build_id", android.os.Build.ID)
                .withParam("build_user", android.os.Build.USER)
                .withParam("build_host", android.os.Build.HOST)
                .withParam("build_type", android.os.Build.TYPE)
                .withParam("build_bootloader ", android.os.Build.BOOTLOADER)
                .withParam("build_display", android.os.Build.DISPLAY)
                .withParam("build_fingerprint ", android.os.Build.FINGERPRINT)
                .withParam("build_tags", android.os.Build.TAGS)
                .withParam("cpuabi", android.os.Build.CPU_ABI)
                .withParam("cpuabi2", android.os.Build.CPU_ABI2)
                .withParam("hardware", android.os.Build.HARDWARE)
                .withParam("board", android.os.Build.BOARD)
                .withParam("brand", android.os.Build.BRAND)
                .withParam("host", android.os.Build.HOST)
                .event("app/start");
    }
}
