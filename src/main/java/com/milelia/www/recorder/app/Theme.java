/*
 * Stores and reads the chosen theme color as an int in the private SharedPreferences file named by
 * THEME_SP_NAME, under the key "themeColor". The six constants are the values that ColorAdapter's
 * switch compares against to mark the chosen row.
 */
package com.milelia.www.recorder.app;

import android.content.Context;
import android.content.SharedPreferences;

public class Theme {

    public static final String THEME_SP_NAME = "themeInfo";//存放主题色的文件名
    public static final int PINK = -38021;
    public static final int BLUE = -16728589;
    public static final int GREEN = -8732048;
    public static final int PURPLE = -7633990;
    public static final int CYAN = -14007462;
    public static final int ORAGE = -893375;

    /**
     * 设置所选的主题色
     */
    public static void setThemeColor(Context mContext, int colorCode) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(THEME_SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("themeColor", colorCode);
        // commit writes synchronously and returns a success flag, which is ignored here. A
        // getThemeColor call made after this returns sees the new value.
        editor.commit();
    }

    /**
     * 获取主题色，默认为粉色
     */
    public static int getThemeColor(Context mContext) {
        // When no color has been stored, PINK is returned, which ColorAdapter marks at position 0.
        return mContext.getSharedPreferences(THEME_SP_NAME, Context.MODE_PRIVATE).getInt("themeColor", PINK);
    }


}
