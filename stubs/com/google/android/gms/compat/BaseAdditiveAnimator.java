/*
 * Stand-in for the builder base of the AdditiveAnimator library
 * (at.wirecube.additiveanimations.additive_animator.BaseAdditiveAnimator), which is not served by
 * a registry. Only the members the app calls.
 */
package com.google.android.gms.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BaseAdditiveAnimator {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public final List<View> targets = new ArrayList<>();
    public final List<Property<View, Float>> properties = new ArrayList<>();
    public final List<Float> byValues = new ArrayList<>();
    public boolean withLayer = false;

    /**
     * Animates these views together (a stagger of 0 is the only one used).
     */
    public BaseAdditiveAnimator targets(List<View> views, long stagger) {
        targets.clear();
        targets.addAll(views);
        return this;
    }

    /**
     * Moves the property of every target by the given amount, scaled by the interpolated fraction.
     */
    public BaseAdditiveAnimator animatePropertyBy(Property<View, Float> property, float by, boolean byValueCanBeUsedByParent) {
        properties.add(property);
        byValues.add(by);
        return this;
    }

    public BaseAdditiveAnimator setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public BaseAdditiveAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public Animator getValueAnimator() {
        return animator;
    }

    /**
     * Draws the targets on a hardware layer while they move.
     */
    public BaseAdditiveAnimator withLayer() {
        withLayer = true;
        return this;
    }

    /**
     * Start values are read once here, and each frame sets start plus by times fraction. For
     * example, start 20, by 100 and fraction 0.5 give 70. As a result, two animations on one
     * property overwrite each other in this stub rather than add up as the library's animations
     * do.
     */
    public void start() {
        final int count = targets.size() * properties.size();
        final View[] views = new View[count];
        final Property<View, Float>[] props = newPropertyArray(count);
        final float[] starts = new float[count];
        final float[] bys = new float[count];
        int k = 0;
        for (View view : targets) {
            for (int p = 0; p < properties.size(); p++) {
                views[k] = view;
                props[k] = properties.get(p);
                starts[k] = properties.get(p).get(view);
                bys[k] = byValues.get(p);
                k++;
            }
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                for (int n = 0; n < count; n++) {
                    props[n].set(views[n], starts[n] + bys[n] * fraction);
                }
            }
        });
        if (withLayer) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (View view : targets) {
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    for (View view : targets) {
                        view.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            });
        }
        animator.start();
    }

    @SuppressWarnings("unchecked")
    private static Property<View, Float>[] newPropertyArray(int size) {
        return (Property<View, Float>[]) new Property[size];
    }
}
