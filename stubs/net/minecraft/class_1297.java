// Stand-in: Entity
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	public int field_6012;
	public double x, y, z;
	public float yaw;
	public boolean spectator, behindWall;
	public class_1937 world;
	final UUID uuid = UUID.randomUUID();

	public class_1937 method_37908() {
		return world;
	}

	public UUID method_5667() {
		return uuid;
	}

	/**
	 * Settable for any entity here, while the game's base entity always answers false.
	 */
	public boolean method_7325() {
		return spectator;
	}
}
