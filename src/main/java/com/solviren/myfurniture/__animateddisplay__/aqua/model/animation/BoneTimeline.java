/*
 * Stores one bone's position and rotation keyframes in maps sorted by time, and samples them at
 * any time. Each getter finds the keys on either side of the requested time and holds the value at
 * or beyond the ends. Otherwise it blends the two neighbours with an interpolation chosen from
 * both keyframes. Smooth blending also reads the next key outward on each side, clamped to the
 * ends. Rotations are copied into vectors so both kinds share the same blending routines.
 */
package com.solviren.myfurniture.__animateddisplay__.aqua.model.animation;

import hehehe.InterpolationUtils;
import hehehe.PositionKeyFrame;
import hehehe.RotationKeyFrame;

import java.util.TreeMap;

import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class BoneTimeline {

  /**
   * Sorted by time so lowerKey and higherKey can find neighbours; adding a second keyframe at an
   * existing time replaces the first, because put overwrites.
   */
  private final TreeMap<Double, PositionKeyFrame> positions;
  private final TreeMap<Double, RotationKeyFrame> rotations;

  public BoneTimeline() {
    this.positions = new TreeMap<>();
    this.rotations = new TreeMap<>();
  }

  public void addPosition(double time, Vector vector, InterpolationType interpolationType) {
    this.positions.put(time, new PositionKeyFrame(interpolationType, vector));
  }

  public void addRotation(double time, EulerAngle eulerAngle, InterpolationType interpolationType) {
    this.rotations.put(time, new RotationKeyFrame(interpolationType, eulerAngle));
  }

  public Vector getPosition(double time) {
    if(this.positions.isEmpty()) {
      // With no keys the bone gets a zero offset, and this guard keeps firstKey and lastKey in the
      // helpers from throwing on an empty map.
      return new Vector(0, 0, 0);
    }

    // At a key's own time both neighbours are that key. Otherwise they are strictly below and
    // above time, clamped to the first and last keys. Example: keys 0 and 1 at time 0.25 give lower
    // 0 and higher 1.
    double lowerTime = this.positions.containsKey(time) ? time : this.lowerKeyOrFirst(time, this.positions);
    double higherTime = this.positions.containsKey(time) ? time : this.higherKeyOrLast(time, this.positions);
    PositionKeyFrame lower = this.positions.get(lowerTime);
    PositionKeyFrame higher = this.positions.get(higherTime);

    // Equal keys mean time is at a key, a single keyframe, or time before the first or after the
    // last key, so that value is held.
    if (lowerTime == higherTime) {
      return lower.getValue();
    } else {
      InterpolationType interpolation = this.interpolationBetween(lower, higher);
      // Runs from 0 at lowerTime to 1 at higherTime, and the times differ here, so there is no
      // division by zero; e.g. keys at 0 and 2 sampled at 0.5 give 0.25.
      double fraction = (time - lowerTime) / (higherTime - lowerTime);
      if (interpolation == InterpolationType.LINEAR) {
        return InterpolationUtils.lerp(lower.getValue(), higher.getValue(), fraction);
      } else if (interpolation == InterpolationType.SMOOTH) {
        // Outer control points for the curve clamp to the segment's own end keys at the edges;
        // e.g. keys 0, 1 and 2 sampled at 0.5 use 0, 0, 1 and 2.
        double lowerLowerTime = this.lowerKeyOrFirst(lowerTime, this.positions);
        double higherHigherTime = this.higherKeyOrLast(higherTime, this.positions);
        PositionKeyFrame lowerLower = this.positions.get(lowerLowerTime);
        PositionKeyFrame higherHigher = this.positions.get(higherHigherTime);
        return InterpolationUtils.smooth(lowerLower.getValue(), lower.getValue(), higher.getValue(), higherHigher.getValue(), fraction);
      } else {
        // Step holds the earlier key's value across the whole segment.
        if (interpolation == InterpolationType.STEP) {
          return lower.getValue();
        }

        return new Vector();
      }
    }
  }

  public EulerAngle getRotation(double time) {
    if(this.rotations.isEmpty()) {
      return new EulerAngle(0, 0, 0);
    }

    // Same neighbour search as getPosition, on the rotation keys.
    double lowerTime = this.rotations.containsKey(time) ? time : this.lowerKeyOrFirst(time, this.rotations);
    double higherTime = this.rotations.containsKey(time) ? time : this.higherKeyOrLast(time, this.rotations);
    RotationKeyFrame lower = this.rotations.get(lowerTime);
    RotationKeyFrame higher = this.rotations.get(higherTime);

    if (lowerTime == higherTime) {
      return lower.getValue();
    } else {
      // The angle's x, y and z are copied into vectors so lerp and smooth can blend them, and the
      // result is turned back into an EulerAngle.
      Vector lowerVector = new Vector(lower.getValue().getX(), lower.getValue().getY(), lower.getValue().getZ());
      Vector higherVector = new Vector(higher.getValue().getX(), higher.getValue().getY(), higher.getValue().getZ());

      InterpolationType interpolation = this.interpolationBetween(lower, higher);
      double fraction = (time - lowerTime) / (higherTime - lowerTime);
      if (interpolation == InterpolationType.LINEAR) {
        Vector vector = InterpolationUtils.lerp(lowerVector, higherVector, fraction);
        return new EulerAngle(vector.getX(), vector.getY(), vector.getZ());
      } else if (interpolation == InterpolationType.SMOOTH) {
        double lowerLowerTime = this.lowerKeyOrFirst(lowerTime, this.rotations);
        double higherHigherTime = this.higherKeyOrLast(higherTime, this.rotations);
        RotationKeyFrame lowerLower = this.rotations.get(lowerLowerTime);
        RotationKeyFrame higherHigher = this.rotations.get(higherHigherTime);
        Vector lowerLowerVector = new Vector(lowerLower.getValue().getX(), lowerLower.getValue().getY(), lowerLower.getValue().getZ());
        Vector higherHigherVector = new Vector(higherHigher.getValue().getX(), higherHigher.getValue().getY(), higherHigher.getValue().getZ());

        Vector result = InterpolationUtils.smooth(lowerLowerVector, lowerVector, higherVector, higherHigherVector, fraction);
        return new EulerAngle(result.getX(), result.getY(), result.getZ());
      } else {
        if (interpolation == InterpolationType.STEP) {
          return lower.getValue();
        }

        return new EulerAngle(0, 0, 0);
      }
    }
  }

  /**
   * STEP on the earlier key wins; otherwise SMOOTH if either key is smooth, else LINEAR. E.g.
   * LINEAR then SMOOTH gives SMOOTH, STEP then SMOOTH gives STEP, and LINEAR then STEP gives
   * LINEAR.
   */
  private InterpolationType interpolationBetween(InterpolatedKeyFrame keyFrame1, InterpolatedKeyFrame keyFrame2) {
    if (keyFrame1.getInterpolation() == InterpolationType.STEP) {
      return InterpolationType.STEP;
    } else {
      return keyFrame1.getInterpolation() != InterpolationType.SMOOTH && keyFrame2.getInterpolation() != InterpolationType.SMOOTH ? InterpolationType.LINEAR : InterpolationType.SMOOTH;
    }
  }

  /**
   * Strictly below value, else the first key, so at the first key itself it returns that key; the
   * map must be non-empty or firstKey throws.
   */
  private double lowerKeyOrFirst(double value, TreeMap<Double, ?> map) {
    Double key = map.lowerKey(value);
    if (key == null) {
      return map.firstKey();
    }

    return key;
  }

  /**
   * Strictly above value, else the last key. Same non-empty requirement as lowerKeyOrFirst.
   */
  private double higherKeyOrLast(double value, TreeMap<Double, ?> map) {
    Double key = map.higherKey(value);
    if (key == null) {
      return map.lastKey();
    }

    return key;
  }
}
