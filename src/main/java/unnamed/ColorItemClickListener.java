package unnamed;

import android.content.Context;
import android.view.View;

import com.milelia.www.recorder.adapter.ColorAdapter;
import com.milelia.www.recorder.app.Theme;

/**
 * A tap on colour N of the grid (ColorAdapter's order: pink, blue, green, purple, cyan, orange)
 * stores it as the theme colour, publishes it on both colour buses and redraws the grid so the
 * ring moves to it.
 */
public class ColorItemClickListener implements View.OnClickListener {
    /**
     * Must match ColorAdapter's item order, since position indexes this array directly; a position
     * of 6 or more throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = {Theme.PINK, Theme.BLUE, Theme.GREEN, Theme.PURPLE,
            Theme.CYAN, Theme.ORAGE};
    private ColorAdapter adapter;
    private int position;

    public ColorItemClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = ColorAdapter.getContext(adapter);
        int color = COLORS[position];
        Theme.setThemeColor(context, color);
        ColorAdapter.doPostColor(adapter, color);
        ColorAdapter.doPostStatusBarColor(adapter, color);
        // Redraws every item, not just this one, so the ring also leaves the previously chosen
        // colour.
        adapter.notifyDataSetChanged();
    }
}
