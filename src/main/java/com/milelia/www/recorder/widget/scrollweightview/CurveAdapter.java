/*
 * Turns a list of dated weight records into one fixed-width RecyclerView column per day, each with
 * a precomputed fill path and line points for CurveItemView. setData copies the records and runs
 * convertData, which sorts them, adds earlier days before the oldest record, interpolates days
 * missing between records and carries the newest value forward, then sorts newest first.
 * initAvgHeight sets baseY, valueScale and minValue, which the compute*Point helpers use to turn a
 * value into a y coordinate. After conversion, weightSuccBeans and curveItemBeans have the same
 * length and onBindViewHolder reads both by the same position. Geometry uses viewHeight and
 * columnWidth as they are when convertData runs, and setBound does not recompute stored paths.
 */
package com.milelia.www.recorder.widget.scrollweightview;

import android.content.Context;
import android.graphics.Path;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.bean.WeightSuccBean;
import com.milelia.www.recorder.utils.LoseTypeParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.CurveItemClickListener;
import unnamed.CurveItemLongClickListener;

public class CurveAdapter extends RecyclerView.Adapter<CurveAdapter.ItemViewHolder> {

    /**
     * Height of each column in pixels, and the bottom y where every fill path starts and ends.
     */
    private float viewHeight;
    /**
     * Width of one column; each column's points span x from 0 to this value.
     */
    private float columnWidth;
    /**
     * baseY, valueScale and minValue map a value v to y = baseY - valueScale * (v - minValue), so
     * larger values sit higher on screen.
     */
    private float baseY;
    private float valueScale;
    private float minValue;
    /**
     * Replaced by setData, then rewritten by convertData into one record per column, newest first.
     */
    private List<WeightSuccBean> weightSuccBeans = new ArrayList<>();
    /**
     * Per-column drawing data, matched by index with weightSuccBeans after convertData.
     */
    private List<CurveItemBean> curveItemBeans = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Every date parse and format in this class goes through this pattern, so all dates are whole
     * days.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Keyed by the day offset from CalanderUtil.getDiffOfDay: false marks a generated day, and
     * true marks a day whose first real record already took the label, so later records on that
     * day get an empty label.
     */
    public HashMap<Integer ,Boolean> dayMarked= new HashMap<>();
    private final int defaultColor = 0xffff6b7b;
    int themeColor = 0xffff6b7b;
    /**
     * True only while setData is running convertData.
     */
    public boolean settingData=false;
    public boolean testMode=false;

