// Stand-in: Simply Skills
package net.sweenus.simplyskills.abilities;

import net.minecraft.class_1657;

public class WayfarerAbilities {
	// Yaw 0 faces +z.
	public static boolean isInViewingAngle(class_1657 viewer, class_1657 target) {
		double yaw = Math.toRadians(viewer.yaw);
		return -Math.sin(yaw) * (target.x - viewer.x) + Math.cos(yaw) * (target.z - viewer.z) > 0;
	}
}
