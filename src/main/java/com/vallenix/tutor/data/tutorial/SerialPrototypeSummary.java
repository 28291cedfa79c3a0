/*
 * A lighter counterpart of SerialPrototypeDetail that holds only the prototype, price, serial
 * count, sold count and teacher. It is a mutable bean with one getter and one setter per field and
 * no checks.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.teacher.TeacherDetail;

public class SerialPrototypeSummary extends BaseData
{
	private SerialPrototype prototype;
	private double price;
	private int serialCount;
	/**
	 * The sold count is a separate int, and this class does not compare it with serialCount.
	 */
	private int soldCount;
	private TeacherDetail teacher;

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

	public int getSerialCount()
	{
		return serialCount;
	}

	public void setSerialCount(int serialCount)
	{
		this.serialCount = serialCount;
	}

	public int getSoldCount()
	{
		return soldCount;
	}

	public void setSoldCount(int soldCount)
	{
		this.soldCount = soldCount;
	}

	public TeacherDetail getTeacher()
	{
		return teacher;
	}

	public void setTeacher(TeacherDetail teacher)
	{
		this.teacher = teacher;
	}

}
