/*
 * Plain holder for a points entry: an id, a name, a count and a double amount, each with its own
 * getter and setter.
 */
package com.telvara.bumped.bean;

public class PointsBean 
{
	private int id;
	private String name;
	private int count;
	private double amount;

	public int getId() 
	{
		return id;
	}
	public void setAmount(double amount) 
	{
		this.amount=amount;
	}
	public void setId(int id) 
	{
		this.id=id;
	}
	public void setName(String name) 
	{
		this.name=name;
	}
	public String getName() 
	{
		return name;
	}
	public void setCount(int count) 
	{
		this.count=count;
	}
	public int getCount() 
	{
		return count;
	}
	public double getAmount() 
	{
		return amount;
	}
	
}
