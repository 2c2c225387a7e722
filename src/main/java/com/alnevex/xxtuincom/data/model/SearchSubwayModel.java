/*
 * Holds a search result made of station and line lists that Gson fills from the keys "station" and
 * "line". Each element is a nested Parcelable bean. The station bean mixes ints, strings and
 * doubles, including the integer fields lx, ly, x and y, and the line bean carries lpx, lpy and a
 * list of integer station ids. The outer parcel writes the station list, then the line list, and
 * each bean's writeToParcel and Parcel constructor share one fixed field order that differs from
 * the declarations.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchSubwayModel implements Parcelable {


	@SerializedName("station")
	public List<StationBean> station;
	@SerializedName("line")
	public List<LineBean> line;

	/**
	 * Thirteen fields from JSON, including the int keys "lx", "ly", "x", "y", "type" and "isTran"
	 * and the string keys "gpskey" and "tranlines".
	 */
	public static class StationBean implements Parcelable {

		@SerializedName("sname")
		public String name;
		@SerializedName("color")
		public String color;
		@SerializedName("lx")
		public int lx;
		@SerializedName("type")
		public int type;
		@SerializedName("ly")
		public int ly;
		@SerializedName("sid")
		public int id;
		@SerializedName("y")
		public int y;
		@SerializedName("x")
		public int x;
		@SerializedName("tranlines")
		public String tranlines;
		@SerializedName("gpskey")
		public String gpskey;
		@SerializedName("longitude")
		public double longitude;
		@SerializedName("isTran")
		public int isTran;
		@SerializedName("latitude")
		public double latitude;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Order is id, name, type, color, ly, lx, gpskey, tranlines, longitude, latitude, x,
			// y, isTran. Note that ly comes before lx. Ints, strings and doubles alternate, so one
			// misplaced read corrupts every value after it.
			dest.writeInt(this.id);
			dest.writeString(this.name);
			dest.writeInt(this.type);
			dest.writeString(this.color);
			dest.writeInt(this.ly);
			dest.writeInt(this.lx);
			dest.writeString(this.gpskey);
			dest.writeString(this.tranlines);
			dest.writeDouble(this.longitude);
			dest.writeDouble(this.latitude);
			dest.writeInt(this.x);
			dest.writeInt(this.y);
			dest.writeInt(this.isTran);
		}

		public StationBean() {
		}

		/**
		 * Mirrors the write order above field by field; a field added to one method must be added
		 * to the other at the same spot.
		 */
		protected StationBean(Parcel in) {
			this.id = in.readInt();
			this.name = in.readString();
			this.type = in.readInt();
			this.color = in.readString();
			this.ly = in.readInt();
			this.lx = in.readInt();
			this.gpskey = in.readString();
			this.tranlines = in.readString();
			this.longitude = in.readDouble();
			this.latitude = in.readDouble();
			this.x = in.readInt();
			this.y = in.readInt();
			this.isTran = in.readInt();
		}

		public static final Creator<StationBean> CREATOR = new Creator<StationBean>() {
			@Override
			public StationBean createFromParcel(Parcel source) {
				return new StationBean(source);
			}

			@Override
			public StationBean[] newArray(int size) {
				return new StationBean[size];
			}
		};
	}

	/**
	 * One line entry. JSON "stations" becomes a list of Integer values, the only field here not
	 * parcelled with a typed read or write.
	 */
	public static class LineBean implements Parcelable {

		@SerializedName("color")
		public String color;
		@SerializedName("ename")
		public String end_name;
		@SerializedName("lpx")
		public int lpx;
		@SerializedName("type")
		public int type;
		@SerializedName("name")
		public String name;
		@SerializedName("gid")
		public String gid;
		@SerializedName("id")
		public int id;
		@SerializedName("lpy")
		public int lpy;
		@SerializedName("stations")
		public List<Integer> stations;
		@SerializedName("sname")
		public String start_name;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.id);
			dest.writeString(this.color);
			dest.writeString(this.name);
			dest.writeInt(this.type);
			dest.writeInt(this.lpx);
			dest.writeString(this.gid);
			dest.writeInt(this.lpy);
			// writeList stores each element with a type tag, unlike writeTypedList, so the reading
			// side needs a class loader to decode them.
			dest.writeList(this.stations);
			dest.writeString(this.start_name);
			dest.writeString(this.end_name);
		}

		public LineBean() {
		}

		protected LineBean(Parcel in) {
			this.id = in.readInt();
			this.color = in.readString();
			this.name = in.readString();
			this.type = in.readInt();
			this.lpx = in.readInt();
			this.gid = in.readString();
			this.lpy = in.readInt();
			// readList appends into an existing list rather than creating one, so an empty
			// ArrayList is allocated first. A null stations list written above reads back as this
			// empty list, not as null.
			this.stations = new ArrayList<Integer>();
			in.readList(this.stations, Integer.class.getClassLoader());
			this.start_name = in.readString();
			this.end_name = in.readString();
		}

		public static final Creator<LineBean> CREATOR = new Creator<LineBean>() {
			@Override
			public LineBean createFromParcel(Parcel source) {
				return new LineBean(source);
			}

			@Override
			public LineBean[] newArray(int size) {
				return new LineBean[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Station list first, then line list; the Parcel constructor below reads them in the same
		// order.
		dest.writeTypedList(this.station);
		dest.writeTypedList(this.line);
	}

	public SearchSubwayModel() {
	}

	protected SearchSubwayModel(Parcel in) {
		this.station = in.createTypedArrayList(StationBean.CREATOR);
		this.line = in.createTypedArrayList(LineBean.CREATOR);
	}

	public static final Parcelable.Creator<SearchSubwayModel> CREATOR = new Parcelable.Creator<SearchSubwayModel>() {
		@Override
		public SearchSubwayModel createFromParcel(Parcel source) {
			return new SearchSubwayModel(source);
		}

		@Override
		public SearchSubwayModel[] newArray(int size) {
			return new SearchSubwayModel[size];
		}
	};
}
