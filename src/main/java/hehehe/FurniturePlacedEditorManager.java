/*
 * Singleton that opens a one-row screen for a placed furniture, titled with its furniture id, with
 * its icon in slot 4, the middle of the nine. FurniturePlacedManagerEditor also uses icon.
 */
package hehehe;

import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaced;
import com.solviren.score.editor.NewGUIManager;
import com.solviren.score.menu.GUI;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The screen of one placed furniture: its icon with its description.
 */
public class FurniturePlacedEditorManager extends NewGUIManager<GUI> {
    private static FurniturePlacedEditorManager instance;

    public void startEditing(Player player, FurniturePlaced furniturePlaced) {
        GUI gui = new GUI("Furniture " + furniturePlaced.getFurnitureId(), 9);
        gui.getInventory().setItem(4, icon(furniturePlaced));
        startEditing(player, gui);
    }

    public static ItemStack icon(FurniturePlaced furniturePlaced) {
        ItemStack icon = furniturePlaced.getIconItem();
        ItemMeta meta = icon.getItemMeta();
        // The lore is replaced by the placed furniture's description, so any lore the icon had is
        // lost.
        meta.setLore(furniturePlaced.getDescription());
        icon.setItemMeta(meta);
        return icon;
    }

    public static FurniturePlacedEditorManager getInstance() {
        if (instance == null) {
            instance = new FurniturePlacedEditorManager();
        }
        return instance;
    }
}
