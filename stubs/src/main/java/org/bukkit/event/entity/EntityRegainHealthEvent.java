// Stand-in for Bukkit's EntityRegainHealthEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class EntityRegainHealthEvent {
	Player entity;
	boolean cancelled;

	/**
	 * Carries no regain amount or reason, unlike Bukkit's event.
	 */
	public EntityRegainHealthEvent(Player entity) {
		this.entity = entity;
	}

	public Player getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return EntityType.PLAYER;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
