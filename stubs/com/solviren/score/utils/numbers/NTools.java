// Stand-in for SCore's number parsing.
package com.solviren.score.utils.numbers;

import java.util.Optional;

public class NTools {

    public static Optional<Integer> getInteger(String text) {
        try {
            return Optional.of(Integer.parseInt(text.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return Optional.empty();
        }
    }

    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
