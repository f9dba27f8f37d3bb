/*
 * Base for keyframes, holding the interpolation mode BoneTimeline reads to choose how to blend a
 * segment.
 */
package com.solviren.myfurniture.__animateddisplay__.aqua.model.animation;

public abstract class InterpolatedKeyFrame {

  private final InterpolationType interpolation;

  public InterpolatedKeyFrame(InterpolationType interpolationType) {
    this.interpolation = interpolationType;
  }

  public InterpolationType getInterpolation() {
    return interpolation;
  }
}
