package hehehe;

import com.solviren.myfurniture.__animateddisplay__.tryy.Bone;

/**
 * Render node of a spawned model. Animation handlers look its timelines up by the bone's name.
 */
public class ModelBone {

    private final Bone bone;

    public ModelBone(Bone bone) {
        this.bone = bone;
    }

    public Bone getBone() {
        return bone;
    }
}
