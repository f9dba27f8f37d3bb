/*
 * Rotation modes with their text labels. getRotationMode returns the constant whose label matches
 * exactly, or null for unknown text, and toString returns the label.
 */
package com.solviren.myfurniture.__animateddisplay__.tryy;

public enum RotationMode {
    SMOOTH("smooth"),
    PRECISE("precise"),
    ;

    private String label;

    RotationMode(String s){
        label = s;
    }

    public String getName(){
        return label;
    }

    public static RotationMode getRotationMode(String name){
        for(RotationMode e : values()){
            if(e.getName().equals(name)) return e;
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
