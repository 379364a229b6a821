/*
 * Plain holder for a join request: an id, a name, a count, a price and an active flag. Each field
 * is reached only through its own accessors and starts at its Java default.
 */
package com.telvara.bumped.bean;

public class JoinRequestBean
{
	private int id;
	private String name;
	private int count;
	private double price;
	
	private boolean active;

	public int getId() 
	{
		return id;
	}
	public void setPrice(double price) 
	{
		this.price=price;
	}
	public void setId(int id) 
	{
		this.id=id;
	}
	public void setName(String name) 
	{
		this.name=name;
	}
	public void setActive(boolean active) 
	{
		this.active=active;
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
	public double getPrice() 
	{
		return price;
	}
	public boolean isActive() 
	{
		return active;
	}
	
}
