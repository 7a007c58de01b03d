/*
 * Passes the Calendar chosen in a DatePickDialog to CalendarFragment.selectDate, which moves the
 * pager to that date.
 */
package app.almanac.ui;

import java.util.Calendar;

import app.widget.ResultCallback;

public class DatePickListener implements ResultCallback {

    public final CalendarFragment owner;

    public DatePickListener(CalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void result(Object object) {
        owner.selectDate((Calendar) object);
    }
}
