package com.milelia.www.recorder.widget.scrollweightview;

import com.milelia.www.recorder.bean.WeightSuccBean;

import java.util.Comparator;

/**
 * Descending by the yyyyMMdd date string; equal dates compare as 0.
 */
public class WeightBeanDescCompare implements Comparator<WeightSuccBean> {
    @Override
    public int compare(WeightSuccBean o1, WeightSuccBean o2) {
        if(o1!=null&&o2!=null){
            return o2.getSys_date().compareTo(o1.getSys_date());
        }else{
            return 0;
        }
    }
}
