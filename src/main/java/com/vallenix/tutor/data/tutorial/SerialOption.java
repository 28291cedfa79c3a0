/*
 * Pairs one grade with the textbook suites offered for it; SerialOptions scans a list of these and
 * loads the matching suites when a grade is chosen.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.data.common.TextbookSuite;

import java.util.List;

public class SerialOption extends BaseData
{
	private IdName grade;
	private List<TextbookSuite> textbookSuites;

	public IdName getGrade()
	{
		return grade;
	}

	public void setGrade(IdName grade)
	{
		this.grade = grade;
	}

	public List<TextbookSuite> getTextbookSuites()
	{
		return textbookSuites;
	}

	public void setTextbookSuites(List<TextbookSuite> textbookSuites)
	{
		this.textbookSuites = textbookSuites;
	}
	
}
