/*
 * Contract for an item animation: given a view, return the animators to run on it.
 */
package com.zenrovo.jd.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
