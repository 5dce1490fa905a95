/*
 * Loads three fonts from the app's assets on first request and keeps each in a static field. Every
 * later call returns the same `Typeface` without reading the file again.
 */
package com.milelia.www.recorder.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TextTypeFace {
    static Typeface chineseTypeface;
    static Typeface numberTypeface;
    static Typeface unitTypeface;

    public static Typeface chineseTypeFace(Context context){
        if (chineseTypeface==null){
            // The context is needed only for this first load; later calls ignore it.
            chineseTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/chinese_typface.ttf");
        }
        return chineseTypeface;
    }
    public static Typeface numberTypeFace(Context context){
        if(numberTypeface==null){
            numberTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/number_typeface.otf");
        }
        return numberTypeface;
    }

    public static Typeface unitTypeFace(Context context){
        if(unitTypeface==null){
            unitTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/english_typeface.ttf");
        }
        return unitTypeface;
    }
}
