/*
 * Stores one bone's pose for one frame: a position offset and Euler angles in degrees. The
 * constructor fixes the duration at 1 and the interpolation at LINEAR. applyTo moves a display
 * entity to the base location plus the offset and replaces its right rotation with a quaternion
 * built from the angles.
 */
package com.solviren.myfurniture.__animateddisplay__.tryy;

import com.solviren.score.SolvirenDev;

import org.bukkit.Location;
import org.bukkit.entity.Display;
import org.bukkit.util.Transformation;
import org.joml.Quaternionf;

public class KeyFrame {
    Position position;
    EulerRotation rotation;
    int frameDuration;
    InterpolationType interpolation;


    public KeyFrame( Position position, EulerRotation rotation) {
        this.position = position;
        this.rotation = rotation;
        this.frameDuration = 1;
        this.interpolation = InterpolationType.LINEAR;
    }

    public void applyTo(Display display, Location baseLocation, String boneName){
        // The transformation change blends over one tick, while the teleport jumps at once.
        display.setInterpolationDuration(1);
        display.setTeleportDuration(0);

        // Cloning keeps the display's world, yaw and pitch; only x, y and z are replaced.
        Location newLoc = display.getLocation().clone();
        newLoc.setX(baseLocation.getX() + position.getX());
        newLoc.setY(baseLocation.getY() + position.getY());
        newLoc.setZ(baseLocation.getZ() + position.getZ());
        display.teleport(newLoc);

        if(boneName.equals("bone5")){
            SolvirenDev.testMsg("keyframe new Loc: " + newLoc, true);
        }


        Transformation transformation = display.getTransformation();

        Quaternionf rightRotation = new Quaternionf();
        // Rotations are applied about X, then Y, then Z. X and Y are scaled by 0.8, and Y and Z
        // are negated. For example, an X angle of 90 gives about 1.2566 rad, which is 72 degrees.
        rightRotation.rotateAxis((float) Math.toRadians(rotation.getX()) * 0.8f, 1, 0, 0);
        rightRotation.rotateAxis(-(float) Math.toRadians(rotation.getY()) * 0.8f, 0, 1, 0);
        rightRotation.rotateAxis(-(float) Math.toRadians(rotation.getZ()), 0, 0, 1);

        if(boneName.equals("bone5")){
            SolvirenDev.testMsg("rightRotation: " + rightRotation, true);
        }
        // Changing the fetched transformation alone does not update the entity; setTransformation
        // writes it back.
        transformation.getRightRotation().set(rightRotation);
        display.setTransformation(transformation);
    }

    public Position getPosition() {
        return position;
    }

    public EulerRotation getRotation() {
        return rotation;
    }

    public int getFrameDuration() {
        return frameDuration;
    }

    public InterpolationType getInterpolation() {
        return interpolation;
    }
}
