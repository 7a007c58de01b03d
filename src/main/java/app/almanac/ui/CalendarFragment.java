/*
 * Shows a swipeable calendar strip that switches between a one-row week view and a month grid, and
 * fills almanac labels for whichever day ends up selected. onCreateView inflates the layout, and
 * bindViews wires the clicks and calls setupPager, which installs a CalendarPagerAdapter for the
 * current mode and jumps to the page holding a given date. Each page selection posts a
 * PageSelectTask that runs updateGrid. updateGrid marks one day as selected and hands it to
 * dateListener, a DateResultListener, which fills the labels. pickedDate carries a requested day
 * across a page change and is cleared by every updateGrid. currentDate holds the last day reported
 * back, and both the mode toggle and the date dialog read it.
 */
package app.almanac.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mimezo.wnllhl.R;

import java.util.Calendar;
import java.util.List;

import app.ads.DisplayUtil;
import app.ads.config.AppConfig;
import app.common.ads.util.StatusBarHelper;
import app.almanac.LunarDay;
import app.almanac.dialog.DatePickDialog;
import app.almanac.dialog.DateUtils;
import app.weather.adapter.CalendarAdapter;
import app.weather.adapter.CalendarPagerAdapter;
import app.widget.ResultCallback;

public class CalendarFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /*黄历宜忌*/
    public TextView yiLabel;
    public TextView jiLabel;

    //时间
    public TextView lunarLabel;
    public TextView weekLabel;
    public TextView descLabel;

    public ViewPager pager;
    public TextView dateLabel;

    public int mode = 0;//0 周视图，1 月视图
    /**
     * Set before the page changes so that updateGrid selects this day on the new page; updateGrid
     * resets it to null once it has scanned the page.
     */
    public LunarDay pickedDate;//当前选择
    /**
     * Written by DateResultListener on every non-null result; onClick reads its fields, so a day
     * must have been reported before the toggle or the dialog is used.
     */
    public LunarDay currentDate;//当前显示的日期

    public ResultCallback dateListener;
    public ImageView iconView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_1, container, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View view) {
        yiLabel = view.findViewById(R.id.txt_yi);
        jiLabel = view.findViewById(R.id.txt_ji);
        lunarLabel = view.findViewById(R.id.txt_nl);
        weekLabel = view.findViewById(R.id.txt_jr);
        descLabel = view.findViewById(R.id.txt_desc);

        // Sizes the top spacer to the status bar height so the content starts below it.
        view.findViewById(R.id.status).getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getActivity());

        dateLabel = view.findViewById(R.id.txt1);
        iconView = view.findViewById(R.id.image1);
        view.findViewById(R.id.image_hdjt).setOnClickListener(this);
        view.findViewById(R.id.layout_cd).setOnClickListener(this);
        pager = view.findViewById(R.id.viewpager);
        iconView.setOnClickListener(this);

        Calendar ca = Calendar.getInstance();
        // The pager starts on today's date.
        setupPager(ca);

        if (AppConfig.adsEnabled) {
            LinearLayout layout_ys = view.findViewById(R.id.layout_ys);
            int width = DisplayUtil.getScreenWidth(getActivity());
            DisplayUtil.showNativeAd(layout_ys, getActivity(), width);
        }
    }

    /**
     * Rebuilds the pager for the current mode: 50dp tall for the week strip, 330dp for the month
     * grid. It also seeds pickedDate with c, so the first updateGrid selects c rather than today.
     */
    public final void setupPager(Calendar c) {
        if (mode == 0) {
            pager.getLayoutParams().height = DisplayUtil.dpToPx(getActivity(), 50);
        } else {
            pager.getLayoutParams().height = DisplayUtil.dpToPx(getActivity(), 330);
        }

        pager.setAdapter(new CalendarPagerAdapter(pager, mode));
        // Calendar.MONTH is zero-based and stays zero-based in LunarDay; only the text label adds
        // 1.
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DATE);
        pickedDate = new LunarDay();
        pickedDate.year = y;
        pickedDate.month = m;
        pickedDate.day = d;

        dateLabel.setText((c.get(java.util.Calendar.YEAR)) + "年"
                + (c.get(java.util.Calendar.MONTH) + 1) + "月"
                + c.get(java.util.Calendar.DATE) + "日");

        // Month mode counts months from January 1901. For example, March 2024 gives
        // (2024-1901)*12+2 = 1478. Week mode takes its index from DateUtils.weekIndexOf instead.
        int desPage = 0;
        if (mode == 0) {
            desPage = DateUtils.weekIndexOf(c);
        } else {
            desPage = (y - 1901) * 12 + m;
        }

        dateListener = new DateResultListener(this);
        // The same listener is kept both in the field and as the pager's tag.
        pager.setTag(dateListener);
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(desPage);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Posting defers updateGrid until after the current UI-thread work returns, rather than
        // running it inside the selection callback.
        pager.post(new PageSelectTask(this, arg0));
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Finds the pager child whose tag, an Object[] of {page position, day list}, has the given
     * position. It then picks one day in priority order: the day matching pickedDate; with no
     * pickedDate in month mode, day 1 of the shown month; then today; then, in week mode only, the
     * first cell. As a result, in month mode without a request, day 1 wins over today.
     */
    public final void updateGrid(int currentIndex) {
        Calendar c = Calendar.getInstance();

        for (int i = 0; i < pager.getChildCount(); i ++) {
            View view = pager.getChildAt(i);
            Object[] data = (Object[]) view.getTag();
            int index = (Integer) data[0];//位于pager中的位置
            if (index != currentIndex) {
                continue;
            }
            List<LunarDay> lems = (List<LunarDay>) data[1];//日期信息

            LunarDay tmps = null;
            LunarDay tmpt = null;
            for (int j = 0; j < lems.size(); j ++) {
                LunarDay elem = lems.get(j);
                // Every cell on the page loses its old selection before a new one is chosen.
                elem.selected = false;//选中效果取消
                if (pickedDate != null) {//日期不为空
                    // Only month and day are compared, not year.
                    if (pickedDate.month == elem.month && pickedDate.day == elem.day) {
                        tmps = elem;//获取好之后赋值给tmps
                    }
                } else {
                    if (mode == 1) {
                        if (1 == elem.day && elem.inMonth) {
                            tmps = elem;
                        }
                    }
                }

                if (c.get(Calendar.MONTH) == elem.month &&
                        c.get(Calendar.YEAR) == elem.year &&
                        c.get(Calendar.DATE) == elem.day) {
                    tmpt = elem;//今天
                }
            }

            // Clearing consumes the request, so later swipes fall back to the default choice.
            pickedDate = null;

            LunarDay selValue = null;
            if (tmps != null) {
                selValue = tmps;
                selValue.selected = true;
                ((CalendarAdapter) ((GridView) view).getAdapter()).notifyDataSetChanged();
            } else {
                if (tmpt != null) {
                    selValue = tmpt;
                    selValue.selected = true;
                    ((CalendarAdapter) ((GridView) view).getAdapter()).notifyDataSetChanged();
                } else {
                    if (mode == 0) {
                        selValue = lems.get(0);
                        selValue.selected = true;
                        ((CalendarAdapter) ((GridView) view).getAdapter()).notifyDataSetChanged();
                    }
                }
            }
            // This is reached with null when month mode finds no match; DateResultListener ignores
            // a null result.
            dateListener.result(selValue);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles between week and month view and rebuilds the pager at currentDate, so the
            // same day stays chosen across the switch.
            case R.id.image1:
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, currentDate.year);
                calendar.set(Calendar.MONTH, currentDate.month);
                calendar.set(Calendar.DATE, currentDate.day);
                if (mode == 0) {
                    mode = 1;
                    pager.removeAllViews();
                    iconView.setImageResource(R.mipmap.f5);
                } else {
                    mode = 0;
                    iconView.setImageResource(R.mipmap.f4);
                    pager.removeAllViews();
                }

                setupPager(calendar);
                break;
            // Jumps back to today.
            case R.id.image_hdjt:
                Calendar c = Calendar.getInstance();
                selectDate(c);
                break;
            case R.id.layout_cd://切换到指定日期
                Calendar cds = Calendar.getInstance();
                cds.set(Calendar.YEAR, currentDate.year);
                cds.set(Calendar.MONTH, currentDate.month);
                cds.set(Calendar.DATE, currentDate.day);
                // Opens the date dialog seeded with currentDate; DatePickListener routes the
                // chosen Calendar into selectDate.
                new DatePickDialog(getActivity(), cds, new DatePickListener(this));
                break;
        }
    }

    /**
     * Moves to the page holding c and marks c as the requested day. If the pager is already on
     * that page, changing to the same item would not select a new page, so updateGrid is called
     * directly.
     */
    public final void selectDate(Calendar c) {
        // The month index is computed first and then replaced by the week index in week mode.
        int desPage = (c.get(Calendar.YEAR) - 1901) * 12 + c.get(Calendar.MONTH);
        pickedDate = new LunarDay();
        pickedDate.year = c.get(Calendar.YEAR);
        pickedDate.month = c.get(Calendar.MONTH);
        pickedDate.day = c.get(Calendar.DATE);
        Log.i("wo", "" + pickedDate);
        if (mode == 0) {
            desPage = DateUtils.weekIndexOf(c);
        }
        if (desPage == pager.getCurrentItem()) {
            updateGrid(desPage);
        } else {
            pager.setCurrentItem(desPage);
        }
    }
}
