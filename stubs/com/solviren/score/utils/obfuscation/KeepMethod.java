// Stand-in for SCore's marker of methods kept by name.
package com.solviren.score.utils.obfuscation;

public @interface KeepMethod {
}
