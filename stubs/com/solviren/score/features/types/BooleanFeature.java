// Stand-in for SCore's boolean feature: a value read from a file.
package com.solviren.score.features.types;

public record BooleanFeature(Boolean getValue) {
}
