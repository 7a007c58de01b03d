/*
 * Draws the twelve LunarCalendar.ZODIACS names in a row of equal square cells. The chosen index
 * gets a filled circle behind white text. Cell rectangles are computed on the first draw and
 * cached in cellRects, so a later size change does not move them. setChose stores the index and
 * requests a redraw, and any index outside 0..11 highlights nothing.
 */
package com.mimezo.wnllhl.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.almanac.dialog.DateUtils;
import app.almanac.LunarCalendar;

import java.util.ArrayList;
import java.util.List;

public class ScView extends View {
    public Paint textPaint;
    public List<RectF> cellRects;

    public ScView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        cellRects=new ArrayList<>();
        textPaint.setTypeface(Typeface.createFromFile(MyLocalApp.zhxsmykFont));

    }

    @Override
    public void onDraw(Canvas canvas) {
        int width=getWidth();
        int height=getHeight();
        textPaint.setTextSize(height*0.5f);
        // The width minus the height is split into 22 units, and each cell is two units wide and
        // is square. For example, width 1000 and height 100 give an offset of 40, a cell of 80,
        // and a 10 px top and left margin, so the cells span 10 to 970.
        int offset=(width-height)/22;
        int cellS=offset*2;
        float startLeft=(height-cellS)/2;
        for (int i = 0; i < 12; i++) {
            String text=LunarCalendar.ZODIACS[i];
            float[] result= DateUtils.measureTextMetrics(text,textPaint);
            RectF rectF;
            if(cellRects.size()<12){
                rectF=new RectF();
                rectF.left=startLeft+i*2*offset;
                rectF.top=startLeft;
                rectF.bottom=height-startLeft;
                rectF.right=rectF.left+cellS;
                cellRects.add(rectF);
            }else{
                rectF=cellRects.get(i);
            }
            if(i==chosen){
                textPaint.setColor(0xffccb172);
                canvas.drawCircle(rectF.centerX(),rectF.centerY(),offset,textPaint);
                textPaint.setColor(Color.WHITE);
            }else{
                textPaint.setColor(Color.BLACK);
            }
            // The text is centred on the cell using the width and height values from
            // measureTextMetrics, with a further upward shift of 1.8 times its third value.
            canvas.drawText(text, rectF.centerX() - result[0] / 2.0f, rectF.centerY() + result[1] / 2.0f-1.8f*result[2], textPaint);
        }
    }
    public int chosen;
    public void setChose(int chose){
        chosen=chose;
        invalidate();
    }
}
