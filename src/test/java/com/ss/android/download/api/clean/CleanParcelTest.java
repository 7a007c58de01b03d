/*
 * Checks that b_2 and h keep every set field after a write to and a read from a Parcel. The value
 * 1L << 40 needs more than 32 bits, so a long carried as an int would fail it.
 */
package com.ss.android.download.api.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanParcelTest {
    /**
     * writeParcelable records the class name along with the contents. The position is rewound to 0
     * before reading, and the test's class loader resolves that name.
     */
    private static <T extends Parcelable> T roundTrip(T value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        parcel.setDataPosition(0);
        return parcel.readParcelable(CleanParcelTest.class.getClassLoader());
    }

    @Test
    public void b2AndHComeBackFromAParcel() {
        b_2 data = new b_2();
        data.ox = "pkg";
        data.b = 1L << 40;
        data.mb = "/sdcard/a.apk";
        data.hj = true;
        b_2 back = roundTrip(data);
        assertEquals("pkg", back.ox);
        assertEquals(1L << 40, back.b);
        assertEquals("/sdcard/a.apk", back.mb);
        assertTrue(back.hj);

        h file = new h();
        file.mb = "/sdcard/b.tmp";
        file.h = "temp";
        file.u = true;
        h fileBack = roundTrip(file);
        assertEquals("/sdcard/b.tmp", fileBack.mb);
        assertEquals("temp", fileBack.h);
        assertTrue(fileBack.u);
        assertEquals("clean_file", fileBack.mb());
    }
}
