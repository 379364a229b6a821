/*
 * Plain holder for one message: an id, a sender name, the message text, a timestamp kept as a
 * String, and a numeric rate. Each field is set through its own setter.
 */
package com.telvara.bumped.bean;

public class MessageBean
{
	private int id;
	private String name;
	private String message;
	private String timestamp;
	private double rate;

	public int getId() 
	{
		return id;
	}
	public void setRate(double rate) 
	{
		this.rate=rate;
	}
	public void setId(int id) 
	{
		this.id=id;
	}
	public void setName(String name) 
	{
		this.name=name;
	}
	public String getMessage()
	{
		return message;
	}
	public void setMessage(String message)
	{
		this.message=message;
	}
	public String getTimestamp()
	{
		return timestamp;
	}
	public void setTimestamp(String timestamp)
	{
		this.timestamp=timestamp;
	}

}
