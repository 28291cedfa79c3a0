/*
 * Report data for one finished exercise: scores and marks, timing, counts, per-chapter and
 * per-keypoint results, individual answer reports and trend points. It repeats many of
 * BaseReport's fields without extending it. Only two methods compute anything. getQuestionCount
 * falls back to summing the chapter counts when no positive count is stored, and hasWrongQuestion
 * scans the answer reports for a wrong one.
 */
package com.vallenix.tutor.data.zensazo.question.report;

import com.vallenix.tutor.common.data.BaseData;

/**
 * Extends the BaseData in the tutor common package, which is a different class from the BaseData
 * that the other report and question types use.
 */
public class ExerciseReport extends BaseData {
    private long exerciseId;
    private String name;
    private int userId;
    private int type;
    private int fullMark;
    private int elapsedTime;
    private int presetTime;
    /**
     * score is a double while fullMark is an int, so fractional scores are kept here.
     */
    private double score;
    private double paperAverageScore;
    // 成绩排位
    private double paperScoreRank;
    private double qualifiedScore;
    private int questionCount;
    /**
     * Stored and returned as given; getQuestionCount does not use it.
     */
    private int choiceQuestionCount;

    private int answerCount;
    private int correctCount;
    private long createdTime;
    /**
     * Read by getQuestionCount only when the stored questionCount is 0 or less.
     */
    private ChapterReport[] chapters;
    /**
     * Roots of the keypoint tree; each ExerciseKeypointReport may hold children of its own.
     */
    private ExerciseKeypointReport[] keypoints;
    /**
     * hasWrongQuestion iterates this array directly, so it has to be set before that call.
     */
    private AnswerReport[] answers;
    private String trendId;
    private String shareId;
    private TrendPoint[] trends;
    private String difficultyInterval;
    private double difficulty;


    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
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

    /**
     * A stored count above 0 wins; otherwise the count is summed over the chapters. Example:
     * chapters with 5 and 7 questions give 12.
     */
    public int getQuestionCount() {
        // A zero or negative stored count is returned unchanged when chapters is null or empty, so
        // a report with neither gives 0 or that negative value.
        if (questionCount > 0 || this.chapters == null || this.chapters.length <= 0) {
            return questionCount;
        }

        int count = 0;
        // Every chapter element must be non-null. A chapter with 0 questions adds nothing, so
        // chapters with 0 and 3 questions give 3.
        for (ChapterReport chapter : this.chapters) {
            count += chapter.getQuestionCount();
        }

        return count;
    }

    public void setQuestionCount(int questionCount) {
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

    /**
     * 判断是否有错题
     *
     * @return true 有错题, false 无错题
     */
    public boolean hasWrongQuestion() {
        boolean hasWrong = false;

        // Stops at the first answer that reports itself wrong; an empty array returns false.
        for (AnswerReport answer : this.answers) {
            if (answer.isWrong()) {
                hasWrong = true;
                break;
            }
        }

        return hasWrong;
    }

    public int getChoiceQuestionCount() {
        return choiceQuestionCount;
    }

    public void setChoiceQuestionCount(int choiceQuestionCount) {
        this.choiceQuestionCount = choiceQuestionCount;
    }
}
