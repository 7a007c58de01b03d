/*
 * Builds a date picker dialog with three solar wheels, three lunar wheels and a text line that
 * shows the chosen date in the other calendar. The constructor inflates the layout through
 * DialogBuilder, gives each wheel its own listener object, and only then fills the wheels with
 * setDate. The listeners either write into the public year, month and day fields or call
 * updateLunarDays and updateDateText, so the dialog and its listeners share that state. The image
 * toggles which panel is visible, and confirm hands the callback a Calendar built from the visible
 * panel.
 */
package app.almanac.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimezo.wnllhl.R;
import com.mimezo.wnllhl.myviews.WheelView;

import app.widget.ResultCallback;
import app.ads.DialogBuilder;
import app.almanac.LunarCalendar;

import java.util.Calendar;

public class DatePickDialog implements View.OnClickListener {

    public ResultCallback callback;

    public Dialog dialog;

    public TextView dateText;

    public WheelView dayWheel;

    /**
     * Solar day of month, 1-based. DayChangeListener sets it, and the year and month listeners
     * clamp it to the month's length.
     */
    public int day;

    public WheelView monthWheel;

    /**
     * Solar month 1-12, i.e. Calendar.MONTH + 1, which is the form showLunarDate and the listeners
     * use.
     */
    public int month;

    public Calendar selectedDate;

    /**
     * Container of the solar wheels. On confirm, its visibility decides whether year, month and
     * day are returned or the parsed dateText is.
     */
    public View solarPanel;

    public View lunarPanel;

    public WheelView yearWheel;

    public int year;

    public DatePickDialog(Context context, Calendar calendar, ResultCallback callback) {
        this.callback = callback;
        this.selectedDate = calendar;
        // The casts below assume DialogBuilder fills this array in the order of the second id
        // list: wheels w1-w6 at 0-5, the two panels at 6 and 7, and the date text at 8.
        View[] views = new View[10];
        this.dialog = DialogBuilder.showDialog(
                R.layout.dialog_datepick,
                true,
                new int[]{R.id.txt_cancle, R.id.txt_comfirn, R.id.image},
                false,
                new int[]{R.id.w1, R.id.w2, R.id.w3, R.id.w4, R.id.w5, R.id.w6, R.id.layout1, R.id.layout2, R.id.txt_d, R.id.image},
                views,
                R.style.mydialog,
                context,
                this);
        WheelView solarYearWheel = (WheelView) views[0];
        WheelView solarMonthWheel = (WheelView) views[1];
        WheelView solarDayWheel = (WheelView) views[2];
        this.yearWheel = (WheelView) views[3];
        this.monthWheel = (WheelView) views[4];
        this.dayWheel = (WheelView) views[5];
        this.solarPanel = views[6];
        this.lunarPanel = views[7];
        this.dateText = (TextView) views[8];
        this.year = calendar.get(Calendar.YEAR);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.month = calendar.get(Calendar.MONTH) + 1;
        DateUtils.showLunarDate(this.year, this.month, calendar.get(Calendar.DAY_OF_MONTH), this.dateText);
        // Listeners are set before setDate so the wheels are wired before they are first
        // filled.
        solarYearWheel.listener = new YearChangeListener(this, solarDayWheel);
        solarMonthWheel.listener = new MonthChangeListener(this, solarDayWheel);
        solarDayWheel.listener = new DayChangeListener(this);
        this.yearWheel.listener = new LunarYearChangeListener(this);
        this.monthWheel.listener = new RefreshAllListener(this);
        this.dayWheel.listener = new RefreshDateTextListener(this);
        solarYearWheel.setDate(0, calendar);
        solarMonthWheel.setDate(1, calendar);
        solarDayWheel.setDate(2, calendar);
        this.yearWheel.setDate(3, calendar);
        this.monthWheel.setDate(4, calendar);
        this.dayWheel.setDate(5, calendar);
    }


    /**
     * Resizes the lunar day wheel for the selected lunar year (1901 + index) and month. A month
     * item starting with the tested prefix is taken as the leap month and gets leapMonthDays. Any
     * other item is matched by name in lunarMonthNames to get its 1-based number for monthDays; a
     * match at i = 2 gives month 3.
     */
    public final void updateLunarDays() {
        int selectedYear = 1901 + this.yearWheel.selectedIndex;
        if (!this.monthWheel.items[this.monthWheel.selectedIndex].startsWith("\u95f0")) {
            int selectedMonth = 0;
            int i = 0;
            while (true) {
                if (i >= LunarCalendar.lunarMonthNames.length) {
                    break;
                } else if (this.monthWheel.items[this.monthWheel.selectedIndex].equals(LunarCalendar.lunarMonthNames[i])) {
                    selectedMonth = i + 1;
                    break;
                } else {
                    i++;
                }
            }
            this.dayWheel.setNlDays(LunarCalendar.monthDays(selectedYear, selectedMonth));
            return;
        }
        this.dayWheel.setNlDays(LunarCalendar.leapMonthDays(selectedYear));
    }

