// Stand-in: Simply Skills
package net.sweenus.simplyskills.util;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;

public class HelperMethods {
	public static class_238 createBox(class_1297 entity, int radius) {
		return new class_238(entity.x, entity.y, entity.z, radius);
	}

	public static boolean checkFriendlyFire(class_1309 target, class_1657 player) {
		return target != player;
	}
}
