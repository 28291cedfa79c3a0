/*
 * Builds the list of storage roots the app can use from three sources: the system StorageManager
 * read through reflection, the EXTERNAL_STORAGE, EMULATED_STORAGE_TARGET and SECONDARY_STORAGE
 * environment variables, and one default taken from EXTERNAL_STORAGE. getStorageVolumes takes the
 * environment list only when the system gives one volume and the environment gives two or more
 * usable ones; otherwise it filters the system list. An empty filtered result gets the default,
 * and the first non-removable volume is moved to the front. logStartupInfo repeats this choice
 * through chooseVolumes and reports every list.
 */
package com.bramenia.tutor.infra.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.zensazo.android.common.app.env.AppEnv;
import com.zensazo.android.common.util.StringUtils;
import com.bramenia.tutor.infra.debug.LogEvent;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 该类的核心方法是解决系统存储设备列表的问题.
 *
 */
public class StorageVolumes {

    public static class StorageVolume {
        public final String path;
        public final boolean removable;

        public StorageVolume(String path, boolean removable) {
            this.path = path;
            this.removable = removable;
        }

        /**
         * Sizes are read from disk on each call. An empty or null path gives 0, as does a path
         * that names no partition.
         */
        public long getTotalBytes() {
            return TextUtils.isEmpty(path) ? 0 : new File(path).getTotalSpace();
        }

        public long getUsableBytes() {
            return TextUtils.isEmpty(path) ? 0 : new File(path).getUsableSpace();
        }
    }

    private static final Pattern slashPattern = Pattern.compile("/");

    /**
     * 不使用的存储目录
     */
    private static final Set<String> excludedPaths = new HashSet<String>(Arrays.asList("/storage/usbotg"));

    /**
     * 获得Storage列表
     * 如果系统API只返回一个storage对象，且通过环境变量获得多个可写的storage对象，则使用后者
     * 否则，过滤系统API返回的storage对象
     * 结果为空时使用默认storage对象
     */
    public static List<StorageVolume> getStorageVolumes() {
        // An empty system list is returned as is, so the default volume is not added in that case.
        List<StorageVolume> mounts = getMountedVolumes();
        if (CollectionUtils.isEmpty(mounts)) {
            return mounts;
        }

        // 系统API只返回一个存储对象时，尝试通过环境变量获得
        boolean volumeFound = true;
        if (mounts.size() < 2) {
            List<StorageVolume> envVolumes = getEnvVolumes();
            // Example: the system gives one volume and the environment gives "/storage/emulated/0"
            // and "/storage/sdcard1". If both pass the writable filter, the two env volumes
            // replace the system one and are not filtered again.
            if (envVolumes.size() >= 2) {
                removeUnusable(envVolumes, true);
                if (!envVolumes.isEmpty()) {
                    mounts = envVolumes;
                } else {
                    volumeFound = false;
                }
            } else {
                volumeFound = false;
            }
        } else {
            volumeFound = false;
        }

        // This is reached when the system gave two or more volumes, the environment gave fewer
        // than two, or every env volume was dropped. The system list is then filtered without the
        // writability test.
        if (!volumeFound) {
            removeUnusable(mounts, false);
        }
        if (mounts.isEmpty()) {
            // The default is added without any usability check.
            mounts.add(getDefaultVolume());
        }
        return sortPrimaryFirst(mounts);
    }

    /**
     * Makes the same decision as getStorageVolumes, but takes all three inputs as arguments. The
     * lists passed in are filtered in place, so callers see them shortened afterwards.
     */
    private static List<StorageVolume> chooseVolumes(List<StorageVolume> mounts,
                                                     List<StorageVolume> envVolumes,
                                                     StorageVolume defaultVolume) {
        if (CollectionUtils.isEmpty(mounts)) {
            return mounts;
        }

        // 系统API只返回一个存储对象时，尝试使用环境变量获得的存储对象
        boolean volumeFound = true;
        if (mounts.size() < 2 && envVolumes.size() >= 2) {
            removeUnusable(envVolumes, true);
            if (!envVolumes.isEmpty()) {
                mounts = envVolumes;
            } else {
                volumeFound = false;
            }
        } else {
            volumeFound = false;
        }

        if (!volumeFound) {
            removeUnusable(mounts, false);
        }
        if (mounts.isEmpty()) {
            mounts.add(defaultVolume);
        }
        return sortPrimaryFirst(mounts);
    }

