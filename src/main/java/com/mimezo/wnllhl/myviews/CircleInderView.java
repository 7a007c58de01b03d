/*
 * Draws a centred horizontal row of indicator dots. The dot at the selected index is solid black
 * and the others are faint. setSelectedAndCount stores both values and requests a redraw, and
 * nothing is drawn while the count is zero.
 */
package com.mimezo.wnllhl.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ads.DisplayUtil;

public class CircleInderView extends View {
    public int count;
    public Paint selectedPaint;
    public Paint normalPaint;
    public int dotRadius;
    public int dotSpacing;
    public int selectedIndex;

    public CircleInderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setStyle(Paint.Style.FILL);

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(Color.BLACK);
        normalPaint.setAlpha(50);
        normalPaint.setStyle(Paint.Style.FILL);
        dotRadius = DisplayUtil.dpToPx(context, 3);
        dotSpacing = DisplayUtil.dpToPx(context, 6);
    }


    public void setSelectedAndCount(int selectedIndex, int count) {
        this.selectedIndex = selectedIndex;
        this.count = count;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        int vWidth = getWidth();
        int vHeight = getHeight();
        // The row is count diameters plus count-1 gaps wide. For example, count 3 with radius 6
        // and gap 12 gives 36+24=60, so the row starts 30 px left of centre. Integer division can
        // drop half a pixel.
        float offsetLeft = vWidth / 2 - (count * 2 * dotRadius + (count - 1) * dotSpacing) / 2;
        for (int i = 0; i < count; i++) {
            // A selectedIndex outside 0..count-1 leaves every dot faint.
            if (i == selectedIndex) {
                canvas.drawCircle(offsetLeft + i * dotSpacing + (2 * i + 1) * dotRadius, vHeight / 2, dotRadius, selectedPaint);
            } else {
                canvas.drawCircle(offsetLeft + i * dotSpacing + (2 * i + 1) * dotRadius, vHeight / 2, dotRadius, normalPaint);
            }
        }
    }

}
