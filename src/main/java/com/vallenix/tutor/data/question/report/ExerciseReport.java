/*
 * Carries the full result of one completed exercise: ids, type, marks and timings, the score with
 * its qualifying, average and rank values, difficulty, trend and share ids, and arrays of chapter,
 * keypoint, answer and trend-point reports. Most members are plain accessors. Two compute a
 * result: the question count falls back to summing chapter counts when no positive count was
 * stored, and hasWrongQuestion scans the answers for the first one reported wrong.
 */
package com.vallenix.tutor.data.question.report;

import unnamed.BaseExercise;
import com.vallenix.tutor.data.zensazo.question.report.TrendPoint;

/**
 * Extends BaseExercise rather than BaseReport, so it declares its own copies of report fields such
 * as exerciseId, trendId and shareId.
 */
public class ExerciseReport extends BaseExercise {
    private int    exerciseId;
    private int    userId;
    private String name;
    private int    type;
    private int    fullMark;
    /**
     * 用时
     */
    private int    elapsedTime;
    /**
     * 预计时间
     */
    private int    presetTime;
    /**
     * 得分
     */
    private double score;
    private double qualifiedScore;
    private int    questionCount;
    private int    answerCount;
    private int    correctCount;
    private long   createdTime;
    /**
     * 平均分
     */
    private double paperAverageScore;
    private double paperScoreRank;
    /**
     * 各章统计信息
     */
    private ChapterReport[] chapters;
    /**
     * Top-level nodes of the keypoint result tree; each may hold child ExerciseKeypointReport
     * nodes of its own.
     */
    private ExerciseKeypointReport[] keypoints;

    /**
     * 答案列表
     */
    private AnswerReport[] answers;

    /**
     * 难度
     */
    private double difficulty;
    /**
     * 难度区间
     */
    private String difficultyInterval;

    private String trendId;
    private String shareId;
    private TrendPoint[] trends;

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFullMark() {
        return fullMark;
    }

    public void setFullMark(int fullMark) {
        this.fullMark = fullMark;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getPresetTime() {
        return presetTime;
    }

    public void setPresetTime(int presetTime) {
        this.presetTime = presetTime;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getQualifiedScore() {
        return qualifiedScore;
    }

    public void setQualifiedScore(double qualifiedScore) {
        this.qualifiedScore = qualifiedScore;
    }

    public int getQuestionCount() {
        // 未给出题目数时，按各章题目数累加
        if (this.questionCount <= 0 && this.chapters != null && this.chapters.length > 0) {
            // For example, a stored count of 0 with chapters reporting 10 and 15 questions yields
            // 25, while a stored 30 is returned as is and the chapters are not read. With chapters
            // null or empty the stored value, even 0 or negative, comes back unchanged, and the
            // sum is recomputed on every call rather than cached.
            int questionCount = 0;
            for (ChapterReport chapter : chapters) {
                questionCount += chapter.getQuestionCount();
            }
            return questionCount;
        } else {
            return questionCount;
        }
    }

    public void setQuestionCount(int questionCount) {
        // Storing 0 or a negative value turns the chapter-sum fallback back on for later
        // getQuestionCount calls.
        this.questionCount = questionCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public double getPaperAverageScore() {
        return paperAverageScore;
    }

    public void setPaperAverageScore(double paperAverageScore) {
        this.paperAverageScore = paperAverageScore;
    }

    public double getPaperScoreRank() {
        return paperScoreRank;
    }

    public void setPaperScoreRank(double paperScoreRank) {
        this.paperScoreRank = paperScoreRank;
    }

    public ChapterReport[] getChapters() {
        return chapters;
    }

    public void setChapters(ChapterReport[] chapters) {
        this.chapters = chapters;
    }

    public ExerciseKeypointReport[] getKeypoints() {
        return keypoints;
    }

    public void setKeypoints(ExerciseKeypointReport[] keypoints) {
        this.keypoints = keypoints;
    }

    public AnswerReport[] getAnswers() {
        return answers;
    }

    public void setAnswers(AnswerReport[] answers) {
        this.answers = answers;
    }

    public String getTrendId() {
        return trendId;
    }

    public void setTrendId(String trendId) {
        this.trendId = trendId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public TrendPoint[] getTrends() {
        return trends;
    }

    public void setTrends(TrendPoint[] trends) {
        this.trends = trends;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public String getDifficultyInterval() {
        return difficultyInterval;
    }

    public void setDifficultyInterval(String difficultyInterval) {
        this.difficultyInterval = difficultyInterval;
    }

    public boolean hasWrongQuestion() {
        // Returns true as soon as one answer reports itself wrong and skips the rest; an empty
        // array gives false. The answers array must be set before the call, because the for-each
        // loop throws NullPointerException on null.
        boolean hasWrong = false;
        for (AnswerReport answer : answers) {
            if (answer.isWrong()) {
                hasWrong = true;
                break;
            }
        }
        return hasWrong;
    }

}
