/*
 * A bean for a serial prototype's full detail: teacher, prototype, price, counts, content and two
 * introductions. It also holds the grade options and terms that SerialOptions.parseFrom turns into
 * selectable lists. Every field has a plain getter and setter with no checks.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.Introduction;
import com.vallenix.tutor.data.teacher.TeacherDetail;

import java.util.List;

public class SerialPrototypeDetail extends BaseData
{
	private TeacherDetail teacher;
	private SerialPrototype prototype;
	/**
	 * Grade entries, each carrying its textbook suites; SerialOptions copies this list as its
	 * grades.
	 */
	private List<SerialOption> options;
	/**
	 * When this holds exactly one term, SerialOptions uses that term's serials directly as its
	 * schedules and offers no term choice.
	 */
	private List<SerialPrototypeTerm> terms;
	/**
	 * The price is kept as a double; this class applies no rounding or currency.
	 */
	private double price;
	private String content;
	private int serialCount;
    private int soldCount;
	private boolean serialEnabled;
	/**
	 * There are separate introductions for the prototype and for the teacher.
	 */
	private Introduction prototypeIntroduction;
	private Introduction teacherIntroduction;

	public TeacherDetail getTeacher()
	{
		return teacher;
	}

	public void setTeacher(TeacherDetail teacher)
	{
		this.teacher = teacher;
	}

	public SerialPrototype getPrototype()
	{
		return prototype;
	}

	public void setPrototype(SerialPrototype prototype)
	{
		this.prototype = prototype;
	}

	public double getPrice()
	{
		return price;
	}

	public void setPrice(double price)
	{
		this.price = price;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public List<SerialPrototypeTerm> getTerms()
	{
		return terms;
	}

	public void setTerms(List<SerialPrototypeTerm> terms)
	{
		this.terms = terms;
	}

	public int getSerialCount()
	{
		return serialCount;
	}

	public void setSerialCount(int serialCount)
	{
		this.serialCount = serialCount;
	}

	public Introduction getPrototypeIntroduction()
	{
		return prototypeIntroduction;
	}

	public void setPrototypeIntroduction(Introduction prototypeIntroduction)
	{
		this.prototypeIntroduction = prototypeIntroduction;
	}

	public Introduction getTeacherIntroduction()
	{
		return teacherIntroduction;
	}

	public void setTeacherIntroduction(Introduction teacherIntroduction)
	{
		this.teacherIntroduction = teacherIntroduction;
	}

	public List<SerialOption> getOptions()
	{
		return options;
	}

	public void setOptions(List<SerialOption> options)
	{
		this.options = options;
	}

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

	public boolean isSerialEnabled() {
		return serialEnabled;
	}

	public void setSerialEnabled(boolean serialEnabled) {
		this.serialEnabled = serialEnabled;
	}
}
