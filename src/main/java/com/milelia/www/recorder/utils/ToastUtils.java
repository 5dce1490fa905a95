/*
 * Keeps one `Toast` and reuses it, so a new message replaces the text of the shown one; only the
 * first context is used.
 */
package com.milelia.www.recorder.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;
    public static void showToast(Context context, String msg){
        if(toast==null){
            toast = Toast.makeText(context,msg,Toast.LENGTH_LONG);
        }else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
