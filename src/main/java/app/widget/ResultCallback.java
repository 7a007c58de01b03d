/*
 * Single-method callback carrying one untyped result, which each receiver casts: DatePickListener
 * to Calendar, DateResultListener to LunarDay.
 */
package app.widget;

public interface ResultCallback {
    void result(Object result);
}
