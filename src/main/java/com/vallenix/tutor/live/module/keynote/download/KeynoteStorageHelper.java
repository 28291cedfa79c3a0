/*
 * Stores keynote PDF files in two subdirectories of the keynote directory, "Today" and "Old", and
 * rotates them by date. refreshDirectories runs when the object is created and on every
 * getResourcePath call. It compares a "date" file inside Today with today's date. If they differ,
 * the current Old is renamed aside and deleted in the background, Today becomes Old, and a new
 * Today with a fresh date file is created. Lookups search both directories, so a file stays
 * available through one rotation, and new paths point into Today. The single instance is created
 * lazily and is null when setting up the directories fails.
 */
package com.vallenix.tutor.live.module.keynote.download;

import android.util.Log;

import com.vallenix.tutor.live.common.file.LiveFileHelper;
import com.vallenix.tutor.live.common.util.DateUtils;
import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * PDF存储的时候用这个
 * */
public class KeynoteStorageHelper {
    private static volatile KeynoteStorageHelper instance;
    /**
     * Number of digits in today's date value; a date file whose text has a different length is
     * treated as stale.
     */
    private static final int dateLength = String.valueOf(DateUtils.todayDateInt()).length();
    private File todayDir;
    private File oldDir;

    private static IDebugLog logger = FrogLog.createLog("KeynoteStorageHelper");

    /**
     * Throws when the directories cannot be created or rotated, and getInstance then returns null.
     */
    private KeynoteStorageHelper() throws IOException {
        final File parentDir = LiveFileHelper.getKeynoteDir();
        this.todayDir = new File(parentDir, "Today");
        this.oldDir = new File(parentDir, "Old");

        this.refreshDirectories();
    }

    /**
     * Double-checked locking on a volatile field. After a failed construction, instance stays
     * null, so the next call tries again.
     */
    public static KeynoteStorageHelper getInstance() {
        if (instance == null) {
            synchronized (KeynoteStorageHelper.class) {
                if (instance == null) {
                    try {
                        instance = new KeynoteStorageHelper();
                    } catch (IOException e) {
                        // 异常处理
                        TagLogger.logError("createPDFPrefetchHelperFail", e);
                        logger.putField("errorCause", e.getCause()).putField("errorMessage", e.getMessage()).
                                putField("errorStackTrace", Log.getStackTraceString(e)).info("getInstance/failed");
                    }
                }
            }
        }

        return instance;
    }

    /**
     * Checks Today first, then Old, and accepts only regular files; it does not rotate the
     * directories.
     */
    public File getResourceFile(String resourceId) {
        File file = new File(todayDir, resourceId);
        if (file.exists() && file.isFile()) {
            return file;
        }

        file = new File(oldDir, resourceId);
        if (file.exists() && file.isFile()) {
            return file;
        }

        return null;
    }


    /**
     * Runs the same two-directory lookup as getResourceFile but returns only whether a file
     * exists, also without rotating.
     */
    public boolean isResourceCached(String resourceId) {
        File file = new File(todayDir, resourceId);
        if (file.exists() && file.isFile()) {
            return true;
        }

        file = new File(oldDir, resourceId);
        return file.exists() && file.isFile();
    }


    /**
     * Rotates first, then prefers an existing file in Old. Otherwise it returns a path in Today,
     * which may not exist yet and serves as the place to write. Returns null when rotation fails.
     */
    public String getResourcePath(String resourceId) {
        try {
            this.refreshDirectories();
        } catch (IOException e) {
            TagLogger.error(e.toString());
            return null;
        }
        File file = new File(oldDir, resourceId);
        if (file.exists() && file.isFile()) {
            return file.getAbsolutePath();
        }

        file = new File(todayDir, resourceId);
        return file.getAbsolutePath();
    }

    public void refreshDirectories() throws IOException {
        final File dateFile = new File(todayDir, "date");
        // When Today is missing or is not a directory, whatever is there is removed, Today is
        // recreated and a date file is written; Old is left as it is.
        if (!todayDir.exists() || !todayDir.isDirectory()) {
            FileUtils2.deleteRecursively(todayDir);
            if (!todayDir.mkdirs()) {
                throw new IOException("can not create directory: " + todayDir.getAbsolutePath());
            }

            createDateFile(dateFile);
            return;
        }
        if (dateFile.exists() && isTodayDate(dateFile)) {
            return;
        }

        if (oldDir.exists()) {
            // The timestamp suffix gives the doomed directory a unique name, so it can be deleted
            // asynchronously while a new Old takes the original path.
            final File willDelete = new File(oldDir.getAbsolutePath() + System.currentTimeMillis());
            oldDir.renameTo(willDelete);
            FileUtils2.deleteAsync(willDelete);
        }

        // The old date file moves with Today, so createDateFile below writes a new one into the
        // recreated directory.
        if (!todayDir.renameTo(oldDir)) {
            throw new IOException("can not rename directory Today to Old");
        }

        if (!todayDir.mkdirs()) {
            throw new IOException("can not create directory: " + todayDir.getAbsolutePath());
        }

        createDateFile(dateFile);
    }

    /**
     * Returns false for a missing or unreadable file, for text of the wrong length (for example 7
     * characters when dateLength is 8), or for text that does not parse.
     */
    private boolean isTodayDate(File dateFile) {
        final String string = readFile(dateFile);
        if (string == null) {
            return false;
        }
        try {
            return string.length() == dateLength && DateUtils.parseDateInt(string) == DateUtils.todayDateInt();
        } catch (Exception e) {
            TagLogger.logError("fail to parse date", e);
            return false;
        }
    }

    private void createDateFile(File dateFile) throws IOException {
        // createNewFile fails if the file already exists; here Today has just been created, so it
        // is expected to be new.
        if (!dateFile.createNewFile()) {
            throw new IOException("can not create file: " + dateFile.getPath());
        }
        final int todayDate = DateUtils.todayDateInt();
        if (!writeFile(String.valueOf(todayDate), dateFile)) {
            throw new IOException("can not write date: " + todayDate + " to file:" + dateFile.getPath());
        }
    }

    /**
     * Joins all lines without separators; returns null on any read failure.
     */
    private String readFile(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return null;
        }
        try {
            FileReader fileReader = new FileReader(file);
            BufferedReader reader = new BufferedReader(fileReader);
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String result = sb.toString();
            reader.close();
            fileReader.close();
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            TagLogger.error(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean writeFile(String text, File file) {
        // The file must already exist, so createDateFile creates it before writing; the content is
        // overwritten.
        if (text == null || file == null || !file.exists() || !file.isFile()) {
            return false;
        }

        try {
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(text);
            fileWriter.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            TagLogger.error(e.toString());
        }
        return false;
    }
}
