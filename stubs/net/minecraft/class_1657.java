// Stand-in: PlayerEntity
package net.minecraft;

public class class_1657 extends class_1309 {
	public final class_1723 field_7498 = new class_1723();
	public class_1703 field_7512 = field_7498;

	public void method_7346() {
		field_7512 = field_7498;
	}
}
