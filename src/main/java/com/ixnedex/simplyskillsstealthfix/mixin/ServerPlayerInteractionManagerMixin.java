/*
 * Breaks stealth when a stealthed player calls class_3225's interactBlock. At HEAD, a clicked
 * block entity that is a class_1263 or class_3908 queues the player's UUID and swaps STEALTH for
 * REVEALED. Otherwise, stealth is broken only when the held item's registry id is in either set.
 * At RETURN, a queued UUID is removed, and method_7346 is called if field_7512 differs from
 * field_7498.
 */
package com.ixnedex.simplyskillsstealthfix.mixin;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import net.sweenus.simplyskills.registry.EffectRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class ServerPlayerInteractionManagerMixin {
	/**
	 * This set is compared with the held item's id, not with the clicked block, so holding the
	 * item form of a listed block is what triggers the reveal.
	 */
	@Unique
	private static final Set<String> STEALTH_BREAKING_BLOCKS = Set.of(
			"minecraft:tnt"
	);

	@Unique
	private static final Set<String> STEALTH_BREAKING_ITEMS = Set.of(
			"minecraft:lava_bucket"
	);

	// Players whose container screen should be closed once the interaction returns
	@Unique
	private static final Set<UUID> PENDING_CONTAINER_CLOSE = ConcurrentHashMap.newKeySet();
	@Unique
	private static final int REVEALED_DURATION = 20 * 9;

	@Unique
	private static final int REVEALED_AMPLIFIER = 5;

	@Inject(method = "interactBlock", at = @At("HEAD"))
	private void simplySkillsStealthRework$beforeBlockInteraction(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
		if (!player.method_6059(EffectRegistry.STEALTH)) {
			return;
		}

		class_2586 blockEntity = world.method_8321(hitResult.method_17777());
		// A null block entity fails both instanceof tests and so takes this branch.
		if (!(blockEntity instanceof class_1263) && !(blockEntity instanceof class_3908)) {
			String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
			if (STEALTH_BREAKING_ITEMS.contains(itemId) || STEALTH_BREAKING_BLOCKS.contains(itemId)) {
				breakStealthAndReveal(player);
			}
			return;
		}

		// The UUID is queued before the interaction body runs, so the RETURN hook can close any
		// screen the interaction opens.
		PENDING_CONTAINER_CLOSE.add(player.method_5667());
		breakStealthAndReveal(player);
	}

	@Inject(method = "interactBlock", at = @At("RETURN"))
	private void simplySkillsStealthRework$afterBlockInteraction(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
		// remove both checks for the UUID and clears it, so each queued close runs at most once
		// and no entry stays behind.
		if (!PENDING_CONTAINER_CLOSE.remove(player.method_5667())) {
			return;
		}

		if (player.field_7512 != player.field_7498) {
			player.method_7346();
		}
	}

	@Unique
	private static void breakStealthAndReveal(class_1657 player) {
		if (!player.method_6059(EffectRegistry.STEALTH)) {
			return;
		}

		player.method_6016(EffectRegistry.STEALTH);
		player.method_6092(new class_1293(EffectRegistry.REVEALED, REVEALED_DURATION, REVEALED_AMPLIFIER, false, false, true));
	}
}
