/*
 * Parcelable creator that rebuilds LockPatternView.SavedState from a Parcel and supplies typed
 * arrays of it for the platform's parceling.
 */
package app.lock.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new LockPatternView.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LockPatternView.SavedState[size];
    }
}
