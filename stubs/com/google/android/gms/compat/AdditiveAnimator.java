/*
 * Stand-in for AdditiveAnimator (at.wirecube.additiveanimations.additive_animator.AdditiveAnimator),
 * the view animator of a library no registry serves. Its called members live in BaseAdditiveAnimator.
 */
package com.google.android.gms.compat;

public class AdditiveAnimator extends BaseAdditiveAnimator {
}
