/*
 * An overlay warning card that is inflated hidden, with its title, body and two button texts taken
 * from XML attributes or from setLabels. Tapping the blank area around the card hides the view
 * only when cancelable is on, set through the allowCancel attribute or setCancelable. hide(true)
 * first slides the card down through AnimationHelper, which sets the card GONE, and calls
 * actualHide when the slide ends; hide(false) calls actualHide directly. actualHide hides the
 * whole view and sets the blank area and the card back to VISIBLE.
 */
package com.belvivan.punkpandaapp.chatapp.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivan.punkpandaapp.R;

public class WarningView extends FrameLayout {
    private View view, blankView;
    private ConstraintLayout cardView;
    private TextView tvTitle, tvBody;
    private Button startButton, endButton;
    private boolean isCancelable;
    /**
     * Kept so that handleInitValues, reached through initView, can read the XML attributes.
     */
    private final AttributeSet attrs;

    public WarningView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initView();
    }

    private void initView(){
        view = inflate(getContext(), R.layout.view_warning_view, this);
        // The root starts GONE, and nothing in this class makes it visible again, so callers must
        // set its visibility to show the warning.
        view.setVisibility(GONE);
        blankView = view.findViewById(R.id.blank_view_warning);
        cardView = view.findViewById(R.id.constraint_layout_warning_view);
        tvTitle = view.findViewById(R.id.tv_warning_view_title);
        tvBody = view.findViewById(R.id.tv_warning_view_body);
        startButton = view.findViewById(R.id.btn_warning_view_start_button);
        endButton = view.findViewById(R.id.btn_warning_view_end_button);
        blankView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable)
                    hide(true);
            }
        });
        handleInitValues();
    }

    private void handleInitValues(){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WarningView, 0, 0);
        String title, body, start, end;
        try {
            // Cancelable defaults to false when the attribute is absent.
            title = ta.getString(R.styleable.WarningView_titleText);
            body = ta.getString(R.styleable.WarningView_bodyText);
            start = ta.getString(R.styleable.WarningView_startButtonText);
            end = ta.getString(R.styleable.WarningView_endButtonText);
            isCancelable = ta.getBoolean(R.styleable.WarningView_allowCancel, false);
            setLabels(title,body,start,end);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            ta.recycle();
        }
    }

    /**
     * A null argument leaves that text at its current value, so passing null for title changes
     * only the other texts.
     */
    public void setLabels(String title, String body, String startButton, String endButton){
        if(title != null)
            tvTitle.setText(title);
        if(body != null)
            tvBody.setText(body);
        if(startButton != null)
            this.startButton.setText(startButton);
        if(endButton != null)
            this.endButton.setText(endButton);
    }

    public void setTextBody(String body){
        // A null, empty or whitespace-only body is ignored and the previous text stays. A
        // non-empty body is set untrimmed.
        if(body != null && !body.trim().isEmpty())
            tvBody.setText(body);
    }

    public void setCancelable(boolean cancelable){
        this.isCancelable = cancelable;
    }

    public void hide(boolean animated){
        if(!animated) {
            actualHide();
            return;
        }
        AnimationHelper.slideToBottom(cardView, this::actualHide);
    }

    /**
     Call this method if you want to hide immediately.
     */

    public void actualHide(){
        view.setVisibility(GONE);
        blankView.setVisibility(VISIBLE);
        cardView.setVisibility(VISIBLE);
    }
}
