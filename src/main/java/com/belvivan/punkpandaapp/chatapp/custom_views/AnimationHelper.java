/*
 * Slides a view down by its own height over 300 ms and reports the end of the slide through an
 * optional callback. WarningView uses it to animate its card out before hiding itself.
 */
package com.belvivan.punkpandaapp.chatapp.custom_views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
  public interface AnimationCallback{
        public void onEndAnimation();
    }


    /**
     * The slide ends at view.getHeight(), so a view 200 px tall moves 200 px down. A view with no
     * height yet, such as one not laid out, does not move.
     */
    public static Animation slideToBottom(View view, AnimationCallback callback){
        //set start position and end position
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, view.getHeight());
        //Set duration
        anim.setDuration(300);
        // fillAfter keeps the view at its end position once the animation finishes, instead of
        // letting it snap back.
        anim.setFillAfter(true);
        // set the animation
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
        // Add animation listener
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Animation start
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // Animation repeat
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAnimation(null);
                if(callback != null)
                    callback.onEndAnimation();
            }
        });

        return anim;
    }

}
