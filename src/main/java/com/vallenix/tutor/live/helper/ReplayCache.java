/*
 * Lays out and reads a replay cache on disk, keyed by episode. Subclasses supply only the base
 * directory. Episode files live in base/<episodeId>/ and per-replay files in
 * base/<episodeId>/<replayId>/, and these directories are created as a side effect of asking for a
 * path. Path getters return "" on a negative episode id or a directory that cannot be made, and
 * readCacheBytes returns null for an empty path or an absent file, so a getter's result can be
 * passed straight to a reader.
 */
package com.vallenix.tutor.live.helper;

import android.os.StatFs;
import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.episode.ReplayDataType;
import com.vallenix.tutor.live.common.file.LiveFileHelper;
import com.vallenix.tutor.live.common.util.FileUtils;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.frog.FrogLog;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.StreamUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Locale;

public abstract class ReplayCache {
    private static ReplayCache cacheInstance;
    /**
     * Default instance rooted at the replay directory from LiveFileHelper.
     */
    private static ReplayCache defaultInstance = new ReplayCache() {
        @Override
        protected File getBaseDir() throws IOException {
            return LiveFileHelper.getReplayDir();
        }
    };

    public static ReplayCache getDefault() {
        return defaultInstance;
    }

    /**
     * Returns cacheInstance when set; if it is unset, debug builds throw, while other builds fall
     * back to the default instance.
     */
    public static ReplayCache getInstance() {
        if (cacheInstance != null) {
            return cacheInstance;
        } else if (LiveAndroid.getSupports().isDebug()) {
            throw new RuntimeException("init first");
        } else {
            return defaultInstance;
        }
    }

    /**
     * Puts the user id into the user-scoped file names below; a subclass can override it.
     */
    protected int getUserId() {
        return LiveAndroid.getSupports().getUserId();
    }

    protected abstract File getBaseDir() throws IOException;

    /**
     * The result of mkdirs is ignored and existence is checked again, so a directory made by
     * someone else in between still counts. The method throws only if the directory is still
     * absent.
     */
    private File getReplayDir(int episodeId) throws IOException {
        File replayDir = new File(getBaseDir(), String.valueOf(episodeId));
        if (!replayDir.exists()) {
            replayDir.mkdirs();
        }
        if (replayDir.exists()) {
            return replayDir;
        }
        throw new IOException("create cache dir failed : " + replayDir.getAbsolutePath());
    }

    /**
     * getReplayDir creates the directory if needed, and then the whole tree is deleted; any error
     * is logged, not thrown.
     */
    public void clearReplay(int episodeId) {
        try {
            FileUtils.deleteRecursively(getReplayDir(episodeId));
        } catch (Exception e) {
            TagLogger.logError("rmReplayDirError", e);
        }
    }

    /**
     * Returns 0 when there is no dataVersion file and -1 when its text is not an integer;
     * otherwise it returns the parsed value. A file holding "3" gives 3, and an empty file gives
     * "" and therefore -1.
     */
    public int getCacheVersion(int episodeId) {
        byte[] bytes = readCacheBytes(getDataVersionPath(episodeId));
        if (bytes != null) {
            String cacheVersionStr = new String(bytes);
            try {
                return Integer.valueOf(cacheVersionStr);
            } catch (NumberFormatException e) {
                FrogLog.createLog("ReplayStorage").info("getReplayCacheVesionFail", e.getMessage());
                return -1;
            }
        }
        return 0;
    }

