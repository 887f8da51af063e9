package com.google.android.gms.compat;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * Stand-in for the internals of recyclerview-animators' BaseItemAnimator that the copied listener
 * classes ItemAnimationListener and RemoveAnimatorListener name (no job in the app: the app's item
 * animators extend jp.wasabeef.recyclerview.animators.BaseItemAnimator itself). Only the named
 * members.
 */
public abstract class ItemAnimatorBase extends SimpleItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /** Reports the end of the new holder's change animation. */
    public void dispatchNewHolderChangeFinished(RecyclerView.ViewHolder holder) {
        dispatchChangeFinished(holder, false);
    }

    /** Tells the RecyclerView that all animations ended once nothing runs any more. */
    public static void dispatchFinishedWhenDone(ItemAnimatorBase animator) {
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }

    public static class ChangeInfo {
        public RecyclerView.ViewHolder newHolder;
    }

    public static class ListenerAdapter implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
