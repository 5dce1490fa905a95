/*
 * A toggle tile made of an icon and a label. setData installs the two icon resources, the label
 * text and the checked text color, and shows the unchecked icon. Each onClick call flips the
 * checked flag and swaps the icon and text color to match, and isCheck reports the flag. onClick
 * is a plain method rather than a click listener, so the owner has to call it.
 */
package com.milelia.www.recorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelia.www.recorder.R;

public class CheckImageView extends LinearLayout {

    private View rootView;

    private TextView typeText;
    private ImageView typeImage;

    private int unCheckedImage;
    private int checkedImage;

    private int checkedTextColor;

    private boolean checked;

    public CheckImageView(Context context) {
        this(context, null);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.view_check_image_view, this);
        // Default checked color until setData supplies another one.
        checkedTextColor=getResources().getColor(R.color.pink_color);
        typeImage = (ImageView) rootView.findViewById(R.id.iv_type);
        typeText = (TextView) rootView.findViewById(R.id.tv_type);
    }

    /**
     * The checked flag is left as it was, and the next onClick still decides its action from that
     * flag.
     */
    public void setData(int unCheckedImage, int checkedImage, String typeText,int checkedTextColor) {
        this.unCheckedImage=unCheckedImage;
        this.checkedImage=checkedImage;
        this.typeImage.setImageResource(unCheckedImage);
        this.typeText.setText(typeText);
        this.checkedTextColor=checkedTextColor;
    }

    public void onClick(){
        if(!checked){
            this.typeText.setTextColor(checkedTextColor);
            this.typeImage.setImageResource(checkedImage);
            checked=true;
        }else{
            // Unchecking sets a fixed color resource, not the color the label had before it was
            // checked.
            this.typeText.setTextColor(getResources().getColor(R.color.desc_text_color));
            this.typeImage.setImageResource(unCheckedImage);
            checked=false;
        }
    }
    public boolean isCheck(){
        return checked;
    }
}
