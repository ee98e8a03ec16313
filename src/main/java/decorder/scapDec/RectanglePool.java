/*
 * Hands out 40 shared Rectangles round-robin, creating each on first use; the same object returns
 * after 40 further calls.
 */
package decorder.scapDec;

import java.awt.Rectangle;

final class RectanglePool {
	private static Rectangle[]	pool	= new Rectangle[40];
	private static int			index	= 0;

	public static Rectangle next() {
		if (index >= pool.length) {
			index = 0;
		}
		if (pool[index] == null) {
			pool[index] = new Rectangle();
		}
		return pool[index++];
	}
}
