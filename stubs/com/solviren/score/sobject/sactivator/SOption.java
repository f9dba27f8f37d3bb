// Stand-in for SCore's activator option.
package com.solviren.score.sobject.sactivator;

public record SOption(String getName) {

    public boolean isLoopOption() {
        return getName.equalsIgnoreCase("LOOP");
    }
}
