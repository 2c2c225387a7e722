package xxt.com.cn.ui.park;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 读回 ListViewItem：与 writeToParcel 的顺序相同，再按坐标重建地图上的点
 */
class ListViewItemCreator implements Parcelable.Creator<ListViewItem> {
	@Override
	public ListViewItem createFromParcel(Parcel parcel) {
		ListViewItem item = new ListViewItem();
		item.stopName = parcel.readString();
		item.address = parcel.readString();
		item.stopType = parcel.readString();
		item.feeStandard = parcel.readString();
		item.tel = parcel.readString();
		item.spacesLeft = parcel.readInt();
		item.parkId = parcel.readString();
		item.latitude = parcel.readString();
		item.longitude = parcel.readString();
		item.feeKey = parcel.readString();
		item.feeRule = parcel.readString();
		item.area = parcel.readString();
		item.totalPosition = parcel.readInt();
		item.company = parcel.readString();
		item.parkCode = parcel.readString();
		item.feeType = parcel.readString();
		ListViewItem.rebuildParkResult(item);
		return item;
	}

	@Override
	public ListViewItem[] newArray(int size) {
		return new ListViewItem[size];
	}
}
