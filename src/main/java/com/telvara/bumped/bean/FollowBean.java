/*
 * Plain holder for a follow-list entry: an id, a name, a count and a numeric rating, each reached
 * through its own getter and setter.
 */
package com.telvara.bumped.bean;

public class FollowBean
{
	private int id;
	private String name;
	private int count;
	private double rating;

	public int getId() 
	{
		return id;
	}
	public void setRating(double rating) 
	{
		this.rating=rating;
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
	public double getRating() 
	{
		return rating;
	}
	
}
