/*
 * Holds one comment: its id, parent id, user name, body, read flag, message text and a numeric
 * type. The name and label are stored HTML-escaped and decoded on every read through
 * getDecodedName and getDecodedLabel, and no getter returns the escaped form.
 */
package com.telvara.bumped.bean;

import com.telvara.bumped.util.UiUtils;

public class CommentBean
{
	private int commentId;
	private int parentId;
	private String userName;
	private String encodedName;
	private String encodedLabel;
	private String body;
	private boolean read;
	private String message;
	private int type;
	
	public int getType() 
	{
		return type;
	}
	public void setType(int type) 
	{
		this.type=type;
	}
	public void setUserName(String userName) 
	{
		this.userName=userName;
	}
	public void setRead(boolean read) 
	{
		this.read=read;
	}
	public int getCommentId() 
	{
		return commentId;
	}
	public void setCommentId(int commentId) 
	{
		this.commentId=commentId;
	}
	public void setEncodedName(String encodedName) 
	{
		this.encodedName=encodedName;
	}
	public int getParentId() 
	{
		return parentId;
	}
	public void setParentId(int parentId) 
	{
		this.parentId=parentId;
	}
	public void setEncodedLabel(String encodedLabel) 
	{
		this.encodedLabel=encodedLabel;
	}
	public String getUserName() 
	{
		return userName;
	}
	public void setBody(String body) 
	{
		this.body=body;
	}
	public String getDecodedName() 
	{
		// Unescapes on each call rather than once when the value is set, so the result always
		// reflects the latest setEncodedName.
		return UiUtils.unescapeHtml(encodedName);
	}
	public void setMessage(String message)
	{
		this.message=message;
	}
	public String getDecodedLabel()
	{
		return UiUtils.unescapeHtml(encodedLabel);
	}
	public String getBody() 
	{
		return body;
	}
	public boolean isRead() 
	{
		return read;
	}
	public String getMessage() 
	{
		return message;
	} 
		
}
