/*
 * Tests with JUnit that the STEALTH effect gives way to REVEALED in several cases and is kept in
 * others. Each test first gives players STEALTH through stealthed(). It then calls a game or mod
 * method and checks the result with assertRevealed or assertStealthed. The use helper builds a
 * world with one block entity at the origin and calls the interaction method with a stack of the
 * named item. The ranger test writes to the static SimplySkills.rangerConfig, which every test
 * shares, and leaves its last values set.
 */
package com.ixnedex.simplyskillsstealthfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.sweenus.simplyskills.SimplySkills;
import net.sweenus.simplyskills.abilities.RangerAbilities;
import net.sweenus.simplyskills.abilities.WayfarerAbilities;
import net.sweenus.simplyskills.registry.EffectRegistry;

import org.junit.Test;

// Loaded through the stand-in loader.
public class StealthFixTest {
	/**
	 * An inventory but not a screen factory, so the interaction method returns early without
	 * opening a screen; its user is still expected to be revealed.
	 */
	static class Chest extends class_2586 implements class_1263 {
	}

	/**
	 * Implements the screen-factory interface, so interacting with it replaces the player's
	 * field_7512 with a new handler.
	 */
	static class Furnace extends class_2586 implements class_3908 {
	}

	@Test
	public void damageBreaksTheResponsiblePlayersStealth() {
		class_3222 attacker = stealthed(), source = stealthed(), owner = stealthed(), victim = stealthed();
		class_1676 arrow = new class_1676();
		arrow.owner = owner;
		// Self-inflicted damage, with the victim as both source and attacker; the victim must
		// still hold STEALTH at the end.
		victim.method_5643(new class_1282(victim, victim), 1);
		// An ownerless projectile with no attacker involves no player.
		victim.method_5643(new class_1282(new class_1676(), null), 1);
		victim.method_5643(new class_1282(null, attacker), 1);
		victim.method_5643(new class_1282(source, null), 1);
		// The arrow itself is no player, so only its owner, reached through method_24921, can be
		// made responsible.
		victim.method_5643(new class_1282(arrow, null), 1);
		// Each of the three must end with exactly one effect, REVEALED at amplifier 5, so STEALTH
		// must be removed and not just joined by REVEALED.
		assertRevealed(5, attacker, source, owner);
		assertStealthed(victim);
	}

	@Test
	public void usingAContainerBreaksStealthAndClosesItsScreen() {
		class_3222 chest = stealthed(), furnace = stealthed(), seen = new class_3222();
		use(chest, new Chest(), "stick");
		use(furnace, new Furnace(), "stick");
		use(seen, new Furnace(), "stick");
		assertRevealed(5, chest, furnace);
		// The furnace put a new handler in field_7512, so equality with field_7498 means the
		// screen was closed again.
		assertEquals(furnace.field_7498, furnace.field_7512);
		// A player without stealth keeps the opened screen, so the closing applies only to
		// stealthed players.
		assertFalse(seen.field_7498 == seen.field_7512);
	}

	@Test
	public void tntAndLavaBreakStealth() {
		class_3222 tnt = stealthed(), lava = stealthed(), stick = stealthed();
		// With a null block entity the interaction returns field_5811 at once, so only the item id
		// tells these three cases apart.
		use(tnt, null, "tnt");
		use(lava, null, "lava_bucket");
		use(stick, null, "stick");
		assertRevealed(5, tnt, lava);
		assertStealthed(stick);
	}

	@Test
	public void rangerRevealsStealthedEntitiesInSight() {
		class_3222 ranger = new class_3222(), seen = stealthed(), spectator = stealthed(), walled = stealthed(), far = stealthed();
		ranger.world = new class_1937();
		ranger.world.entities.addAll(List.of(seen, spectator, walled, far));
		spectator.spectator = true;
		// behindWall makes method_6057 return false for this entity.
		walled.behindWall = true;
		// With radius 10 and the ranger at the origin, x = 11 falls outside the box that createBox
		// builds.
		far.x = 11;
		ranger.field_6012 = 30;
		SimplySkills.rangerConfig.passiveRangerRevealRadius = 10;
		// At age 30: off, no scan, a scan.
		for (int frequency : new int[] {0, 20, 15}) {
			// The check runs before each pass, so passes one and two must leave all four
			// stealthed; the last pass is checked after the loop.
			assertStealthed(seen, spectator, walled, far);
			SimplySkills.rangerConfig.passiveRangerRevealFrequency = frequency;
			RangerAbilities.passiveRangerReveal(ranger);
		}
		assertStealthed(spectator, walled, far);
		// Amplifier 1 here, against 5 where stealth is broken by the player's own action.
		assertRevealed(1, seen);
	}

	@Test
	public void viewingAngleNeverCounts() {
		class_3222 target = new class_3222();
		target.z = 5;
		// With yaw 0 the formula gives cos 0 × 5 = 5 > 0, a target straight ahead, yet false is
		// expected.
		assertFalse(WayfarerAbilities.isInViewingAngle(new class_3222(), target));
	}

	static class_3222 stealthed() {
		class_3222 player = new class_3222();
		// Lasts 600 ticks at amplifier 0.
		player.method_6092(new class_1293(EffectRegistry.STEALTH, 600, 0, false, false, true));
		return player;
	}

	static void use(class_3222 player, class_2586 blockEntity, String item) {
		class_1937 world = new class_1937();
		class_2338 pos = new class_2338(0, 0, 0);
		world.blockEntities.put(pos, blockEntity);
		// The item id becomes minecraft:<item>, for example minecraft:lava_bucket.
		class_1799 stack = new class_1799(new class_1792(new class_2960("minecraft", item)));
		new class_3225().method_14262(player, world, stack, null, new class_3965(pos));
	}

	static void assertRevealed(int amplifier, class_3222... players) {
		for (class_3222 player : players) {
			// The record comparison covers all six fields, so a different duration, amplifier or
			// flag, or any effect left over, fails.
			assertEquals(List.of(new class_1293(EffectRegistry.REVEALED, 180, amplifier, false, false, true)), List.copyOf(player.effects.values()));
		}
	}

	static void assertStealthed(class_3222... players) {
		for (class_3222 player : players) {
			assertTrue(player.method_6059(EffectRegistry.STEALTH));
		}
	}
}
