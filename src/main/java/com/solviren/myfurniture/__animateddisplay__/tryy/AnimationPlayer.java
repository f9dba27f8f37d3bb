/*
 * Spawns display entities for every bone of a loaded model at a location, remembers them by bone
 * name, and plays an animation by scheduling keyframe applications on them. spawn must come before
 * play, since play only touches bones that have displays. reset removes the current displays and
 * spawns them again at the last location.
 */
package com.solviren.myfurniture.__animateddisplay__.tryy;

import com.solviren.score.SCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Display;

public class AnimationPlayer {
    private Location location;
    private Map<String, List<Display>> displaysByBone = new HashMap<>();
    private AnimationModelLoader modelLoader;

    public AnimationPlayer(AnimationModelLoader modelLoader) {
        this.modelLoader = modelLoader;
    }

    public void spawn(Location loc) {
        this.location = loc;
        for (Bone bone : modelLoader.getBones().values()) {
            // A bone may return an empty list, which is still stored under its name.
            List<Display> displays = new ArrayList<>(bone.spawn(location));
            displaysByBone.put(bone.getName(), displays);
        }
    }

    public void removeAll() {
        for (List<Display> displays : displaysByBone.values()) {
            for (Display display : displays) {
                display.remove();
            }
        }
        displaysByBone.clear();
    }

    public void reset() {
        this.removeAll();
        // Needs a prior spawn, because the location is only set there.
        this.spawn(this.location);
    }


    public void play(String animationName) {
        Animation animation = modelLoader.getAnimations().get(animationName);
        if (animation == null) {
            return;
        }

        // Schedule each key frame of each bone one tick after the previous one
        for (Map.Entry<String, List<KeyFrame>> entry : animation.getKeyFrames().entrySet()) {
            String boneName = entry.getKey();
            List<Display> displays = displaysByBone.get(boneName);
            if (displays == null) continue;

            List<KeyFrame> keyFrames = entry.getValue();

            for (Display display : displays) {
                // The delay counter restarts for every display, so all displays of a bone step
                // through the same keyframes together, with keyframe n scheduled at delay n.
                int i = 0;

                for (KeyFrame keyFrame : keyFrames) {
                    // Only the first 71 keyframes (i from 0 to 70) are scheduled; once i passes 70
                    // it no longer grows, so the rest are skipped.
                    if (i > 70) continue;

                    Runnable runnable = () -> {
                        keyFrame.applyTo(display, location, boneName);
                    };

                    SCore.schedulerHook.runTask(runnable, i);
                    i++;
                }
            }
        }
    }
}
