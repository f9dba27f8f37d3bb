package hehehe;

import com.solviren.myfurniture.__animateddisplay__.aqua.model.animation.InterpolatedKeyFrame;
import com.solviren.myfurniture.__animateddisplay__.aqua.model.animation.InterpolationType;

import org.bukkit.util.Vector;

/**
 * getValue hands out a copy, so callers that add to the result leave the keyframe as it was.
 */
public class PositionKeyFrame extends InterpolatedKeyFrame {

    private final Vector value;

    public PositionKeyFrame(InterpolationType interpolationType, Vector value) {
        super(interpolationType);
        this.value = value.clone();
    }

    public Vector getValue() {
        return value.clone();
    }
}
