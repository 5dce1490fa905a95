/*
 * A TextView that sets the Chinese typeface from TextTypeFace at construction. Every constructor
 * chains to the three-argument one, which applies it.
 */
package com.milelia.www.recorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.milelia.www.recorder.utils.TextTypeFace;

public class TextStringView extends TextView {

    public TextStringView(Context context) {
        this(context, null);
    }

    public TextStringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applied after super has read the XML attributes, so this typeface overrides any typeface
        // set there.
        initTypeface(context);
    }

    private void initTypeface(Context context) {
        setTypeface(TextTypeFace.chineseTypeFace(context));
    }
}