    private static void removeUnusable(List<StorageVolume> volumes, boolean checkWritable) {
        Iterator<StorageVolume> it = volumes.iterator();
        while (it.hasNext()) {
            if (!isUsable(it.next(), checkWritable)) {
                it.remove();
            }
        }
    }

    private static boolean isUsable(StorageVolume volume, boolean checkWritable) {
        // A path that names no partition reports 0 total bytes, so this also drops volumes that do
        // not exist.
        if (volume.getTotalBytes() <= 10) {
            return false;
        }

        if (isExcludedPath(volume.path)) {
            return false;
        }
        if (checkWritable && !isWritableStorage(volume.path)) {
            return false;
        }
        return true;
    }

    /**
     * 使用系统API获得storage列表
     */
    public static List<StorageVolume> getMountedVolumes() {
        List<StorageVolume> volumes = new LinkedList<>();
        try {
            final StorageManager manager = (StorageManager) ApplicationHelper.getApplication().
                    getSystemService(Context.STORAGE_SERVICE);
            final Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            final Method getVolumeList = manager.getClass().getMethod("getVolumeList");
            final Method getPath = storageVolumeClazz.getMethod("getPath");
            final Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            final Object result = getVolumeList.invoke(manager);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                final Object storageVolume = Array.get(result, i);
                final String path = (String) getPath.invoke(storageVolume);
                final boolean removable = (Boolean) isRemovable.invoke(storageVolume);
                volumes.add(new StorageVolume(path, removable));
            }
        } catch (Exception e) {
            // A failure on any volume also drops the entries already added, so the result holds
            // all volumes or none.
            volumes.clear();
        }
        return volumes;
    }

    /**
     * 通过环境变量获得storage列表
     */
    public static List<StorageVolume> getEnvVolumes() {
        List<StorageVolume> result = new ArrayList<>();

        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        final String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            // No emulated storage target; use EXTERNAL_STORAGE directly.
            if (TextUtils.isEmpty(rawExternalStorage)) {
                // EXTERNAL_STORAGE undefined; falling back to default.
                result.add(new StorageVolume("/storage/sdcard0", false));
            } else {
                result.add(new StorageVolume(rawExternalStorage, false));
            }
        } else {
            final String rawUserId;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                rawUserId = "";
            } else {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Example: "/storage/emulated/0" splits into "", "storage", "emulated" and "0".
                // The last part parses as a number, so the volume becomes the emulated target plus
                // "/0".
                String[] folders = slashPattern.split(path);
                String lastFolder = folders[folders.length - 1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                // A last folder that does not parse leaves the user id empty, and the bare
                // emulated target is used.
                rawUserId = isDigit ? lastFolder : "";
            }

            if (TextUtils.isEmpty(rawUserId)) {
                result.add(new StorageVolume(rawEmulatedStorageTarget, false));
            } else {
                result.add(new StorageVolume(rawEmulatedStorageTarget + File.separator + rawUserId, false));
            }
        }

        if (!TextUtils.isEmpty(rawSecondaryStoragesStr)) {
            // File.pathSeparator is ":" on Android, so "/a:/b" yields two removable volumes. Empty
            // pieces become volumes with an empty path, which isUsable later drops for reporting 0
            // total bytes.
            String[] rawSecondaryStorages = rawSecondaryStoragesStr.split(File.pathSeparator);
            for (String path : rawSecondaryStorages) {
                result.add(new StorageVolume(path, true));
            }
        }

        return result;
    }

    public static StorageVolume getDefaultVolume() {
        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        if (TextUtils.isEmpty(rawExternalStorage)) {
            return new StorageVolume("/storage/sdcard0", false);
        } else {
            return new StorageVolume(rawExternalStorage, false);
        }
    }

    /**
     * Exact string match, so a trailing slash or any other spelling of an excluded path is not
     * caught.
     */
    public static boolean isExcludedPath(String path) {
        return excludedPaths.contains(path);
    }

    private static List<StorageVolume> sortPrimaryFirst(List<StorageVolume> volumes) {
        if (CollectionUtils.isEmpty(volumes) || volumes.size() < 2) {
            return volumes;
        }

        List<StorageVolume> sortedVolumes = new LinkedList<>();
        StorageVolume primaryVolume = null;
        for (StorageVolume volume : volumes) {
            // Example: [sd card (removable), internal, usb (removable)] becomes [internal, sd
            // card, usb], with the rest in their original order. If every volume is removable,
            // primaryVolume stays null and the list is copied in order.
            if (!volume.removable) {
                primaryVolume = volume;
                break;
            }
        }
        if (primaryVolume != null) {
            sortedVolumes.add(primaryVolume);
        }
        for (StorageVolume volume : volumes) {
            // StorageVolume does not override equals, so only that exact object is skipped;
            // another entry with the same path stays.
            if (!volume.equals(primaryVolume)) {
                sortedVolumes.add(volume);
            }
        }
        return sortedVolumes;
    }

    public static boolean isWritableStorage(String rootPath) {
        // Passes if either the root or the app's own Android/data/<package> folder under it can be
        // written.
        return isWritableDir(rootPath) || isWritableDir(appDataPath(rootPath));
    }

    public static String appDataPath(String root) {
        return root + "/Android/data/" + AppInfoHelper.getPackageName();
    }

    public static boolean isWritableDir(String path) {
        if (StringUtils.isBlank(path)) {
            return false;
        }
        final File dir = new File(path);
        if (dir.isFile()) {
            return false;
        }
        if (!AppEnv.canWriteDir(dir)) {
            return false;
        }
        // The timestamped name keeps the probe from hitting an existing directory, because mkdirs
        // returns false when the target already exists.
        File file = new File(dir, "magic" + System.currentTimeMillis());
        // mkdirs also creates missing parents, such as the Android/data/<package> folder, but only
        // the probe folder itself is deleted.
        if (file.mkdirs()) {
            file.delete();
            return true;
        }
        return false;
    }

    public static void logStartupInfo() {
        // 上报各方式获得的存储列表，以及最终选用的列表来自哪种方式
        List<StorageVolume> volumesX = getMountedVolumes();
        List<StorageVolume> volumesY = getEnvVolumes();
        StorageVolume volumeZ = getDefaultVolume();
        // chooseVolumes filters volumesX and volumesY in place, so the "x" and "y" values below
        // describe the lists after any removal.
        List<StorageVolume> volumesO = chooseVolumes(volumesX, volumesY, volumeZ);

        boolean oInX = isSubsetOf(volumesO, volumesX);
        boolean oInY = isSubsetOf(volumesO, volumesY);
        // oIn is "x" when every chosen path appears in the system list, else "y" when all appear
        // in the environment list, else "z". That covers the default fallback unless its path also
        // appears in one of the lists.
        LogEvent.create("/debug/startup/info")
                .put("x", describeVolumes(volumesX))
                .put("y", describeVolumes(volumesY))
                .put("z", describeVolume(volumeZ))
                .put("o", describeVolumes(volumesO))
                .put("oIn", oInX ? "x" : (oInY ? "y" : "z"))
                .send();
    }

    private static boolean isSubsetOf(List<StorageVolume> volumesA, List<StorageVolume> volumesX) {
        // An empty list on either side counts as not a subset, so an empty chosen list never
        // reports "x" or "y".
        if (CollectionUtils.isEmpty(volumesA) || CollectionUtils.isEmpty(volumesX)) {
            return false;
        }

        for (StorageVolume volA : volumesA) {
            boolean isFound = false;
            for (StorageVolume volX : volumesX) {
                if (isSameVolume(volA, volX)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                return false;
            }
        }

        return true;
    }

    private static boolean isSameVolume(StorageVolume volA, StorageVolume volX) {
        // Volumes match by path alone; the removable flag is ignored.
        return volA != null && volX != null
                && StringUtils.equals(volA.path, volX.path);
    }

    private static String describeVolumes(List<StorageVolume> volumes) {
        if (CollectionUtils.isEmpty(volumes)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (StorageVolume volume : volumes) {
            // Every entry is followed by '|', the last one included.
            result.append(describeVolume(volume)).append('|');
        }
        return result.toString();
    }

    private static String describeVolume(StorageVolume volume) {
        // Path, total bytes and usable bytes are joined by "x", as in
        // "/storage/emulated/0x64000000x12000000".
        return String.format("%sx%dx%d", volume.path, volume.getTotalBytes(), volume.getUsableBytes());
    }
}