    /**
     * Sizes the buffer from the file length cast to int and reads once. After an IOException the
     * buffer is still returned rather than null, with unread bytes left at zero.
     */
    public byte[] readCacheBytes(String cacheFilePath) {
        if (TextUtils.isEmpty(cacheFilePath)) {
            return null;
        }
        File cachedFile = new File(cacheFilePath);
        if (!cachedFile.exists()) {
            return null;
        }
        TagLogger.info("find it in cache : " + cacheFilePath);
        byte[] contentBuffer = new byte[((int) cachedFile.length())];
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(cachedFile));
            inputStream.read(contentBuffer);
        } catch (IOException e) {
            TagLogger.error(e.getMessage());
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
        return contentBuffer;
    }

    /**
     * Returns null for a missing or empty file; otherwise parses the text as JSON into the given
     * Type, which can be a generic type.
     */
    public <T> T readCacheObject(String cacheFilePath, Type type) {
        byte[] bytes = readCacheBytes(cacheFilePath);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return GsonHelper.fromJson(new String(bytes), type);
    }

    /**
     * Multiplies in long to avoid int overflow, and requires strictly more space than asked. For
     * example, 1000 free blocks of 4096 bytes is 4,096,000 bytes, so a contentSize of 4,096,000
     * gives false. Any exception, including one from getBaseDir, also gives false.
     */
    public boolean hasEnoughSpace(long contentSize) {
        boolean enough = false;
        try {
            File replayDir = getBaseDir();
            StatFs fs = new StatFs(replayDir.getPath());
            if ((((long) fs.getAvailableBlocks()) * ((long) fs.getBlockSize())) > contentSize) {
                enough = true;
            }
            return enough;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes no files; it only passes the episode id to setCachedId on the supports object, and a
     * null episode is ignored.
     */
    public void clearEpisode(Episode episode) throws IOException {
        if (episode != null) {
            LiveAndroid.getSupports().setCachedId(episode.id);
        }
    }

    public String getCacheFilePath(int episodeId, String fileName) {
        return getFilePath(episodeId, fileName);
    }

    public String getDataVersionPath(int episodeId) {
        return getFilePath(episodeId, "dataVersion");
    }

    /**
     * Rejects a negative episode id or an empty name with "", and likewise when the episode
     * directory cannot be made.
     */
    private String getFilePath(int episodeId, String fileName) {
        if (episodeId < 0 || TextUtils.isEmpty(fileName)) {
            return "";
        }
        File replayDir = null;
        try {
            replayDir = getReplayDir(episodeId);
            return new File(replayDir, fileName).getAbsolutePath();
        } catch (IOException e) {
            TagLogger.logError("createReplayDirFail", e);
            return "";
        }
    }

    /**
     * Makes the replay subdirectory on demand; if it is not already a directory and mkdirs fails,
     * the result is "".
     */
    private String getSubFilePath(int episodeId, int replayId, String fileName) {
        IOException e;
        if (episodeId < 0) {
            return "";
        }
        File dir = null;
        try {
            File replayDir = getReplayDir(episodeId);
            dir = new File(replayDir, String.valueOf(replayId));
            if (dir.exists() && dir.isDirectory()) {
                return new File(dir, fileName).getAbsolutePath();
            }
            if (dir.mkdirs()) {
                return new File(dir, fileName).getAbsolutePath();
            }
            return "";
        } catch (IOException e2) {
            e = e2;
            TagLogger.logError("createReplayDirFail", e);
            return "";
        }
    }

    public String getMediaInfoPath(int episodeId, int replayId) {
        return getSubFilePath(episodeId, replayId, "mediaInfo");
    }

    public String getReplayInfoPath(int episodeId, int replayId) {
        return getSubFilePath(episodeId, replayId, "replayInfo");
    }

    public String getReplayConfigPath(int episodeId, int replayId) {
        return getSubFilePath(episodeId, replayId, "replayConfig");
    }

    /**
     * The file name is "<urlKey>-<dataIndex>", for example index 2 gives a name ending in "-2", so
     * each chunk of a data type gets its own file.
     */
    public String getReplayDataPath(int episodeId, int replayId, ReplayDataType type, int dataIndex) {
        return getSubFilePath(episodeId, replayId, String.format("%s-%d", new Object[]{type.getUrlKey(), Integer.valueOf(dataIndex)}));
    }

    public String getRewardRanksPath(int episodeId, int replayId) {
        return getSubFilePath(episodeId, replayId, "rewardRanks");
    }

    public String getAvatarsPath(int episodeId) {
        return getFilePath(episodeId, "avatars");
    }

    public String getTeamScoreRankPath(int episodeId) {
        return getFilePath(episodeId, "teamScoreRankList");
    }

    public String getFullAttendanceRankPath(int episodeId) {
        return getFilePath(episodeId, "fullAttendanceRank");
    }

    public String getQuizRankPath(int episodeId, int quizId) {
        return getFilePath(episodeId, "quizRankList");
    }

    public String getSingleQuestionQuizRankPath(int episodeId) {
        return getFilePath(episodeId, "singleQuestionQuizRankList");
    }

    public String getUnifiedQuizRankPath(int episodeId) {
        return getFilePath(episodeId, "unifiedQuizRankList");
    }

    public String getReplayQuizzesPath(int episodeId) {
        return getFilePath(episodeId, "replayQuizzes");
    }

    public String getLatestChatStyleVersionPath(int episodeId) {
        return getFilePath(episodeId, "latestChatStyleVersion");
    }

    public String getReplayMarkListPath(int episodeId) {
        return getFilePath(episodeId, "replayMarkList");
    }

    public String getUserReplayMarkListPath(int episodeId) {
        // Prefixes the current user id, as in "7-replayMarkList", so each user's mark list has its
        // own file.
        return getFilePath(episodeId, String.format(Locale.getDefault(), "%d-replayMarkList", new Object[]{Integer.valueOf(getUserId())}));
    }

    public String getReplayMarkImagePath(int episodeId, String imageName) {
        // imageName is placed into the file name as given.
        return getFilePath(episodeId, String.format(Locale.getDefault(), "replayMarkImage-%s", new Object[]{imageName}));
    }

    public String getBizPath(int episodeId, int bizType, String bizId) {
        // For user 7, bizType 2 and bizId "abc", the name is "7-biz-2-abc".
        return getFilePath(episodeId, String.format(Locale.getDefault(), "%d-biz-%d-%s", new Object[]{Integer.valueOf(getUserId()), Integer.valueOf(bizType), bizId}));
    }

    public String getImageMessagePath(int episodeId, String filename) {
        // filename is placed into the name as given.
        return getFilePath(episodeId, String.format(Locale.getDefault(), "imageMessage-%s", new Object[]{filename}));
    }
}
