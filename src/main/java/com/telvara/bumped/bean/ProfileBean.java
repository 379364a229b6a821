/*
 * Plain holder for one user's profile: user id, name, email, bio, avatar and cover URLs, follower
 * count and verified flag. Strings stay null, the numbers 0 and the flag false until set. Each
 * getter returns exactly what its setter stored, with no decoding or checks.
 */
package com.telvara.bumped.bean;

public class ProfileBean
{
	private int userId;
	private String name;
	private String email;
	private String bio;
	private String avatarUrl;
	private String coverUrl;
	private int followerCount;
	private boolean verified;
	
	public String getName() 
	{
		return name;
	}
	public void setUserId(int userId) 
	{
		this.userId=userId;
	}
	public void setName(String name) 
	{
		this.name=name;
	}
	
	public void setVerified(boolean verified) 
	{
		this.verified=verified;
	}
	public int getUserId() 
	{
		return userId;
	}

	public void setFollowerCount(int followerCount) 
	{
		this.followerCount=followerCount;
	}
	public void setEmail(String email) 
	{
		this.email=email;
	}
	public String getEmail() 
	{
		return email;
	}
	public void setBio(String bio) 
	{
		this.bio=bio;
	}
	public String getBio() 
	{
		return bio;
	}
	public void setCoverUrl(String coverUrl) 
	{
		this.coverUrl=coverUrl;
	}
	public int getFollowerCount() 
	{
		return followerCount;
	}
	public void setAvatarUrl(String avatarUrl) 
	{
		this.avatarUrl=avatarUrl;
	}
	public String getAvatarUrl() 
	{
		return avatarUrl;
	}
	public String getCoverUrl() 
	{
		return coverUrl;
	}
	public boolean isVerified() 
	{
		return verified;
	}
	
}
