/*
 * Tests searching for, adding, deleting and locating cities. Each test reaches the search screen
 * from the main activity through the weather tab and its city list. The Geocoder shadow in @Config
 * answers every reverse lookup with 北京市 and the district most recently set in its static field, so
 * a located city is saved as "北京市.<district>". search types the text and fires the keyboard's
 * search action, back finishes the top activity and waits for the screen below, row reads a saved
 * city's latitude, longitude and local flag through CityDao, and pages describes the weather
 * pager.
 */
package com.mimezo.wnllhl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mimezo.wnllhl.bean.CityList;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import app.almanac.ui.CityPagerFragment;
import app.db.CityDao;
import app.weather.adapter.CityPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityManagementTest.DistrictGeocoder.class)
public class CityManagementTest {
    /**
     * The fine-location permission, used both to grant it and to check what was requested.
     */
    static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    AppDriver driver;

    /** The platform geocoder's answer (the stand-in makes a new Geocoder for every fix). */
    @Implements(Geocoder.class)
    public static class DistrictGeocoder {
        /**
         * Static so each test can set it before a fix, and every Geocoder reads it; it keeps its
         * value until a test sets it again.
         */
        static String district;

        @Implementation
        protected static boolean isPresent() {
            // Makes Geocoder.isPresent report true for every caller.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // Ignores the coordinates and max, and returns one address with locality 北京市 and the
            // current district.
            Address address = new Address(Locale.CHINA);
            address.setLocality("北京市");
            address.setSubLocality(district);
            return Collections.singletonList(address);
        }
    }

    /** Start, 同意, tab 天气, 城市管理, 添加城市. */
    SearchCityActivity openSearch() throws Exception {
        driver = AppDriver.launchToMain();
        driver.tap("天气");
        driver.tap("城市管理");
        driver.tap("＋ 添加城市");
        return (SearchCityActivity) driver.current;
    }

    void search(SearchCityActivity activity, String text) {
        activity.searchEdit.setText(text);
        // Acts as if the keyboard's search key was pressed, which runs the activity's
        // editor-action handling.
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The null check covers searches that never created a progress dialog. Otherwise the wait
        // lasts until the dialog is dismissed.
        driver.settleUntil(() -> activity.progressDialog == null || !activity.progressDialog.isShowing());
    }

    /** Finishes the top activity and waits for the one below to show this text. */
    void back(String shown) {
        driver.current.finish();
        // Resumes the activity below so it refreshes before the wait checks its texts.
        driver.resumeTop();
        driver.settleUntil(() -> AppDriver.texts().contains(shown));
    }

    static String row(String city) {
        // get() throws if the city was never saved, which fails the test.
        CityList row = CityDao.listCities().stream().filter(saved -> saved.city.equals(city)).findFirst().get();
        // For example "23.13 113.26 0". A searched city has local 0 and a located one has 1, as
        // the tests below assert.
        return row.lat + " " + row.lon + " " + row.local;
    }

