/*
 * A 54-slot screen built once from the placed furniture present at construction, one icon per slot
 * in the manager's list order; only the first 54 fit, so with 60 placed the last 6 are left out.
 */
package hehehe;

import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaced;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlacedManager;
import com.solviren.score.menu.GUI;

import java.util.List;

/**
 * The screen listing every placed furniture.
 */
public class FurniturePlacedManagerEditor extends GUI {

    public FurniturePlacedManagerEditor() {
        super("Placed furniture", 54);
        List<FurniturePlaced> placed = FurniturePlacedManager.getInstance().getObjects();
        for (int i = 0; i < placed.size() && i < 54; i++) {
            getInventory().setItem(i, FurniturePlacedEditorManager.icon(placed.get(i)));
        }
    }
}
