// Stand-in for KOOM's heap report callback (com.kwai.koom.javaoom.report), which no registry
// serves: receives each heap analysis report file.
package com.kwai.koom.javaoom.report;

import java.io.File;

public interface HeapReportUploader {
    void upload(File file);
}
