/*
 * Cancellable Bukkit event raised before a placed furniture breaks, carrying who broke it, which
 * event led to the break and by what method. Listeners read it through the getters and may cancel
 * it by setting the cancelled flag.
 */
package com.solviren.myfurniture.api.events;

import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaced;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaced.BreakMethod;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FurnitureBreakEvent extends Event implements Cancellable {
    /**
     * One handler list shared by every instance; Bukkit finds it through the static getHandlerList
     * when listeners register.
     */
    private static final HandlerList handlers = new HandlerList();
    /**
     * Null when the break has no player behind it.
     */
    private final @Nullable Player player;
    private final FurniturePlaced furniturePlaced;
    /**
     * The Bukkit event that led to the break; the constructor allows null here.
     */
    private final Event sourceEvent;
    private final BreakMethod breakMethod;

    /**
     * Starts false until a listener calls setCancelled(true).
     */
    private boolean cancelled = false;

    /**
     * Construct a new FurnitureBreakEvent instance with the specified properties.
     *
     * @param player    The player that triggered the event.
     * @param furniture The {@link FurniturePlaced} that is going to break.
     */
    public FurnitureBreakEvent(@Nullable Player player, FurniturePlaced furniture, @Nullable Event sourceEvent, BreakMethod breakMethod) {
        this.player = player;
        this.furniturePlaced = furniture;
        this.sourceEvent = sourceEvent;
        this.breakMethod = breakMethod;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public final @NotNull HandlerList getHandlers() {
        return FurnitureBreakEvent.handlers;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public @Nullable Player getPlayer() {
        return player;
    }

    public FurniturePlaced getFurniturePlaced() {
        return furniturePlaced;
    }

    public Event getSourceEvent() {
        return sourceEvent;
    }

    public BreakMethod getBreakMethod() {
        return breakMethod;
    }
}
