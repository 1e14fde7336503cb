/*
 * A profile row that shows a label and a value, plus an optional image, with an arrow icon only
 * when the row is marked editable. The four-argument setData also wires taps on the whole row to a
 * callback posted onto the main looper, so the callback runs after the click handling returns.
 * getValue reads the displayed text back, trimmed.
 */
package com.belvivan.punkpandaapp.chatapp.custom_views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivan.punkpandaapp.R;

public class ProfileItemInfo extends FrameLayout{
    public interface OnProfileItemInfoClickListener{
        void OnProfileItemInfoClick();
    }
    private View mView;
    private TextView tvLabel, tvValue;
    private ConstraintLayout containerLayout;
    private ImageView imgArrow, imageView;
    private boolean isEditable = false;

    public ProfileItemInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Each call replaces the row's click listener. With a null handle the row still becomes
     * clickable, but a tap does nothing.
     */
    public void setData(String label, String value, boolean isEditable, OnProfileItemInfoClickListener handle){
        setData(label, value, isEditable);
        containerLayout.setOnClickListener(view -> {
            if (getContext() != null && getContext().getMainLooper()!=null){
                new Handler(getContext().getMainLooper())
                        .post(() -> {
                            if (handle != null)
                                handle.OnProfileItemInfoClick();
                        });
            }
        });
    }

    private void initViews(){
        mView = View.inflate(getContext(), R.layout.view_profile_item_info, this);
        containerLayout = mView.findViewById(R.id.container_layout_profile_item_info);
        tvLabel = mView.findViewById(R.id.tv_profile_item_info_label);
        tvValue = mView.findViewById(R.id.tv_profile_item_info_value);
        imgArrow = mView.findViewById(R.id.img_profile_item_info_arrow);
        imageView = mView.findViewById(R.id.img_profile_item_info);
    }

    public void setData(String label, String value, boolean isEditable){
        tvLabel.setText(label);
        tvValue.setText(value);
        this.isEditable = isEditable;
        // Editable rows show the arrow. Other rows remove it with GONE, so it takes up no space.
        if(isEditable){
            imgArrow.setVisibility(VISIBLE);
        }else {
            imgArrow.setVisibility(GONE);
        }
    }

    public void setImage(int id) {
        imageView.setImageResource(id);
    }

    public String getValue(){
        CharSequence value = tvValue.getText();
        // Returns "" when the text is null and trims whitespace, so "  abc " yields "abc".
        return value == null ? "" : value.toString().trim();
    }
    public void setValue(String value){
        tvValue.setText(value);
    }
}
