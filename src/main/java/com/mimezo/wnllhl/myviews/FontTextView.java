/*
 * A TextView that, when it is built from a layout, replaces its typeface with one loaded from the
 * font file path in MyLocalApp.fzktFont.
 */
package com.mimezo.wnllhl.myviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromFile(MyLocalApp.fzktFont );
        setTypeface(typeface);
    }
}
