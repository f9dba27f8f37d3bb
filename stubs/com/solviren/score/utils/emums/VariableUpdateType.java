// Stand-in for SCore's variable update types.
package com.solviren.score.utils.emums;

public enum VariableUpdateType {
    MODIFICATION, SET
}
