/*
 * Bone kinds with the text labels they are known by. getBoneType returns the constant whose label
 * equals the given text, or null when none matches, and toString gives back the label.
 */
package com.solviren.myfurniture.__animateddisplay__.tryy;

public enum BoneType {
    NORMAL("normal"),
    HAT("hatPivot"),
    LEFT_HAND("leftHandPivot"),
    RIGHT_HAND("rightHandPivot"),
    MOUNT("mount"),
    LOCATOR("locator"),
    HEAD("head"),
    ;

    private String label;

    BoneType(String s){
        label = s;
    }

    public String getName(){
        return label;
    }

    public static BoneType getBoneType(String name){
        for(BoneType e : values()){
            if(e.getName().equals(name)) return e;
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
