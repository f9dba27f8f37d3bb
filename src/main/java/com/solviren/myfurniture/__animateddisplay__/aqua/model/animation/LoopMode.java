package com.solviren.myfurniture.__animateddisplay__.aqua.model.animation;

/**
 * Read on every advance call, so changing it affects animations already running.
 */
public enum LoopMode {
  /**
   * Animation stops at end.
   */
  ONCE,

  /**
   * Animation stops at last frame at end.
   */
  HOLD,

  /**
   * Animation loops.
   */
  LOOP,
  ;
}
