/*
 * Holds the chained choices for a serial: grade then textbook suite, and term then schedule item.
 * parseFrom fills the candidate lists from a SerialPrototypeDetail. Choosing a different grade
 * swaps in that grade's suites and clears the chosen suite. Choosing a different term swaps in its
 * schedule items and clears the chosen schedule, so a grade or term must be set before the choice
 * that depends on it.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.data.common.TextbookSuite;
import com.vallenix.tutor.common.interfaces.UnProguard;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class SerialOptions implements UnProguard, Serializable
{
	private List<SerialOption> grades;	// 根据年级选择教材类别
	private List<SerialPrototypeTerm> terms;	// 老师的排期表列表
	private List<SerialSaleItem> schedules;		// 选中老师排期表的某一个
	private List<TextbookSuite> textbookSuites;	// 根据年级选择某一个图书
	private SerialOption currentGrade;			// 选中的年级
	private TextbookSuite currentTextbookSuite;	// 选中的教材配置
	private SerialPrototypeTerm currentTerm;	// 选中的老师排期表
	private SerialSaleItem currentSchedule;		// 选中老师排期表里的某一堂排期课

	private SerialOptions() {
	}

	/**
	 * With a null detail every list stays null. With exactly one term, the term list is left empty
	 * and that term's serials become the schedules at once, without setCurrentTerm. With null,
	 * zero or several terms, schedules start empty until a term is set.
	 */
	public static SerialOptions parseFrom(SerialPrototypeDetail proto) {
		SerialOptions options = new SerialOptions();
		if (proto != null) {
			options.grades = proto.getOptions();
			options.textbookSuites = new LinkedList<TextbookSuite>();
			if (proto.getTerms() != null && proto.getTerms().size() == 1) {
				options.terms = new LinkedList<SerialPrototypeTerm>();
				options.schedules = proto.getTerms().get(0).getSerials();
			} else {
				options.terms = proto.getTerms();
				options.schedules = new LinkedList<SerialSaleItem>();
			}
		}
		return options;
	}

	public List<SerialOption> getGrades()
	{
		return grades;
	}


	public List<SerialSaleItem> getSchedules()
	{
		return schedules;
	}

	public List<TextbookSuite> getTextbookSuites()
	{
		return textbookSuites;
	}

	public List<SerialPrototypeTerm> getTerms()
	{
		return terms;
	}

	public SerialOption getCurrentGrade()
	{
		return currentGrade;
	}

	public void setCurrentGrade(SerialOption currentGrade)
	{
		// Runs only for a non-null grade that differs from the current one by equals, so setting
		// the same grade again keeps the chosen suite; null skips the block but still clears
		// currentGrade.
		if (currentGrade != null && !currentGrade.equals(this.currentGrade)) {
			// 切换年级
			// 记录教材配置
			for (SerialOption grade : grades) {
				// Matches on the grade IdName through gradeComp, not by reference; the loop does
				// not stop, so if several entries share a grade the last one's suites win.
				if (gradeComp.compare(grade, currentGrade) == 0) {
					textbookSuites = grade.getTextbookSuites();
				}
			}
			// 清空历史选择
			currentTextbookSuite = null;
		}
		this.currentGrade = currentGrade;
	}
	
	public TextbookSuite getCurrentTextbookSuite()
	{
		return currentTextbookSuite;
	}

	public void setCurrentTextbookSuite(TextbookSuite currentTextbookSuite)
	{
		this.currentTextbookSuite = currentTextbookSuite;
	}

	public SerialPrototypeTerm getCurrentTerm()
	{
		return currentTerm;
	}

	public void setCurrentTerm(SerialPrototypeTerm currentTerm)
	{
		// A different non-null term reloads schedules and clears currentSchedule, the same way
		// setCurrentGrade handles suites.
		if (currentTerm != null && !currentTerm.equals(this.currentTerm)) {
			// 切换学期
			// 记录排期表
			for (SerialPrototypeTerm term : terms) {
				// Terms match when both start and end times are equal, whatever the object
				// identity.
				if (termComp.compare(term, currentTerm) == 0) {
					schedules = term.getSerials();
				}
			}
			// 清空历史选择
			currentSchedule = null;
		}
		this.currentTerm = currentTerm;
	}

	public SerialSaleItem getCurrentSchedule()
	{
		return currentSchedule;
	}

	public void setCurrentSchedule(SerialSaleItem currentSchedule)
	{
		this.currentSchedule = currentSchedule;
	}

	/**
	 * Each comparator returns 0 for the same reference or a matching key and -1 otherwise, so the
	 * code uses them as equality checks.
	 */
	public static Comparator<SerialOption> gradeComp = new Comparator<SerialOption>()
	{

		@Override
		public int compare(SerialOption lhs, SerialOption rhs)
		{
			if (lhs == rhs) {
				return 0;
			}

			if (lhs == null) {
				return -1;
			}
			if (rhs == null) {
				return 0;
			}

			if (lhs.getGrade().equals(rhs.getGrade())) {
				return 0;
			}

			return -1;
		}

	};

	public static Comparator<TextbookSuite> textbookComp = new Comparator<TextbookSuite>()
	{

		@Override
		public int compare(TextbookSuite lhs, TextbookSuite rhs)
		{
			if (lhs == rhs) {
				return 0;
			}

			if (lhs == null) {
				return -1;
			}
			if (rhs == null) {
				return 0;
			}

			if (lhs.getId() == rhs.getId()) {
				return 0;
			}

			return -1;
		}

	};

	public static Comparator<SerialPrototypeTerm> termComp = new Comparator<SerialPrototypeTerm>()
	{

		@Override
		public int compare(SerialPrototypeTerm lhs, SerialPrototypeTerm rhs)
		{
			if (lhs == rhs) {
				return 0;
			}

			if (lhs == null) {
				return -1;
			}
			if (rhs == null) {
				return 0;
			}

			if (lhs.getStartTime() == rhs.getStartTime() && lhs.getEndTime() == rhs.getEndTime()) {
				return 0;
			}

			return -1;
		}

	};
	
	public static Comparator<SerialSaleItem> scheduleComp = new Comparator<SerialSaleItem>()
	{

		@Override
		public int compare(SerialSaleItem lhs, SerialSaleItem rhs)
		{
			if (lhs == rhs) {
				return 0;
			}

			if (lhs == null) {
				return -1;
			}
			if (rhs == null) {
				return 0;
			}

			if (lhs.getId() == rhs.getId()) {
				return 0;
			}

			return -1;
		}

	};
}
