/*
 * A vertical picker that draws its items one third of the view height apart, with a shaded band
 * across the middle third. Dragging moves the rows through dragDelta, clamped between the first
 * and last item. On release the offset snaps to the nearest row and the new selectedIndex is
 * passed to the listener, if one is set. setDays, setMonByYear and setNlDays replace the items and
 * realign offsetY to the current selection.
 */
package com.mimezo.wnllhl.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mimezo.wnllhl.R;

import app.widget.ResultCallback;
import app.almanac.dialog.DateUtils;
import app.calendar.wheel.WheelFiller;
import app.almanac.LunarCalendar;

import java.util.Calendar;

public class WheelView extends View {
    public String[] items = {"2022", "2023", "2024", "2025"};
    public Paint textPaint;
    public int unitType;//0表示年，1表示月，2表示日
    public int selectedIndex;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setDate(int type, Calendar calendar) {
        // Only the year, month and day are copied into a new Calendar, so later changes to the
        // caller's instance do not reach the posted WheelFiller.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar1.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar1.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        this.unitType = type;
        post(new WheelFiller(this, type, calendar1));

    }

    @Override
    public void onDraw(Canvas canvas) {
        textPaint.setColor(android.graphics.Color.BLACK);
        int width = getWidth();
        int height = getHeight();
        textPaint.setTextSize(height * 0.15f);


        int localOff = height / 3;
        Rect rect = new Rect(0, localOff, width, localOff * 2);
        textPaint.setColor(0xFFF5EFE1);
        canvas.drawRect(rect, textPaint);
        String unit = "";
        // Type 3 gets the same year suffix as type 0, and any other type gets no suffix.
        if (unitType == 1) {
            unit = "月";
        } else if (unitType == 2) {
            unit = "日";
        } else if (unitType == 0 || unitType == 3) {
            unit = "年";
        }
        textPaint.setColor(android.graphics.Color.BLACK);
        for (int i = 0; i < items.length; i++) {
            String text = items[i] + unit;
            float[] mes = DateUtils.measureTextMetrics(text, textPaint);
            if (selectedIndex == i) {
                textPaint.setColor(Color.BLACK);
            } else {
                textPaint.setColor(getResources().getColor(R.color.tab_normal_color));
            }
            // Row i is drawn at the centre plus i thirds of the height plus the scroll offset. For
            // example, with height 300 and offsetY -200, item 2 lands in the middle band.
            canvas.drawText(text, width / 2 - mes[0] / 2, height / 2 + i * localOff + mes[1] / 2 - mes[2] + dragDelta + offsetY, textPaint);
        }


    }

    public float offsetY;
    public float dragDelta;
    public float lastTouchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                dragDelta = dragDelta + dy;
                // A drag past either end pins offsetY at that end and clears dragDelta. lastTouchY
                // is not refreshed in these two branches.
                if (offsetY + dragDelta > 0) {
                    offsetY = 0;
                    dragDelta = 0;
                    invalidate();
                } else if (offsetY + dragDelta < -(items.length - 1) * getHeight() / 3) {
                    offsetY = -(items.length - 1) * getHeight() / 3;
                    dragDelta = 0;
                    invalidate();
                } else {
                    lastTouchY = event.getY();
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:
                offsetY += dragDelta;
                dragDelta = 0;
                int localH = getHeight() / 3;
                // For example, with a row of 100 and offsetY -260, the index is 2 with 0.6 of a
                // row left over. That is more than 0.5, so the index becomes 3 and offsetY becomes
                // -300.
                selectedIndex = (int) (-(offsetY / localH));

                float p = (-offsetY - localH * selectedIndex) / localH;
                if (p > 0.5f) {
                    selectedIndex++;
                }
                offsetY = -(selectedIndex * localH);
                if(listener!=null){
                    listener.result(selectedIndex);
                }
                invalidate();
                break;
        }
        return true;
    }

    public ResultCallback listener;
    public void setDays(int count) {
        // When the list shrinks, the selection is clamped to the new last item; for example, index
        // 30 with count 28 becomes 27.
        if(selectedIndex+1>count){
            selectedIndex=count-1;
        }
        items=new String[count];
        for (int i = 0; i < count; i++) {
            items[i]=(i+1)+"";
        }

        dragDelta=0;
        offsetY=-getHeight()/3*selectedIndex;
        invalidate();
    }

    /**
     * Builds 12 lunar month names, or 13 when leapMonth is non-zero. For leap month 4, index 4
     * holds "闰" plus the name at index 3, and later entries shift down by one.
     */
    public void setMonByYear(int year) {
        int leapMonth = LunarCalendar.leapMonth(year);
        items=new String[12];
        if(leapMonth!=0){
            items=new String[13];
        }

        // This steps back only one place, which covers shrinking from 13 items to 12.
        if(selectedIndex>=items.length){
            selectedIndex--;
        }
        int count=0;
        boolean find=false;
        while (count<items.length){
            if(!find){
                items[count]=LunarCalendar.lunarMonthNames[count];
            }else{
                items[count]=LunarCalendar.lunarMonthNames[count-1];
            }
            if(leapMonth==(count+1)&&!find){
                find=true;
            }
            if(leapMonth==count&&find){
                items[count]="闰"+LunarCalendar.lunarMonthNames[count-1];
                find=true;
            }
            count++;
        }

        dragDelta=0;
        offsetY=-getHeight()/3*selectedIndex;
        invalidate();
    }

    public void setNlDays(int number) {
        if(selectedIndex+1>number){
            selectedIndex=number-1;
        }
        items=new String[number];
        for (int i = 0; i < number; i++) {
            // number must not exceed the length of LunarCalendar.lunarDayNames.
            items[i]=LunarCalendar.lunarDayNames[i];
        }
        dragDelta=0;
        offsetY=-getHeight()/3*selectedIndex;
        invalidate();
    }


}
