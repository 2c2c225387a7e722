/*
 * Holds one leg of a bus transfer plan: its line, type, boarding and alighting stations, station
 * count and the station names along it. Instances travel between activities as Parcelable data,
 * and writeToParcel writes every field in a fixed order that CREATOR has to read back in the same
 * order. TransferDetail reads the name, type, station and count getters to build its list rows and
 * map data.
 */
package xxt.com.cn.ui.bus;

import android.os.Parcel;
import android.os.Parcelable;

public class Solutions implements Parcelable{
	// 线路名称
	String lineName;

	// 线路类型
	String lineType;

	// 换乘站点
	String transferStation;

	// 起始站
	String startStation;

	// 终点站
	String endStation;

	// 所经站数
	int stationCount;

	// 线路排序
	int sequence;

	/**
	 * Written to and read from the parcel but given no meaning in this class.
	 */
	int flag;
	
	/**
	 * Station names along the leg joined with '&'; TransferDetail splits on that character.
	 */
	String stationNames;

	// 线路编号、用时（分钟）和乘车距离（米），只在公交方案里填写
	String lineId;
	int passTime;
	int sectorLength;

	public final void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public final void setPassTime(int passTime) {
		this.passTime = passTime;
	}

	public final void setSectorLength(int sectorLength) {
		this.sectorLength = sectorLength;
	}

	public final String getLineName() {
		return lineName;
	}

	public final void setStationCount(int stationCount) {
		this.stationCount = stationCount;
	}

	public final void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public final String getLineType() {
		return lineType;
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public final void setLineType(String lineType) {
		this.lineType = lineType;
	}

	public final String getStartStation() {
		return startStation;
	}

	public final void setFlag(int flag) {
		this.flag = flag;
	}

	public final void setTransferStation(String transferStation) {
		this.transferStation = transferStation;
	}

	public final String getEndStation() {
		return endStation;
	}

	public final void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public final int getStationCount() {
		return stationCount;
	}

	public final void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public final String getStationNames() {
		return stationNames;
	}

	public final void setStationNames(String stationNames) {
		this.stationNames = stationNames;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(lineName);
		parcel.writeString(lineType);
		parcel.writeString(transferStation);
		parcel.writeString(startStation);
		parcel.writeString(endStation);
		parcel.writeInt(stationCount);
		parcel.writeInt(sequence);
		parcel.writeInt(flag);
		parcel.writeString(stationNames);
		parcel.writeString(lineId);
		parcel.writeInt(passTime);
		parcel.writeInt(sectorLength);
	}
	
	public static final Parcelable.Creator CREATOR = new SolutionsCreator();
}
