/*
 * Supplies a fixed set of six theme color choices to a RecyclerView. Three parallel lists hold
 * each choice's circle drawable, ring drawable and display name at the same index. Binding shows
 * the ring only on the row whose index matches the color stored by Theme, and gives the row a
 * ColorItemClickListener built from this adapter and the row position. Static helpers expose the
 * adapter's context and the two private posts, which send a color on RxColorBus or
 * RxStatusBarColorBus.
 */
package com.milelia.www.recorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.Theme;
import com.milelia.www.recorder.rxBus.RxColorBus;
import com.milelia.www.recorder.rxBus.RxStatusBarColorBus;
import com.milelia.www.recorder.widget.TextStringView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorItemClickListener;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * colorIds, ringIds and colorNames are parallel lists: index i in each describes the same
     * choice. getItemCount uses colorNames' size, so all three must stay the same length or
     * onBindViewHolder throws IndexOutOfBoundsException.
     */
    private List<Integer> colorIds = new ArrayList<>();
    private List<Integer> ringIds = new ArrayList<>();
    private List<String> colorNames = new ArrayList<>();
    private Context context;

    // Accessors used by the listener classes
    public static Context getContext(ColorAdapter adapter) {
        return adapter.context;
    }

    public static void doPostColor(ColorAdapter adapter, int color) {
        adapter.postColor(color);
    }

    public static void doPostStatusBarColor(ColorAdapter adapter, int color) {
        adapter.postStatusBarColor(color);
    }

    public ColorAdapter(Context context) {
        this.context = context;
        initColors();
    }

    /**
     * The insertion order fixes the positions the switch in onBindViewHolder checks: pink is 0,
     * blue 1, green 2, purple 3, cyan 4 and orange 5. Adding a color means adding one entry to
     * each list and a matching case.
     */
    private void initColors() {
        colorIds.add(R.drawable.circle_color_pink);
        colorIds.add(R.drawable.circle_color_blue);
        colorIds.add(R.drawable.circle_color_green);
        colorIds.add(R.drawable.circle_color_purple);
        colorIds.add(R.drawable.circle_color_cyan);
        colorIds.add(R.drawable.circle_color_orange);

        ringIds.add(R.drawable.circle_color_pink_ring);
        ringIds.add(R.drawable.circle_color_blue_ring);
        ringIds.add(R.drawable.circle_color_green_ring);
        ringIds.add(R.drawable.circle_color_purple_ring);
        ringIds.add(R.drawable.circle_color_cyan_ring);
        ringIds.add(R.drawable.circle_color_orange_ring);

        colorNames.add("可爱粉");
        colorNames.add("低调蓝");
        colorNames.add("青春绿");
        colorNames.add("诱惑紫");
        colorNames.add("内涵青");
        colorNames.add("活力橙");
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so layout params from the root of item_colors
        // are not resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.item_colors, null);
        ColorViewHolder holder = new ColorViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, final int position) {
        holder.nameView.setText(colorNames.get(position));
        holder.colorView.setImageResource(colorIds.get(position));
        holder.ringView.setImageResource(ringIds.get(position));
        // Visibility is set both ways on each bind because holders are recycled. For example, if
        // the stored color is BLUE, only position 1 gets VISIBLE and every other row gets
        // INVISIBLE. A stored value that matches no case leaves whatever visibility the recycled
        // holder had.
        switch (Theme.getThemeColor(context)) {
            case Theme.PINK:
                if (position == 0)
                    holder.ringView.setVisibility(View.VISIBLE);
                else holder.ringView.setVisibility(View.INVISIBLE);
                break;
            case Theme.BLUE:
                if (position == 1)
                    holder.ringView.setVisibility(View.VISIBLE);
                else holder.ringView.setVisibility(View.INVISIBLE);
                break;
            case Theme.GREEN:
                if (position == 2)
                    holder.ringView.setVisibility(View.VISIBLE);
                else holder.ringView.setVisibility(View.INVISIBLE);
                break;
            case Theme.PURPLE:
                if (position == 3)
                    holder.ringView.setVisibility(View.VISIBLE);
                else holder.ringView.setVisibility(View.INVISIBLE);
                break;
            case Theme.CYAN:
                if (position == 4)
                    holder.ringView.setVisibility(View.VISIBLE);
                else holder.ringView.setVisibility(View.INVISIBLE);
                break;
            case Theme.ORAGE:
                if (position == 5)
                    holder.ringView.setVisibility(View.VISIBLE);
                else holder.ringView.setVisibility(View.INVISIBLE);
                break;
        }
        // A new listener is created on every bind, capturing the position as it was at bind time.
        holder.itemLayout.setOnClickListener(new ColorItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colorNames.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        private TextStringView nameView;
        private ImageView colorView;
        private ImageView ringView;
        private LinearLayout itemLayout;

        /**
         * The four ids must exist in item_colors; otherwise findViewById gives null and binding
         * fails with a NullPointerException.
         */
        public ColorViewHolder(View itemView) {
            super(itemView);
            ringView = (ImageView) itemView.findViewById(R.id.iv_ring);
            colorView = (ImageView) itemView.findViewById(R.id.iv_color);
            nameView = (TextStringView) itemView.findViewById(R.id.tv_color);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_color);
        }
    }

    /**
     * Sends on the shared singleton bus. BaseActivity listens on RxColorBus through a
     * ColorBusSubscriber while it is resumed.
     */
    private void postColor(int color) {
        RxColorBus.getInstance().send(color);
    }

    private void postStatusBarColor(int statuaBarColor) {
        RxStatusBarColorBus.getInstance().send(statuaBarColor);
    }
}
