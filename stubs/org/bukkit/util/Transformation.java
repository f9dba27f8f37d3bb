// Stand-in for Bukkit's display transformation: translation, left rotation, scale, right rotation.
package org.bukkit.util;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public record Transformation(Vector3f getTranslation, Quaternionf getLeftRotation, Vector3f getScale, Quaternionf getRightRotation) {
}