    // Accessors used by the listener classes
    public static List<CurveItemBean> getCurveItemBeans(CurveAdapter adapter) {
        // Returns the adapter's own list, so changes made through it affect what is drawn.
        return adapter.curveItemBeans;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each column is sized to columnWidth by viewHeight, overriding the layout's own size.
        View view = inflater.from(context).inflate(R.layout.curve_item, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) columnWidth, (int) viewHeight));
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // After convertData this count includes the generated days.
        return weightSuccBeans.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Any failure, such as an unparsable date, is printed and leaves the holder only partly
        // bound.
        try {
            CurveItemBean bean = curveItemBeans.get(position);
            // The theme is applied before the bean, so the paints already carry the color when the
            // view redraws.
            holder.curveView.changeThemeColor(themeColor);
            holder.curveView.setCurveItemBean(null);
            holder.curveView.setCurveItemBean(bean);
            showTypeIcons(holder, position);
            // The stored yyyyMMdd string is parsed back to a time and passed to
            // CalanderUtil.getDateStr for display.
            holder.dateText.setText(CalanderUtil.getDateStr(dateFormat.parse(weightSuccBeans.get(position).getSys_date()).getTime()));
            holder.curveView.setOnClickListener(new CurveItemClickListener(this, position));
            holder.curveView.setOnLongClickListener(new CurveItemLongClickListener(this, position, holder));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showTypeIcons(ItemViewHolder holder, int position) {
        String type = weightSuccBeans.get(position).getSys_info();
        // All three icons are hidden first because holders are reused; only the types parsed from
        // sys_info are shown again, and unknown ids are ignored.
        holder.sportIcon.setVisibility(View.GONE);
        holder.foodIcon.setVisibility(View.GONE);
        holder.drugIcon.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(type)) {
            List<Integer> typeIds = LoseTypeParser.parserType(type);
            for (int i : typeIds) {
                switch (i) {
                    case LoseTypeParser.TYPE_SPORT:
                        holder.sportIcon.setVisibility(View.VISIBLE);
                        break;
                    case LoseTypeParser.TYPE_FOODS:
                        holder.foodIcon.setVisibility(View.VISIBLE);
                        break;
                    case LoseTypeParser.TYPE_PILLS:
                        holder.drugIcon.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds both lists from the current records; any exception is printed and stops the
     * conversion partway through.
     */
    public void convertData() {
        try {
            Log.e("weightSuccBeans ", "weightSuccBeans size " + weightSuccBeans.size());
            dayMarked.clear();
            // An empty list gets one record for today with value 50, and day 0 is marked false so
            // that record shows no label.
            if (weightSuccBeans.size() == 0) {
                weightSuccBeans = new ArrayList<>();
                WeightSuccBean weightSuccBean = new WeightSuccBean();
                weightSuccBean.setSys_data("50");
                weightSuccBean.setSys_date(dateFormat.format(new Date()));
                weightSuccBeans.add(weightSuccBean);
                dayMarked.put(0,false);
            }
            // The scale is computed before filler and interpolated records exist; those copy or
            // lie between real values, so they stay within the same range.
            initAvgHeight(weightSuccBeans);
            // Ascending order puts the oldest record at index 0, which the padding below relies
            // on.
            Collections.sort(weightSuccBeans, new WeightBeanCompare());
            long lastTimeStamp = dateFormat.parse(weightSuccBeans.get(0).getSys_date()).getTime();
            // Example: if getDiffOfDay gives 2 for the oldest record, four earlier days are added,
            // each with the oldest value.
            long fillCount = 6 - CalanderUtil.getDiffOfDay(lastTimeStamp);
            if (fillCount > 0) {
                WeightSuccBean oldestBean = weightSuccBeans.get(0);
                for (int i = 0; i < fillCount; i++) {
                    WeightSuccBean bean = new WeightSuccBean();
                    bean.setSys_data(oldestBean.getSys_data());
                    // The i-th filler is i+1 days before the oldest record, and inserting at index
                    // 0 keeps the list ascending.
                    bean.setSys_date(dateFormat.format(new Date(lastTimeStamp - CalanderUtil.dayInMills * (i + 1))));
                    long timeStamp = dateFormat.parse(bean.getSys_date()).getTime();
                    long diffDay = CalanderUtil.getDiffOfDay(timeStamp);
                    dayMarked.put((int) diffDay,false);
                    weightSuccBeans.add(0, bean);
                }
            }
            List<WeightSuccBean> newBeans = new ArrayList<>();
            List<Integer> isLines = new ArrayList<>();
            List<String> strDatas = new ArrayList<>();
            // strDatas and isLines are built with add(0, ...), so they end up in newest-first
            // order to match the descending sort below; curveItemBeans entries stay blank here and
            // are filled by index later.
            curveItemBeans.clear();
            for (int i = 0; i < weightSuccBeans.size(); i++) {
                CurveItemBean curveItemBean = new CurveItemBean();
                WeightSuccBean current = weightSuccBeans.get(i);
                long timestamp=CalanderUtil.getDiffOfDay(dateFormat.parse(current.getSys_date()).getTime());
                // The first record seen for a day takes that day's label; another record on the
                // same day, or a filler day, gets an empty string.
                if(!dayMarked.containsKey((int)timestamp)){
                    dayMarked.put((int) timestamp, true);
                    strDatas.add(0,current.getSys_data());
                }else {
                    strDatas.add(0,"");
                }
                curveItemBeans.add(curveItemBean);
                newBeans.add(current);
                WeightSuccBean last = null;
                // last is the next newer record, since the list is ascending.
                if (i + 1 < weightSuccBeans.size()) {
                    last = weightSuccBeans.get(i + 1);
                }
                if (last != null) {
                    isLines.add(0, CurveItemBean.NOT_DASH);
                    // When records are more than one day apart, daysBetween - 1 in-between days
                    // are generated, with values stepping linearly from current toward last.
                    long daysBetween = CalanderUtil.getDiffOfDay(last, current);
                    if (daysBetween > 1) {
                        // Example: current 62, last 60 and three days apart give dis 0.667, so the
                        // in-between values are about 61.33 and 60.67.
                        float dis = Math.abs((Float.parseFloat(current.getSys_data()) - Float.parseFloat(last.getSys_data())) / daysBetween);
                        if (Float.parseFloat(current.getSys_data()) > Float.parseFloat(last.getSys_data())) {
                            float startData = Float.parseFloat(last.getSys_data());
                            for (int index = 0; index < daysBetween - 1; index++) {
                                WeightSuccBean dash = new WeightSuccBean();
                                // Each generated date is index+1 days after current, so the
                                // in-between days fill the gap in order.
                                dash.setSys_date(dateFormat.format(new Date(CalanderUtil.dayInMills * (index+1)  + dateFormat.parse(current.getSys_date()).getTime())));
                                dash.setSys_data((Float.parseFloat(current.getSys_data()) - (index + 1) * dis) + "");
                                newBeans.add(dash);
                                CurveItemBean curveItemBean1 = new CurveItemBean();
                                isLines.add(0, CurveItemBean.NOT_DASH);
                                strDatas.add(0,"");
                                curveItemBeans.add(curveItemBean1);
                            }
                        } else {
                            float startData = Float.parseFloat(current.getSys_data());
                            for (int index = 0; index < daysBetween - 1; index++) {
                                WeightSuccBean dash = new WeightSuccBean();
                                dash.setSys_date(dateFormat.format(new Date(CalanderUtil.dayInMills * (index + 1)+ dateFormat.parse(current.getSys_date()).getTime())));
                                // Here current is the lower value, so the values climb from it
                                // toward last.
                                dash.setSys_data((startData + (index + 1) * dis) + "");
                                newBeans.add(dash);
                                CurveItemBean curveItemBean1 = new CurveItemBean();
                                isLines.add(0, CurveItemBean.NOT_DASH);
                                strDatas.add(0,"");
                                curveItemBeans.add(curveItemBean1);
                            }
                        }
                    }

                } else {
                    // For the newest record, each day up to its offset is generated with the same
                    // value; its own column gets RIGHT_DASH and each generated column gets
                    // ALL_DASH, while an offset of 0 keeps a solid line.
                    long daysBetween = CalanderUtil.getDiffOfDay(dateFormat.parse(current.getSys_date()).getTime());
                    if(daysBetween==0){
                        isLines.add(0,CurveItemBean.NOT_DASH);
                    }else{
                        isLines.add(0, CurveItemBean.RIGHT_DASH);
                        for (int index = 0; index < daysBetween; index++) {
                            WeightSuccBean dash = new WeightSuccBean();
                            dash.setSys_date(dateFormat.format(new Date(CalanderUtil.dayInMills * (index+1)  + dateFormat.parse(current.getSys_date()).getTime())));
                            dash.setSys_data(current.getSys_data());
                            newBeans.add(dash);
                            CurveItemBean curveItemBean1 = new CurveItemBean();
                            isLines.add(0, CurveItemBean.ALL_DASH);
                            strDatas.add(0,"");
                            curveItemBeans.add(curveItemBean1);
                        }
                    }

                }
            }
            // The expanded list replaces the records and is sorted newest first, the same order in
            // which isLines and strDatas were built.
            weightSuccBeans.clear();
            weightSuccBeans.addAll(newBeans);
            Collections.sort(weightSuccBeans, new WeightBeanDescCompare());
            List<WeightSuccBean> drawList = new ArrayList<>();
            // Each polygon runs from bottom-right up to the right edge point, through the center,
            // down to the left edge point and back to bottom-left, filling the area under that
            // piece of the curve.
            for (int i = 0; i < curveItemBeans.size(); i++) {
                WeightSuccBean bean = weightSuccBeans.get(i);
                Path path = new Path();
                path.moveTo(columnWidth, viewHeight);
                float[] rightPoint;
                // The right neighbour is the newer day at i-1; the newest column uses itself,
                // which gives it a flat right half.
                if (i == 0)
                    rightPoint = computeRightPoint(bean, bean);
                else
                    rightPoint = computeRightPoint(bean, weightSuccBeans.get(i - 1));
                float[] leftPoint;
                // The left neighbour is the older day at i+1; the oldest column uses itself.
                if (i < weightSuccBeans.size() - 1)
                    leftPoint = computeLeftPoint(bean, weightSuccBeans.get(i + 1));
                else leftPoint = computeLeftPoint(bean, bean);
                float[] centerPoint = computeCenterPoint(bean);
                path.lineTo(rightPoint[0], rightPoint[1]);
                path.lineTo(centerPoint[0], centerPoint[1]);
                path.lineTo(leftPoint[0], leftPoint[1]);
                path.lineTo(0, viewHeight);
                CurveItemBean itemBean = curveItemBeans.get(i);
                itemBean.path = path;
                itemBean.timeStamp = dateFormat.parse(bean.getSys_date()).getTime();
                itemBean.leftPoint = leftPoint;
                itemBean.centerPoint = centerPoint;
                itemBean.rightPoint = rightPoint;
                itemBean.isLine = isLines.get(i);
                itemBean.data=strDatas.get(i);
                Log.e("height", "  curveItemBean.leftPoint " + itemBean.leftPoint[0] + "," + itemBean.leftPoint[1] + "centerPoint " + itemBean.centerPoint[0] + "," + itemBean.centerPoint[1]);
            }
        } catch (Exception e){
            e.printStackTrace();
        }


    }

    private float[] computeRightPoint(WeightSuccBean base, WeightSuccBean another) {
        // Edge points take the mean of two columns' y values, so neighbouring columns meet at the
        // same height. Example: baseY 350, scale 100 and minValue 60 put values 60 and 62 at y 350
        // and 150, so the edge is at y 250.
        float y1 = baseY - valueScale * (Float.parseFloat(base.getSys_data()) - minValue);
        float y2 = baseY - valueScale * (Float.parseFloat(another.getSys_data()) - minValue);
        float[] result = new float[]{columnWidth, (y1 + y2) / 2};
        return result;
    }

    private float[] computeCenterPoint(WeightSuccBean base) {
        float y = baseY - valueScale * (Float.parseFloat(base.getSys_data()) - minValue);
        float[] result = new float[]{columnWidth / 2, y};
        return result;
    }

    private float[] computeLeftPoint(WeightSuccBean base, WeightSuccBean another) {
        float y1 = baseY - valueScale * (Float.parseFloat(base.getSys_data()) - minValue);
        float y2 = baseY - valueScale * (Float.parseFloat(another.getSys_data()) - minValue);
        float[] result = new float[]{0, (y1 + y2) / 2};
        return result;
    }

    /**
     * @param viewHeight 原点高度
     * @param dataRange  总宽度，平均分成7列
     */
    public void setBound(float viewHeight, float dataRange) {
        this.viewHeight = viewHeight;
        // baseY is reset here, but stored paths keep the geometry from the last convertData.
        this.baseY = viewHeight / 2 + 50;

        // Seven columns fill the given width.
        this.columnWidth = dataRange / 7;

        notifyDataSetChanged();
    }

    public void setData(List<WeightSuccBean> list) {
        Log.e("curveAdapter setData ", "weightSuccBeans size " + list.size());
        weightSuccBeans.clear();
        // Only the caller's elements are copied in, so later changes to the caller's list are not
        // seen.
        weightSuccBeans.addAll(list);
        settingData=true;
        convertData();
        settingData=false;
        notifyDataSetChanged();
    }

    public void initAvgHeight(List<WeightSuccBean> list) {
        // A single record gets zero scale and is drawn at a third of the height.
        if (list.size() == 1) {
            baseY = viewHeight / 3;
            valueScale = 0;
        } else {
            // Max and min start at the int extremes, so the first value replaces both.
            float maxValue = Integer.MIN_VALUE;
            minValue = Integer.MAX_VALUE;
            for (WeightSuccBean bean : list) {
                float curValue = Float.parseFloat(bean.getSys_data());
                if (maxValue < curValue) {
                    maxValue = curValue;
                }
                if (minValue > curValue) {
                    minValue = curValue;
                }
            }
            // Equal values would divide by zero; their offset from minValue is zero, so they all
            // land at a third of the height.
            if(maxValue==minValue){
                baseY = viewHeight / 3;
                valueScale = (viewHeight / 2 - 100);
            }else {
                // minValue maps to y = viewHeight/2 + 50 and maxValue to y = 150; for example, a
                // height of 600 puts them at 350 and 150.
                baseY = viewHeight / 2 + 50;
                valueScale = (viewHeight / 2 - 100) / ((maxValue - minValue));
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public CurveItemView curveView;
        public TextView dateText;
        public ImageView foodIcon;
        public ImageView sportIcon;
        public ImageView drugIcon;

        ItemViewHolder(View itemView) {
            super(itemView);
            curveView = (CurveItemView) itemView.findViewById(R.id.curve_item);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            foodIcon = (ImageView) itemView.findViewById(R.id.iv_food);
            sportIcon = (ImageView) itemView.findViewById(R.id.iv_sport);
            drugIcon = (ImageView) itemView.findViewById(R.id.iv_drug);
        }
    }

    /**
     * Conversion runs here, before setBound has supplied any sizes.
     */
    public CurveAdapter(Context context, List<WeightSuccBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        setData(list);
    }

    /**
     * Only stores the color; each view picks it up when it is next bound.
     */
    public void changeColor(int color) {
        this.themeColor = color;
        notifyDataSetChanged();
    }

    public void setTestData(boolean testData) {
        this.testMode =testData;
    }

    /**
     * Returns the live expanded list, including generated days.
     */
    public List<WeightSuccBean> getWeightSuccBeans() {
        return weightSuccBeans;
    }
}
