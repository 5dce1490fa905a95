/*
 * Reads and writes the user's profile, a login flag and a few login tokens in the private
 * `SharedPreferences` file `ProfileInfo`. Each setter opens an editor, puts one key and commits,
 * while `saveUserInfo` writes a whole profile and marks the user logged in. Profile getters return
 * an empty string for a missing key, the token getters return null, and `clear` empties the file.
 * The sync classes use `getUserId` to decide whether to send and under which id.
 */
package com.milelia.www.recorder.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.milelia.www.recorder.bean.MeBean;

/**
 * sharedPreference的一些初始化方法
 */

public class UserUtils {
    
    public static final String MAN="1";
    public static final String WOMAN="2";

    /**
     * Every method uses this file name; changing it leaves values saved under the old name
     * unreadable here.
     */
    public static final String ME_SP_NAME="ProfileInfo";
    /**
     * All nine values go in one commit, so they are written together. A null field from the bean
     * removes that key, and its getter then returns the empty default.
     */
    public static void saveUserInfo(Context context, MeBean bean){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("user_id",bean.getUser_id());
        edit.putString("nickname",bean.getNickname());
        edit.putString("avatar",bean.getAvatar());
        edit.putString("sex",bean.getSex());
        edit.putString("stature",bean.getStature());
        edit.putString("age",bean.getAge());
        edit.putString("start_weight",bean.getStart_weight());
        edit.putString("tar_weight",bean.getTar_weight());
        edit.putBoolean("loginState",true);
        // `commit` writes the file before returning, so a read straight afterwards sees the new
        // values.
        edit.commit();
    }

    /**
     * Weights, age and stature are stored as the strings given, with no parsing or range checks.
     */
    public static void setTarWeight(Context context,String targetWeight){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("tar_weight",targetWeight);
        edit.commit();
    }

    /**
     * Returns "" until a target weight is saved.
     */
    public static String getTarWeight(Context context){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        return preferences.getString("tar_weight","");
    }

    public static void setStartWeight(Context context,String weight){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("start_weight",weight);
        edit.commit();
    }

    public static String getStartWeight(Context context){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        return preferences.getString("start_weight","");
    }

    public static void setAge(Context context,String age){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("age",age);
        edit.commit();
    }

    public static String getAge(Context context){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        return preferences.getString("age","");
    }

    public static void setSex(Context context,String sex){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("sex",sex);
        edit.commit();
    }

    public static String getSex(Context context){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        return preferences.getString("sex","");
    }

    public static void setStature(Context context,String stature){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("stature",stature);
        edit.commit();
    }

    public static String getStature(Context context){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
       return preferences.getString("stature","");
    }

    /**
     * 设置当前登录状态
     */
    public static void setLoginState(Context context,boolean state){
        // Changes only the flag; false leaves `user_id` and the other fields in place, so
        // `getUserId` still returns the old id.
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putBoolean("loginState",state);
        edit.commit();
    }

    public static boolean  getIsLogin(Context context){
        // Returns false until `saveUserInfo` or `setLoginState(true)` runs, and again after
        // `clear`.
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        return preferences.getBoolean("loginState",false);
    }

    /**
     * 缓存wechatcode
     */
    public static void setWechatCode(Context context,String wechatCode){
        // Kept in the same file as the profile, so `clear` removes it too.
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("WXcode",wechatCode);
        edit.commit();
    }

    public static String getWechatCode(Context context){
        // Defaults to null, not "", as the `AccToken` and `OpenId` getters also do, so an unset
        // value reads as null.
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        String code = preferences.getString("WXcode",null);
        return code;
    }
    public static void setWechatAccToken(Context context,String WXAccToken){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("AccToken",WXAccToken);
        edit.commit();
    }

    public static String getWechatAccToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        String AccToken = preferences.getString("AccToken",null);
        return AccToken;
    }


    public static void setWechatOpenId(Context context,String WXOpenId){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("OpenId",WXOpenId);
        edit.commit();
    }

    public static String getWechatOpenId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        String AccToken = preferences.getString("OpenId",null);
        return AccToken;
    }
    /**
     * 保存头像Url
     */
    public static void setAvatar(Context context,String avatarUrl){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("avatar",avatarUrl);
        edit.commit();
    }

    public static String getAvatar(Context context){
        // Unlike the token getters, a missing avatar gives "".
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        String AccToken = preferences.getString("avatar","");
        return AccToken;
    }

    public static void setNickname(Context context,String nickname){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("nickname",nickname);
        edit.commit();
    }

    public static String getNickname(Context context){
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        String AccToken = preferences.getString("nickname","");
        return AccToken;
    }

    public static String getUserId(Context context){
        // An empty result means no `user_id` key is stored. `SyncDownLoad` skips its request then,
        // while `SyncUnBind` and `SyncUpLoadWeightData` send the empty id as is.
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        return preferences.getString("user_id","");
    }

    public static void clear(Context context){
        // Removes every key in `ProfileInfo`, including `loginState` and the three token keys, so
        // each getter falls back to its default.
        SharedPreferences preferences = context.getSharedPreferences(ME_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.clear();
        edit.commit();
    }
}
