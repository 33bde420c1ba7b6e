// Stand-in: Simply Skills
package net.sweenus.simplyskills.abilities;

import net.minecraft.class_1657;

public class RangerAbilities {
	public static void passiveRangerReveal(class_1657 player) {
	}
}
