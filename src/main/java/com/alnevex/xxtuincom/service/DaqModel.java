/*
 * A record of one span of app use, with an integer id and start and end times held as strings,
 * which Gson maps to the JSON keys "id", "it" and "ot" and which Android can pass between
 * components as a Parcel.
 */
package com.alnevex.xxtuincom.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DaqModel implements Parcelable{
	@SerializedName("id")
    public int id;
	
	@SerializedName("it")
    public String start="0";
	
	@SerializedName("ot")
    public String end="0";

	
	@Override
    public int describeContents() {
        return 0;
    }
	   public DaqModel()
	    {
	    	
	    }
	   
	    /**
	     * The fields are read in the same order that writeToParcel writes them (int id, then
	     * start, then end), so any change to one method must be made to the other.
	     */
	    protected DaqModel(Parcel in) {
	    	id = in.readInt();
	    	start=in.readString();
	    	end=in.readString();
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	    	dest.writeInt(id);
	    	dest.writeString(start);
	    	dest.writeString(end);
	    }

	    /**
	     * Parcelable requires this static CREATOR to rebuild a DaqModel from a Parcel and to
	     * allocate typed arrays.
	     */
	    public static final Parcelable.Creator<DaqModel> CREATOR = new Parcelable.Creator<DaqModel>() {
	        @Override
	        public DaqModel createFromParcel(Parcel in) {
	            return new DaqModel(in);
	        }

	        @Override
	        public DaqModel[] newArray(int size) {
	            return new DaqModel[size];
	        }
	    };
}
