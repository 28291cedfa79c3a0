/*
 * Caches bitmaps as PNG files in a per-user "image" directory, naming each file from the hash code
 * of its source URL. Saving, lookup, loading and removal all turn a URL into the same file name,
 * so a URL saved once is found by the other methods. clearImageCache trims the directory by
 * deleting the least recently modified files until the total fits under a size cap. That cap is
 * chosen once, from whether the device has an SD card.
 */
package com.vallenix.android.tutorcommon.dataSource.localcache;

import android.graphics.Bitmap;
import android.net.Uri;

import com.vallenix.android.tutorcommon.DeviceConfig;
import com.vallenix.android.tutorcommon.util.FileUtils;
import com.vallenix.android.tutorcommon.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class FbImageLocalCache extends FbLocalCache {
    public final static String SUB_DIR = "image";

    /**
     * Byte limit checked by clearImageCache: 104857600 (100 MiB) with an SD card, 20971520 (20
     * MiB) without.
     */
    public static long MAX_SIZE;
    /**
     * Never returns 0, so files with equal modification times are all kept in the TreeSet rather
     * than dropped as duplicates; their relative order is arbitrary.
     */
    private static Comparator<File> MODIFY_TIME_COMPARATOR = new Comparator<File>() {
        public final int compare(final File a, final File b) {
            return a.lastModified() < b.lastModified() ? -1 : 1;
        }
    };

    static {
        if (DeviceConfig.getInstance().hasSdCard()) {
            MAX_SIZE = 100 * 1024 * 1024;
        } else {
            MAX_SIZE = 20 * 1024 * 1024;
        }
    }

    @Override
    protected String subDirName() {
        return SUB_DIR;
    }

    @Override
    protected boolean isUserRelated() {
        // Returning true places the cache under the logged-in user's directory, so getSubDir and
        // getUserFile resolve to the same folder.
        return true;
    }

    public boolean isImageExist(final String url) {
        return isUserFileExist(urlToFileName(url));
    }

    public void removeImage(final String url) {
        final String fileName = urlToFileName(url);
        final File cachedFile = getUserFile(fileName);
        if (cachedFile.exists() && cachedFile.isFile()) {
            cachedFile.delete();
        }
    }

    public Bitmap getImage(final String url, final int maxDimension) {
        File image = urlToFile(url);
        Bitmap result = null;
        try {
            // An IOException while decoding is swallowed, and the method then returns null.
            result = ImageUtils.getBitmapFromUri(Uri.fromFile(image), maxDimension);
        } catch (IOException e) {
        }
        return result;
    }

    public File saveImage(final String url, final Bitmap bitmap) throws IOException {
        return innerSaveImage(getSubDir(), url, bitmap);
    }

    public File urlToFile(final String url) {
        return new File(getSubDir(), urlToFileName(url));
    }

    private File innerSaveImage(final File dir, final String url, final Bitmap bitmap)
            throws IOException {
        final String fileName = urlToFileName(url);
        final File imageFile = new File(dir, fileName);
        // Removes any earlier copy so the file is written from scratch.
        imageFile.delete();
        FileUtils.createNewFile(imageFile);

        FileOutputStream outputStream = new FileOutputStream(imageFile);
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();

        return imageFile;
    }

    private String urlToFileName(final String url) {
        // hashCode can be negative, so names come out like "-12345.png" or "678.png".
        return url.hashCode() + ".png";
    }

    public void clearImageCache() {
        final File[] files = getSubDir().listFiles();
        if (files == null) {
            return;
        }
        long totalSize = 0l;
        for (File file : files) {
            totalSize += file.length();
        }

        // Trace: with a 20 MiB cap and 25 MiB on disk, files are deleted oldest first, subtracting
        // each one's size, until the total is at or below the cap or no files remain.
        if (totalSize > MAX_SIZE) {
            final Set<File> orderTree = new TreeSet<File>(MODIFY_TIME_COMPARATOR);
            for (File file : files) {
                orderTree.add(file);
            }
            while (orderTree.size() > 0 && totalSize > MAX_SIZE) {
                // The first element of the TreeSet is always the oldest file still present.
                final Iterator<File> iterator = orderTree.iterator();
                if (iterator.hasNext()) {
                    final File oldestFile = iterator.next();
                    totalSize -= oldestFile.length();
                    iterator.remove();
                    oldestFile.delete();
                }
            }
        }
    }
}
