// Stand-in: LivingEntity
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	public final Map<class_1291, class_1293> effects = new HashMap<>();

	public boolean method_6059(class_1291 effect) {
		return effects.containsKey(effect);
	}

	public boolean method_6016(class_1291 effect) {
		return effects.remove(effect) != null;
	}

	public boolean method_6092(class_1293 instance) {
		effects.put(instance.type(), instance);
		return true;
	}

	public boolean method_6057(class_1297 entity) {
		return !entity.behindWall;
	}

	/**
	 * Ignores both arguments and always returns true, while the game applies the damage and may
	 * refuse it.
	 */
	public boolean method_5643(class_1282 source, float amount) {
		return true;
	}
}
