/*
 * Holds one event's data and carries it between Android components as a Parcelable. writeToParcel
 * flattens the 21 fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Alongside the plain accessors, a second set with other names
 * (creator, pic, counts, aspect ratio and so on) reads and writes the same fields. Each field can
 * therefore be set under either name, and the last write wins.
 */
package com.telvara.bumped.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EventBean implements Parcelable
{
	private int id; 
	private int ownerId;
	private String title;
	private String description;
	private String date;
	private String time;
	private String location;
	private String category;
	private String imageUrl;
	private boolean privateEvent;
	private boolean joined;
	private double latitude;
	private double longitude;
	private String address;
	private String host;
	
	private int maxJoinees;
	private int joineeCount;
	private int status;
	private double price;
	private String notes;
	private String ownerName;
	
	/**
	 * Leaves numbers at 0, booleans false and strings null, for callers that fill the bean through
	 * setters.
	 */
	public EventBean() { }
		
	/**
	 * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
	 * names, so adding, removing or reordering a field on only one side makes every later value be
	 * read from the wrong slot.
	 */
	public EventBean(Parcel source) 
	{
	    id=source.readInt(); 
		ownerId=source.readInt();
		title=source.readString();
		description=source.readString();
		date=source.readString();
		time=source.readString();
		location=source.readString();
		category=source.readString();
		imageUrl=source.readString();
		// Booleans travel as ints: writeToParcel writes 1 for true and 0 for false, and any value
		// other than 1 reads back as false.
		privateEvent=(source.readInt()==1);
		joined=(source.readInt()==1);
		latitude=source.readDouble();
		longitude=source.readDouble();
		address=source.readString();
		host=source.readString();
		maxJoinees=source.readInt();
		joineeCount=source.readInt();
		status=source.readInt();
		price=source.readDouble();
		notes=source.readString();
		ownerName=source.readString();
	}
	
	public int getId() 
	{
		return id;
	}
	public void setLatitude(double latitude) 
	{
		this.latitude=latitude;
	}
	public void setId(int id) 
	{
		this.id=id;
	}
	public void setTitle(String title) 
	{
		this.title=title;
	}
	public void setPrivateEvent(boolean privateEvent) 
	{
		this.privateEvent=privateEvent;
	}
	public int getOwnerId() 
	{
		return ownerId;
	}
	public void setLongitude(double longitude) 
	{
		this.longitude=longitude;
	}
	public void setOwnerId(int ownerId) 
	{
		this.ownerId=ownerId;
	}
	public void setDescription(String description) 
	{
		this.description=description;
	}
	public void setJoined(boolean joined) 
	{
		this.joined=joined;
	}
	public String getTitle() 
	{
		return title;
	}
	public void setPrice(double price) 
	{
		this.price=price;
	}
	public void setMaxJoinees(int maxJoinees) 
	{
		this.maxJoinees=maxJoinees;
	}
	public void setDate(String date) 
	{
		this.date=date;
	}
	public String getDescription() 
	{
		return description;
	}
	public void setJoineeCount(int joineeCount) 
	{
		this.joineeCount=joineeCount;
	}
	public void setTime(String time) 
	{
		this.time=time;
	}
	public String getDate() 
	{
		return date;
	}
	public void setStatus(int status) 
	{
		this.status=status;
	}
	public void setLocation(String location) 
	{
		this.location=location;
	}
	public String getTime() 
	{
		return time;
	}
	public void setCategory(String category) 
	{
		this.category=category;
	}
	public String getLocation() 
	{
		return location;
	}
	public void setImageUrl(String imageUrl) 
	{
		this.imageUrl=imageUrl;
	}
	public String getCategory() 
	{
		return category;
	}
	public void setHost(String host) 
	{
		this.host=host;
	}
	public String getImageUrl() 
	{
		return imageUrl;
	}
	public void setNotes(String notes) 
	{
		this.notes=notes;
	}
	public void setOwnerName(String ownerName) 
	{
		this.ownerName=ownerName;
	}
	public boolean isPrivateEvent() 
	{
		return privateEvent;
	}
	public void setAddress(String address) 
	{
		this.address=address;
	}
	public boolean isJoined() 
	{
		return joined;
	}
	public double getLatitude() 
	{
		return latitude;
	}
	public double getLongitude() 
	{
		return longitude;
	}
	public int getMaxJoinees() 
	{
		return maxJoinees;
	}
	public String getHost() 
	{
		return host;
	}
	public int getJoineeCount() 
	{
		return joineeCount;
	}
	public int getStatus() 
	{
		return status;
	}
	public double getPrice() 
	{
		return price;
	}
	public String getOwnerName() 
	{
		return ownerName;
	}
	public String getAddress() 
	{
		return address;
	}
	/**
	 * setEventId and getEventId use the same id field as setId and getId.
	 */
	public void setEventId(int eventId) 
	{
		this.id=eventId;
	}
	public int getEventId() 
	{
		return id;
	}
	/**
	 * Creator accessors, like getHostUserId below, use ownerId.
	 */
	public void setCreatorId(int creatorId) 
	{
		this.ownerId=creatorId;
	}
	public int getCreatorId() 
	{
		return ownerId;
	}
	/**
	 * Writes title, so getTitle afterwards returns the creator name, and setTitle overwrites it.
	 */
	public void setCreatorName(String creatorName) 
	{
		this.title=creatorName;
	}
	public String getCreatorName() 
	{
		return title;
	}
	/**
	 * The creator pic id is stored in description.
	 */
	public void setCreatorPicId(String creatorPicId) 
	{
		this.description=creatorPicId;
	}
	public String getCreatorPicId() 
	{
		return description;
	}
	/**
	 * Creation time shares date, and start time below shares time.
	 */
	public void setCreationTime(String creationTime) 
	{
		this.date=creationTime;
	}
	public String getCreationTime() 
	{
		return date;
	}
	public void setStartTime(String startTime) 
	{
		this.time=startTime;
	}
	public String getStartTime() 
	{
		return time;
	}
	/**
	 * The pic id shares imageUrl with setImageUrl.
	 */
	public void setPicId(String picId) 
	{
		this.imageUrl=picId;
	}
	public String getPicId() 
	{
		return imageUrl;
	}
	/**
	 * The map location is stored in address, which getLocationName and getAddress also return;
	 * getEventName returns location instead.
	 */
	public void setMapLocation(String mapLocation) 
	{
		this.address=mapLocation;
	}
	public String getMapLocation() 
	{
		return address;
	}
	/**
	 * Takes a String and stores it in host, not in the int maxJoinees; setJoinedCount below is the
	 * accessor that writes maxJoinees.
	 */
	public void setMaxJoineeCount(String maxJoineeCount) 
	{
		this.host=maxJoineeCount;
	}
	public String getMaxJoineeCount() 
	{
		return host;
	}
	public void setJoinedCount(int joinedCount) 
	{
		this.maxJoinees=joinedCount;
	}
	public int getJoinedCount() 
	{
		return maxJoinees;
	}
	/**
	 * The interested count shares joineeCount.
	 */
	public void setInterestedCount(int interestedCount) 
	{
		this.joineeCount=interestedCount;
	}
	public int getInterestedCount() 
	{
		return joineeCount;
	}
	/**
	 * The comment count is stored in status, so setStatus and setCommentCount overwrite each
	 * other.
	 */
	public void setCommentCount(int commentCount) 
	{
		this.status=commentCount;
	}
	public int getCommentCount() 
	{
		return status;
	}
	/**
	 * The aspect ratio shares the double price field.
	 */
	public void setAspectRatio(double aspectRatio) 
	{
		this.price=aspectRatio;
	}
	public double getAspectRatio() 
	{
		return price;
	}
	/**
	 * ownerName is also written by setOwnerName and setApprovalStatus; whichever of the three runs
	 * last decides what getOwnerName and getActivityStatus return.
	 */
	public void setActivityStatus(String activityStatus) 
	{
		this.ownerName=activityStatus;
	}
	public String getActivityStatus() 
	{
		return ownerName;
	}
	public int getHostUserId() 
	{
		return ownerId;
	}
	/**
	 * hasTime shares joined, and hasMap below shares privateEvent.
	 */
	public void setHasTime(boolean hasTime) 
	{
		this.joined=hasTime;
	}
	public boolean hasTime() 
	{
		return joined;
	}
	public void setHasMap(boolean hasMap) 
	{
		this.privateEvent=hasMap;
	}
	public boolean hasMap() 
	{
		return privateEvent;
	}
	public String getLocationName() 
	{
		return address;
	}
	public String getEventName() 
	{
		return location;
	}
	/**
	 * The short URL is stored in notes.
	 */
	public void setShortUrl(String shortUrl) 
	{
		this.notes=shortUrl;
	}
	public String getShortUrl() 
	{
		return notes;
	}
	public void setApprovalStatus(String approvalStatus) 
	{
		this.ownerName=approvalStatus;
	}
		
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeInt(id);
		dest.writeInt(ownerId);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(date);
		dest.writeString(time);
		dest.writeString(location);
		dest.writeString(category);	
		dest.writeString(imageUrl);
		dest.writeInt(privateEvent?1:0);
		dest.writeInt((joined)?1:0);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(address);
		dest.writeString(host);
		dest.writeInt(maxJoinees);
		dest.writeInt(joineeCount);
		dest.writeInt(status);
		dest.writeDouble(price);	
		dest.writeString(notes);
		dest.writeString(ownerName);
		
	}
	
	@Override
	public int describeContents() 
	{
		   // Returns 0 because no file descriptors are written into the Parcel.
		   return 0;
	}
	
	/**
	 * Android finds the creator through a public static field named CREATOR when unparcelling, so
	 * the field's name must not change.
	 */
	public static final Parcelable.Creator<EventBean> CREATOR=new EventBeanCreator();
 				
}
