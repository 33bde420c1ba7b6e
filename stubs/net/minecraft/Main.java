// Stand-in: the game's main; a stealthed player hits.
package net.minecraft;

import net.sweenus.simplyskills.registry.EffectRegistry;

public class Main {
	/**
	 * Ignores its arguments, which the game's main parses.
	 */
	public static void main(String[] args) {
		class_3222 player = new class_3222();
		player.method_6092(new class_1293(EffectRegistry.STEALTH, 600, 0, false, false, true));
		new class_1309().method_5643(new class_1282(player, player), 1);
		System.out.println(player.effects.values());
	}
}
