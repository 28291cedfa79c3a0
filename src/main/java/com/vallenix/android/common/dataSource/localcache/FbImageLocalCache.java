/*
 * Stores bitmaps as PNG files in the logged-in user's image directory and reads them back scaled
 * to a width. Saving, lookup and removal all turn a URL into a file name through urlToFileName, so
 * the same URL always reaches the same file. clearImageCache keeps the directory within MAX_SIZE
 * by deleting the least recently modified files first.
 */
package com.vallenix.android.common.dataSource.localcache;

import android.graphics.Bitmap;
import android.net.Uri;

import com.vallenix.android.common.DeviceConfig;
import com.vallenix.android.common.util.FileUtils;
import com.vallenix.android.common.util.ImageUtils;
import com.vallenix.android.common.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class FbImageLocalCache extends FbLocalCache {

    public static final String SUB_DIR = "image";

    /**
     * Byte cap for the image directory, set once at class load: 100 MiB (104857600 bytes) with an
     * SD card, 20 MiB (20971520 bytes) without.
     */
    public static long MAX_SIZE;

    static {
        if (DeviceConfig.getInstance().hasSdCard()) {
            MAX_SIZE = 100 * 1024 * 1024;
        } else {
            MAX_SIZE = 20 * 1024 * 1024;
        }
    }

    @Override
    protected boolean isUserRelated() {
        // Returning true puts the directory under the login user's folder, so each user gets a
        // separate image cache.
        return true;
    }

    @Override
    protected String subDirName() {
        return SUB_DIR;
    }

    public boolean isImageExist(String url) {
        return isUserFileExist(urlToFileName(url));
    }

    public void removeImage(String url) {
        File imgFile = getUserFile(urlToFileName(url));
        if (imgFile.exists() && imgFile.isFile()) {
            imgFile.delete();
        }
    }

    public Bitmap getImage(String url, int maxWidth) {
        File imageFile = urlToFile(url);
        // Stays null when decoding throws IOException, so callers get null instead of an
        // exception.
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.getBitmapFromUri(Uri.fromFile(imageFile), maxWidth);
        } catch (IOException e) {

        }

        return bitmap;
    }

    public File saveImage(String url, Bitmap bitmap) throws IOException {
        return innerSaveImage(getSubDir(), url, bitmap);
    }

    public File urlToFile(String url) {
        return new File(getSubDir(), urlToFileName(url));
    }

    private File innerSaveImage(File imageDir, String url, Bitmap bitmap) throws IOException {
        String fileName = urlToFileName(url);
        File file = new File(imageDir, fileName);
        // Removes any earlier image for this URL first, so the PNG is written into a freshly
        // created file.
        file.delete();
        FileUtils.createNewFile(file);
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100 /* ignored for PNG */, fos);
        fos.close();
        return file;
    }

    private String urlToFileName(String url) {
        // Widening the int hash keeps its sign, so a hash of -5 gives "-5.png". URLs with equal
        // hash codes share one file.
        return String.valueOf((long) url.hashCode()) + ".png";
    }

    public void clearImageCache() {
        File[] images = getSubDir().listFiles();
        if (images == null) {
            return;
        }
        // Sums the file sizes; nothing is deleted while the total is at most MAX_SIZE.
        long size = 0;
        for (File image : images) {
            size += image.length();
        }
        if (size <= MAX_SIZE) {
            return;
        }
        L.d(this, "image cache size = " + size);

        // Sorted oldest modification first. The comparator never reports two files as equal, so
        // files with the same time are all kept.
        Set<File> sortedImages = new TreeSet<File>(MODIFY_TIME_COMPARATOR);
        for (File image : images) {
            sortedImages.add(image);
        }

        // Each pass deletes the head (oldest) file and subtracts its length. For example, with a
        // 20 MiB cap and 25 MiB stored, files go oldest first until at least 5 MiB has been
        // removed.
        while (sortedImages.size() > 0 && size > MAX_SIZE) {
            Iterator<File> iterator = sortedImages.iterator();
            if (iterator.hasNext()) {
                File image = iterator.next();
                size -= image.length();
                iterator.remove();
                image.delete();
                L.d(this, "delete image : " + image);
            }
        }
    }

    private static Comparator<File> MODIFY_TIME_COMPARATOR = new ModifyTimeComparator();
}
