/*
 * Parcelable creator for ExtendableSavedState that delegates to the library's own CREATOR, so
 * parcels written by that class are read back the same way. The class-loader variant casts CREATOR
 * to ClassLoaderCreator to pass the loader through, and newArray only allocates a typed array.
 */
package app.ads.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.stateful.ExtendableSavedState;

public final class ExtendableStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    @Override
    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return ((Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR).createFromParcel(in, loader);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in) {
        return ExtendableSavedState.CREATOR.createFromParcel(in);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
