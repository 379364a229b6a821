/*
 * Plain holder for an event summary: its own id, the related event id, title, subtitle, featured
 * and enabled flags, and a URL. Numbers start at 0, flags false and strings null until their
 * setters run.
 */
package com.telvara.bumped.bean;

public class EventSummaryBean
{
	private int id;
	private int eventId;
	private String title;
	private String subtitle;
	private boolean featured;
	private boolean enabled;
	private String url;

	public String getTitle() 
	{
		return title;
	}
	public void setId(int id) 
	{
		this.id=id;
	}
	public void setTitle(String title) 
	{
		this.title=title;
	}
	public void setFeatured(boolean featured) 
	{
		this.featured=featured;
	}
	public String getSubtitle() 
	{
		return subtitle;
	}
	public void setSubtitle(String subtitle) 
	{
		this.subtitle=subtitle;
	}
	public void setEnabled(boolean enabled) 
	{
		this.enabled=enabled;
	}
	public void setEventId(int eventId) 
	{
		this.eventId=eventId;
	}
	public void setUrl(String url) 
	{
		this.url=url;
	}
	public boolean isFeatured() 
	{
		return featured;
	}
	public String getUrl() 
	{
		return url;
	}
	public boolean isEnabled() 
	{
		return enabled;
	}
	
}
