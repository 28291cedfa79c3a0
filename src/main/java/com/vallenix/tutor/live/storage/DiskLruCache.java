/*
 * Keeps lruEntries, an in-memory index of the entries on disk, and keeps size equal to the sum of
 * their clean file lengths. open checks its arguments, wipes the directory when the version file
 * differs, rebuilds the index from file names and trims it. get, edit and remove then work on that
 * index under the cache lock. An Editor writes dirty files, and completeEdit either promotes them
 * to clean files or deletes them, then trims. close aborts open edits and makes later calls throw.
 */
package com.vallenix.tutor.live.storage;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A cache of entries in one directory, each entry holding valueCount files, bounded by maxSize
 * bytes: when the total passes maxSize the least recently used entries are deleted.
 * <p>
 * Values of an entry live in "key.0", "key.1", ...; an edit writes "key.N.tmp" files, which
 * commit renames over the clean files and abort deletes, so readers never see a half-written
 * value. The order of use is kept in the files' modification times, so it survives a restart;
 * a "version" file holds appVersion and valueCount, and a directory written with others is
 * cleared on open. Keys match [a-z0-9_-]{1,64}.
 */
public final class DiskLruCache implements Closeable {

    private static final String VERSION_FILE = "version";
    private static final String TMP_SUFFIX = ".tmp";
    /**
     * Every key in get, edit and remove and every file name in readEntries is checked against this
     * pattern. Because keys never contain a dot, a file name splits back into its key at the last
     * dot. For example, "avatar_12" is legal, while "Avatar" or a 65-character key is not.
     */
    private static final Pattern LEGAL_KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,64}");

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * size counts bytes of clean files in indexed entries only, and trimToSize compares it with
     * maxSize.
     */
    private long size = 0;
    /** Access-ordered: iteration starts at the least recently used entry. */
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory, creating it when missing and reading back the entries that
     * an earlier cache with the same appVersion and valueCount left complete.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        // The version string joins both numbers with a space, so appVersion 3 and valueCount 2
        // give "3 2". A missing or unreadable version file reads as null and never matches.
        String version = appVersion + " " + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!version.equals(readVersion(versionFile))) {
            // A change to either number deletes every old file, subdirectories included, because
            // old entries may hold a different number of values. The new version file is written
            // only after this wipe.
            deleteContents(directory);
            writeVersion(versionFile, version);
        }
        cache.readEntries();
        cache.trimToSize();
        return cache;
    }

    /**
     * Returns a snapshot of the entry for key, or null when there is none or it is being
     * created; the entry becomes the most recently used.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        // An entry that is being created but has never been committed is in the map yet not
        // readable, so it reads as absent.
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        // All valueCount streams are opened before any is handed out, so a snapshot holds every
        // value or none.
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // A file was removed behind the cache's back: the entry is gone.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            return null;
        }
        // Touching the clean files records the use on disk, and readEntries reads it back as
        // lastUsed after a restart. The map lookup above has already moved the entry to the most
        // recent end in memory.
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            entry.getCleanFile(i).setLastModified(now);
        }
        return new Snapshot(ins);
    }

    /**
     * Returns an editor for the entry for key, or null when another edit of it is in progress.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        // A new key gets its Entry in the map at once. It stays unreadable until its first commit,
        // so get returns null for it meanwhile.
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    /**
     * Drops the entry for key if it exists and is not being edited; returns whether it was
     * removed.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        // An entry under edit is left in place and false is returned, even when it has readable
        // values.
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        lruEntries.remove(key);
        return true;
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        // A copy is iterated because aborting a new entry removes it from lruEntries. Existing
        // entries keep their last committed values.
        for (Entry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                completeEdit(entry.currentEditor, false);
            }
        }
        // closed is set after the aborts. An editor handed out earlier then throws
        // IllegalStateException on commit, abort or newOutputStream, because it is no longer its
        // entry's current editor.
        closed = true;
    }

    /**
     * Rebuilds the index from file names alone. It deletes leftover dirty files and names that fit
     * no key.index pattern, and records each file's length and the newest modification time per
     * key. Only keys with all valueCount clean files are kept.
     */
    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Map<String, Entry> found = new HashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (name.equals(VERSION_FILE)) {
                continue;
            }
            if (name.endsWith(TMP_SUFFIX)) {
                // An edit that never finished.
                file.delete();
                continue;
            }
            // The name is split at its last dot: "photo.1" gives key "photo" and index 1.
            // "photo.x" and "photo" leave index -1, and "photo.2" with valueCount 2 is out of
            // range, so all three are deleted below.
            int dot = name.lastIndexOf('.');
            int index = -1;
            if (dot > 0) {
                try {
                    index = Integer.parseInt(name.substring(dot + 1));
                } catch (NumberFormatException ignored) {
                    // not a value file
                }
            }
            String key = dot > 0 ? name.substring(0, dot) : name;
            if (index < 0 || index >= valueCount || !LEGAL_KEY_PATTERN.matcher(key).matches()) {
                file.delete();
                continue;
            }
            Entry entry = found.get(key);
            if (entry == null) {
                entry = new Entry(key);
                found.put(key, entry);
            }
            entry.lengths[index] = file.length();
            entry.lastUsed = Math.max(entry.lastUsed, file.lastModified());
        }
        List<Entry> complete = new ArrayList<>();
        for (Entry entry : found.values()) {
            boolean all = true;
            for (int i = 0; i < valueCount; i++) {
                if (!entry.getCleanFile(i).exists()) {
                    all = false;
                    break;
                }
            }
            if (all) {
                entry.readable = true;
                complete.add(entry);
            } else {
                for (int i = 0; i < valueCount; i++) {
                    entry.getCleanFile(i).delete();
                }
            }
        }
        // Entries are inserted oldest first, so the access-ordered map starts with the least
        // recently used entry, which trimToSize evicts first.
        complete.sort(new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Long.compare(a.lastUsed, b.lastUsed);
            }
        });
        for (Entry entry : complete) {
            lruEntries.put(entry.key, entry);
            for (long length : entry.lengths) {
                size += length;
            }
        }
    }

    /**
     * On success, each dirty file replaces its clean file and size follows the new length. On
     * failure, the dirty files are deleted. Either way the editor is released and the cache is
     * trimmed.
     */
    private synchronized void completeEdit(Editor editor, boolean success) {
        Entry entry = editor.entry;
        // This rejects an editor that is no longer current, such as a second commit after the
        // first.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        // An existing entry may commit only some indexes and keep its old values at the others. A
        // new entry missing any dirty file is first aborted, which removes it, and then the commit
        // fails.
        if (success && !entry.readable) {
            // A new entry must get every one of its values.
            for (int i = 0; i < valueCount; i++) {
                if (!entry.getDirtyFile(i).exists()) {
                    completeEdit(editor, false);
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    // The old clean file is deleted first because File.renameTo is not guaranteed
                    // to replace an existing target.
                    clean.delete();
                    dirty.renameTo(clean);
                    long newLength = clean.length();
                    // size moves by the difference: replacing a 400-byte value with a 1000-byte
                    // one adds 600.
                    size = size - entry.lengths[i] + newLength;
                    entry.lengths[i] = newLength;
                }
            } else {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        // A failed edit of an existing entry keeps it readable with its old values, and a failed
        // edit of a new entry removes it.
        if (success || entry.readable) {
            entry.readable = true;
            // An existing entry that was edited becomes the most recently used.
            lruEntries.get(entry.key);
        } else {
            lruEntries.remove(entry.key);
        }
        trimToSize();
    }

    /**
     * Walks from the least recently used entry and deletes whole entries until size is at most
     * maxSize or the walk ends. For example, with maxSize 1000 and size 1500, entries of 300 and
     * 400 bytes at the old end are both removed, leaving 800. Entries under edit or not yet
     * readable are skipped, so size can stay above maxSize while they exist.
     */
    private synchronized void trimToSize() {
        Iterator<Map.Entry<String, Entry>> it = lruEntries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Entry entry = it.next().getValue();
            if (entry.currentEditor != null || !entry.readable) {
                continue;
            }
            for (int i = 0; i < valueCount; i++) {
                entry.getCleanFile(i).delete();
                size -= entry.lengths[i];
                entry.lengths[i] = 0;
            }
            it.remove();
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private static void validateKey(String key) {
        if (key == null || !LEGAL_KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match regex [a-z0-9_-]{1,64}: \"" + key + "\"");
        }
    }

    /**
     * Reads at most 64 bytes and trims whitespace. A missing or unreadable file gives null and an
     * empty file gives an empty string, and neither matches a real version.
     */
    private static String readVersion(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64];
            int n = in.read(buffer);
            return n <= 0 ? "" : new String(Arrays.copyOf(buffer, n), "UTF-8").trim();
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeVersion(File file, String version) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(version.getBytes("UTF-8"));
        }
    }

    /**
     * Deletes depth first, so each subdirectory is emptied before its own delete. A failed delete
     * of a file that is already gone is not an error.
     */
    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete " + file);
            }
        }
    }

    /**
     * This is used where a close failure has no one to report to: cleanup after a failed open in
     * get, and Snapshot.close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }

    /** The values of one entry as they were when get was called. */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }

    /** Writes the values of one entry; they show only after commit. */
    public final class Editor {
        private final Entry entry;

        private Editor(Entry entry) {
            this.entry = entry;
        }

        /**
         * Each call opens a new stream that truncates the dirty file for that index, and the
         * caller closes it.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException();
                }
                return new FileOutputStream(entry.getDirtyFile(index));
            }
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    private final class Entry {
        private final String key;
        private final long[] lengths;
        /**
         * This is false until the first successful commit or until readEntries finds all the
         * entry's files, and get ignores entries while it is false.
         */
        private boolean readable;
        private Editor currentEditor;
        private long lastUsed;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        File getCleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        File getDirtyFile(int i) {
            return new File(directory, key + "." + i + TMP_SUFFIX);
        }
    }
}
