/*
 * Owns the process-wide FrogLogHandler that turns event names into FrogData and passes them to
 * FrogConfig's client. Each event gets the common params plus a sequence id, the tutor product id
 * and the network type. The sequence id is kept in the "frog" preferences, so it keeps counting up
 * across restarts.
 */
package com.bramenia.tutor.infra.frog;

import android.net.ConnectivityManager;

import com.bramenia.android.common.model.ProductType;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.zensazo.android.common.frog.client.data.CommonParams;
import com.zensazo.android.common.frog.client.data.CompositeFrogData;
import com.zensazo.android.common.frog.client.data.EventParams;
import com.zensazo.android.common.frog.client.data.FrogData;
import com.zensazo.android.common.frog.logger.api.FrogLogHandler;
import com.zensazo.android.common.frog.utils.FrogHelper;

import java.io.Serializable;

public class FrogManager {
    private static FrogLogHandler logger;
    private static PrefsStore prefs = PrefsStore.forName("frog");
    private static long sequenceId = 0;

    public static FrogLogHandler getLogger() {
        if (logger == null) {
            logger = new FrogProvider();
        }
        return logger;
    }

    private static long nextSeqId() {
        // The stored value is loaded on first use, and again while the counter is 0 or below.
        // Stored 41 gives 42, and 42 is written back.
        if (sequenceId <= 0) {
            sequenceId = prefs.getLong("seqId", 0);
        }
        ++sequenceId;
        prefs.putLong("seqId", sequenceId);
        return sequenceId;
    }

    private static int getNetworkType() {
        // "connectivity" is the service name of Android's ConnectivityManager.
        return FrogHelper.getNetworkType(((ConnectivityManager) ApplicationHelper.getContext()
                .getSystemService("connectivity")).getActiveNetworkInfo());
    }

    /**
     * Serializable like FrogLogger, since FrogLoggers keeps loggers built on this handler in
     * Bundles.
     */
    private static class FrogProvider implements FrogLogHandler, Serializable {
        @Override
        public void send(FrogData entry) {
            // Relies on FrogConfig.init having run; before that the client is null.
            FrogConfig.getFrogClient().add(entry);
        }

        @Override
        public FrogData createData(String event) {
            CommonParams commonParams = FrogConfig
                    .getCommonParams();

            EventParams eventParams = new EventParams(ProductType.tutor.productId, nextSeqId(), event, getNetworkType());
            return new CompositeFrogData(commonParams, eventParams);
        }
    }
}
