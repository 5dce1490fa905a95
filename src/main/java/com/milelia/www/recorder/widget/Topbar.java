/*
 * A title bar view that inflates its layout into itself and keeps handles to a back icon, a title,
 * and a right-side slot that holds either an icon or a text. It attaches click handlers to the
 * back icon, the next icon and the next text, and each handler is given this bar. Callers register
 * an onTopbarClick through setTopbarListener, which stores it in the public clickListener field.
 */
package com.milelia.www.recorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelia.www.recorder.R;

import unnamed.BackClickListener;
import unnamed.NextClickListener;
import unnamed.NextTextClickListener;

/**
 * 自定义标题栏
 */
public class Topbar extends RelativeLayout {
    private View   rootView;
    private ImageView backImage;
    private ImageView nextImage;
    private TextView  titleText;
    private TextView  nextText;
    /**
     * Stays null until setTopbarListener is called.
     */
    public  onTopbarClick clickListener;

    public Topbar(Context context) {
        super(context);
        initViews(context);
    }

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public Topbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's views to this bar and returns the bar
        // itself, so rootView is this view and the lookups below search its children.
        rootView = View.inflate(context, R.layout.top_bar, this);
        backImage = (ImageView) rootView.findViewById(R.id.iv_back);
        nextImage = (ImageView) rootView.findViewById(R.id.iv_next);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        nextText = (TextView) rootView.findViewById(R.id.tv_next);
        backImage.setOnClickListener(new BackClickListener(this));
        nextImage.setOnClickListener(new NextClickListener(this));
        nextText.setOnClickListener(new NextTextClickListener(this));
    }

    /**
     * 只显示标题栏中间的文字
     */
    public void justTitle() {
        // INVISIBLE rather than GONE keeps the three side views taking up their space in the
        // layout.
        backImage.setVisibility(View.INVISIBLE);
        nextImage.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);
    }

    public View getView() {
        return rootView;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setNextDrawable(int resId) {
        // The right slot shows only one of icon or text. This method hides the text, and
        // setNextText does the reverse.
        nextText.setVisibility(View.GONE);
        nextImage.setVisibility(View.VISIBLE);
        nextImage.setImageResource(resId);
    }

    public void setBackDrawable(int resId) {
        backImage.setImageResource(resId);
    }

    public void setNextText(String s) {
        nextImage.setVisibility(View.GONE);
        nextText.setVisibility(View.VISIBLE);
        nextText.setText(s);
    }

    public ImageView getBackImage() {
        return backImage;
    }

    /**
     * Returns the right-side text view, the same one setNextText fills.
     */
    public TextView getGo() {
        return nextText;
    }

    public ImageView getNextImage() {
        return nextImage;
    }

    public void setIv_back_Invisible() {
        backImage.setVisibility(View.INVISIBLE);
    }

    public void setTopbarListener(onTopbarClick listener) {
        clickListener = listener;
    }

    /**
     * 标题栏左右两个按钮的点击回调接口
     */
    public interface onTopbarClick {
        //左边按钮被点击(从左往右数)
        public void onLeftClick();

        //右边按钮被点击(从右往左数)
        public void onRightClick();
    }

}
