/*
 * Writes an ExtendableSavedState holding one Bundle to a Parcel and reads it back through
 * ExtendableStateCreator, once with the test's class loader and once without. Both ways, the
 * Bundle's value has to survive.
 */
package app.ads.state;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.stateful.ExtendableSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableStateCreatorTest {
    @Test
    public void savedStateComesBackWithItsBundles() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle bundle = new Bundle();
        bundle.putInt("expanded", 1);
        state.extendableStates.put("fab", bundle);
        for (boolean withLoader : new boolean[] {true, false}) {
            Parcel parcel = Parcel.obtain();
            state.writeToParcel(parcel, 0);
            // Rewinds to the start, since reading would otherwise begin after the written data.
            parcel.setDataPosition(0);
            ExtendableStateCreator creator = new ExtendableStateCreator();
            ExtendableSavedState back = withLoader ? creator.createFromParcel(parcel, getClass().getClassLoader()) : creator.createFromParcel(parcel);
            assertEquals(1, back.extendableStates.get("fab").getInt("expanded"));
            // Each pass obtains and recycles its own Parcel.
            parcel.recycle();
        }
    }
}
