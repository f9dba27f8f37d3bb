/*
 * States of a RunningAnimation: still playing, or ended and due for removal.
 */
package com.solviren.myfurniture.__animateddisplay__.aqua.model.animation;

public enum AnimationPhase {
  PLAYING,
  END,
  ;
}
