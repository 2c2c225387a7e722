/*
 * Holds one parking lot's details as strings so that it can be passed between activities as a
 * Parcelable. The setters for name, address and location also update the embedded ParkResult that
 * the map uses. writeToParcel writes 16 values in a fixed order and does not write parkResult.
 * rebuildParkResult recreates it afterwards from the restored name, address, latitude and
 * longitude.
 */
package xxt.com.cn.ui.park;

import android.os.Parcel;
import android.os.Parcelable;

import xxt.com.cn.basic.ParkResult;
import xxt.com.cn.map.NgeoPoint;

public class ListViewItem implements Parcelable {
	String stopName = "";
	String address = "";
	String stopType = "";
	String feeStandard = "";
	String tel = "";
	/**
	 * Holds -1 when setSpacesLeft received text that is not an integer.
	 */
	int spacesLeft = 0;
	String parkId = "";
	String latitude = "";
	String longitude = "";
	String feeKey;
	String feeRule;
	String area;
	int totalPosition = 0;
	String company;
	String parkCode;
	String feeType;
	/**
	 * Its name, address and point mirror stopName, address and the parsed latitude and longitude.
	 * It is rebuilt rather than parceled.
	 */
	ParkResult parkResult = new ParkResult();

	/**
	 * Android finds the unparceling factory through this public static field, which must be named
	 * CREATOR.
	 */
	public static final Parcelable.Creator<ListViewItem> CREATOR = new ListViewItemCreator();

	// Recreates the map result from the restored name, address and coordinates
	static void rebuildParkResult(ListViewItem item) {
		// Latitude and longitude default to "", and Double.valueOf("") throws
		// NumberFormatException, so the location must have been set before this runs.
		double lat = Double.valueOf(item.latitude).doubleValue();
		double lng = Double.valueOf(item.longitude).doubleValue();
		// A fresh ParkResult is created, so only name, address and point are filled and its other
		// fields start at their defaults.
		item.parkResult = new ParkResult();
		item.parkResult.address = item.address;
		item.parkResult.name = item.stopName;
		item.parkResult.point = new NgeoPoint(lat, lng);
	}

	public final String getFeeKey() {
		return this.feeKey;
	}

	public final void setTotalPosition(int totalPosition) {
		this.totalPosition = totalPosition;
	}

	public final void setFeeKey(String feeKey) {
		this.feeKey = feeKey;
	}

	public final void setLocation(String latitude, String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		// The strings are stored before they are parsed. On bad input, getLatitude and
		// getLongitude return the new text while parkResult keeps its old point.
		double lat = Double.valueOf(latitude).doubleValue();
		double lng = Double.valueOf(longitude).doubleValue();
		NgeoPoint point = new NgeoPoint(lat, lng);
		this.parkResult.point = point;
	}

	public final String getArea() {
		return this.area;
	}

	public final void setArea(String area) {
		this.area = area;
	}

	public final String getStopName() {
		return this.stopName;
	}

	public final void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public final String getSpacesLeftText() {
		// Concatenating with "" turns the count into text, so an unparseable count shows as "-1".
		return this.spacesLeft + "";
	}

	public final void setStopName(String stopName) {
		this.parkResult.name = stopName;
		this.stopName = stopName;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * With address "A", fee "5/h", tel "123" and type "open", the result is "A--5/h--123--open".
	 */
	public final String toDisplayString() {
		return this.address
				+ "--"
				+ this.feeStandard
				+ "--"
				+ this.tel
				+ "--"
				+ this.stopType;
	}

	public final void setAddress(String address) {
		this.parkResult.address = address;
		this.address = address;
	}

	public final String getLatitude() {
		return this.latitude;
	}

	public final void setStopType(String stopType) {
		this.stopType = stopType;
	}

	public final String getLongitude() {
		return this.longitude;
	}

	public final void setFeeStandard(String feeStandard) {
		this.feeStandard = feeStandard;
	}

	public final String getStopNameAlias() {
		return this.stopName;
	}

	public final void setTel(String tel) {
		this.tel = tel;
	}

	public final String getAddress() {
		return this.address;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final String getStopType() {
		return this.stopType;
	}

	public final void setParkCode(String parkCode) {
		this.parkCode = parkCode;
	}

	public final String getTel() {
		return this.tel;
	}

	public final void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public final int getSpacesLeft() {
		return this.spacesLeft;
	}

	/**
	 * "12" gives 12. "", "abc" and null all throw NumberFormatException and give -1.
	 */
	public final void setSpacesLeft(String spacesLeft) {
		try {
			this.spacesLeft = Integer.valueOf(spacesLeft).intValue();
		} catch (NumberFormatException error) {
			this.spacesLeft = -1;
		}
	}

	public final String getCompany() {
		return this.company;
	}

	public final void setFeeRule(String feeRule) {
		this.feeRule = feeRule;
	}

	public final String getParkCode() {
		return this.parkCode;
	}

	public final String getFeeType() {
		return this.feeType;
	}

	public final int getTotalPosition() {
		return this.totalPosition;
	}

	public final String getFeeRule() {
		return this.feeRule;
	}

	/**
	 * The reading side must consume these values in exactly this order and with these types, so
	 * any field added here must be added there in the same position.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.stopName);
		parcel.writeString(this.address);
		parcel.writeString(this.stopType);
		parcel.writeString(this.feeStandard);
		parcel.writeString(this.tel);
		parcel.writeInt(this.spacesLeft);
		parcel.writeString(this.parkId);
		parcel.writeString(this.latitude);
		parcel.writeString(this.longitude);
		parcel.writeString(this.feeKey);
		parcel.writeString(this.feeRule);
		parcel.writeString(this.area);
		parcel.writeInt(this.totalPosition);
		parcel.writeString(this.company);
		parcel.writeString(this.parkCode);
		parcel.writeString(this.feeType);
	}
}
