/*
 * Plain data holder for a parsed animation: name, type, loop mode and length as given, and the
 * keyframes for each bone name, which AnimationPlayer schedules onto that bone's displays.
 */
package com.solviren.myfurniture.__animateddisplay__.tryy;

import java.util.List;
import java.util.Map;

public class Animation {
    String name;
    String animationType;
    double maxDistance;
    String loopMode;
    long length;
    /**
     * Maps a bone name to its keyframes in play order; AnimationPlayer skips names that have no
     * spawned displays.
     */
    Map<String, List<KeyFrame>> keyFrames;

    public Animation(String name, String animationType, double maxDistance, String loopMode, long length, Map<String, List<KeyFrame>> keyFrames) {
        this.name = name;
        this.animationType = animationType;
        this.maxDistance = maxDistance;
        this.loopMode = loopMode;
        this.length = length;
        this.keyFrames = keyFrames;
    }

    public String getName() {
        return name;
    }

    public String getAnimationType() {
        return animationType;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public String getLoopMode() {
        return loopMode;
    }

    public long getLength() {
        return length;
    }

    public Map<String, List<KeyFrame>> getKeyFrames() {
        return keyFrames;
    }
}
