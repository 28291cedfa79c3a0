/*
 * Base for on-disk caches that live either under the store root or under a per-login-user folder
 * inside it. Subclasses choose the folder name and whether it is per user. The constructor creates
 * the needed directories up front, and the getters rebuild paths on every call from the current
 * login identity.
 */
package com.vallenix.android.tutorcommon.dataSource.localcache;

import com.vallenix.android.tutorcommon.DeviceConfig;
import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.util.FileUtils;

import java.io.File;
import java.io.IOException;

public abstract class FbLocalCache {
    /**
     * Calls the overridable subDirName and isUserRelated during construction, before subclass
     * fields are set, so overrides must return values that do not depend on instance state.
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

    /**
     * Recomputed on every call, so paths follow whatever identity the runtime reports at that
     * moment.
     */
    public File getUserDir() {
        final String loginUserIdentity = FbRuntime.getInstance().getLoginUserIdentity();
        return new File(getRootDir(), loginUserIdentity);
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

    protected boolean isUserFileExist(final String fileName) {
        return getUserFile(fileName).exists();
    }

    protected File getUserFile(final String fileName) {
        return new File(getUserSubDir(), fileName);
    }

    /**
     * Sums only the direct children of the user subdirectory; listFiles returns null when the path
     * is not a readable directory, and that is reported as an IOException.
     */
    public long usedSize() throws IOException {
        final File dir = getUserSubDir();
        final File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("dir is not a directory, dir =" + dir);
        }
        long used = 0l;
        for (File file : files) {
            used += file.length();
        }
        return used;
    }

    protected abstract String subDirName();

    protected abstract boolean isUserRelated();
}
