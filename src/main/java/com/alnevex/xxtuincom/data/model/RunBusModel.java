/*
 * Groups two lists of bus records, one of RunBusInStationModel and one of
 * RunBusBetweenStationModel, so both can be passed as a single Parcelable. Each list is written
 * with writeTypedList and rebuilt with its element type's CREATOR. The in-station list always goes
 * first, and that order must stay the same in both directions.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RunBusModel implements Parcelable {
	private List<RunBusInStationModel> runBusInStationModels;
	private List<RunBusBetweenStationModel> runBusBetweenStationModels;

	/**
	 * Package-private; leaves both lists null until the setters are called.
	 */
	RunBusModel() {

	}

	public RunBusModel(List<RunBusInStationModel> runBusInStationModels, List<RunBusBetweenStationModel> runBusBetweenStationModels) {
		this.runBusInStationModels = runBusInStationModels;
		this.runBusBetweenStationModels = runBusBetweenStationModels;
	}

	/**
	 * createTypedArrayList returns null when a null list was written, so a null field comes back
	 * as null, not as an empty list.
	 */
	protected RunBusModel(Parcel in) {
		this.runBusInStationModels = in.createTypedArrayList(RunBusInStationModel.CREATOR);
		this.runBusBetweenStationModels = in.createTypedArrayList(RunBusBetweenStationModel.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(runBusInStationModels);
		dest.writeTypedList(runBusBetweenStationModels);
	}

	public static final Creator<RunBusModel> CREATOR = new Creator<RunBusModel>() {
		@Override
		public RunBusModel createFromParcel(Parcel source) {
			return new RunBusModel(source);
		}

		@Override
		public RunBusModel[] newArray(int size) {
			return new RunBusModel[size];
		}
	};

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
	 */
	public List<RunBusInStationModel> getRunBusInStationModels() {
		return runBusInStationModels;
	}

	public void setRunBusInStationModels(List<RunBusInStationModel> runBusInStationModels) {
		this.runBusInStationModels = runBusInStationModels;
	}

	public List<RunBusBetweenStationModel> getRunBusBetweenStationModels() {
		return runBusBetweenStationModels;
	}

	public void setRunBusBetweenStationModels(List<RunBusBetweenStationModel> runBusBetweenStationModels) {
		this.runBusBetweenStationModels = runBusBetweenStationModels;
	}
}
