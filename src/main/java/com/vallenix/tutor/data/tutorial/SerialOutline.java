/*
 * A plain bean describing a serial's outline: subject, grade, textbook suite, a free-text major
 * string and the outline entries, with a getter and setter for each field.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.data.common.TextbookSuite;

import java.util.List;

public class SerialOutline extends BaseData
{
	private IdName subject;
	private IdName grade;
	private TextbookSuite textbookSuite;
	private String major;
	/**
	 * Outline entries as id/name pairs; this is null until it is set.
	 */
	private List<IdName> outlines;

	public IdName getSubject()
	{
		return subject;
	}

	public void setSubject(IdName subject)
	{
		this.subject = subject;
	}

	public IdName getGrade()
	{
		return grade;
	}

	public void setGrade(IdName grade)
	{
		this.grade = grade;
	}

	public TextbookSuite getTextbookSuite()
	{
		return textbookSuite;
	}

	public void setTextbookSuite(TextbookSuite textbookSuite)
	{
		this.textbookSuite = textbookSuite;
	}

	public List<IdName> getOutlines()
	{
		return outlines;
	}

	public void setOutlines(List<IdName> outlines)
	{
		this.outlines = outlines;
	}

	public String getMajor()
	{
		return major;
	}

	public void setMajor(String major)
	{
		this.major = major;
	}

}
