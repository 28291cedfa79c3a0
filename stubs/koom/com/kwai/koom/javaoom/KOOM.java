// Stand-in for KOOM's Java OOM monitor (com.kwai.koom.javaoom, Kuaishou's KOOM), which no registry
// serves. It keeps the application and the heap report uploader; no heap is watched, dumped or
// analysed here, so no report is ever handed to the uploader.
package com.kwai.koom.javaoom;

import android.app.Application;

import com.kwai.koom.javaoom.report.HeapReportUploader;

public class KOOM {

    private static KOOM instance;

    private final Application application;
    private HeapReportUploader heapReportUploader;

    private KOOM(Application application) {
        this.application = application;
    }

    /** Only the first call takes effect. */
    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new KOOM(application);
        }
    }

    /** Null until init ran. */
    public static KOOM getInstance() {
        return instance;
    }

    public void setHeapReportUploader(HeapReportUploader heapReportUploader) {
        this.heapReportUploader = heapReportUploader;
    }
}
