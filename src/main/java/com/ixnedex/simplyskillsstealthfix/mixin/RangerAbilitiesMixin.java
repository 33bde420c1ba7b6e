/*
 * Replaces the ranger reveal passive. When field_6012 is a multiple of the configured frequency,
 * it scans a box of the configured radius around the player. Each class_1309 there that passes the
 * friendly-fire helper, method_6057 and the STEALTH check loses STEALTH and gains REVEALED at
 * amplifier 1.
 */
package com.ixnedex.simplyskillsstealthfix.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.sweenus.simplyskills.SimplySkills;
import net.sweenus.simplyskills.abilities.RangerAbilities;
import net.sweenus.simplyskills.registry.EffectRegistry;
import net.sweenus.simplyskills.util.HelperMethods;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RangerAbilities.class)
public abstract class RangerAbilitiesMixin {

	// Replaces the original reveal logic entirely; the original method never runs
	@Inject(method = "passiveRangerReveal", at = @At("HEAD"), cancellable = true)
	private static void simplySkillsStealthFix$fixRangerReveal(class_1657 player, CallbackInfo ci) {
		int frequency = SimplySkills.rangerConfig.passiveRangerRevealFrequency;
		// A zero or negative frequency turns the passive off and also avoids a modulo by zero on
		// the next line.
		if (frequency <= 0) {
			ci.cancel();
			return;
		}

		// With a frequency of 20, only field_6012 values of 0, 20, 40 and so on get past this
		// check; every other value returns at once.
		if (player.field_6012 % frequency != 0) {
			ci.cancel();
			return;
		}

		int radius = SimplySkills.rangerConfig.passiveRangerRevealRadius;
		class_238 box = HelperMethods.createBox(player, radius);
		// Candidates for which method_7325 is true are filtered out before the type, sight and
		// STEALTH checks.
		for (class_1297 entity : player.method_37908().method_8333(player, box, candidate -> !candidate.method_7325())) {
			if (entity instanceof class_1309 target
					&& HelperMethods.checkFriendlyFire(target, player)
					&& player.method_6057(target)
					&& target.method_6059(EffectRegistry.STEALTH)) {
				target.method_6016(EffectRegistry.STEALTH);
				target.method_6092(new class_1293(EffectRegistry.REVEALED, 20 * 9, 1, false, false, true));
			}
		}

		ci.cancel();
	}
}
