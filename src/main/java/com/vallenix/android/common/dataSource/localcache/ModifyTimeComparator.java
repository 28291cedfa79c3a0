/*
 * Orders files by last-modified time, oldest first. It never returns 0, so a TreeSet keeps every
 * file even when times are equal.
 */
package com.vallenix.android.common.dataSource.localcache;

import java.io.File;
import java.util.Comparator;

final class ModifyTimeComparator implements Comparator<File> {
    public final int compare(File f1, File f2) {
        return f1.lastModified() < f2.lastModified() ? -1 : 1;
    }
}
