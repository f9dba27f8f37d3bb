/*
 * Keeps running animations by name, advances each one per update, and drops those whose advance
 * reports they are done. A bone's offset is the sum of the position or rotation that every running
 * animation gives for that bone's name, so overlapping animations add together.
 */
package com.solviren.myfurniture.__animateddisplay__.aqua.model.animation;

import com.solviren.score.SolvirenDev;

import hehehe.ModelBone;
import hehehe.SpawnedModel;

import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class DefaultAnimationHandler extends AnimationHandler {

  public DefaultAnimationHandler(SpawnedModel spawnedModel) {
    super(spawnedModel);
  }

  @Override
  public void update() {
    // Each animation advances once per call, and removeIf on the entry set removes the finished
    // ones from the map in the same pass.
    this.getAnimations().entrySet().removeIf(entry -> !entry.getValue().advance());
  }

  @Override
  public Vector getPositionOffset(ModelBone modelBone) {
    Vector finalVector = new Vector(0.0, 0.0, 0.0);
    for (RunningAnimation animation : this.getAnimations().values()) {
      Vector vector = animation.getPosition(modelBone.getBone().getName());
      if (vector == null) {
        continue;
      }
      finalVector.add(vector);
    }
    return finalVector;
  }

  @Override
  public EulerAngle getRotationOffset(ModelBone modelBone) {
    // EulerAngle.add returns a new angle, so the result must be reassigned, unlike Vector.add,
    // which changes finalVector in place.
    EulerAngle finalAngle = EulerAngle.ZERO;
    for (RunningAnimation animation : this.getAnimations().values()) {
      EulerAngle angle = animation.getRotation(modelBone.getBone().getName());
      if (angle == null) {
        continue;
      }
      finalAngle = finalAngle.add(angle.getX(), angle.getY(), angle.getZ());
    }
    return finalAngle;
  }

  @Override
  public void start(String name, double speed) {
    TemplateAnimation templateAnimation = getModel().getTemplate().getAnimation(name);
    if (templateAnimation == null) {
        SolvirenDev.testMsg("Animation " + name + " not found", true);
      return;
    }

    RunningAnimation runningAnimation = new RunningAnimation(this, templateAnimation, speed);
    // Starting a name that is already running replaces it, so that animation restarts from time
    // zero.
    this.getAnimations().put(name, runningAnimation);
  }

  @Override
  public boolean isPlaying(String name) {
    return this.getAnimations().get(name) != null;
  }

  @Override
  public void stop(String name) {
    this.getAnimations().remove(name);
  }

  @Override
  public void stopAll() {
    this.getAnimations().clear();
  }
}