    /**
     * Converts the lunar selection to a solar date for dateText. The month comes from the name
     * lookup, or for the leap item from leapMonth with isLeap set. The date is packed as yyyyMMdd:
     * year 2023, month 2 and day index 14 give 20230215, and lunarToSolar's result is cut at
     * positions 4 and 6. Any exception leaves dateText as it was.
     */
    public final void updateDateText() {
        boolean isLeap;
        int lunarYear = 1901 + this.yearWheel.selectedIndex;
        int lunarMonth = this.monthWheel.selectedIndex;
        if (!this.monthWheel.items[this.monthWheel.selectedIndex].startsWith("\u95f0")) {
            int monthOffset = 0;
            while (true) {
                if (monthOffset >= LunarCalendar.lunarMonthNames.length) {
                    isLeap = false;
                    break;
                } else if (this.monthWheel.items[this.monthWheel.selectedIndex].equals(LunarCalendar.lunarMonthNames[monthOffset])) {
                    lunarMonth = monthOffset + 1;
                    isLeap = false;
                    break;
                } else {
                    monthOffset++;
                }
            }
        } else {
            lunarMonth = LunarCalendar.leapMonth(lunarYear);
            isLeap = true;
        }
        String lunarDate = String.format("%d%02d%02d", lunarYear, lunarMonth, this.dayWheel.selectedIndex + 1);
        try {
            String sDate = LunarCalendar.lunarToSolar(lunarDate, isLeap);
            // parseInt drops leading zeros, so 20230305 shows month 3 and day 5, each followed by
            // a suffix character.
            this.dateText.setText(sDate.substring(0, 4) + "\u5e74" + Integer.parseInt(sDate.substring(4, 6)) + "\u6708" + Integer.parseInt(sDate.substring(6)) + "\u65e5");
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                ImageView imageView = (ImageView) v;
                // The image's tag records the mode. Null means solar, so a tap with no tag
                // switches to the lunar panel and sets a non-null tag.
                if (v.getTag() == null) {
                    imageView.setImageResource(R.mipmap.gn1);
                    v.setTag("");
                    this.solarPanel.setVisibility(View.GONE);
                    this.lunarPanel.setVisibility(View.VISIBLE);
                } else {
                    v.setTag(null);
                    imageView.setImageResource(R.mipmap.gn2);
                    this.solarPanel.setVisibility(View.VISIBLE);
                    this.lunarPanel.setVisibility(View.GONE);
                }
                // dateText's tag holds the text from before the last toggle, so each toggle swaps
                // the shown text with the saved one. On the first toggle nothing is saved yet, so
                // selectedDate is written in solar form.
                String text = this.dateText.getText().toString();
                if (this.dateText.getTag() != null) {
                    this.dateText.setText(this.dateText.getTag().toString());
                }
                if (this.dateText.getTag() == null) {
                    this.dateText.setText(this.selectedDate.get(Calendar.YEAR) + "\u5e74" + (this.selectedDate.get(Calendar.MONTH) + 1) + "\u6708" + this.selectedDate.get(Calendar.DAY_OF_MONTH) + "\u65e5");
                }
                this.dateText.setTag(text);
                break;
            case R.id.txt_cancle:
                this.dialog.cancel();
                break;
            case R.id.txt_comfirn:
                this.dialog.cancel();
                if (this.callback != null) {
                    Calendar calendar = Calendar.getInstance();
                    // While the solar panel shows, the solar wheel values are returned directly.
                    if (this.solarPanel.getVisibility() == View.VISIBLE) {
                        calendar.set(Calendar.YEAR, this.year);
                        calendar.set(Calendar.MONTH, this.month - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, this.day);
                        this.callback.result(calendar);
                        break;
                    } else {
                        // In lunar mode the solar date is read back from dateText by splitting on
                        // non-digits. The text must therefore hold year, month and day in that
                        // order with single separators, as updateDateText and the toggle write it.
                        String[] ds = this.dateText.getText().toString().split("\\D");
                        calendar.set(Calendar.YEAR, Integer.parseInt(ds[0]));
                        calendar.set(Calendar.MONTH, Integer.parseInt(ds[1]) - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(ds[2]));
                        this.callback.result(calendar);
                        break;
                    }
                }
                break;
        }
    }

    public static void refreshLunarDays(DatePickDialog datePickDialog) {
        datePickDialog.updateLunarDays();
    }

    public static void refreshDateText(DatePickDialog datePickDialog) {
        datePickDialog.updateDateText();
    }
}
