package unnamed;

import android.view.View;

import com.milelia.www.recorder.widget.scrollweightview.CurveAdapter;

/**
 * A tap on a day's column shows that day's value marker and redraws the column.
 */
public class CurveItemClickListener implements View.OnClickListener {
    private final CurveAdapter adapter;
    private final int position;

    public CurveItemClickListener(CurveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The flag lives in the day's bean, not the view, so it stays with the day.
        CurveAdapter.getCurveItemBeans(adapter).get(position).isCircle = true;
        // Invalidating redraws the tapped column without rebinding it.
        v.invalidate();
    }
}
