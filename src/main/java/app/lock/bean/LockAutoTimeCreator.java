package app.lock.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds LockAutoTime through its Parcel constructor, which defines the field read order.
 */
final class LockAutoTimeCreator implements Parcelable.Creator<LockAutoTime> {
	public final LockAutoTime createFromParcel(Parcel paramParcel) {
		return new LockAutoTime(paramParcel);
	}

	public final LockAutoTime[] newArray(int paramInt) {
		return new LockAutoTime[paramInt];
	}
}
