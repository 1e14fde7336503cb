/*
 * A labelled toggle row built from XML attributes. Construction inflates the layout, reads value,
 * description and checked from the PrivacyItemView styleable, and fills the views. Switch changes
 * are passed to one optional listener as the new checked state.
 */
package com.belvivan.punkpandaapp.chatapp.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.belvivan.punkpandaapp.R;

public class PrivacyItemView extends FrameLayout {
    public interface OnPrivacyItemClickListener{
        void OnPrivacyItemClick(boolean isChecked);
    }
    /**
     * Null until it is set; while it is null, switch changes are ignored.
     */
    private OnPrivacyItemClickListener mOnPrivacyItemClickListener = null;
    private View mView;
    private LinearLayout containerLayout;
    private TextView tvLabel, tvDescription;
    private SwitchButton switchView;

    public PrivacyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        mView = View.inflate(getContext(), R.layout.view_privacy_item, this);
        containerLayout = mView.findViewById(R.id.container_layout_privacy_item);
        tvLabel = findViewById(R.id.tv_privacy_value);
        tvDescription = findViewById(R.id.tv_privacy_description);
        switchView = findViewById(R.id.switch_view);
        // The switch listener is attached before handleInitValues sets the initial state.
        // mOnPrivacyItemClickListener is still null then, so the checked value from XML is not
        // reported.
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(mOnPrivacyItemClickListener != null){
                mOnPrivacyItemClickListener.OnPrivacyItemClick(isChecked);
            }
        });
        handleInitValues(attrs);

    }

    private void handleInitValues(AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PrivacyItemView, 0, 0);
        String value, description;
        boolean status;
        try {
            value = ta.getString(R.styleable.PrivacyItemView_value);
            description = ta.getString(R.styleable.PrivacyItemView_description);
            status = ta.getBoolean(R.styleable.PrivacyItemView_checked, false);
            // Attributes that are missing come back null and become empty strings. Attributes that
            // are present are trimmed, so "  Last seen " shows as "Last seen".
            value = value == null ? "" : value.trim();
            description = description == null ? "" : description.trim();
            setData(value, description, status);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // recycle runs in finally, so the TypedArray is released even if reading or setData
            // throws. Such an exception is only printed, and the views keep their layout defaults.
            ta.recycle();
        }
    }

    private void setData(String value, String description, boolean status){
        setData(value, description, status, null);
    }

    /**
     * A non-null listener replaces the current one. Null leaves the existing listener in place,
     * whereas setOnPrivacyItemClickListener(null) clears it.
     */
    private void setData(String value, String description, boolean status, OnPrivacyItemClickListener listener){
        tvLabel.setText(value);
        tvDescription.setText(description);
        switchView.setChecked(status);
        if(listener != null)
            mOnPrivacyItemClickListener = listener;
    }

    public void setOnPrivacyItemClickListener(OnPrivacyItemClickListener listener){
        this.mOnPrivacyItemClickListener = listener;
    }
    public void setStatus(boolean status){
        switchView.setChecked(status);
    }
}
