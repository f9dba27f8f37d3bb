/*
 * How BoneTimeline blends between keyframes: straight line, hold, or curve.
 */
package com.solviren.myfurniture.__animateddisplay__.aqua.model.animation;

public enum InterpolationType {
    LINEAR,
    STEP,
    SMOOTH,
    ;
}
