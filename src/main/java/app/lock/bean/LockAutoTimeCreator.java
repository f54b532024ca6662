/*
 * Rebuilds LockAutoTime objects from a Parcel and allocates typed arrays for Android's Parcelable
 * machinery.
 */
package app.lock.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LockAutoTimeCreator implements Parcelable.Creator<LockAutoTime> {
	public final LockAutoTime createFromParcel(Parcel in) {
		return new LockAutoTime(in);
	}

	public final LockAutoTime[] newArray(int size) {
		return new LockAutoTime[size];
	}
}
