/*
 * Holds the data for one timed submission session tied to a lesson: id, name, time window, status,
 * participation and submission flags, display titles, instructions and two page URLs. Status is
 * kept as a raw string and converted through JamStatus each time it is read.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.interfaces.UnProguard;

import java.util.List;

/**
 * 限时交卷的信息
 */
public class JamDetail extends BaseData {
    /**
     * One line of instruction text, with a flag for whether it is shown highlighted.
     */
    public static class Instruction implements UnProguard {
        private String content;
        private boolean highlight;

        public String getContent() {
            return content;
        }

        public boolean isHighlight() {
            return highlight;
        }
    }

    /**
     * 限时交卷ID
     */
    private int id;

    /**
     * 限时交卷名称
     */
    private String name;

    /**
     * 限时交卷开始时间
     */
    private long startTime;

    /**
     * 限时交卷结束时间
     */
    private long endTime;

    /**
     * 限时交卷状态
     */
    private String status;

    private boolean participated;
    private String title;
    private String subtitle;
    private boolean submitted;
    private List<Instruction> instructions;
    private int lessonId;
    private String url;
    private String analysisUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Parsed from the raw string on every call rather than stored as an enum.
     */
    public JamStatus getStatus() {
        return JamStatus.fromValue(status);
    }

    public boolean isParticipated() {
        return participated;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    /**
     * No empty-list default is applied, so this is null when no instructions were set.
     */
    public List<Instruction> getInstructions() {
        return instructions;
    }

    public int getLessonId() {
        return lessonId;
    }
    public String getUrl() {
        return url;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }
}
