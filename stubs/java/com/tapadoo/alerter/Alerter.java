// Stand-in for the Alerter library (com.tapadoo.alerter:alerter, not served by any registry here):
// show() puts a banner (title, text, background colour) on top of the activity's decor view and
// removes it after the duration unless the duration is infinite. Only one banner shows at a time.
// The banner's root view carries the tag Alerter.BANNER_TAG.
package com.tapadoo.alerter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alerter {
    public static final String BANNER_TAG = "com.tapadoo.alerter.Alerter";
    public static final Companion Companion = new Companion();

    private final Activity activity;
    private String title = "";
    private String text = "";
    private int titleAppearance;
    private int textAppearance;
    private int backgroundColor = 0xFF3F51B5;
    private boolean infiniteDuration;
    private long duration = 3000;
    private int contentGravity = Gravity.START;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Alerter create(Activity activity) {
            return Alerter.create(activity);
        }
    }

    public Alerter setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public Alerter setTitleAppearance(int styleRes) {
        this.titleAppearance = styleRes;
        return this;
    }

    public Alerter setTextAppearance(int styleRes) {
        this.textAppearance = styleRes;
        return this;
    }

    public Alerter setBackgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public Alerter enableInfiniteDuration(boolean infiniteDuration) {
        this.infiniteDuration = infiniteDuration;
        return this;
    }

    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Alerter setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    /**
     * This returns nothing, while the library's show answers the Alert it displays.
     */
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View old = decor.findViewWithTag(BANNER_TAG);
            if (old != null) {
                decor.removeView(old);
            }

            float density = activity.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);
            LinearLayout banner = new LinearLayout(activity);
            banner.setTag(BANNER_TAG);
            banner.setOrientation(LinearLayout.VERTICAL);
            banner.setBackgroundColor(backgroundColor);
            banner.setPadding(padding, padding + (int) (24 * density), padding, padding);

            banner.addView(line(title, titleAppearance));
            if (!text.isEmpty()) {
                banner.addView(line(text, textAppearance));
            }

            // The banner appears and leaves with no animation and ignores taps, unlike the
            // library, whose alert slides in and by default closes when tapped.
            decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

            if (!infiniteDuration) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> decor.removeView(banner), duration);
            }
        });
    }

    private TextView line(String value, int appearance) {
        TextView view = new TextView(activity);
        view.setTextColor(0xFFFFFFFF);
        if (appearance != 0) {
            view.setTextAppearance(appearance);
        }
        view.setGravity(contentGravity);
        view.setText(value);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
