package com.alnevex.xxtuincom.map;

import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Every map screen falls back on the last good fix that AMapData holds: a fix is stored with the
 * map offset applied, and a failed one never replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class AMapDataTest {

    private static AMapLocation fix(int errorCode, double latitude, double longitude) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(errorCode);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void onlyAGoodFixIsKeptAndItIsShiftedOntoTheMap() {
        MyLocation good = MyLocation.fromAMapLocation(fix(0, 23.1196, 113.3215));
        assertSame(good, AMapData.setLocation(good));
        assertEquals(23.1196 + 0.002706, AMapData.getLocation().getLatitude(), 1e-9);
        assertEquals(113.3215 - 0.005306, AMapData.getLocation().getLongitude(), 1e-9);

        MyLocation failed = MyLocation.fromAMapLocation(fix(12, 0, 0));
        assertSame(failed, AMapData.setLocation(failed));
        assertSame(good, AMapData.getLocation());
    }
}
