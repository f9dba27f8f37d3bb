package hehehe;

import com.solviren.myfurniture.__animateddisplay__.aqua.model.animation.TemplateAnimation;

import java.util.HashMap;
import java.util.Map;

/**
 * A model in the world, built from a template. Animation handlers start animations by name from it.
 */
public class SpawnedModel {

    private final Template template;

    public SpawnedModel(Template template) {
        this.template = template;
    }

    public Template getTemplate() {
        return template;
    }

    /**
     * Animations keyed by their name. A later animation with the same name replaces the earlier.
     */
    public static class Template {

        private final Map<String, TemplateAnimation> animations = new HashMap<>();

        public Template(TemplateAnimation... animations) {
            for (TemplateAnimation animation : animations) {
                this.animations.put(animation.getName(), animation);
            }
        }

        public TemplateAnimation getAnimation(String name) {
            return animations.get(name);
        }
    }
}