    /** The weather tab's cities, and the one on the page shown. */
    String pages() {
        for (Fragment fragment : ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CityPagerFragment) {
                ViewPager pager = ((CityPagerFragment) fragment).viewPager;
                List<CityList> cities = ((CityPagerAdapter) pager.getAdapter()).cities;
                // Each city name is followed by a space, then "> " and the city on the current
                // page, for example "北京 广州 > 广州".
                return cities.stream().map(city -> city.city + " ").collect(Collectors.joining()) + "> " + cities.get(pager.getCurrentItem()).city;
            }
        }
        // Reached when the current activity holds no CityPagerFragment.
        throw new AssertionError("no weather tab");
    }

    @Test
    public void searchAddsTheTappedCityWhosePageTheListOpens() throws Exception {
        SearchCityActivity search = openSearch();
        search(search, "");
        // An empty search only toasts and adds nothing; the next search, 纽约, finds no city.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        search(search, "纽约");
        assertEquals("没有找到相关的城市", ShadowToast.getTextOfLatestToast());
        search(search, "广州");
        // Search rows read province and city together, so the row text is "广东广州", while the list
        // and the database use "广州".
        driver.tapItem("广东广州");
        driver.resumeTop();
        driver.settleUntil(() -> AppDriver.texts().contains("广州"));
        assertEquals("23.13 113.26 0", row("广州"));
        driver.tap("广州");
        driver.resumeTop();
        // The city saved before stays first, and opening 广州 from the list shows its page.
        assertEquals("北京 广州 > 广州", pages());
    }

    @Test
    public void deleteAsksAndRefusesTheLastCity() throws Exception {
        openSearch();
        driver.tapItem("上海");
        back("上海");
        driver.tap("删除");
        driver.tap("确定");
        // After confirming, 上海 is the only city left, so the delete removed the other city.
        assertEquals("上海", CityDao.listCities().get(0).city);
        assertEquals(1, ((AddCityActivity) driver.current).cityListView.getCount());
        driver.tap("删除");
        // With one city left, delete only toasts and shows no confirmation dialog.
        assertEquals("请保留一个城市", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.texts().contains("确定删除吗？"));
        back("天气");
        assertEquals("上海 > 上海", pages());
    }

    @Test
    public void locatingWithThePermissionKeepsOneLocatedCity() throws Exception {
        SearchCityActivity search = openSearch();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.93);
        fix.setLongitude(116.42);
        // The GPS last-known fix at 39.93, 116.42 is the position that locating reads.
        shadowOf(driver.app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        DistrictGeocoder.district = "东城区";
        driver.tapItem("定位");
        shadowOf(driver.app).grantPermissions(FINE);
        // The permission is granted and the result is delivered by hand with request code 100,
        // which stands in for the system dialog answering.
        search.onRequestPermissionsResult(100, new String[]{FINE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The search activity finishes on its own once the located city is saved.
        driver.settleUntil(search::isFinishing);
        back("北京市.东城区");
        assertEquals("39.93 116.42 1", row("北京市.东城区"));
        // Granted already: locating elsewhere replaces the located city.
        DistrictGeocoder.district = "西城区";
        driver.tap("＋ 添加城市");
        SearchCityActivity again = (SearchCityActivity) driver.current;
        driver.tapItem("定位");
        driver.settleUntil(again::isFinishing);
        back("北京市.西城区");
        // Locating again replaces the earlier located city, so only one row keeps local 1.
        assertEquals(1, CityDao.listCities().stream().filter(saved -> saved.local == 1).count());
        assertEquals("39.93 116.42 1", row("北京市.西城区"));
    }

    @Test
    public void refusedLocatingAddsNothing() throws Exception {
        SearchCityActivity search = openSearch();
        driver.tapItem("定位");
        // While the request is pending a popup is showing, and fine location was the first
        // permission requested.
        assertTrue(search.popupWindow.isShowing());
        assertEquals(FINE, shadowOf(search).getLastRequestedPermission().requestedPermissions[0]);
        search.onRequestPermissionsResult(100, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        driver.settle();
        // A denial dismisses the popup and clears the field to null.
        assertNull(search.popupWindow);
        // Refused once: the next try explains first, and 取消 refuses.
        shadowOf(driver.app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        driver.tapItem("定位");
        driver.tap("取消");
        // With a rationale due, 取消 in the explanation queues nothing.
        assertTrue(search.pendingItems.isEmpty());
        // Refused for good: the settings page is offered; returning from it still refuses.
        shadowOf(driver.app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, false);
        driver.tapItem("定位");
        driver.tap("去设置");
        Intent settings = shadowOf(search).getNextStartedActivityForResult().intent;
        // When no rationale is due, 去设置 opens the app's details page in Settings for a result.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(search).receiveResult(settings, Activity.RESULT_CANCELED, null);
        driver.settle();
        // Coming back cancelled, without the permission, leaves nothing queued and no progress
        // dialog.
        assertTrue(search.pendingItems.isEmpty());
        assertNull(search.progressDialog);
    }
}
