// Stand-in for the Paper API: the kind of click in a PlayerInteractEvent.
package org.bukkit.event.block;

/**
 * Only one of Bukkit's click kinds is here.
 */
public enum Action {
    RIGHT_CLICK_BLOCK
}
