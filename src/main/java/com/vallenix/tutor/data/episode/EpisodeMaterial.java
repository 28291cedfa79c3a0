/*
 * Describes a downloadable file attached to an episode and reports its local state. The local path
 * is built from the filename, a fixed root directory and the episode id as a subdirectory.
 * updateStatus lazily creates a MaterialCheckAgent for that same path. It then reports to the
 * agent's listener, in order of precedence: download progress, file available, download failed, or
 * file absent.
 */
package com.vallenix.tutor.data.episode;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.taskmanage.TaskStatus;
import com.vallenix.tutor.common.taskmanage.Task;
import com.vallenix.tutor.helper.material.MaterialCheckAgent;
import com.vallenix.tutor.helper.material.MaterialCheckCallback;
import com.vallenix.tutor.helper.material.MaterialFileHelper;

import java.io.File;

public class EpisodeMaterial extends BaseData {
    private static final String ROOT_DIR = "episodeMaterial";
    private int episodeId;
    private String filename;
    private String url;
    private String format;
    private long size;

    public static enum Type {
        pdf, image, video, unknown,
    }

    /**
     * Uses the same root and subdirectory as the agent built in initCheckAgent, so both look at
     * one location.
     */
    public File getLocalFile() {
        return MaterialFileHelper.getFile(filename, ROOT_DIR, String.valueOf(episodeId));
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getFilename() {
        return filename;
    }

    public String getRootDirName() {
        return ROOT_DIR;
    }

    public String getSubDir() {
        return String.valueOf(episodeId);
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public int getDownloadPercentage() {
        return downloadPercentage;
    }

    /**
     * Matches the format string case-insensitively: "JPEG" gives image, null or empty gives
     * unknown, and any unlisted extension gives unknown.
     */
    public Type getType() {
        if (TextUtils.isEmpty(format)) {
            return Type.unknown;
        }

        if (format.equalsIgnoreCase("pdf")) {
            return Type.pdf;
        }

        if (format.equalsIgnoreCase("jpg") || format.equalsIgnoreCase("jpeg") || format.equalsIgnoreCase("png")) {
            return Type.image;
        }

        if (format.equalsIgnoreCase("mp4")) {
            return Type.video;
        }

        return Type.unknown;
    }

    public void setIsUnderChecking(boolean isUnderChecking) {
        this.isUnderChecking = isUnderChecking;
    }

    // 内存中的标记位, 记录是否正在等待检查
    private boolean isUnderChecking = false;

    public boolean isUnderChecking() {
        return isUnderChecking;
    }

    public static enum Status {
        notExist, // 不存在本地文件, 未下载
        downloading,// 正在下载
        downloadPause, // 下载暂停
        downloadFail, // 下载失败
        available, // 存在文件
        unknown;
    }

    /**
     * Package-visible fields that start as unknown and 0 percent.
     */
    Status status = Status.unknown;
    int downloadPercentage = 0;// 下载百分比

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public Status getStatus() {
        return status;
    }

    private MaterialCheckAgent checkAgent;

    /**
     * Creates the agent on the first call; nothing is reported when the agent has no listener.
     */
    public void updateStatus() {
        if (checkAgent == null) {
            initCheckAgent();
        }
        MaterialCheckAgent agent = checkAgent;
        if (agent.listener != null) {
            Task task = MaterialFileHelper.getTask(agent.filename, agent.rootDir, agent.subDirs);
            // A running task takes precedence. Progress 0.425 is reported as 42 percent,
            // truncated, or as 0 if the second lookup finds no task.
            if (task != null && task.getStatus() == TaskStatus.running) {
                MaterialCheckCallback listener = agent.listener;
                Task progressTask = MaterialFileHelper.getTask(agent.filename, agent.rootDir, agent.subDirs);
                listener.onProgress(progressTask != null ? (int) (progressTask.getProgress() * 100.0F) : 0);
            } else {
                File file = MaterialFileHelper.getFile(agent.filename, agent.rootDir, agent.subDirs);
                // Without a running task, an existing local file counts as available even if an
                // earlier task failed.
                if (file != null && file.exists()) {
                    MaterialCheckCallback listener = agent.listener;
                    MaterialFileHelper.getFile(agent.filename, agent.rootDir, agent.subDirs);
                    listener.onAvailable();
                } else {
                    Task failedTask = MaterialFileHelper.getTask(agent.filename, agent.rootDir, agent.subDirs);
                    // Only a task marked failed reports failure; no task or any other status
                    // reports the file as absent.
                    if (failedTask != null && failedTask.getStatus() == TaskStatus.failed) {
                        agent.listener.onFailed();
                    } else {
                        agent.listener.onNotExist();
                    }
                }
            }
        }
    }

    /**
     * The subdirectory is computed once here from episodeId, so a later setEpisodeId does not
     * change what an existing agent checks.
     */
    private void initCheckAgent() {
        checkAgent = new MaterialCheckAgent(this.filename, ROOT_DIR, new String[] {getSubDir()});
        registerCheckListener();
    }

    private void registerCheckListener() {
        checkAgent.listener = new MaterialCheckListener(this);
    }

}
