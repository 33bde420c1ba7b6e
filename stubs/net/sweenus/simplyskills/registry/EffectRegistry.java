// Stand-in: Simply Skills
package net.sweenus.simplyskills.registry;

import net.minecraft.class_1291;

public class EffectRegistry {
	/**
	 * Records compare by name, while the game's status effects compare by identity.
	 */
	public static class_1291 STEALTH = new class_1291("stealth");
	public static class_1291 REVEALED = new class_1291("revealed");
}
