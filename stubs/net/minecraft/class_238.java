// Stand-in: Box
package net.minecraft;

/**
 * A cube of half-width radius around a center, not the game's two corner points.
 */
public record class_238(double x, double y, double z, double radius) {
	public boolean contains(class_1297 e) {
		return Math.abs(e.x - x) <= radius && Math.abs(e.y - y) <= radius && Math.abs(e.z - z) <= radius;
	}
}
