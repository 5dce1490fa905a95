/*
 * Adapts a DayBean list to a RecyclerView. Position 0 is a header row that reuses the view given
 * to setHeaderView; every other position is a data row inflated from item_data. Data rows show
 * only their own position number, and no DayBean field is read.
 */
package com.milelia.www.recorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.bean.DayBean;

import java.util.List;

public class DayDataAdapter extends RecyclerView.Adapter<DayDataAdapter.DataViewHolder> {
    private Context context;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_DATA = 2;
    private List<DayBean> dayBeans;
    private View headerView;

    public DayDataAdapter(Context context, List<DayBean> dayBeans) {
        this.context = context;
        this.dayBeans = dayBeans;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataViewHolder holder = null;
        if ((viewType == TYPE_HEADER) && (headerView != null))
            holder = new DataViewHolder(headerView);
        else if (viewType == TYPE_DATA) {
            View view = View.inflate(context, R.layout.item_data, null);
            holder = new DataViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DATA) {
            // The header takes position 0, so the first data row shows 1, the next 2, and so on.
            holder.textView.setText(position + "");
        }
    }

    @Override
    public int getItemCount() {
        return dayBeans.size();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public DataViewHolder(View itemView) {
            super(itemView);
            // For the header holder, textView is looked up inside headerView and may be null. It
            // is read only for TYPE_DATA rows.
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_DATA;
    }

    /**
     * This must be called before the RecyclerView creates the row at position 0, because
     * onCreateViewHolder reads headerView at that moment.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
}
