/*
 * Runs at the start of class_1309's damage method and finds the class_3222 behind the damage
 * source. If that player is not the damaged entity and passes the STEALTH check through
 * method_6059, it removes STEALTH and applies REVEALED. It never cancels, so the damage still goes
 * ahead after stealth is broken.
 */
package com.ixnedex.simplyskillsstealthfix.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_3222;
import net.sweenus.simplyskills.registry.EffectRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {
	/**
	 * Evaluates to 180. The interaction mixin declares the same value, with amplifier 5, on its
	 * own, so changing one here leaves the other unchanged.
	 */
	private static final int REVEALED_DURATION = 20 * 9;

	private static final int REVEALED_AMPLIFIER = 5;

	@Inject(method = "damage", at = @At("HEAD"))
	private void simplySkillsStealthRework$breakStealthOnDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		class_1309 damagedEntity = (class_1309) (Object) this;
		class_3222 attacker = simplySkillsStealthRework$getResponsiblePlayer(source);
		if (attacker == null) {
			return;
		}

		// Self-inflicted damage, where the resolved player is also the victim, leaves stealth
		// intact.
		if (damagedEntity == attacker) {
			return;
		}

		if (!attacker.method_6059(EffectRegistry.STEALTH)) {
			return;
		}

		simplySkillsStealthRework$breakStealth(attacker);
	}

	// Resolves the player behind the damage: the attacker, the direct source, or a projectile's owner
	private static class_3222 simplySkillsStealthRework$getResponsiblePlayer(class_1282 source) {
		class_1297 attacker = source.method_5529();
		if (attacker instanceof class_3222 attackerPlayer) {
			return attackerPlayer;
		}

		class_1297 directSource = source.method_5526();
		if (directSource instanceof class_3222 directPlayer) {
			return directPlayer;
		}

		// If a class_1676's method_24921 result is not a class_3222, including when it is null,
		// the method returns null, so that damage never breaks stealth.
		if (directSource instanceof class_1676 projectile) {
			class_1297 owner = projectile.method_24921();
			if (owner instanceof class_3222 ownerPlayer) {
				return ownerPlayer;
			}
		}

		return null;
	}

	private static void simplySkillsStealthRework$breakStealth(class_3222 player) {
		player.method_6016(EffectRegistry.STEALTH);
		player.method_6092(new class_1293(EffectRegistry.REVEALED, REVEALED_DURATION, REVEALED_AMPLIFIER, false, false, true));
	}
}
