package app.listener;

import app.almanac.LunarCalendar;
import com.mimezo.wnllhl.FestivalActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FestivalLoadThread extends Thread {
    public final FestivalActivity activity;
    public final int year;
    public final int month;
    public final int day;
    public final int area;

    public FestivalLoadThread(FestivalActivity activity, int year, int month, int day, int area) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
        this.area = area;
    }

    @Override
    public void run() {
        List<Map<String, String>> lunarCalendars = new ArrayList<Map<String, String>>();
        // Twelve calls, for year through year + 11, all with the same month, day and area. year
        // holds getMonthData's page (months since January 1901), so these are twelve months.
        for (int i = 0; i < 12; i++) {
            lunarCalendars.addAll(LunarCalendar.getMonthData(year + i, month, day, area, null));
        }
        // Walks backwards so removing an entry does not shift indexes still to be visited.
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
            // A day with both a festival and a solar term goes into both lists.
            if (festivalName != null && !"".equals(festivalName)) {
                FestivalActivity.getFestivals(activity).add(temp);
            }
            if (solarTerms != null && !"".equals(solarTerms)) {
                FestivalActivity.getSolarTerms(activity).add(temp);
            }

        }
        // Sent even when nothing matched, so the dialog is always closed.
        FestivalActivity.getHandler(activity).sendEmptyMessage(0);
    }
}
