/*
 * Receives the day picked by CalendarFragment.updateGrid and fills the fragment's labels for it:
 * solar date, lunar date, yi/ji text, week number, cyclical names and the next upcoming event. In
 * month view, a day outside the shown month instead turns the pager one page and stores the day in
 * pickedDate, so the following updateGrid selects it there. The yi/ji text arrives through
 * FortuneHelper, with a LabelBinder writing it into the labels.
 */
package app.almanac.ui;

import app.almanac.FortuneHelper;
import app.almanac.LunarCalendar;
import app.almanac.LunarDay;
import app.almanac.dialog.DateUtils;
import app.widget.ResultCallback;

import java.util.Calendar;
import java.util.List;

public class DateResultListener implements ResultCallback {
    public final CalendarFragment owner;

    public DateResultListener(CalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void result(Object object) {
        // A null result, meaning nothing was selected, leaves every label unchanged.
        if(object != null){
            LunarDay lunarDay = (LunarDay) object;
            owner.dateLabel.setText(lunarDay.year + "年" + (lunarDay.month + 1) + "月" + lunarDay.day +"日");
            // currentDate is updated before any early return, so the toggle and the dialog use
            // this day.
            owner.currentDate = lunarDay;

            if(owner.mode == 1){
                if(!lunarDay.inMonth){
                    owner.pickedDate = lunarDay;

                    int pagePos = owner.pager.getCurrentItem();
                    // A cell in the first row (position below 7) belongs to the previous month, so
                    // the pager pages back; any other outside cell pages forward. Pages are
                    // bounded by 0 and 12*200-1 = 2399. At either edge the method returns without
                    // filling the labels.
                    if(lunarDay.position < 7){
                        if(pagePos > 0){
                            owner.pager.setCurrentItem(pagePos - 1);
                            return;
                        }else{
                            return;
                        }
                    }else{
                        if(pagePos < 12 * 200 - 1){
                            owner.pager.setCurrentItem(pagePos + 1);
                            return;
                        }else{
                            return;
                        }
                    }
                }
            }

            // The converted values are used by index: [0] feeds leapMonth and cyclicalYear, [1]
            // and [2] feed the leap test, and [4] and [5] feed the month and day cyclical names.
            long[] ls = LunarCalendar.solarToLunar(lunarDay.year, lunarDay.month + 1, lunarDay.day);
            owner.lunarLabel.setText(lunarDay.lunarMonthName + lunarDay.lunarDayName);

            // When the lunar year has a leap month, the date is stepped back by ls[2] days and
            // converted again. If the value at [1] is unchanged, the label gets the 闰 prefix.
            if(LunarCalendar.leapMonth((int) ls[0]) != 0){
                Calendar tmpc = Calendar.getInstance();
                tmpc.set(Calendar.YEAR, lunarDay.year);
                tmpc.set(Calendar.MONTH, lunarDay.month);
                tmpc.set(Calendar.DAY_OF_MONTH, lunarDay.day);
                tmpc.add(Calendar.DATE, -(int)ls[2]);
                long[] tnl = LunarCalendar.solarToLunar(tmpc.get(Calendar.YEAR),
                        tmpc.get(Calendar.MONTH) + 1, tmpc.get(Calendar.DAY_OF_MONTH));
                if(tnl[1] == ls[1]){
                    owner.lunarLabel.setText("闰" + lunarDay.lunarMonthName + lunarDay.lunarDayName);
                }
            }

            // The first argument comes from [4] and [5]. For example, with ls[4]=14 and ls[5]=25,
            // it is (25-((14-2)%12))%12 = 1, and the second argument is 25%60 = 25.
            FortuneHelper.getInstance().loadAlmanacAsync(owner.getContext(),
                    (ls[5]-((ls[4]-2)%12))%12, ls[5]%60, 1,
                    owner.yiLabel, owner.jiLabel, new LabelBinder(this));

            Calendar tc = Calendar.getInstance();
            tc.set(Calendar.YEAR,lunarDay.year);
            tc.set(Calendar.MONTH,lunarDay.month);
            tc.set(Calendar.DATE,lunarDay.day);

            int dayOfYear = tc.get(Calendar.DAY_OF_YEAR);
            int dayOfWeek = tc.get(Calendar.DAY_OF_WEEK);

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR,lunarDay.year);
            cal.set(Calendar.MONTH,Calendar.JANUARY);
            cal.set(Calendar.DATE,1);

            // 统计从年初到当天经过的周日数
            int week = 0;
            // Counts the Sundays from January 1 through the day itself, then adds one when the day
            // is not a Sunday. For example, if January 1 is a Wednesday, January 10 counts one
            // Sunday (the 5th) and, being a Friday, gives week 2.
            for(int j = 0; j < dayOfYear;j ++){
                if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
                    week ++;
                }
                cal.add(Calendar.DATE,1);
            }

            if(dayOfWeek != Calendar.SUNDAY){
                week ++;
            }

            owner.descLabel.setText("第" + week + "周  "+
                    LunarCalendar.cyclicalYear((int) ls[0])+"年 "+
                    LunarCalendar.cyclical((int)ls[4]) +"月  "+
                    LunarCalendar.cyclical((int)ls[5])+"日  " +
                    LunarCalendar.hourNames[DateUtils.getTimeSlot()] + "时  " +
                    LunarCalendar.dayDescription(lunarDay.year, lunarDay.month + 1, lunarDay.day)
            );
            // Only the first upcoming entry is used; it is split on "@" and fields 3 and 4 are
            // placed around "天后".
            List<String> list = LunarCalendar.upcomingEvents(tc, 1);
            String yz = list.get(0);
            String ye[] = yz.split("@");
            owner.weekLabel.setText(ye[3]+"天后"+ye[4]);
        }
    }
}
