/*
 * Plain holder for a score entry: an id, a label, a note and a double score, each with its own
 * getter and setter.
 */
package com.telvara.bumped.bean;

public class ScoreBean
{
	private int id;
	private String label;
	private String note;
	private double score;

	public int getId() 
	{
		return id;
	}
	public void setScore(double score) 
	{
		this.score=score;
	}
	public void setId(int id) 
	{
		this.id=id;
	}
	public void setLabel(String label)
	{
		this.label=label;
	}
	public String getLabel()
	{
		return label;
	}
	public void setNote(String note) 
	{
		this.note=note;
	}
	public String getNote() 
	{
		return note;
	}
	public double getScore() 
	{
		return score;
	}
}
