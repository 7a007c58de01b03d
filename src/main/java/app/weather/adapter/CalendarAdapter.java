/*
 * Renders one page of days as calendar cells and tracks a single selected day across the page.
 * Each bind chooses text colours, background and alpha from the day's flags in a fixed precedence:
 * today, then selected, then in-month, then out-of-month. Taps mark the tapped day as the only
 * selected one, redraw the grid and report it to the callback. The mode value comes from
 * CalendarPagerAdapter; mode 1 treats out-of-month days differently both when drawn and when
 * tapped.
 */
package app.weather.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimezo.wnllhl.R;

import java.util.Calendar;
import java.util.List;

import app.almanac.LunarDay;
import app.widget.ResultCallback;
import app.widget.ViewHolder;

/**
 * Grid cell adapter for one page of LunarDay items. Each cell's v1 view takes the tap, and it
 * carries its day as the tag.
 */
public class CalendarAdapter extends BaseAdapter implements View.OnClickListener {
    public Context context;
    public List<LunarDay> days;
    /**
     * May be null; every call through it is checked first.
     */
    public ResultCallback callback;
    public int mode;


    public CalendarAdapter(Context context, List<LunarDay> days, ResultCallback callback, int mode) {
        this.context = context;
        this.callback = callback;
        this.days = days;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // The listener is attached only when a cell is inflated. The day it acts on is read
            // from the cell's tag, which is set again on every bind.
            holder.cell.setOnClickListener(this);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LunarDay day = days.get(i);
        // Sundays and Saturdays are painted red. The non-null tag on text1 marks the cell, so the
        // in-month branch below does not repaint it black; a weekday clears it.
        if (day.dayOfWeek == Calendar.SUNDAY || day.dayOfWeek == Calendar.SATURDAY) {
            holder.text1.setTextColor(context.getResources().getColor(R.color.red1));
            holder.text1.setTag("");
        } else {
            holder.text1.setTag(null);
        }
        holder.text1.setText("" + day.day);
        // text2 defaults to the lunar day name. A solar term replaces it only when there is no
        // festival, and a festival always wins; for example, a day with both shows the festival in
        // red1.
        holder.text2.setText(day.lunarDayName);
        if (TextUtils.isEmpty(day.festival)) {
            if (!TextUtils.isEmpty(day.solarTerm)) {
                holder.text2.setText(day.solarTerm);
                holder.text2.setTextColor(context.getResources().getColor(R.color.color1));
            }
        } else {
            holder.text2.setText(day.festival);
            holder.text2.setTextColor(context.getResources().getColor(R.color.red1));
        }
        holder.cell.setTag(day);
        // Alpha is reset on every bind because cells are recycled; otherwise a dimmed out-of-month
        // cell would stay dimmed when reused for another day.
        holder.cell.setAlpha(1f);
        // Today overrides everything else: white text on shape4, even when the day is also
        // selected.
        if (day.today) {
            holder.cell.setBackgroundResource(R.drawable.shape4);
            holder.text1.setTextColor(Color.WHITE);
            holder.text2.setTextColor(Color.WHITE);
        } else {
            if (day.selected) {
                holder.text1.setTextColor(context.getResources().getColor(R.color.red1));
                holder.text2.setTextColor(context.getResources().getColor(R.color.red1));
                holder.cell.setBackgroundResource(R.drawable.shape3);
            } else {
                if (day.inMonth) {
                    //非周六日
                    if (holder.text1.getTag() == null) {
                        holder.text1.setTextColor(Color.BLACK);
                    }
                    if (!TextUtils.isEmpty(day.festival)) {
                        //节假日层颜色
                        holder.text2.setTextColor(context.getResources().getColor(R.color.red1));
                    } else if (!TextUtils.isEmpty(day.solarTerm)) {
                        //节气颜色
                        holder.text2.setTextColor(context.getResources().getColor(R.color.color1));
                    } else {
                        //阴历层颜色
                        holder.text2.setTextColor(Color.BLACK);
                    }
                } else {
                    // Only in mode 1 are days outside the month dimmed, to 40%; in other modes
                    // they keep full alpha.
                    if (mode == 1) {
                        holder.cell.setAlpha(0.4f);
                    }
                }
                // Any cell that is neither today nor selected gets a transparent background,
                // clearing shape3 or shape4 left from an earlier bind.
                holder.cell.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // The cell's tag is the LunarDay set during the latest bind, so the tap always acts on the
        // day currently shown.
        if (view.getId() == R.id.v1) {
            LunarDay day = (LunarDay) view.getTag();
            if (!day.inMonth) {//非本月日期：先回调，模式1下不再选中
                if (callback != null)
                    callback.result(day);
                // In mode 1 an out-of-month tap only reports the day and changes no selection. In
                // other modes it goes on to select the day and reports it a second time.
                if (mode == 1) {
                    return;
                }
            }
            // Clearing every flag before setting one keeps at most one selected day on this page.
            for (LunarDay d : days) {
                d.selected = false;
            }
            day.selected = true;
            notifyDataSetChanged();
            if (callback != null)
                callback.result(day);
        }
    }
}
