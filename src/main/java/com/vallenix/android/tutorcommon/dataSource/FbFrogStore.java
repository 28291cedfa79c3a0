/*
 * Buffers analytics records and uploads them in batches. Records passed to add go into a bounded
 * in-memory queue, which a FrogWorker thread drains into the subclass's FbFrogDataTable. post
 * starts a FrogPostWorker that reads up to 100 stored records at a time, sends them as one JSON
 * array and deletes them after the send returns. log sends a single record at once when a network
 * is present and otherwise queues it, while startEvent and finishEvent pair records by URL to time
 * an event before queueing it.
 */
package com.vallenix.android.tutorcommon.dataSource;

import com.vallenix.android.tutorcommon.api.FrogApi;
import com.vallenix.android.tutorcommon.data.FbFrogData;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.RequestAbortedException;
import com.vallenix.android.tutorcommon.storage.FbFrogDataTable;
import com.vallenix.android.tutorcommon.util.DateUtils;
import com.vallenix.android.tutorcommon.util.NetworkUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

public abstract class FbFrogStore extends FbStore {

    final static String TAG = FbFrogStore.class.getSimpleName();
    private final static int MAX_LOG_TO_POST = 100;
    /**
     * post starts an upload only when the last stored stat time is older than this many
     * milliseconds.
     */
    private static final long POST_INTERVAL = 10 * 60 * 1000;       // 10 min wait
    /**
     * Queue capacity; offer in add returns false and the record is not queued once 100 are
     * waiting.
     */
    private static final int MAX_IN_QUEUE = 100;

    BlockingDeque<FbFrogData> queue;
    private FrogWorker worker;
    private FrogPostWorker postWorker;

    /**
     * Events started but not yet finished, keyed by URL; a concurrent map because startEvent and
     * finishEvent take no lock.
     */
    private Map<String, FbFrogData> timeEventMap;

    protected FbFrogStore() {
        timeEventMap = new ConcurrentHashMap<String,FbFrogData>();
        queue = new LinkedBlockingDeque<FbFrogData>(MAX_IN_QUEUE);
        // Runs after the queue is created, because the worker started here takes from it right
        // away.
        init();
    }

    private void init() {
        worker = new FrogWorker(this);
        worker.start();
        postWorker = new FrogPostWorker(this);
    }

    public synchronized void add(FbFrogData data) {
        queue.offer(data);
        if (worker.isAlive() == false) {
            // A Thread can be started only once, so a worker that has run and ended is replaced,
            // while one still in state NEW is reused.
            if (worker.getState() != Thread.State.NEW) {
                worker = new FrogWorker(this);
            }
            worker.start();
        }
    }

    public void log(FbFrogData data) {
        if (NetworkUtils.hasNetwork()) {
            // The record is wrapped in brackets so the request body is a one-element JSON array,
            // the same shape as a batch.
            final FrogApi api = new FrogApi("[" + data.writeJson() + "]") {};
            api.call(null);
        }
        else {
            add(data);
        }
    }

    public synchronized void post() {
        if (!postWorker.isAlive()) {
            long lastStatTime = this.getPrefStore().getLastStatTime();
            // Example: if the last stat time was 11 minutes ago, 660000 > 600000 ms and the upload
            // starts; at 9 minutes it is skipped.
            if (System.currentTimeMillis() - lastStatTime > POST_INTERVAL) {
                if (postWorker.getState() != Thread.State.NEW) {
                    postWorker = new FrogPostWorker(this);
                }
                postWorker.start();
            }
        }
    }

    protected abstract FbFrogDataTable getFrogDataTable();

    public void startEvent(FbFrogData data) {
        timeEventMap.put(data.getUrl(), data);

    }

    public void finishEvent(String name) {
        // Unknown names, or names already finished, are ignored, so a second finishEvent for the
        // same URL adds nothing.
        if (timeEventMap.containsKey(name)) {
            FbFrogData data = timeEventMap.remove(name);
            // Measured from when the record was constructed, not from when startEvent was called.
            data.setDuration(System.currentTimeMillis() - data.getTimestamp());
            add(data);
        }
    }


    static class FrogWorker extends Thread {

        final FbFrogStore store;
        /**
         * Set only when take is interrupted; the loop then ends and the next add starts a new
         * worker.
         */
        private boolean interrupted;

        FrogWorker(FbFrogStore store) {
            super();
            this.store = store;
            setPriority(Thread.MAX_PRIORITY);
        }

        @Override
        public void run() {
            super.run();
            while (!interrupted) {
                try {
                    // Blocks until add offers a record.
                    FbFrogData log = store.queue.take();
                    addLog(log);
                }
                catch (InterruptedException e) {
                    interrupted = true;
                }
                catch (Exception e) {
                    // keep the worker running on storage errors
                }
            }
        }

        private void addLog(FbFrogData log) {
            store.getFrogDataTable().addLog(log);
        }
    }

    static class FrogPostWorker extends Thread {

        private final FbFrogStore store;

        FrogPostWorker(FbFrogStore store) {
            super();
            this.store = store;
            setPriority(Thread.MAX_PRIORITY);
        }

        @Override
        public void run() {
            super.run();
            try {
                post();
            }
            catch (Exception e) {
                // posting is retried on the next post() call
            }
        }

        private void post() throws ApiException, RequestAbortedException {
            while (true) {
                // Each pass reads at most 100 records and the loop repeats until the table returns
                // none.
                List<String> logs = store.getFrogDataTable().getLogs(MAX_LOG_TO_POST);
                if (logs.isEmpty()) {
                    return;
                }
                String logsString = joinLogs(logs);
                // Stamped before sending, so a send that throws still delays the next post by the
                // full interval.
                store.getPrefStore().setLastStatTime(DateUtils.startOfMinute());

                FrogApi api = new FrogApi(logsString) {};
                api.syncCall(null);

                // If syncCall throws, the loop ends before this line and the batch stays in the
                // table for a later post.
                store.getFrogDataTable().deleteLogs(logs);
            }
        }

        private String joinLogs(List<String> logs) {
            final StringBuilder sb = new StringBuilder();
            sb.append("[");
            for(String log : logs) {
                sb.append(log);
                sb.append(",");
            }
            // Drops the trailing comma; logs is never empty here because post returns first on an
            // empty list. Example: records {a} and {b} give [{a},{b}].
            sb.deleteCharAt(sb.length() - 1);
            sb.append("]");
            return sb.toString();
        }
    }
}
