/*
 * A Bukkit event, fired around furniture placement, that carries the placed furniture, the player
 * who caused it if any, and the triggering event if any. Listeners can cancel it through the
 * Cancellable flag. The static handler list is the same list that getHandlers returns, which is
 * the pairing Bukkit's event registration expects.
 */
package com.solviren.myfurniture.api.events;

import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaced;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FurniturePlaceEvent extends Event implements Cancellable {
    /**
     * One list is shared by every instance, so listeners registered once receive all firings.
     */
    private static final HandlerList handlers = new HandlerList();
    private final @Nullable Player player;
    private final FurniturePlaced furniturePlaced;
    private final Event sourceEvent;

    /**
     * Starts uncancelled and changes only through setCancelled.
     */
    private boolean cancelled = false;

    /**
     * Construct a new FurniturePlaceEvent instance with the specified properties.
     *
     * @param player    The player that triggered the event.
     * @param furniture The {@link FurniturePlaced} the player was going to place.
     */
    public FurniturePlaceEvent(@Nullable Player player, FurniturePlaced furniture, @Nullable Event sourceEvent) {
        this.player = player;
        this.furniturePlaced = furniture;
        this.sourceEvent = sourceEvent;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public final @NotNull HandlerList getHandlers() {
        return FurniturePlaceEvent.handlers;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Null when the placement was not caused by a player.
     */
    public @Nullable Player getPlayer() {
        return player;
    }

    public FurniturePlaced getFurniturePlaced() {
        return furniturePlaced;
    }

    /**
     * May be null, since the constructor accepts a null source event.
     */
    public Event getSourceEvent() {
        return sourceEvent;
    }
}
