// Stand-in: World
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
	public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	public final List<class_1297> entities = new ArrayList<>();

	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}

	public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
		// Tests each entity's position point against the box, while the game tests whether
		// bounding boxes overlap.
		return entities.stream().filter(e -> e != except && box.contains(e) && predicate.test(e)).toList();
	}
}
