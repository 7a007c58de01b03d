/*
 * Draws a filled area chart with a dot on each value. setData stores the values and the point
 * spacing, finds their minimum and maximum, and requests a redraw. onDraw scales the values into
 * the band between 10% and 60% of the view height, with the minimum at 60% and the maximum at 10%.
 * It then closes a path under the points against the bottom edge and fills it with a vertical
 * gradient that is white at the bottom.
 */
package com.mimezo.wnllhl.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.ads.DisplayUtil;

public class PointChartView1 extends View {

    public int[] values;
    public Paint fillPaint;
    public Paint dotPaint;
    public int maxValue;
    public int minValue;
    public float spacing;

    public PointChartView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLUE);
    }

    public void setData(int[] data, float spacing) {
        this.values = data;
        this.spacing = spacing;
        if (data != null) {
            // data must hold at least one element, because the minimum and maximum both start from
            // data[0].
            maxValue = data[0];
            minValue = data[0];
            for (int i = 0; i < data.length; i++) {
                if (data[i] > maxValue) {
                    maxValue = data[i];
                }
                if (data[i] < minValue) {
                    minValue = data[i];
                }
            }
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (values == null) {
            return;
        }
        LinearGradient linearGradient = new LinearGradient(0, getHeight(), 0, 0,
            new int[]{ 0xffffffff, 0xff6e81ff}, null, Shader.TileMode.CLAMP);
        fillPaint.setShader(linearGradient);

        int vHeight = getHeight();
        int offset = DisplayUtil.dpToPx(getContext(), 10);
        // When all values are equal the scale would divide by zero, so nothing is drawn, not even
        // the fill.
        if (maxValue == minValue) {
            return;
        }
        float rate = vHeight * 0.5f / (maxValue - minValue);
        // Each point sits at the centre of a slot that is spacing wide, shifted right by a 10dp
        // offset. For example, spacing 40 puts the points at offset+20, offset+60 and offset+100.
        float offsetLeft = spacing / 2;
        Path p = new Path();
        // The path runs down the left edge and back up to the 60% line before visiting the points.
        // The fill is then closed along the right edge and the bottom edge.
        p.lineTo(0, vHeight);
        p.lineTo(0, vHeight * 0.6f);
        PointF[] points = new PointF[values.length];
        for (int i = 0; i < values.length; i++) {
            p.lineTo(offset + offsetLeft + i * 2 * offsetLeft, vHeight * 0.6f - (values[i] - minValue) * rate);
            PointF pf = new PointF();
            pf.x = offset + offsetLeft + i * 2 * offsetLeft;
            pf.y = vHeight * 0.6f - (values[i] - minValue) * rate;
            points[i] = pf;

        }
        p.lineTo(getWidth(), vHeight * 0.6f);
        p.lineTo(getWidth(), vHeight);
        p.lineTo(0, vHeight);
        p.close();
        canvas.drawPath(p, fillPaint);

        for (int i = 0; i < points.length; i++) {
            // The dots use a fixed 6 px radius that is not converted from dp.
            canvas.drawCircle(points[i].x, points[i].y, 6, dotPaint);
        }

    }
}
