/*
 * Converts type codes to and from one comma-joined string: [1, 3] becomes "1,3" and parses back to
 * [1, 3].
 */
package com.milelia.www.recorder.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型列表与逗号分隔字符串之间的转换
 */

public class LoseTypeParser {
    public static final int TYPE_NULL=0;
    public static final int TYPE_SPORT=1;
    public static final int TYPE_FOODS=2;
    public static final int TYPE_PILLS=3;

    /**
     * 将请求的lost type 转化为 String 更好用来存储
     */
    public static String createType(List<Integer> type){
        StringBuffer stringBuffer = new StringBuffer();
        for(int item:type){
            stringBuffer.append(item+",");
        }
        String s = stringBuffer.toString();
        // An empty list gives an empty string.
        if(s.length()>0)
            s=s.substring(0,s.length()-1);
        return s;
    }

    public static List<Integer> parserType(String type){
        List<Integer> list = new ArrayList<>();
        // An empty string splits to one empty element, so `parseInt` throws
        // `NumberFormatException`. Spaces around a code also make it throw.
        String[] s = type.split(",");
        for(String item: s){
            list.add(Integer.parseInt(item));
        }
        return list;
    }
}
