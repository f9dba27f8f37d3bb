/*
 * Models one furniture standing in the world: its main entity, its location, a creation that
 * builds and removes its parts, the id of its furniture definition, and per-instance data such as
 * usage, owner and variables. An instance is either built from explicit parts or read back from an
 * entity's persistent data. Visibility works on two levels: the real entity is shown or hidden per
 * player through scheduled tasks, while packet-only entities are spawned per player and their ids
 * kept so they can be destroyed later. Breaking fires a cancellable FurnitureBreakEvent, may drop
 * an item, then calls removeFurniture, which tears everything down and uncaches the instance.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import com.solviren.myfurniture.MyFurniture;
import com.solviren.myfurniture.api.events.FurnitureBreakEvent;
import com.solviren.myfurniture.furniture.Furniture;
import com.solviren.myfurniture.furniture.FurnitureManager;
import com.solviren.myfurniture.furniture.FurnitureObject;
import com.solviren.score.SCore;
import com.solviren.score.SolvirenDev;
import com.solviren.score.editor.NewGUIManager;
import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.custom.activators.activator.SActivator;
import com.solviren.score.features.custom.variables.real.VariableReal;
import com.solviren.score.features.custom.variables.update.group.VariableUpdateGroupFeature;
import com.solviren.score.features.custom.variables.update.variable.VariableUpdateFeature;
import com.solviren.score.menu.GUI;
import com.solviren.score.sobject.InternalData;
import com.solviren.score.sobject.SObject;
import com.solviren.score.sobject.SObjectEditable;
import com.solviren.score.sobject.menu.NewSObjectsManagerEditor;
import com.solviren.score.splugin.SPlugin;
import com.solviren.score.utils.DropType;
import com.solviren.score.utils.emums.VariableUpdateType;
import com.solviren.score.utils.numbers.NTools;
import com.solviren.score.utils.obfuscation.KeepMethod;
import com.solviren.score.utils.placeholders.StringPlaceholder;
import com.solviren.score.utils.writer.NameSpaceKeyWriterReader;

import hehehe.FurniturePlacedManagerEditor;
import hehehe.DisplayFeatures;
import hehehe.FurnitureCreation;
import hehehe.FurnitureCreationFactory;
import hehehe.DisplayFurnitureCreation;
import hehehe.FurniturePlacedEditorManager;
import hehehe.PlayerSettings;
import hehehe.PlayerSettingsManager;
import hehehe.FakeEntitySpawner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Display;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.entity.minecart.StorageMinecart;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FurniturePlaced extends SObject<FurniturePlaced, GUI, NewGUIManager<GUI>> implements SObjectEditable {
    /**
     * Gates the test messages in updateVariables and applyVariableUpdate.
     */
    private static final Boolean debugMessages = false;

    private Entity entity;
    private Location location;
    private Location holoLocation;
    private FurnitureCreation creation;
    private String mfId;
    private InternalData internalData;
    /**
     * Once true, trackPlayer and showFurniture do nothing, so a removed furniture is not sent to
     * players again.
     */
    private boolean removed;
    /**
     * Set to true only by the entity constructor, when the id read from the entity matches a
     * loaded furniture definition.
     */
    private boolean myFurniture;
    /**
     * Set only by the entity constructor, when the definition is loaded, or by
     * setFileConfiguration; updateVariable reads its "variables" section.
     */
    private FileConfiguration fileConfiguration;
    /* Per viewing player, the ids of the packet entities sent to that player */
    private Map<Player, List<Integer>> packetsEntities;
    /**
     * Only stored and exposed here; nothing in this class reads it.
     */
    private boolean saveLaunched;

    /**
     * The SObject id is a fresh random UUID, so two instances for the same entity still get
     * different ids. fileConfiguration stays null and myFurniture false.
     */
    public FurniturePlaced(@NotNull Entity mainEntity, @NotNull Location location, @NotNull FurnitureCreation creation, @NotNull String mfId, @NotNull InternalData internalData) {
        super(MyFurniture.plugin, UUID.randomUUID().toString(), FeatureSettingsSCore.FURNITUREPLACED);

        this.entity = mainEntity;
        this.removed = false;
        this.myFurniture = false;
        this.location = location;
        this.mfId = mfId;
        this.creation = creation;
        this.internalData = internalData;
        this.packetsEntities = new HashMap<>();
    }

    /**
     * Rebuilds an instance from an existing entity. If the entity has no "MF-ID" string, the
     * constructor returns early and mfId, creation and internalData stay null. If the id is stored
     * but no definition with that id is loaded, only mfId is set.
     */
    public FurniturePlaced(@NotNull Entity entity) {
        super(MyFurniture.plugin, UUID.randomUUID().toString(), FeatureSettingsSCore.FURNITUREPLACED);
        this.entity = entity;
        this.removed = false;
        this.myFurniture = false;
        this.packetsEntities = new HashMap<>();
        this.location = entity.getLocation();

        PersistentDataContainer persistentDataContainer = this.entity.getPersistentDataContainer();
        Optional<String> mfIdOptional = NameSpaceKeyWriterReader.readString(SCore.plugin, persistentDataContainer, "MF-ID");
        if (!mfIdOptional.isPresent()) {
            return;
        }

        this.mfId = mfIdOptional.get();


        Optional<Furniture> furnitureOptional = FurnitureManager.getInstance().getLoadedObjectWithID(mfId);
        if (furnitureOptional.isPresent()) {
            this.myFurniture = true;
            Furniture furniture = furnitureOptional.get();
            this.fileConfiguration = furniture.getConfigurationSection();

            // The factory picks the creation from the definition, and load then reads the existing
            // parts from the entity; the internal data is read from the same entity.
            this.creation = FurnitureCreationFactory.create(furniture);
            this.creation.load(entity);
            this.internalData = new InternalData();
            this.internalData.loadFromEntity(entity, furniture);
        }
    }


    /**
     * A usage of -1 is never changed. Otherwise a change that would bring usage to zero or below
     * breaks the furniture with no player and no drop; e.g. usage 3 and -3 gives 0 and breaks,
     * while usage 3 and -1 saves 2. A change of 0 does nothing.
     */
    public void changeUsage(int usageModification) {
        SolvirenDev.testMsg("MF changeUsage: " + usageModification, true);
        if (internalData.getUsage() == -1) {
            return;
        }
        if (internalData.getUsage() + usageModification <= 0 && usageModification != 0) {
            breakFurniture(null, false, null, BreakMethod.CUSTOM);
        } else if (usageModification != 0) {
            internalData.setUsage(internalData.getUsage() + usageModification);
            setUsage(internalData.getUsage());
        }
    }


    /**
     * Writes the usage into internal data and then into the entity's stored data, so the value is
     * kept with the entity.
     */
    public void setUsage(int usage) {
        SolvirenDev.testMsg("MF setUsage: " + usage, true);
        this.internalData.setUsage(usage);
        this.internalData.saveInEntity(getEntity());
    }


    public void applyUsage(int usage) {
        setUsage(usage);
    }

    /**
     * Built fresh on each call from the owner, the usage as a string, and the variable list.
     */
    public StringPlaceholder getPlaceholder() {
        StringPlaceholder placeholder = new StringPlaceholder();
        placeholder.setOwnerPlcHldr(internalData.getOwnerUUID());
        placeholder.setUsage(internalData.getUsage() + "");
        placeholder.setVariables(internalData.getVariableRealsList());
        return placeholder;
    }

    public String getMfId() {
        return mfId;
    }

    public Location getHoloLocation() {
        return holoLocation;
    }

    @Override
    @KeepMethod
    public List<FeatureInterface> getFeatures() {
        return new ArrayList<>();
    }

    @Override
    @KeepMethod
    public String getParentInfo() {
        return null;
    }

    @Override
    public ConfigurationSection getConfigurationSection() {
        return null;
    }

    @Override
    public File getFile() {
        return null;
    }

    @KeepMethod
    public void reload() {
    }

    @Override
    @KeepMethod
    public void openEditor(@NotNull Player player) {
        FurniturePlacedEditorManager.getInstance().startEditing(player, this);
    }

    @KeepMethod
    public void openBackEditor(@NotNull Player player) {
        NewSObjectsManagerEditor.getInstance().startEditing(player, new FurniturePlacedManagerEditor());
    }

    @Override
    @KeepMethod
    public List<String> load(SPlugin sPlugin, ConfigurationSection configurationSection, boolean b) {
        return null;
    }

    @Override
    @KeepMethod
    public void save(ConfigurationSection configurationSection) {
    }

    @Override
    @KeepMethod
    public FurniturePlaced getValue() {
        return null;
    }

    @Override
    @KeepMethod
    public FurniturePlaced initItemParentEditor(GUI gui, int i) {
        return null;
    }

    @KeepMethod
    public void updateItemParentEditor(GUI gui) {
    }

    @KeepMethod
    public void reset() {
    }

    @Override
    @KeepMethod
    public FurniturePlaced clone(FeatureParentInterface featureParentInterface) {
        // The copy reuses the same entity, location, creation and internal data references, under
        // a new random id.
        return new FurniturePlaced(entity, location, creation, mfId, internalData);
    }

    public boolean delete() {
        return false;
    }

    /**
     * When playerSettings is null, the player's settings must already be loaded, because
     * Optional.get throws otherwise. The two thresholds are checked independently with a strict
     * less-than. With an entity distance of 32, a packet distance of 16 and a distance of 20, the
     * entity is shown and the packets are untracked.
     */
    public void updateVisibility(Player player, double distance, @Nullable PlayerSettings playerSettings) {
        if (playerSettings == null) {
            playerSettings = PlayerSettingsManager.getInstance().getLoadedObjectWithID(player.getUniqueId().toString()).get();
        }

        // The main entity and the packet entities each have their own view distance
        if (distance < playerSettings.getEntityViewDistance().getValue().get()) {
            if (!player.canSee(this.getEntity()))
                this.showFurniture(player);
        } else {
            if (player.canSee(this.getEntity()))
                this.hideFurniture(player);
        }

        if (distance < playerSettings.getPacketViewDistance().getValue().get()) {
            // Only calls track or untrack on a change of state, so spawn and destroy packets are
            // not sent again every time.
            if (!packetsEntities.containsKey(player))
                this.trackPlayer(player);
        } else {
            if (packetsEntities.containsKey(player))
                this.untrackPlayer(player);
        }
    }

    public void trackPlayer(Player player) {
        if (removed) return;

        if (!this.packetsEntities.containsKey(player)) {
            // The creation must be a DisplayFurnitureCreation, otherwise this cast throws. The
            // returned entity ids are stored so that later calls can destroy them.
            DisplayFurnitureCreation display = (DisplayFurnitureCreation) this.creation;
            this.packetsEntities.put(player, display.sendSpawnPackets(player));
        }
    }

    public void hideFromAll() {
        // Offline players get no destroy packets, but their entries are still dropped by the clear
        // below.
        for (Player player : this.packetsEntities.keySet()) {
            if (player.isOnline()) {
                List<Integer> packets = packetsEntities.get(player);
                // Unboxes the stored ids into the int array that destroyEntities takes.
                int[] packetsArray = new int[packets.size()];
                for (int i = 0; i < packets.size(); i++) {
                    packetsArray[i] = packets.get(i);
                }
                new FakeEntitySpawner().destroyEntities(player, packetsArray);
            }
        }
        this.packetsEntities.clear();

    }

    /**
     * The entry is removed even for an offline player, so a later trackPlayer sends the spawn
     * packets again.
     */
    public void untrackPlayer(Player player) {
        if (this.packetsEntities.containsKey(player)) {
            if (player.isOnline()) {
                List<Integer> packets = packetsEntities.get(player);
                int[] packetsArray = new int[packets.size()];
                for (int i = 0; i < packets.size(); i++) {
                    packetsArray[i] = packets.get(i);
                }
                new FakeEntitySpawner().destroyEntities(player, packetsArray);
            }
            this.packetsEntities.remove(player);
        }
    }

    public void hideFurniture(@NotNull Player player) {
        // The canSee check runs now, but the hide itself runs in a task the scheduler hook runs
        // for the player as soon as it can.
        if (player.canSee(this.getEntity())) {
            BukkitRunnable runnable = new BukkitRunnable() {

                @Override
                public void run() {
                    player.hideEntity(MyFurniture.plugin, getEntity());
                    SolvirenDev.testMsg("FurniturePlaced hideFurniture >> " + FurniturePlaced.this.getMfId(), true);
                }
            };
            SCore.schedulerHook.runEntityTaskAsap(runnable, null, player);
        }

    }

    public void showFurniture(@NotNull Player player) {
        // A removed furniture is never shown again.
        if (removed) return;
        if (!player.canSee(this.getEntity())) {
            BukkitRunnable runnable = new BukkitRunnable() {

                @Override
                public void run() {
                    player.showEntity(MyFurniture.plugin, getEntity());
                    SolvirenDev.testMsg("FurniturePlaced showFurniture >> " + FurniturePlaced.this.getMfId(), true);
                }
            };
            SCore.schedulerHook.runEntityTaskAsap(runnable, null, player);
        }
    }

    /**
     * When the definition is no longer loaded, the furniture is removed at once, with no
     * permission check, event or drop. With a player, the break permission at the location is
     * checked first. A cancelled event stops the break before anything is dropped or removed.
     */
    public void breakFurniture(@Nullable Player player, boolean drop, @Nullable Event sourceEvent, BreakMethod breakMethod) {
        if (getFurniture() == null) {
            removeFurniture();
            return;
        }
        if (player != null && !getFurniture().checkIfPlayerCanBreakAt(player, location, true)) return;

        FurnitureBreakEvent event = new FurnitureBreakEvent(player, this, sourceEvent, breakMethod);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        dropItems(player, drop);
        removeFurniture();
    }

    /**
     * getFurniture must not be null here; breakFurniture checks that before calling this.
     */
    public void dropItems(@Nullable Player player, boolean drop) {
        if (getFurniture().getDropDebug().getValue()) {
            SolvirenDev.testMsg("drop: passe 1", true);
        }

        if (drop && getFurniture().getDropWhenBroken().getValue()) {
            SolvirenDev.testMsg("drop: passe 2", true);
            // Falls back to the ground when there is no player or the inventory is full
            if (getFurniture().getDropType().getValue().get().equals(DropType.ON_THE_GROUND) ||
                    player == null ||
                    (player != null && !player.getInventory().addItem(buildFurnitureItem(player.getUniqueId()).getItem()).isEmpty())) {
                // When the inventory was full, buildFurnitureItem has already set the owner to the
                // breaking player, so the item dropped here carries that player as owner. For
                // ON_THE_GROUND, addItem is never tried because of the short-circuit.
                dropItem(this.location);
            }
        }
    }


    public void dropItem(Location location) {
        // The current owner is passed back in, so the stored owner stays as it is unless it is
        // null.
        ItemStack is = buildFurnitureItem(internalData.getOwnerUUID()).getItem();
        location.getWorld().dropItem(location, is);
    }

    /**
     * A non-null creator overwrites the stored owner in internalData before the item is built; the
     * amount is always 1.
     */
    public FurnitureObject buildFurnitureItem(@Nullable UUID creator) {
        int amount = 1;
        if (creator != null)
            internalData.setOwnerUUID(creator);

        ItemStack is = getFurniture().buildItem(amount, internalData);
        return new FurnitureObject(is);
    }

    /**
     * Passing null keeps the current owner in the item.
     */
    public FurnitureObject createItem() {
        return buildFurnitureItem(null);
    }

    /**
     * Moves only the main entity; the location field keeps its old value.
     */
    public void teleport(Location location) {
        getEntity().teleport(location);
    }

    /**
     * removed is set first, so track and show calls do nothing during teardown. Packet entities
     * are then destroyed for every player. The creation removes its parts at the location, or only
     * the main entity is removed if there is no creation. Then the hologram is removed, the linked
     * chest minecart is removed, and the instance is uncached.
     */
    public void removeFurniture() {
        this.removed = true;
        hideFromAll();
        if (this.creation != null) this.creation.remove(this.location);
        else this.getEntity().remove();

        SolvirenDev.testMsg("FurniturePlaced remove >> " + holoLocation, true);
        if (this.holoLocation != null) {
            this.getFurniture().getHologramFeature().remove(this.holoLocation);
        }


        StorageMinecart storageMinecart = null;

        // Searches a 0.05-block box around the main entity for a storage minecart whose "MF-CHEST"
        // tag equals the main entity's UUID; only the first match is removed.
        Collection<Entity> entities = this.getEntity().getLocation().getWorld().getNearbyEntities(this.getEntity().getLocation(), 0.05, 0.05, 0.05);
        for (Entity entity : entities) {
            if (!(entity instanceof StorageMinecart)) {
                continue;
            }

            PersistentDataContainer pdc = entity.getPersistentDataContainer();
            Optional<String> mainId = NameSpaceKeyWriterReader.readString(SCore.plugin, pdc, "MF-CHEST");

            if (mainId.isPresent() && mainId.get().equals(this.getEntity().getUniqueId().toString())) {
                storageMinecart = (StorageMinecart) entity;
                break;
            }
        }
        if (storageMinecart != null) {
            storageMinecart.remove();
        }
        FurniturePlacedManager.getInstance().uncache(this);
    }


    public int getUsage() {
        return internalData.getUsage();
    }

    /**
     * Looked up in the manager on every call, so it returns null while no definition with this id
     * is loaded.
     */
    public @Nullable Furniture getFurniture() {
        Optional<Furniture> furnitureOptional = FurnitureManager.getInstance().getLoadedObjectWithID(mfId);
        if (furnitureOptional.isPresent()) {
            return furnitureOptional.get();
        }
        return null;
    }

    /**
     * True when any activator of the definition has a loop option; false when the definition is
     * not loaded.
     */
    public boolean hasLoopActivators() {
        Furniture furniture = getFurniture();
        if (furniture == null)
            return false;

        for (SActivator act : furniture.getActivators().getActivators().values())
            if (act.getOption().isLoopOption())
                return true;

        return false;
    }

    /**
     * The name is upper-cased before use. MODIFICATION adds the two values when both are numbers:
     * "2" and "3" give "5.0". Otherwise it appends the text: "ab" and "c" give "abc", and a
     * missing variable becomes just the value. Other types replace the value. The variable list is
     * then rebuilt from the map and the "variables" section, which is created if absent. Unlike
     * updateVariables, this does not call saveInEntity.
     */
    public String updateVariable(String variableName, String value, VariableUpdateType type) {
        variableName = variableName.toUpperCase();
        Map<String, String> variables = internalData.getVariables();

        if (type.equals(VariableUpdateType.MODIFICATION)) {
            if (NTools.isNumber(value) && variables.containsKey(variableName) && NTools.isNumber(variables.get(variableName))) {
                double newValue = Double.parseDouble(value);
                double oldValue = Double.parseDouble(variables.get(variableName));
                double addition = newValue + oldValue;
                variables.put(variableName, addition + "");
            } else
                variables.put(variableName, variables.getOrDefault(variableName, "") + value);
        } else {
            variables.put(variableName, value);
        }
        FileConfiguration config = getFileConfiguration();
        if (!config.isConfigurationSection("variables")) config.createSection("variables");

        internalData.getVariableRealsList().buildWithCustomValues(variables, config.getConfigurationSection("variables"), internalData.getOwnerUUID());
        return variables.get(variableName);
    }

    /**
     * Applies each update in the order the group's map yields them, then saves the internal data
     * into the entity once at the end.
     */
    public void updateVariables(VariableUpdateGroupFeature updates, @Nullable Player p, @Nullable StringPlaceholder sp) {
        SolvirenDev.testMsg("updateVariables 1", debugMessages);
        for (VariableUpdateFeature update : updates.getVariablesUpdates().values()) {
            SolvirenDev.testMsg("updateVariables 1 launch " + update.getId(), debugMessages);
            applyVariableUpdate(update, p, sp);
        }
        internalData.saveInEntity(getEntity());

    }

    public void applyVariableUpdate(VariableUpdateFeature update, @Nullable Player p, @Nullable StringPlaceholder sp) {
        for (VariableReal variableReal : internalData.getVariableRealsList()) {
            SolvirenDev.testMsg("VariableReal found " + variableReal.getConfig().getVariableName().getValue().get() + " and we search for " + update.getVariableName().getValue().get(), debugMessages);
            // Names are matched by exact, case-sensitive equality, and every matching variable is
            // modified through the entity's persistent data.
            if (variableReal.getConfig().getVariableName().getValue().get().equals(update.getVariableName().getValue().get())) {
                SolvirenDev.testMsg("VariableReal OKAY " + variableReal.getConfig().getVariableName().getValue().get(), debugMessages);
                variableReal.modifVariable(getEntity().getPersistentDataContainer(), update, p, sp);
            }
        }
    }

    /**
     * The hologram feature returns a new location or null; null keeps the previous hologram
     * location.
     */
    public void updateHologram() {
        if (!isRemoved()) {
            var holoLoc = getFurniture().getHologramFeature().update(getHoloLocationValue(), getLocation(), getPlaceholder());
            if (holoLoc != null)
                setHoloLocation(holoLoc);
        }
    }

    @KeepMethod
    public ItemStack getIconItem() {
        return getFurniture().getIconItem();
    }

    @KeepMethod
    public List<String> getDescription() {
        List<String> description = new ArrayList<>();
        // The § codes are Minecraft text colour codes; the location is shown as the world name and
        // block coordinates.
        description.add("§7ID: §f" + getFurnitureId());
        description.add("§7Location: §f" + getLocation().getWorld().getName() + " " + getLocation().getBlockX() + " " + getLocation().getBlockY() + " " + getLocation().getBlockZ());
        if (internalData.getOwnerOptional().isPresent())
            description.add("§7Owner: §f" + internalData.getOwnerOptional().get().getName());
        else
            description.add("§7Owner: §cNo Owner");

        description.add("§7Usage: §f" + getUsage());
        description.add("§7Variables: §f" + internalData.getVariables());
        return description;
    }

    /**
     * Does anything only for a DisplayFurnitureCreation; otherwise nothing changes, and mfId also
     * stays as it is.
     */
    public void applyFurniture(@NotNull Furniture furniture) {
        var creation = getCreation();
        if (creation instanceof DisplayFurnitureCreation) {
            DisplayFurnitureCreation display = (DisplayFurnitureCreation) creation;

            DisplayFeatures displayFeatures = furniture.getDisplayFeatures();
            ItemDisplay displayEntity = display.getItemDisplay();
            ItemStack visualItem = new ItemStack(MyFurniture.BASE_MATERIAL);
            // On 1.21.4 and later, the base material is styled through an item model. Before that,
            // the material comes from the features and the look comes from custom model data.
            if (!SCore.is1v21v4Plus())
                visualItem = new ItemStack(displayFeatures.getMaterial().getValue().orElse(MyFurniture.BASE_MATERIAL));
            ItemMeta meta = visualItem.getItemMeta();
            if (SCore.is1v21v4Plus()) {
                displayFeatures.getItemModel().getValue().ifPresent(s -> meta.setItemModel(NamespacedKey.fromString(s)));
            } else {
                displayFeatures.getCustomModelData().getValue().ifPresent(meta::setCustomModelData);
            }
            visualItem.setItemMeta(meta);
            displayEntity.setItemStack(visualItem);

            display.applyDisplayFeatures(displayFeatures, this.getLocation());

            if (displayFeatures.getSkyLight().getValue().isPresent() || displayFeatures.getBlockLight().getValue().isPresent()) {
                // A missing light level defaults to 7; e.g. only a sky light of 15 gives block
                // light 7 and sky light 15.
                Display.Brightness brightness = new Display.Brightness(displayFeatures.getBlockLight().getValue().orElse(7),
                        displayFeatures.getSkyLight().getValue().orElse(7));
                displayEntity.setBrightness(brightness);
            }

            // With glowing on and no colour set, the override is cleared so the default glow
            // colour is used.
            if (displayFeatures.getGlowing().getValue()) {
                displayEntity.setGlowing(true);
                var opt = displayFeatures.getGlowColor().getValue();
                if (opt.isPresent())
                    displayEntity.setGlowColorOverride(Color.fromRGB(opt.get()));
                else
                    displayEntity.setGlowColorOverride(null);
            } else
                displayEntity.setGlowing(false);
            // The definition id is switched only after the display has been restyled.
            this.mfId = furniture.getId();
        }
    }

    public enum BreakMethod {
        /**
         * changeUsage breaks with CUSTOM.
         */
        NATURAL, CUSTOM
    }

    public Entity getEntity() {
        return entity;
    }

    public Location getLocation() {
        return location;
    }

    public Location getHoloLocationValue() {
        return holoLocation;
    }

    public FurnitureCreation getCreation() {
        return creation;
    }

    public String getFurnitureId() {
        return mfId;
    }

    public InternalData getInternalData() {
        return internalData;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isMyFurniture() {
        return myFurniture;
    }

    public FileConfiguration getFileConfiguration() {
        return fileConfiguration;
    }

    public Map<Player, List<Integer>> getPacketsEntities() {
        // Returns the live map, so changes through it affect tracking.
        return packetsEntities;
    }

    public boolean isSaveLaunched() {
        return saveLaunched;
    }

    public void setEntity(Entity mainEntity) {
        this.entity = mainEntity;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setHoloLocation(Location holoLocation) {
        this.holoLocation = holoLocation;
    }

    public void setCreation(FurnitureCreation creation) {
        this.creation = creation;
    }

    public void setMfId(String mfId) {
        this.mfId = mfId;
    }

    public void setInternalData(InternalData internalData) {
        this.internalData = internalData;
    }

    public void setRemoved(boolean isRemoved) {
        this.removed = isRemoved;
    }

    public void setMyFurniture(boolean isMyFurniture) {
        this.myFurniture = isMyFurniture;
    }

    public void setFileConfiguration(FileConfiguration fileConfiguration) {
        this.fileConfiguration = fileConfiguration;
    }

    /**
     * Replacing the map loses the ids of packets already sent; hideFromAll only destroys those
     * held in the new map.
     */
    public void setPacketsEntities(Map<Player, List<Integer>> packetsEntities) {
        this.packetsEntities = packetsEntities;
    }

    public void setSaveLaunched(boolean saveLaunched) {
        this.saveLaunched = saveLaunched;
    }
}
