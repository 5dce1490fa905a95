package com.milelia.www.recorder.widget.scrollweightview;

import android.app.Activity;
import android.content.Context;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.bean.WeightSuccBean;

import java.util.List;

/**
 * The preview curve of the colour screen: a CurveAdapter bounded by the preview list, which the
 * activity has laid out before it makes this adapter with the list's width.
 */
public class ChooseColorAdapter extends CurveAdapter {

    public ChooseColorAdapter(Context context, int width, List<WeightSuccBean> weights) {
        super(context, weights);
        // The context must be the activity holding scrollWeightView, already laid out; before
        // layout its height is 0.
        int height = ((Activity) context).findViewById(R.id.scrollWeightView).getHeight();
        // Height first, then width.
        setBound(height, width);
        // The super constructor converted the data with zero bounds, so it is converted again.
        setData(weights);
    }
}
