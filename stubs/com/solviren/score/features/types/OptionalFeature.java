// Stand-in for SCore's optional-valued features (numbers, texts, materials, drop types).
package com.solviren.score.features.types;

import java.util.Optional;

public record OptionalFeature<T>(Optional<T> getValue) {

    public static <T> OptionalFeature<T> of(T value) {
        return new OptionalFeature<>(Optional.ofNullable(value));
    }
}
