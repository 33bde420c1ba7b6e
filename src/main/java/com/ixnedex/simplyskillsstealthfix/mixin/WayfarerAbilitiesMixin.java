/*
 * Makes WayfarerAbilities.isInViewingAngle return false at its head for every viewer and target,
 * so its own body never runs. Callers see no player as within the viewing angle.
 */
package com.ixnedex.simplyskillsstealthfix.mixin;

import net.minecraft.class_1657;
import net.sweenus.simplyskills.abilities.WayfarerAbilities;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WayfarerAbilities.class)
public abstract class WayfarerAbilitiesMixin {

	@Inject(method = "isInViewingAngle", at = @At("HEAD"), cancellable = true)
	private static void simplySkillsStealthFix$ignorePlayerViewDirection(class_1657 viewer, class_1657 target, CallbackInfoReturnable<Boolean> cir) {
		cir.setReturnValue(false);
	}
}
