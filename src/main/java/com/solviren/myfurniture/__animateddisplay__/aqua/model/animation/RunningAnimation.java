/*
 * Tracks one playback of a TemplateAnimation. Each call to advance moves the time forward by speed
 * divided by 20, and the getters sample the template's bone timelines at that time. The loop mode
 * decides whether time clamps at the length, wraps around, or ends the animation, which the
 * handler then drops.
 */
package com.solviren.myfurniture.__animateddisplay__.aqua.model.animation;

import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class RunningAnimation {

  private final TemplateAnimation template;
  private final AnimationHandler handler;
  private double speed;
  private double time = 0.0;
  private AnimationPhase phase = AnimationPhase.PLAYING;

  public RunningAnimation(AnimationHandler animationHandler, TemplateAnimation templateAnimation, double speed) {
    this.handler = animationHandler;
    this.template = templateAnimation;
    this.speed = speed;
  }

  public void setSpeed(double speed) {
    this.speed = speed;
  }

  public double getSpeed() {
    return speed;
  }

  /**
   * Updates the animation.
   * @return true if the animation should continue playing, false otherwise
   */
  public boolean advance() {
    // Once ended it stays ended, and finish() also leads here, so the handler removes the
    // animation on its next update.
    if (phase == AnimationPhase.END) {
      return false;
    }

    switch (this.template.getLoopMode()) {
      case ONCE:
        // E.g. length 1 and speed 1 give steps of 0.05. A step that would pass 1 is clamped to 1,
        // and the next call, finding time equal to the length, falls through to END.
        if (this.time < this.template.getLength()) { // If not over length, advance
          double newTime = this.time + (this.speed / 20);
          if (newTime > this.template.getLength()) {
            newTime = this.template.getLength(); // Set to actual length so next update might finish
          }
          this.time = newTime;
          return true;
        }
        break;
      case LOOP:
        // Wraps modulo length plus 0.05, so time can reach the length itself before coming back
        // near zero; e.g. length 1, time 1.0, speed 1 gives 1.05 % 1.05 = 0.
        this.time = (this.time + (this.speed / 20)) % (this.template.getLength() + 0.05);
        return true;
      case HOLD:
        // Clamps at the length and keeps returning true, so the last pose stays until the
        // animation is stopped.
        double newTime = this.time + (this.speed / 20);
        if (newTime > this.template.getLength()) {
          newTime = this.template.getLength();
        }
        this.time = newTime;
        return true;
    }

    // Reached only from ONCE after time has reached the length.
    this.phase = AnimationPhase.END;
    return false;
  }

  public Vector getPosition(String bone) {
    return this.template.getPosition(bone, this.time);
  }

  public EulerAngle getRotation(String bone) {
    return this.template.getRotation(bone, this.time);
  }

  public void finish() {
    this.phase = AnimationPhase.END;
  }

  public AnimationPhase getPhase() {
    return this.phase;
  }

  public String getAnimationName() {
    return this.template.getName();
  }

  public AnimationHandler getHandler() {
    return this.handler;
  }
}
