/*
 * Report for a taken exam: score, level texts, an analysis link, per-keypoint and per-question
 * results, and a grade. Keypoint rates are derived from counts, and question statuses are parsed
 * through JamReport.AnswerStatus.
 */
package com.vallenix.tutor.data.exam;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.Grade;
import com.vallenix.tutor.data.episode.JamReport;

import java.util.List;

public class EntranceExamReport extends BaseData {
	private EntranceExam exam;
	private double score;
	private String levelDesc;
	private String levelRuleDesc;
	private List<KeypointReport> keypoints;
	private List<QuestionReport> questions;
	private String analysisUrl;
	private GradeLevel gradeLevel;
	
	public EntranceExam getExam() {
		return exam;
	}

	public double getScore() {
		return score;
	}

	public String getLevelDesc() {
		return levelDesc;
	}

	public String getLevelRuleDesc() {
		return levelRuleDesc;
	}

	public List<KeypointReport> getKeypoints() {
		return keypoints;
	}

	public List<QuestionReport> getQuestions() {
		return questions;
	}
	
	public String getAnalysisUrl() {
		return analysisUrl;
	}

    /**
     * The grade arrives nested inside gradeLevel. A missing wrapper gives null instead of
     * throwing.
     */
    public Grade getGrade() {
        return gradeLevel != null ? gradeLevel.grade : null;
    }

    /**
     * Private wrapper that exists only to mirror the nested shape. Callers reach the grade through
     * getGrade.
     */
    private static class GradeLevel extends BaseData {
        private Grade grade;
    }

	public static class KeypointReport extends BaseData {
		private int id;
		private String name;
		private int questionCount;
		private int correctQuestionCount;
		
		public String getName() {
			return name;
		}

		/**
		 * The 1.0f factor forces float division. With 3 correct out of 4 this gives 0.75, whereas
		 * int division would give 0. A count of zero or less returns 0 and avoids dividing by
		 * zero.
		 */
		public float getCorrectRate() {
			return questionCount <= 0 ? 0.0f : correctQuestionCount * 1.0f / questionCount;
		}
	}
	
	public static class QuestionReport extends BaseData {
		private int id;
		private int index;
		private double scoreRatio;
		private String status;

		public int getIndex() {
			return index;
		}
		
		public double getScoreRatio() {
			return scoreRatio;
		}
		
		/**
		 * Parsed on every call from the stored text by JamReport.AnswerStatus.fromValue.
		 */
		public JamReport.AnswerStatus getStatus() {
			return JamReport.AnswerStatus.fromValue(status);
		}
	}
}
