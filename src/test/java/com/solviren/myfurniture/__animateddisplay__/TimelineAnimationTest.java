/*
 * Tests DefaultAnimationHandler directly, without a model file, by building TemplateAnimations
 * with one timeline for bone5 and stepping the handler by hand. anim puts keys at times 0, 1, 2…,
 * so the expected offset at a time can be read off the ys, and assertOffset checks position and
 * rotation together. The expected values imply two rules. Each update advances an animation's time
 * by 0.05 times the speed passed to start, and the offsets of all playing animations are summed
 * per bone.
 */
package com.solviren.myfurniture.__animateddisplay__;

import static com.solviren.myfurniture.__animateddisplay__.aqua.model.animation.InterpolationType.*;
import static com.solviren.myfurniture.__animateddisplay__.aqua.model.animation.LoopMode.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solviren.myfurniture.__animateddisplay__.aqua.model.animation.*;
import com.solviren.myfurniture.__animateddisplay__.tryy.Bone;
import com.solviren.myfurniture.__animateddisplay__.tryy.BoneType;
import com.solviren.myfurniture.__animateddisplay__.tryy.EulerRotation;
import com.solviren.myfurniture.__animateddisplay__.tryy.Position;
import hehehe.ModelBone;
import hehehe.SpawnedModel;
import java.util.List;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.ServerMain;

class TimelineAnimationTest {
    @BeforeAll
    static void server() {
        ServerMain.createServer(); // an unknown animation name is logged through it
    }

    static ModelBone bone(String name) {
        return new ModelBone(new Bone(name, BoneType.NORMAL, List.of(), new Position(0, 0, 0), new EulerRotation(0, 0, 0)));
    }

    final ModelBone b5 = bone("bone5");

    /** Keys at times 0, 1, 2...: position (0, y, 0) and rotation (0, 2y, 0). */
    static TemplateAnimation anim(String name, LoopMode mode, InterpolationType type, double... ys) {
        // The length is the time of the last key.
        TemplateAnimation a = new TemplateAnimation(name, ys.length - 1, mode);
        BoneTimeline t = a.addTimeline("bone5", new BoneTimeline());
        for (int i = 0; i < ys.length; i++) {
            t.addPosition(i, new Vector(0, ys[i], 0), type);
            t.addRotation(i, new EulerAngle(0, 2 * ys[i], 0), type);
        }
        return a;
    }

    static DefaultAnimationHandler handler(TemplateAnimation... as) {
        return new DefaultAnimationHandler(new SpawnedModel(new SpawnedModel.Template(as)));
    }

    static void updates(AnimationHandler h, int n) {
        for (int i = 0; i < n; i++) h.update();
    }

    static void assertOffset(AnimationHandler h, ModelBone b, double y) {
        Vector p = h.getPositionOffset(b);
        EulerAngle r = h.getRotationOffset(b);
        assertArrayEquals(new double[] {0, y, 0, 0, 2 * y, 0},
                new double[] {p.getX(), p.getY(), p.getZ(), r.getX(), r.getY(), r.getZ()}, 1e-9);
    }

    @Test
    void interpolations() {
        // Expected offsets follow time = updates × 0.05 × speed. For example, 10 updates at speed
        // 1 give time 0.5, halfway between keys 0 and 1 of linear.
        DefaultAnimationHandler h = handler(anim("linear", HOLD, LINEAR, 0, 1, 0), anim("step", HOLD, STEP, 0.2, 1),
                anim("smooth", HOLD, SMOOTH, 0, 1, 0, 3));
        h.start("linear", 1);
        updates(h, 10);
        assertOffset(h, b5, 0.5);
        h.start("linear", 5); // restarts, time 1: at key 1
        updates(h, 4);
        assertOffset(h, b5, 1);
        h.stop("linear");
        h.start("step", 1);
        updates(h, 10);
        // step holds key 0's value of 0.2 until time 1.
        assertOffset(h, b5, 0.2);
        updates(h, 10); // time held at the last key
        assertOffset(h, b5, 1);
        h.stop("step");
        h.start("smooth", 10);
        updates(h, 3); // time 1.5, halfway from key 1 to key 2, neighbours keys 0 and 3
        // The uniform Catmull-Rom formula with p0 to p3 = 0, 1, 0, 3 and t = 0.5 gives 0.5 × (2 −
        // 2 + 0.75) = 0.375.
        assertOffset(h, b5, 0.5 * (2 - 8 * 0.25 + 6 * 0.125));
    }

    @Test
    void loopModesSumsStopAndUnknown() {
        DefaultAnimationHandler h = handler(anim("once", ONCE, LINEAR, 0, 1), anim("hold", HOLD, LINEAR, 0, 1),
                anim("loop", LOOP, LINEAR, 0, 1));
        for (String n : List.of("once", "hold", "loop")) h.start(n, 10);
        updates(h, 2); // each at its end, time 1
        assertTrue(h.isPlaying("once"));
        // All three animations are at value 1 at time 1, so the sum is 3. A bone with no timeline
        // gets zero.
        assertOffset(h, b5, 3);
        assertOffset(h, bone("top"), 0);
        h.update(); // ONCE ends, HOLD stays at 1, LOOP wraps to 1.5 % 1.05
        assertFalse(h.isPlaying("once"));
        // once now contributes nothing, hold gives 1 and loop gives 0.45.
        assertOffset(h, b5, 1 + 0.45);
        h.start("nope", 1);
        // The unknown name is not added to the playing animations.
        assertEquals(java.util.Set.of("hold", "loop"), h.getAnimations().keySet());
        h.stop("hold");
        assertFalse(h.isPlaying("hold"));
        // Only loop's 0.45 remains.
        assertOffset(h, b5, 0.45);
        h.stopAll();
        assertFalse(h.isPlaying("loop"));
        assertOffset(h, b5, 0);
    }
}
