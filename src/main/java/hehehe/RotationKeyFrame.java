package hehehe;

import com.solviren.myfurniture.__animateddisplay__.aqua.model.animation.InterpolatedKeyFrame;
import com.solviren.myfurniture.__animateddisplay__.aqua.model.animation.InterpolationType;

import org.bukkit.util.EulerAngle;

/**
 * EulerAngle is immutable, so the stored angle is handed out as it is.
 */
public class RotationKeyFrame extends InterpolatedKeyFrame {

    private final EulerAngle value;

    public RotationKeyFrame(InterpolationType interpolationType, EulerAngle value) {
        super(interpolationType);
        this.value = value;
    }

    public EulerAngle getValue() {
        return value;
    }
}
