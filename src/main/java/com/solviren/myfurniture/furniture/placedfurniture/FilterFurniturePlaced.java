/*
 * Builds case-insensitive predicates that select placed furniture by one field. getPredicate
 * upper-cases the search text once. It returns a predicate that upper-cases the chosen field of
 * each tested furniture and compares the two. EB_ID, WORLD and OWNER_NAME need the whole field to
 * be equal, while FOLDER only needs the text to appear inside the folder path.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import com.solviren.score.utils.obfuscation.KeepMethod;

import java.util.Optional;
import java.util.function.Predicate;

import org.bukkit.entity.Player;

public enum FilterFurniturePlaced {

    EB_ID,
    WORLD,
    OWNER_NAME,
    FOLDER;

    /**
     * The upper-cased text is captured by the returned predicate, so each test only upper-cases
     * the furniture side; e.g. text "Chair" and id "chair" both become "CHAIR" and match. text
     * must not be null.
     */
    public Predicate<FurniturePlaced> getPredicate(String text) {
        String upperText = text.toUpperCase();
        switch (this) {

            case EB_ID:
                return new Predicate<FurniturePlaced>() {
                    @Override
                    @KeepMethod
                    public boolean test(FurniturePlaced furniturePlaced) {
                        return furniturePlaced.getFurnitureId().toUpperCase().equals(upperText);
                    }
                };
            case WORLD:
                return new Predicate<FurniturePlaced>() {
                    @Override
                    @KeepMethod
                    public boolean test(FurniturePlaced furniturePlaced) {
                        return furniturePlaced.getLocation().getWorld().getName().toUpperCase().equals(upperText);
                    }
                };
            case OWNER_NAME:
                return new Predicate<FurniturePlaced>() {
                    @Override
                    @KeepMethod
                    public boolean test(FurniturePlaced furniturePlaced) {
                        // Furniture with no owner never matches, whatever the text.
                        Optional<Player> owner = furniturePlaced.getInternalData().getOwnerOptional();
                        if (owner.isPresent())
                            return owner.get().getName().toUpperCase().equals(upperText);
                        else
                            return false;
                    }
                };
            case FOLDER:
                return new Predicate<FurniturePlaced>() {
                    @Override
                    @KeepMethod
                    public boolean test(FurniturePlaced furniturePlaced) {
                        // Substring match: text "deco" matches a path such as
                        // "items/Decoration/lamp".
                        return furniturePlaced.getFurniture().getPath().toUpperCase().contains(upperText);
                    }
                };
            default:
                return null;
        }
    }
}
