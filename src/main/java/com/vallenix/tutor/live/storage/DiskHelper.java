package com.vallenix.tutor.live.storage;

import java.io.File;
import java.io.IOException;

/**
 * Named directories for live files, each created when missing (IOException when it cannot be):
 * <ul>
 * <li>cache dirs, which the system may clear;</li>
 * <li>web app dirs, for the web app bundles that live rooms load;</li>
 * <li>offline dirs, in the app's external files dir, where offline replays are kept: a path such as
 * "replay/12/webapp" lies inside the episode's replay dir that
 * {@link com.vallenix.tutor.live.helper.ReplayCache} uses, so it goes when the episode is cleared.</li>
 * </ul>
 */
public final class DiskHelper {

    private DiskHelper() {
    }

    public static File createCacheDir(String name) throws IOException {
        return LiveDiskCacheHelper.getCacheDir(name);
    }

    public static File createWebAppFileDir(String dirName) throws IOException {
        return LiveDiskCacheHelper.getRootChildDir(dirName);
    }

    public static File createOfflineDir(String path) throws IOException {
        return LiveDiskCacheHelper.getExternalDir(path);
    }

    public static File createOfflineFileDir(String path) throws IOException {
        return createOfflineDir(path);
    }

    public static File createOfflineReplayFilesDir(String dirName) throws IOException {
        return createOfflineDir(dirName);
    }

    /**
     * Whether a file lies inside the web apps' own folders, the only ones whose files a page may
     * read through its bridge: the bundles unpacked for live rooms ("webapp") and for offline
     * replays ("replay/{id}/webapp"), and the files downloaded for pages ("WebDownloadFile").
     */
    public static boolean isWebAppFile(File file) throws IOException {
        String path = file.getCanonicalPath();
        if (path.startsWith(createWebAppFileDir("webapp").getCanonicalPath() + File.separator)
                || path.startsWith(createCacheDir("WebDownloadFile").getCanonicalPath() + File.separator)) {
            return true;
        }
        String replayDir = createOfflineDir("replay").getCanonicalPath() + File.separator;
        return path.startsWith(replayDir) && path.substring(replayDir.length()).matches("[^/]+/webapp/.+");
    }
}
