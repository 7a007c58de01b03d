/*
 * Supplies calendar pages to a ViewPager, each page built on demand as a seven-column GridView
 * backed by a CalendarAdapter. Mode 0 builds week pages from DateUtils, and any other mode builds
 * month pages from LunarCalendar. The callback that every page's adapter reports taps to is read
 * from the pager's tag.
 */
package app.weather.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.almanac.LunarCalendar;
import app.almanac.LunarDay;
import app.almanac.dialog.DateUtils;
import app.ads.DisplayUtil;
import app.widget.ResultCallback;

public class CalendarPagerAdapter extends PagerAdapter {

    public ViewPager pager;
    public int mode;

    public CalendarPagerAdapter(ViewPager pager, int mode) {
        this.pager = pager;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Mode 1 has a fixed 2400 pages; every other mode has one page per week as counted by
        // DateUtils.
        if (mode == 1) {
            return 2400;
        }
        return DateUtils.totalWeeks();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page object returned by instantiateItem is the GridView itself, so identity
        // comparison is enough.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = new GridView(container.getContext());
        gridView.setNumColumns(7);
        gridView.setVerticalSpacing(DisplayUtil.dpToPx(container.getContext(), 5));
        List<LunarDay> days;
        if (mode == 0) {
            days = DateUtils.buildWeekDays(position);
        } else {
            days = LunarCalendar.buildMonthDays(position);
        }
        // The grid's tag pairs the page position with its day list, letting other code find which
        // page and days a grid shows.
        Object[] obj = new Object[2];
        obj[0] = position;
        obj[1] = days;
        // The pager's tag must already be a ResultCallback, or null, before any page is created;
        // any other type fails the cast.
        ResultCallback callback = (ResultCallback) pager.getTag();// 从VP设置的tag中取出监听器。

        CalendarAdapter adapter = new CalendarAdapter(container.getContext(), days, callback, mode);
        gridView.setTag(obj);
        gridView.setAdapter(adapter);
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null && container != null) {
            // Removing the grid drops its adapter and day list with it. A page that comes back is
            // rebuilt from scratch, so selection made on it is not kept.
            container.removeView((View) object);
        }
    }

}
