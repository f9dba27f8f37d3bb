// Stand-in for SCore's drop types.
package com.solviren.score.utils;

public enum DropType {
    ON_THE_GROUND, ADD_IN_INVENTORY
}
