package xxt.com.cn.ui.bus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按 Solutions.writeToParcel 的顺序读回
 */
class SolutionsCreator implements Parcelable.Creator<Solutions> {

	@Override
	public Solutions createFromParcel(Parcel parcel) {
		Solutions s = new Solutions();
		s.lineName = parcel.readString();
		s.lineType = parcel.readString();
		s.transferStation = parcel.readString();
		s.startStation = parcel.readString();
		s.endStation = parcel.readString();
		s.stationCount = parcel.readInt();
		s.sequence = parcel.readInt();
		s.flag = parcel.readInt();
		s.stationNames = parcel.readString();
		s.lineId = parcel.readString();
		s.passTime = parcel.readInt();
		s.sectorLength = parcel.readInt();
		return s;
	}

	@Override
	public Solutions[] newArray(int size) {
		return new Solutions[size];
	}
}
