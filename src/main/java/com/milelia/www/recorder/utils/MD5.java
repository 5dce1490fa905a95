/*
 * Returns the MD5 digest of the string's bytes, in the default charset, as lowercase hex. If the
 * MD5 algorithm is unavailable it returns an empty string.
 */
package com.milelia.www.recorder.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String md5s(String paraStr){
        String resultString = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(paraStr.getBytes());
            byte[] md5temp=md.digest();
            StringBuffer stringBuffer=new StringBuffer("");
            for(int i=0;i<md5temp.length;i++){
                int tempInt=md5temp[i];
                // Maps a signed byte to 0-255; for example, -1 becomes 255, printed "ff".
                if(tempInt<0)
                    tempInt=tempInt+256;
                // Pads values below 16 so each byte gives two characters: 10 becomes "0a".
                if(tempInt<16)
                    stringBuffer.append("0");
                stringBuffer.append(Integer.toHexString(tempInt));
            }
            resultString=stringBuffer.toString();//转化为16进制的32位字符串
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultString;
    }

}
