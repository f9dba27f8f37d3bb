package com.solviren.myfurniture.__animateddisplay__.tryy;

import com.solviren.score.SolvirenDev;
import com.solviren.score.utils.logging.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Display;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Transformation;
import org.joml.Quaternionf;

/**
 * A bone as read from a model: name, type, parent names and rest pose. spawn builds its displays.
 */
public class Bone {
    String name;
    BoneType type;
    List<String> parents;
    Position position;
    EulerRotation rotation;

    public Bone(String name, BoneType type, List<String> parents, Position position, EulerRotation rotation) {
        this.name = name;
        this.type = type;
        this.parents = parents;
        this.position = position;
        this.rotation = rotation;
    }

    // TODO Variable par objet
    public List<Display> spawn(Location loc) {
        // Creation d'une liste de display
        List<Display> displays = new ArrayList<>();
        // Mutates the caller's Location, so the passed location loses its pitch and yaw.
        loc.setPitch(0);
        loc.setYaw(0);
        // On initialise le model data à 0
        int customModelData = 0;

        // On fait une table de vérité pour chaque nom du bone tant qu'on les connaît
        // On cherche à calculer quel model data rattacher au bone
        switch (name) {
            case "bone6":
                customModelData = 2;
                break;
            case "bone7":
                customModelData = 3;
                break;
            case "bone8":
                customModelData = 4;
                break;
            case "bone5":
                customModelData = 5;
                break;
            case "bone10":
                customModelData = 6;
                break;
            case "bone9":
                customModelData = 7;
                break;
            case "bone12":
                customModelData = 8;
                break;
            case "top":
                customModelData = 9;
                break;
            case "bone4":
                customModelData = 10;
                break;
            case "bone3":
                customModelData = 11;
                break;
            case "bone2":
                customModelData = 12;
                break;
            case "bone":
                customModelData = 13;
                break;
            case "crate":
                customModelData = 14;
                break;
            // On pourrait calculer la correspondance plus facilement mais nous disposons déjà d'un système de table de vérité pour remplir les model data
            // TODO Determiner comment trier les model Data (le plus commun d'abord)
            default:
                // Any other bone name keeps custom model data 0.
                break;
        }

        // TODO Attention au block qui dit que la position paraît un peu étrange (ne rajouter à la position que si elle ne correspond pas à la position du parent)
        // On calcule la position du bone
        Location placeLoc = loc.clone();
        placeLoc.add(0.5 + position.getX(), position.getY(), -0.5 + position.getZ());
        SolvirenDev.testMsg("bone name: " + name + " position: " + position.getX() + " " + position.getY() + " " + position.getZ(), true);

        placeLoc = placeLoc.add(0, -0.087, 0);
        if(name.equals("bone7") || name.equals("bone5"))
            {
                placeLoc = placeLoc.add(0, -0, 0);
                SolvirenDev.testMsg("bone7 or bone5 >> " + placeLoc, true);
            }

        // On crée un display
        ItemDisplay itemDisplay = (ItemDisplay) loc.getWorld().spawnEntity(placeLoc, EntityType.ITEM_DISPLAY);

        // Pour chaque bone on crée un display : so far so good

        if(name.equals("bone5")) {
            Utils.sendConsoleMsg("bone5 >> " + itemDisplay.getUniqueId());
        } else if(name.equals("bone7")) {
            Utils.sendConsoleMsg("bone7 >> " + itemDisplay.getUniqueId());
        } else {
            // TEST
            if(name.equals("top"))
            {
                Utils.sendConsoleMsg("top >> " + itemDisplay.getUniqueId());
            } else {
                // Only bone5, bone7 and top keep a display. Every other bone returns an empty
                // list, and AnimationPlayer still records it.
                itemDisplay.remove();
                return displays;
            }
        }

        itemDisplay.setBillboard(Display.Billboard.FIXED);
        // Every bone uses white dye; only the custom model data tells them apart.
        ItemStack itemStack = new ItemStack(Material.WHITE_DYE);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setCustomModelData(customModelData);
        itemStack.setItemMeta(itemMeta);
        // TODO Retirer les models non nécessaires aux bones
        itemDisplay.setItemStack(itemStack);
        // Zero durations make later transformation and teleport changes apply at once instead of
        // blending.
        itemDisplay.setInterpolationDuration(0);
        itemDisplay.setInterpolationDelay(0);
        itemDisplay.setTeleportDuration(0);
        // On récupère la transformation du display
        Transformation transformation = itemDisplay.getTransformation();
        // Comme il n'y a pas de transformation en sortie, on va chercher le quaternion de base
        Quaternionf leftRotation = transformation.getLeftRotation();
        // bone5 and bone7 get an extra local Y rotation. Other bones keep the rotation they
        // spawned with.
        if(name.equals("bone7") || name.equals("bone5"))
        {
          float rotateY = 0.3839724F;
          leftRotation.rotateLocalY(rotateY);
        }

        // on met à jour la rotation de base
        transformation.getLeftRotation().set(leftRotation);
        itemDisplay.setTransformation(transformation);
        displays.add(itemDisplay);

        return displays;
    }

    public String getName() {
        return name;
    }

    public BoneType getType() {
        return type;
    }

    public List<String> getParents() {
        return parents;
    }

    public Position getPosition() {
        return position;
    }


    public EulerRotation getRotation() {
        return rotation;
    }

}
