/*
 * Provides static helpers for the almanac screens: hiding the keyboard, measuring text, checking
 * GPS, requesting location, starting a signed weather fetch, finding the current two-hour period,
 * and building the week grid. The grid counts Sunday-first week rows from the week holding
 * 1901-01-01. weekIndexOf maps a date to its row, and buildWeekDays turns a row into seven
 * LunarDay cells with lunar names, festivals and solar terms. fetchWeather returns at once, and
 * its result arrives later through the callback.
 */
package app.almanac.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mimezo.wnllhl.bean.WeatheBean;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import app.widget.ResultCallback;
import app.ads.Md5Utils;
import app.almanac.LunarCalendar;
import app.almanac.LunarDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils {

    public static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Counts week rows from the row holding 1901-01-01 to 2100-12-31. d is the start's Calendar
     * weekday (1 for Sunday to 7 for Saturday), which pads the first row back to its Sunday before
     * dividing by 7.
     */
    public static int totalWeeks() {
        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, 2100);
        end.set(Calendar.MONTH, 11);
        end.set(Calendar.DAY_OF_MONTH, 31);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.YEAR, 1901);
        start.set(Calendar.MONTH, 0);
        start.set(Calendar.DAY_OF_MONTH, 1);
        int d = start.get(Calendar.DAY_OF_WEEK);
        return (LunarCalendar.daysBetween(start, end) + d + 1) / 7;
    }

    public static float[] measureTextMetrics(String str, Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return new float[]{paint.measureText(str), fontMetrics.bottom - fontMetrics.top, fontMetrics.descent};
    }

    public static boolean isGpsEnabled(Context mContext) {
        return ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void requestLocation(TencentLocationManager manager, TencentLocationListener listener) {
        TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(3).setInterval(5000);
        manager.requestLocationUpdates(request, listener, Looper.getMainLooper());
    }

    /**
     * Only builds and signs the parameters and starts a WeatherFetchThread. weather is filled and
     * the callback is called later from that thread.
     */
    public static void fetchWeather(WeatheBean weather, String lat, String lon, Activity activity, ResultCallback callback) {
        Map map = new HashMap();
        map.put("packname", activity.getPackageName());
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("flags", "0,1,2,3");
        // The timestamp is taken once and read back from the map for the sign, so both carry the
        // same value. The sign concatenates packname, lat, lon, flags and timestamp in that order,
        // then the constant suffix.
        map.put("timestamp", "" + System.currentTimeMillis());
        // Request signature over the parameters and a shared secret
        map.put("sign", Md5Utils.md5(activity.getPackageName() + map.get("lat") + map.get("lon") + map.get("flags") + map.get("timestamp") + "YOUR_SIGN_SECRET"));
        new WeatherFetchThread(map, weather, activity, callback).start();
    }

    // Index of the current two-hour period; 0 covers 23:00 to 01:00
    public static int getTimeSlot() {
        // Periods are two hours wide and start at odd hours: 1-2 give 1, 3-4 give 2, and so on up
        // to 21-22 giving 11, while 23 and 0 give 0. For example, 14:00 gives 7.
        int mHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (mHour >= 23 || mHour < 1) {
            return 0;
        }
        if (mHour >= 1 && mHour < 3) {
            return 1;
        }
        if (mHour >= 3 && mHour < 5) {
            return 2;
        }
        if (mHour >= 5 && mHour < 7) {
            return 3;
        }
        if (mHour >= 7 && mHour < 9) {
            return 4;
        }
        if (mHour >= 9 && mHour < 11) {
            return 5;
        }
        if (mHour >= 11 && mHour < 13) {
            return 6;
        }
        if (mHour >= 13 && mHour < 15) {
            return 7;
        }
        if (mHour >= 15 && mHour < 17) {
            return 8;
        }
        if (mHour >= 17 && mHour < 19) {
            return 9;
        }
        if (mHour >= 19 && mHour < 21) {
            return 10;
        }
        if (mHour < 21 || mHour >= 23) {
            return 0;
        }
        return 11;
    }

    /**
     * Returns the zero-based row of end: days since 1901-01-01 plus d - 1, divided by 7.
     * 1901-01-01 is a Tuesday (d = 3). With daysBetween giving 4 for 1901-01-05, the row is (4 +
     * 2) / 7 = 0, and 1901-01-06 gives 7 / 7 = 1.
     */
    public static int weekIndexOf(Calendar end) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.YEAR, 1901);
        start.set(Calendar.MONTH, 0);
        start.set(Calendar.DAY_OF_MONTH, 1);
        int d = start.get(Calendar.DAY_OF_WEEK);
        return (LunarCalendar.daysBetween(start, end) + d - 1) / 7;
    }


    /**
     * Builds the seven cells of row weekIndex. Row 0 starts on 1900-12-30, the Sunday before
     * 1901-01-01, and row n starts at 1901-01-01 plus 7n - 2 days (row 1 on 1901-01-06), matching
     * weekIndexOf. Each cell gets solar day, zero-based month and year, today flag, weekday and
     * position 0-6.
     */
    public static List<LunarDay> buildWeekDays(int weekIndex) {
        Calendar nowCalendar = Calendar.getInstance();
        int year = nowCalendar.get(Calendar.YEAR);
        int month = nowCalendar.get(Calendar.MONTH);
        int day = nowCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1901);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (weekIndex == 0) {
            calendar.set(Calendar.YEAR, 1900);
            calendar.set(Calendar.MONTH, 11);
            calendar.set(Calendar.DAY_OF_MONTH, 30);
        } else {
            calendar.add(Calendar.DATE, (weekIndex * 7) - 2);
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        List<LunarDay> weekDays = new ArrayList<>();
        for (int i2 = 0; i2 < 7; i2++) {
            LunarDay ld = new LunarDay();
            ld.day = calendar.get(Calendar.DAY_OF_MONTH);
            ld.month = calendar.get(Calendar.MONTH);
            ld.year = calendar.get(Calendar.YEAR);
            if (ld.day == day && ld.year == year && ld.month == month) {
                ld.today = true;
            }
            ld.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            try {
                // The date goes in as yyyyMMdd. The result is read as {year, month, day, leap
                // flag}, with month and day 1-based and flag 1 for a leap month. An exception here
                // skips the lunar names and festivals for this cell only.
                int[] sksDate = LunarCalendar.toLunarDate(sf.format(calendar.getTime()));
                ld.lunarMonthName = LunarCalendar.lunarMonthNames[sksDate[1] - 1];
                ld.lunarDayName = LunarCalendar.lunarDayNames[sksDate[2] - 1];
                // Solar festivals match on an MMdd prefix, e.g. 1001 for October 1. The first
                // match wins, and its name is the second space-separated token.
                String str = String.format("%02d%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                int i3 = 0;
                while (true) {
                    if (i3 >= LunarCalendar.solarFestivals.length) {
                        break;
                    } else if (LunarCalendar.solarFestivals[i3].startsWith(str)) {
                        ld.festival = LunarCalendar.solarFestivals[i3].split(" ")[1];
                        break;
                    } else {
                        i3++;
                    }
                }
                // Lunar festivals are checked after solar ones, so a lunar match replaces a solar
                // festival on the same day. A leap month holds none of its month's festivals.
                String formatStr = sksDate[3] == 1 ? "leap" : String.format("%02d%02d", sksDate[1], sksDate[2]);
                int i4 = 0;
                while (true) {
                    if (i4 >= LunarCalendar.lunarFestivals.length) {
                        break;
                    } else if (LunarCalendar.lunarFestivals[i4].startsWith(formatStr)) {
                        ld.festival = LunarCalendar.lunarFestivals[i4].split(" ")[1];
                        break;
                    } else {
                        i4++;
                    }
                }
            } catch (Exception e) {
            }
            // Zero-based month m owns solar terms 2m and 2m + 1, so a March day (m = 2) is checked
            // against terms 4 and 5. This runs outside the try, so terms are set even when the
            // lunar lookup fails.
            int sqrq = LunarCalendar.solarTermDay(ld.year, ld.month * 2);
            int xqrq = LunarCalendar.solarTermDay(ld.year, (ld.month * 2) + 1);
            if (ld.day == sqrq) {
                ld.solarTerm = LunarCalendar.solarTermNames[ld.month * 2];
            }
            if (ld.day == xqrq) {
                ld.solarTerm = LunarCalendar.solarTermNames[(ld.month * 2) + 1];
            }
            ld.position = i2;
            weekDays.add(ld);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return weekDays;
    }

    /**
     * Writes year, lunar month name and lunar day name for a solar date with a 1-based month. When
     * the lunar month equals the year's leap month, it steps back date[2] days to the last day of
     * the previous lunar month. If that day still has the same month number, the date is in the
     * leap copy and the leap form is written instead. Any exception leaves tv_date unchanged.
     */
    public static void showLunarDate(int year, int month, int day, TextView tv_date) {
        try {
            long[] date = LunarCalendar.solarToLunar(year, month, day);
            String text = date[0] + "年" + LunarCalendar.lunarMonthNames[((int) date[1]) - 1] + LunarCalendar.lunarDayNames[((int) date[2]) - 1];
            int lnamon = LunarCalendar.leapMonth((int) date[0]);
            if (lnamon > 0 && lnamon == date[1]) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.add(Calendar.DAY_OF_MONTH, -((int) date[2]));
                if (LunarCalendar.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))[1] == lnamon) {
                    text = date[0] + "年闰" + LunarCalendar.lunarMonthNames[((int) date[1]) - 1] + LunarCalendar.lunarDayNames[((int) date[2]) - 1];
                }
            }
            tv_date.setText(text);
        } catch (Exception e) {
        }
    }
}
