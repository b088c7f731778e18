/*
 * Slides the view vertically while fading its alpha, as one 300 ms animation.
 */
package com.albevik.BSGrowthViewing.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 登录页 logo 的上移/复位动画：纵向平移并渐变透明度，结束后停在终点
 */
public class LogoAnimator {

    private static final long DURATION = 300;

    public static void animate(View view, float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimatorSet set = new AnimatorSet();
        // Both property animators run together; once it ends, the view keeps the final
        // translationY and alpha values.
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", fromY, toY),
                ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha));
        set.setDuration(DURATION);
        set.start();
    }
}
