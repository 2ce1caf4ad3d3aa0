/*
 * Scales a view up from a starting factor to full size, equally on both axes.
 */
package com.zenrovo.jd.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleInAnimation implements BaseAnimation {
    /**
     * With the default 0.2, a view starts at a fifth of its width and height.
     */
    private static final float DEFAULT_SCALE_FROM = .2f;
    private final float mFrom;

    public ScaleInAnimation() {
        this(DEFAULT_SCALE_FROM);
    }

    public ScaleInAnimation(float from) {
        mFrom = from;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // The two animators share one view but are not linked; the caller decides whether to play
        // them together.
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)
        };
    }
}
