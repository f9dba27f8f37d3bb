/*
 * Bukkit event with no payload; one static HandlerList is returned by both the static getter and
 * the instance method, as Bukkit's event registration expects.
 */
package com.solviren.myfurniture.api.load;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class MyFurniturePostLoadEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @NotNull
    @Override
    public final HandlerList getHandlers() {
        return handlers;
    }

}
