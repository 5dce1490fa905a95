package unnamed;

import android.view.View;

import com.milelia.www.recorder.widget.scrollweightview.CurveAdapter;

/**
 * A long press on a day's column hides that day's value marker and redraws the column.
 */
public class CurveItemLongClickListener implements View.OnLongClickListener {
    private final CurveAdapter adapter;
    private final int position;
    private final CurveAdapter.ItemViewHolder holder;

    public CurveItemLongClickListener(CurveAdapter adapter, int position, CurveAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        CurveAdapter.getCurveItemBeans(adapter).get(position).isCircle = false;
        // Redraws the holder's curve view, which need not be the view that was pressed.
        holder.curveView.invalidate();
        // Returning true consumes the press, so no click follows that would show the marker again.
        return true;
    }
}
