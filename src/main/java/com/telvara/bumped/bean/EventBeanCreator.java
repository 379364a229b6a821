/*
 * Rebuilds EventBean objects from a Parcel on behalf of EventBean.CREATOR: createFromParcel and
 * newArray delegate to typed helpers that call the Parcel constructor or allocate an array whose
 * slots are all null.
 */
package com.telvara.bumped.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class EventBeanCreator implements Parcelable.Creator
{
    public EventBean readEvent(Parcel parcel)
    {
        return new EventBean(parcel);
    }

    public EventBean[] newEventArray(int size)
    {
        return new EventBean[size];
    }

	@Override
	public Object createFromParcel(Parcel source) 
	{
		return this.readEvent(source);
	}

	@Override
	public Object[] newArray(int size) 
	{
		return this.newEventArray(size);
	}
}
