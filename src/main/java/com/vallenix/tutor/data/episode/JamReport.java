/*
 * Holds the result of one jam exercise for a user: an overall LessonJamReport with score, rank and
 * beat rate, plus a list of chapters, each holding per-question answer reports. A reader goes from
 * JamReport to getChapters, then to each Chapter's getAnswerReports, and reads each AnswerReport's
 * status. That status is stored as a raw string and becomes an AnswerStatus only when asked for.
 * Each class here has only getters, so all values come from however the object is filled, not from
 * code in this file.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class JamReport extends BaseData {
    private List<Chapter> chapters;
    private LessonJamReport jamReport;
    /**
     * Full mark for the whole exercise, kept as an int, while each AnswerReport keeps its own full
     * mark as a double.
     */
    private int fullMark;
    /**
     * Three URL prefixes for all questions, a single question and the wrong questions; this class
     * only stores them and builds no URL itself.
     */
    private String allQuestionsUrlPrefix;
    private String singleQuestionUrlPrefix;
    private String wrongQuestionsUrlPrefix;

    private int userId;
    private long exerciseId;
    private String name;
    private int courseId;

    public int getUserId() {
        return userId;
    }

    public int getFullMark() {
        return fullMark;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public LessonJamReport getJamReport() {
        return jamReport;
    }

    public String getAllQuestionsUrlPrefix() {
        return allQuestionsUrlPrefix;
    }

    public String getSingleQuestionUrlPrefix() {
        return singleQuestionUrlPrefix;
    }

    public String getWrongQuestionsUrlPrefix() {
        return wrongQuestionsUrlPrefix;
    }

    public String getName() {
        return name;
    }

    public int getCourseId() {
        return courseId;
    }

    public enum AnswerStatus {
        WRONG("wrong"), PARTIAL("partial"), CORRECT("correct"), NO_ANSWER("noAnswer"), CANNOT_ANSWER("cannotAnswer"), GIANT_ANSWERED("giantAnswered");
        private String value;

        AnswerStatus(String value) {
            this.value = value;
        }

        /**
         * Scans the constants in order, comparing each one's string with status. It returns null,
         * not a default, when nothing matches, and also for a null status, since
         * value.equals(null) is false; for example "noAnswer" gives NO_ANSWER but "NoAnswer" gives
         * null.
         */
        public static AnswerStatus fromValue(String status) {
            AnswerStatus[] statuses = AnswerStatus.values();
            for (AnswerStatus answerStatus : statuses) {
                if (answerStatus.value.equals(status)) {
                    return answerStatus;
                }
            }
            return null;
        }
    }

    public static class LessonJamReport extends BaseData {
        private int jamId;
        private String jamName;
        private double score;
        private int rank;
        private double beatRate;
        private String lessonName;

        public int getJamId() {
            return jamId;
        }

        public String getJamName() {
            return jamName;
        }

        public double getScore() {
            return score;
        }

        public int getRank() {
            return rank;
        }

        public double getBeatRate() {
            return beatRate;
        }

        public String getLessonName() {
            return lessonName;
        }
    }

    public static class Chapter extends BaseData {
        private String name;
        private double score;
        /**
         * Score and presetScore are both returned exactly as stored; nothing here relates one to
         * the other.
         */
        private double presetScore;
        private int questionCount;
        private List<AnswerReport> answerReports;

        public String getName() {
            return name;
        }

        public double getPresetScore() {
            return presetScore;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public List<AnswerReport> getAnswerReports() {
            return answerReports;
        }

        public double getScore() {
            return score;
        }
    }

    public static class AnswerReport extends BaseData {
        private int questionId;
        /**
         * Kept as the raw wire string; getStatus maps it again on every call.
         */
        private String status;
        private int ordinal;
        private double score;
        private double fullMark;

        public int getQuestionId() {
            return questionId;
        }

        /**
         * Callers must handle null, because fromValue yields null for any string that names no
         * AnswerStatus.
         */
        public AnswerStatus getStatus() {
            return AnswerStatus.fromValue(status);
        }

        public int getOrdinal() {
            return ordinal;
        }

        public double getScore() {
            return score;
        }

        public double getFullMark() {
            return fullMark;
        }


    }
}
