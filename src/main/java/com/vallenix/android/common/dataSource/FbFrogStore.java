/*
 * Buffers analytics events and uploads them in batches. Events go into a bounded in-memory queue
 * that FrogWorker drains into FbFrogDataTable. post starts FrogPostWorker, which sends the stored
 * logs through FrogApi in chunks and deletes each chunk after it is sent. startEvent and
 * finishEvent pair timed events by url, and the prefs store keeps the last upload time.
 */
package com.vallenix.android.common.dataSource;

import com.vallenix.android.common.api.FrogApi;
import com.vallenix.android.common.data.FbFrogData;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.storage.FbFrogDataTable;
import com.vallenix.android.common.util.DateUtils;
import com.vallenix.android.common.util.L;
import com.vallenix.android.common.util.NetworkUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

public abstract class FbFrogStore extends FbStore {
    static final String TAG = FbFrogStore.class.getSimpleName();

    private static final int MAX_IN_QUEUE = 100;
    private static final int MAX_LOG_TO_POST = 100;
    /**
     * Ten minutes in ms: 10 * 60 * 1000 = 600000.
     */
    private static final long POST_INTERVAL = 10 * 60 * 1000;

    private FrogWorker worker;
    private FrogPostWorker postWorker;
    private Map<String, FbFrogData> timeEventMap = new ConcurrentHashMap<String, FbFrogData>();

    /**
     * Capacity 100; offer drops an event when the queue is full instead of blocking.
     */
    BlockingDeque<FbFrogData> queue = new LinkedBlockingDeque<FbFrogData>(MAX_IN_QUEUE);

    protected FbFrogStore() {
        init();
    }

    /**
     * The queue drainer starts at construction; the post worker is only started later, by post().
     */
    private void init() {
        worker = new FrogWorker();
        worker.start();
        postWorker = new FrogPostWorker();
    }

    public synchronized void add(FbFrogData data) {
        queue.offer(data);
        // A Thread can be started only once, so a finished worker is replaced before start; a
        // worker still in the NEW state is started as it is.
        if (!worker.isAlive()) {
            if (worker.getState() != Thread.State.NEW) {
                worker = new FrogWorker();
            }
            worker.start();
        }
    }

    public void log(FbFrogData data) {
        // With network the event is sent at once as a one-element JSON array; otherwise it is
        // queued for the table.
        if (NetworkUtils.hasNetwork()) {
            new FrogApi("[" + data.writeJson() + "]") {
            }.call(null);
        } else {
            add(data);
        }
    }

    public synchronized void post() {
        if (!postWorker.isAlive()) {
            long lastStatTime = getPrefStore().getLastStatTime();
            // Example: a last upload at 0 ms and a current time of 600001 ms give 600001 > 600000,
            // so a post runs; at exactly 600000 it does not.
            if (System.currentTimeMillis() - lastStatTime > POST_INTERVAL) {
                if (postWorker.getState() != Thread.State.NEW) {
                    postWorker = new FrogPostWorker();
                }
                postWorker.start();
            }
        }
    }

    public void startEvent(FbFrogData frogData) {
        // A second start with the same url replaces the first, so only the later timing is kept.
        timeEventMap.put(frogData.getUrl(), frogData);
    }

    public void finishEvent(String url) {
        if (timeEventMap.containsKey(url)) {
            FbFrogData frogData = timeEventMap.remove(url);
            // Example: an event created at 1000 ms and finished at 4500 ms gets a duration of 3500
            // before being queued.
            frogData.setDuration(System.currentTimeMillis() - frogData.getTimestamp());
            add(frogData);
        }
    }

    protected abstract FbFrogDataTable getFrogDataTable();

    class FrogWorker extends Thread {
        private boolean interrupted;

        FrogWorker() {
            super();
            setPriority(MAX_PRIORITY);
        }

        @Override
        public void run() {
            super.run();

            // InterruptedException ends the loop; any other failure is logged and the worker keeps
            // taking events.
            while (!interrupted) {
                try {
                    addLog(queue.take());
                } catch (InterruptedException e) {
                    L.e(FbFrogStore.TAG, e);
                    interrupted = true;
                } catch (Exception e) {
                    L.e(FbFrogStore.TAG, e);
                }
            }
        }

        private void addLog(FbFrogData data) {
            getFrogDataTable().addLog(data);
        }
    }

    class FrogPostWorker extends Thread {
        FrogPostWorker() {
            super();
            setPriority(MAX_PRIORITY);
        }

        @Override
        public void run() {
            super.run();

            try {
                post();
            } catch (Exception e) {
                L.e(FbFrogStore.TAG, e);
            }
        }

        private void post() throws ApiException, RequestAbortedException {
            List<String> logs;

            // Loops until the table is empty, 100 logs at a time. If syncCall throws, deleteLogs
            // is skipped, so that batch stays in the table for a later post.
            while (true) {
                logs = getFrogDataTable().getLogs(MAX_LOG_TO_POST);
                if (logs.isEmpty()) {
                    break;
                }
                getPrefStore().setLastStatTime(
                        DateUtils.startOfMinute());
                new FrogApi(joinLogs(logs)) {
                }.syncCall(null);
                getFrogDataTable().deleteLogs(logs);
            }
        }

        private String joinLogs(List<String> logs) {
            StringBuilder log = new StringBuilder();
            log.append("[");
            for (String l : logs) {
                log.append(l);
                log.append(",");
            }
            // The caller only passes a non-empty list, so this drops the trailing comma: logs a
            // and b become [a,b].
            log.deleteCharAt(log.length() - 1);
            log.append("]");

            return log.toString();
        }
    }
}
