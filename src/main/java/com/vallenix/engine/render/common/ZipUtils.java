/*
 * Copies a bundled asset to disk and extracts zip archives, with recursive delete helpers.
 * unZipFile extracts into a sibling "<name>.tmp" directory through unZipFileInner, moves each
 * top-level item of it into the target, replacing items of the same name, and then removes the
 * temporary directory. The delete helpers return false instead of throwing.
 */
package com.vallenix.engine.render.common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    private static final int BUFF_SIZE = 1024 * 1024; // 1M Byte

    /**
     * Streams the asset to newFileName and overwrites any file already there. mkdir creates only
     * the immediate parent, so every directory above it must already exist.
     */
    public static void copyFileFromAssets(Context context, String assetsFileName, String newFileName) throws Exception {
        File newFile = new File(newFileName);
        if (!newFile.getParentFile().exists()) {
            newFile.getParentFile().mkdir();
        }
        InputStream is = context.getAssets().open(assetsFileName);
        FileOutputStream fos = new FileOutputStream(newFile);
        byte[] buffer = new byte[1024];
        int byteCount = 0;
        while ((byteCount = is.read(buffer)) != -1) {
            fos.write(buffer, 0, byteCount);
        }
        fos.flush();
        is.close();
        fos.close();
    }

    /**
     * Items already in decompressDir under other names stay in place. Throws when extraction
     * yields no top-level item, for example an archive that holds only directory entries.
     */
    public static void unZipFile(String archive, String decompressDir)
            throws Exception {
        File dir = new File(decompressDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // For decompressDir "/data/app/res" this is "/data/app/res.tmp". Anything left there by an
        // earlier run is deleted first, so it is not moved into the target.
        String tempDir = dir.getParentFile().getAbsolutePath() + File.separator + dir.getName() + ".tmp";
        ZipUtils.deleteFolder(tempDir);
        ZipUtils.unZipFileInner(archive, tempDir);

        File mFileList[] = new File(tempDir).listFiles();
        if (null != mFileList && mFileList.length > 0) {
            for (int i = 0; i < mFileList.length; ++i) {
                String newPath = dir.getAbsolutePath() + File.separator + mFileList[i].getName();
                // An item whose name already exists in the target is removed first so the
                // extracted item can take its place.
                ZipUtils.deleteFolder(newPath);
                mFileList[i].renameTo(new File(newPath));
            }
        } else {
            ZipUtils.deleteFolder(tempDir);
            throw new Exception("empty FileList");
        }
        // The renames above have emptied the temporary directory, and this removes it.
        ZipUtils.deleteFolder(tempDir);
    }


    /**
     * Writes each file entry under decompressDir, overwrites existing files, and returns the
     * written files in archive order. Directories exist only as parents of written files, so empty
     * directories in the archive are not reproduced.
     */
    private static ArrayList<File> unZipFileInner(String archive, String decompressDir)
            throws Exception {
        ZipFile zf = null;
        InputStream is = null;
        FileOutputStream fos = null;

        ArrayList<File> fileList = new ArrayList<File>();

        try {
            zf = new ZipFile(archive);
            for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) {
                java.util.zip.ZipEntry ze2 = e.nextElement();
                // filter non-file data
                if (ze2.isDirectory()) {
                    continue;
                }
                // 直接盲目读取zip内的zip需要执行安全校验，阻断潜在的攻击入门，
                //如在文件里添加../../../../../bin/sh 之类
                if (ze2.getName().contains("../")) {
                    continue;
                }
                is = zf.getInputStream(ze2);
                File file = new File(decompressDir + File.separator + ze2.getName());
                if (!file.exists()) {
                    File path = file.getParentFile();
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    file.createNewFile();
                }
                // write data to file
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[BUFF_SIZE];

                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                is.close();

                fileList.add(file);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Close failures are printed rather than thrown, so they do not replace an exception
            // from the try block.
            try {
                if (zf != null) {
                    zf.close();
                }
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return fileList;
    }

    /**
     * Returns true only when the path existed and File.delete removed it. A null or missing path
     * gives false.
     */
    static boolean deleteFile(String fileName) {
        if (fileName == null) {
            return false;
        }
        File file = new File(fileName);
        if (file.exists()) {
            Log.d("FileUtils", "path: " + fileName);
            return file.delete();
        }
        return false;
    }

    /**
     * Returns false when nothing exists at the path or when any exception is raised, such as for a
     * null name.
     */
    static boolean deleteFolder(String folderName) {
        boolean isDeleted = false;
        try {
            File file = new File(folderName);
            if (file.exists()) {
                if (file.isFile()) {
                    isDeleted = deleteFile(folderName);
                } else {
                    isDeleted = deleteDirectory(folderName);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return isDeleted;
    }

    /**
     * Deletes depth first, because File.delete removes only empty directories. It stops at the
     * first child that cannot be deleted and returns false, leaving that child, its later siblings
     * and the directory in place. A null listFiles result is treated as an empty directory.
     */
    static boolean deleteDirectory(String folderName) {
        if (!folderName.endsWith(File.separator)) {
            folderName = folderName + File.separator;
        }

        File dirFile = new File(folderName);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }

        boolean isDeleted = true;
        File[] files = dirFile.listFiles();
        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    isDeleted = deleteFile(files[i].getAbsolutePath());
                    if (!isDeleted) {
                        break;
                    }
                } else {
                    isDeleted = deleteDirectory(files[i].getAbsolutePath());
                    if (!isDeleted) {
                        break;
                    }
                }
            }
        }
        return isDeleted ? dirFile.delete() : false;
    }
}
