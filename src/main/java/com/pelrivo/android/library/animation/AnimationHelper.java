package com.pelrivo.android.library.animation;

import android.content.Context;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelrivo.android.library.R;

/**
 * Each call loads a new Animation instance, so setting a duration on one never affects another
 * caller's animation.
 */
public class AnimationHelper {
  private static final String TAG = AnimationHelper.class.getSimpleName();

  /**
   * In milliseconds, and used only by fadeInAnimation and fadeOutAnimation; the vertical variants
   * take the caller's duration.
   */
  private static final int ANIMATION_DURATION = 500;

  /**
   * Vertical fade-in animation.
   *
   * @param context
   *          the caller context
   * @param duration
   *          the duration of the animation
   * @return the animation
   */
  public static Animation getFadeInVerticalAnimation(final Context context, final long duration) {
    Animation a = AnimationUtils.loadAnimation(context, R.anim.fade_in_vertical);
    // Replaces whatever duration the animation resource declares.
    a.setDuration(duration);
    return a;
  }

  /**
   * Vertical fade-out animation.
   *
   * @param context
   *          the caller context
   * @param duration
   *          the duration of the animation
   * @return the animation
   */
  public static Animation getFadeOutVerticalAnimation(final Context context, final long duration) {
    Animation a = AnimationUtils.loadAnimation(context, R.anim.fade_out_vertical);
    a.setDuration(duration);
    return a;
  }

  /**
   * <pre>
   * Fade out animation.
   *
   * Animate the view layer from visible to invisible and fade out the view.
   *
   *
   * </pre>
   */
  public static Animation fadeOutAnimation(final Context context) {
    Log.d(TAG, "fade out");
    // This is the platform's fade resource, not the library's fade_out_vertical.
    Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
    anim.setDuration(ANIMATION_DURATION);
    return anim;
  }

  /**
   * <pre>
   * Fade in animation.
   *
   * Animate the view layer from invisible to visible and fade in the view.
   *
   *
   * </pre>
   */
  public static Animation fadeInAnimation(final Context context) {
    Log.d(TAG, "fade in");
    Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    anim.setDuration(ANIMATION_DURATION);
    return anim;
  }
}
