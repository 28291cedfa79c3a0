/*
 * Holds the result of one exercise attempt: score and pass line, elapsed and preset time,
 * question, answer and correct counts, paper-wide statistics, difficulty, and per-chapter and
 * per-answer breakdowns plus trend points and a share id. Nearly every member is a plain accessor,
 * stored and returned as given. Two methods derive values from the arrays: getQuestionCount falls
 * back to summing the chapters' counts when its own count is unset, and hasWrongQuestion scans the
 * answers for any marked wrong. Values from these two depend on chapters and answers being set
 * before they are called.
 */
package com.vallenix.tutor.live.data.question.report;

import com.vallenix.tutor.live.common.data.BaseData;

@SuppressWarnings("unused")
public class ExerciseReport extends BaseData {

    private long exerciseId;
    private String name;
    private int userId;
    private int type;
    private int fullMark;
    // 用时
    private int elapsedTime;
    // 预设用时
    private int presetTime;
    // 分数
    private double score;
    // 分数及格线
    private double qualifiedScore;
    // 题目总数
    private int questionCount;
    // 作答数
    private int answerCount;
    // 正确数
    private int correctCount;
    // 创建时间
    private long createdTime;
    // 试卷平均分
    private double paperAverageScore;
    // 试卷分数排名
    private double paperScoreRank;
    // 难度系数
    private double difficulty;
    // 难度区间
    private String difficultyInterval;
    // 选择题题目数量
    private int choiceQuestionCount;

    /**
     * Read by getQuestionCount as the fallback source of the total question count; otherwise kept
     * as given.
     */
    private ChapterReport[] chapters;
    /**
     * The array hasWrongQuestion walks; each element decides through its own isWrong.
     */
    private AnswerReport[] answers;
    /**
     * Stored apart from trends; nothing here ties this id to the points in the array below.
     */
    private String trendId;
    private TrendPoint[] trends;
    private String shareId;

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

    public int getQuestionCount() {
        // A non-positive stored count falls back to the sum over chapters, so 0 or a negative
        // value means "not set". With chapters of 3 and 5 questions and questionCount 0, this
        // returns 8.
        if (questionCount <= 0 && chapters != null && chapters.length > 0) {
            int count = 0;
            for (ChapterReport chapter : chapters) {
                count += chapter.getQuestionCount();
            }
            return count;
        }
        // Also reached when the stored count is non-positive but chapters is null or empty, so
        // questionCount 0 with no chapters returns 0, not a derived value.
        return questionCount;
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
     * Stops at the first answer whose isWrong is true; an empty answers array gives false, as does
     * one where every answer reports not wrong.
     */
    public boolean hasWrongQuestion() {
        for (AnswerReport answerReport: answers) {
            if (answerReport.isWrong()) {
                return true;
            }
        }
        return false;
    }

    public int getChoiceQuestionCount() {
        return choiceQuestionCount;
    }

    public void setChoiceQuestionCount(int choiceQuestionCount) {
        this.choiceQuestionCount = choiceQuestionCount;
    }
}
