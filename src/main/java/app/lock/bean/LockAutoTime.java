/*
 * Parcelable pairing a timestamp with a label, rebuilt from a Parcel through LockAutoTimeCreator.
 */
package app.lock.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LockAutoTime implements Parcelable{
	public long timestamp;
	public String label;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the label first and then the timestamp, and the Parcel constructor must read them
		// in this same order.
		dest.writeString(this.label);
		dest.writeLong(this.timestamp);
	}

	public LockAutoTime() {
	}

	protected LockAutoTime(Parcel in) {
		this.label = in.readString();
		this.timestamp = in.readLong();
	}

	public static final Parcelable.Creator<LockAutoTime> CREATOR = new LockAutoTimeCreator();
}
