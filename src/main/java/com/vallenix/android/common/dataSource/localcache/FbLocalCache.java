/*
 * Base for on-disk caches. It resolves a root store directory, a per-login-user directory under
 * it, and a named subdirectory placed under either the user directory or the root. Subclasses
 * choose the name and placement through the two abstract methods. Every path is rebuilt from the
 * current login identity on each call.
 */
package com.vallenix.android.common.dataSource.localcache;

import com.vallenix.android.common.DeviceConfig;
import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.util.FileUtils;

import java.io.File;
import java.io.IOException;

public abstract class FbLocalCache {

    protected abstract boolean isUserRelated();

    protected abstract String subDirName();

    /**
     * Creates the directories at construction. The abstract methods run here before subclass
     * fields are set, so their overrides must not rely on instance state.
     */
    protected FbLocalCache() {
        FileUtils.mkdirIfNeed(getRootDir());
        FileUtils.mkdirIfNeed(getUserDir());
        if (isUserRelated()) {
            FileUtils.mkdirIfNeed(getUserSubDir());
        } else {
            FileUtils.mkdirIfNeed(getCommonSubDir());
        }
    }

    public File getRootDir() {
        return DeviceConfig.getInstance().getStoreDir();
    }

    public File getUserDir() {
        String id = FbRuntime.getInstance().getLoginUserIdentity();
        return new File(getRootDir(), id);
    }

    public File getSubDir() {
        return isUserRelated() ? getUserSubDir() : getCommonSubDir();
    }

    private File getUserSubDir() {
        return new File(getUserDir(), subDirName());
    }

    private File getCommonSubDir() {
        return new File(getRootDir(), subDirName());
    }

    /**
     * Always checks the user subdirectory, whatever isUserRelated returns; getUserFile does the
     * same.
     */
    protected boolean isUserFileExist(String fileName) {
        return getUserFile(fileName).exists();
    }

    protected File getUserFile(String fileName) {
        return new File(getUserSubDir(), fileName);
    }

    public long usedSize() throws IOException {
        File dir = getUserSubDir();
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable directory, which is reported here
        // as an IOException.
        if (files == null) {
            throw new IOException("dir is not a directory, dir =" + dir);
        }
        for (File file : files) {
            size += file.length();
        }
        return size;
    }

    protected FbApplication getApp() {
        return FbApplication.getInstance();
    }
}
