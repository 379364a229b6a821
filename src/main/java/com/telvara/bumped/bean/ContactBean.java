/*
 * Plain holder for one contact's name, email, phone, avatar URL, address, website and verified
 * flag. Each field is read and written only through its own getter and setter. Fields stay null,
 * or false for verified, until set.
 */
package com.telvara.bumped.bean;

public class ContactBean 
{
	private String name;
	private String email;
	private String phone;
	private String avatarUrl;
	private String address;
	private String website;
	private boolean verified;
	
	public String getName() 
	{
		return name;
	}
	public void setName(String name) 
	{
		this.name=name;
	}
	public void setVerified(boolean verified) 
	{
		this.verified=verified;
	}
	public String getEmail() 
	{
		return email;
	}
	public void setEmail(String email) 
	{
		this.email=email;
	}
	public String getPhone() 
	{
		return phone;
	}
	public void setPhone(String phone) 
	{
		this.phone=phone;
	}
	public String getAddress() 
	{
		return address;
	}
	public void setAddress(String address) 
	{
		this.address=address;
	}
	public String getWebsite() 
	{
		return website;
	}
	public void setWebsite(String website) 
	{
		this.website=website;
	}
	public void setAvatarUrl(String avatarUrl) 
	{
		this.avatarUrl=avatarUrl;
	}
	public boolean isVerified() 
	{
		return verified;
	}
	public String getAvatarUrl() 
	{
		return avatarUrl;
	}
	
}
