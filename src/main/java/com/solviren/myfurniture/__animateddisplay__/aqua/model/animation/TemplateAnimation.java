/*
 * Holds an animation's name, length and loop mode, plus one timeline per bone name. It answers
 * position and rotation lookups for a bone at a given time by delegating to that bone's timeline.
 * Bones without a timeline get a zero offset.
 */
package com.solviren.myfurniture.__animateddisplay__.aqua.model.animation;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class TemplateAnimation {

  private final Map<String, BoneTimeline> timelines = new HashMap<>();
  private final String name;
  private final double length;
  private LoopMode loopMode;
  private boolean override = false;

  public TemplateAnimation(String name, double length, LoopMode loopMode) {
    this.name = name;
    this.length = length;
    this.loopMode = loopMode;
  }

  public String getName() {
    return name;
  }

  /**
   * The first timeline added for a bone is kept. A later call returns the stored one and discards
   * the one passed in, so keyframes added to the discarded timeline are never read.
   */
  public BoneTimeline addTimeline(String bone, BoneTimeline timeline) {
    if (this.timelines.containsKey(bone)) {
      return this.timelines.get(bone);
    }

    this.timelines.put(bone, timeline);
    return timeline;
  }

  public BoneTimeline getTimeline(String bone) {
    return this.timelines.get(bone);
  }

  public Vector getPosition(String bone, double time) {
    if(!this.timelines.containsKey(bone)) {
      return new Vector();
    }

    return this.timelines.get(bone).getPosition(time);
  }

  public EulerAngle getRotation(String bone, double time) {
    if(!this.timelines.containsKey(bone)) {
      return new EulerAngle(0,0,0);
    }

    return this.timelines.get(bone).getRotation(time);
  }

  public boolean isOverride() {
    return override;
  }


  public double getLength() {
    return length;
  }

  public LoopMode getLoopMode() {
    return loopMode;
  }

  public void setLoopMode(LoopMode loopMode) {
    this.loopMode = loopMode;
  }

  public void setOverride(boolean override) {
    this.override = override;
  }
}
