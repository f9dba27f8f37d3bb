package com.solviren.myfurniture.__animateddisplay__.aqua.model.animation;

import hehehe.ModelBone;
import hehehe.SpawnedModel;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

/**
 * Holds the running animations of one model, keyed by animation name. Starting a name again
 * replaces the earlier run. getAnimations returns the live map, which subclasses change directly.
 */
public abstract class AnimationHandler {

  private final SpawnedModel model;
  private final Map<String, RunningAnimation> animations = new HashMap<>();

  public AnimationHandler(SpawnedModel spawnedModel) {
    this.model = spawnedModel;
  }

  public SpawnedModel getModel() {
    return model;
  }

  public Map<String, RunningAnimation> getAnimations() {
    return animations;
  }

  /**
   * Update method. Every call advances the running animations by one tick.
   */
  public abstract void update();

  /**
   * Get position offset
   * @param modelBone - model render node
   * @return summed position offset of the running animations
   */
  public abstract Vector getPositionOffset(ModelBone modelBone);

  /**
   * Finds correct euler angle for bone.
   * @param modelBone model render node
   * @return summed euler angle of the running animations
   */
  public abstract EulerAngle getRotationOffset(ModelBone modelBone);

  /**
   * speed scales the time step. In RunningAnimation, 1.0 adds 1/20 to time per update.
   */
  public abstract void start(String name, double speed);

  public abstract boolean isPlaying(String name);

  public abstract void stop(String name);

  public abstract void stopAll();

}
