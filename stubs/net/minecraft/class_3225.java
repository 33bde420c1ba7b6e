// Stand-in: ServerPlayerInteractionManager
package net.minecraft;

public class class_3225 {
	/**
	 * Ignores stack and hand and only opens a screen for a screen-factory block entity, while the
	 * game asks the block.
	 */
	public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) {
		if (!(world.method_8321(hitResult.method_17777()) instanceof class_3908)) {
			return class_1269.field_5811;
		}
		player.field_7512 = new class_1703();
		return class_1269.field_5812;
	}
}
