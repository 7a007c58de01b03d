/*
 * Builds the festival and solar-term lists from a year of calendar data on a background thread,
 * then sends message 0 to the activity's handler. Both lists are only appended to here, never
 * cleared.
 */
package app.listener;

import app.almanac.LunarCalendar;
import com.mimezo.wnllhl.FestivalActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FestivalLoadThread extends Thread {
    public final FestivalActivity activity;
    public final int page;
    public final int year;
    public final int month;
    public final int day;

    public FestivalLoadThread(FestivalActivity activity, int page, int year, int month, int day) {
        this.activity = activity;
        this.page = page;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void run() {
        List<Map<String, String>> lunarCalendars = new ArrayList<Map<String, String>>();
        // Twelve calls, for page through page + 11, all with the same year, month and day. page
        // is getMonthData's month page (months since January 1901), so these are twelve months.
        for (int i = 0; i < 12; i++) {
            lunarCalendars.addAll(LunarCalendar.getMonthData(page + i, year, month, day, null));
        }
        // Iterating backwards lets entries be removed without skipping the one that shifts into
        // the freed index; with blanks at 3 and 4, a forward loop would remove 3 and then skip the
        // old 4.
        for (int i = lunarCalendars.size() - 1; i >= 0; i--) {
            if ("".equals(lunarCalendars.get(i).get("date"))) {
                lunarCalendars.remove(i);
            }
        }
        int tempLenth = lunarCalendars.size();
        for (int i = 0; i < tempLenth; i++) {
            Map<String, String> temp = lunarCalendars.get(i);
            String festivalName = temp.get("festival");
            String solarTerms = temp.get("jieqi");
            // A day with both a festival and a solar term goes into both lists; null and empty
            // values are both treated as absent.
            if (festivalName != null && !"".equals(festivalName)) {
                FestivalActivity.getFestivals(activity).add(temp);
            }
            if (solarTerms != null && !"".equals(solarTerms)) {
                FestivalActivity.getSolarTerms(activity).add(temp);
            }

        }
        FestivalActivity.getHandler(activity).sendEmptyMessage(0);
    }
}
