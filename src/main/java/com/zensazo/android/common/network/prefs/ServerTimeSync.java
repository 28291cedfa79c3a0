/*
 * Keeps the offset between the server clock and the device clock, in milliseconds, in memory and
 * in the network PrefTable under "time.delta". syncFromServer turns a server timestamp into that
 * offset and hands it to updateDelta, which writes to storage only on first use or when the offset
 * moves past 20000 ms.
 */
package com.zensazo.android.common.network.prefs;

import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.db.prefs.PrefsUtils;
import com.zensazo.android.common.cache.PrefTable;
import com.zensazo.android.common.util.TimeUtils;

/**
 * 同步服务器Date到本地PrefTable
 *
 */
public class ServerTimeSync extends PrefsUtils {

    private static ServerTimeSync instance;

    /**
     * Null until the first update in this process, which forces that first value to be saved.
     */
    private Long serverTimeDelta;

    private ServerTimeSync() {
    }

    public static ServerTimeSync getInstance() {
        if (instance == null) {
            synchronized (ServerTimeSync.class) {
                if (instance == null) {
                    instance = new ServerTimeSync();
                }
            }
        }
        return instance;
    }

    /**
     * 更新本地缓存以及数据库
     * @param delta
     */
    public synchronized void updateDelta(long delta) {
        // A later offset is saved only when TimeUtils.isTimeDiffExceeded flags its change against
        // the 20000 ms threshold; the in-memory value is updated every time.
        if (serverTimeDelta == null
                || TimeUtils.isTimeDiffExceeded(serverTimeDelta, delta, 20000)) {
            saveLong(getPrefs(), "time.delta", delta);
        }
        serverTimeDelta = delta;
    }

    public void syncFromServer(long serverMilli) {
        // Non-positive timestamps are ignored and leave the offset unchanged.
        if (serverMilli > 0) {
            // Positive when the server is ahead: a server time of 1005000 against a device time of
            // 1000000 gives 5000.
            long delta = serverMilli - System.currentTimeMillis();
            Logger2
                    .debug(ServerTimeSync.this,
                            "diff: " + (int) delta / 1000);
            updateDelta(delta);
        }
    }

    private PrefTable getPrefs() {
        return NetworkPrefs.getInstance().getNetworkPrefs();
    }

}
