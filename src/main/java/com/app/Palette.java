package com.app;

/**
 * The colour cache of the 'J' codec. A tile's colours are either sent or taken from the cache
 * by index; after each tile its new colours go into the cache slots the tile did not use, in
 * turn from a rotating slot, so the sender can keep the same cache.
 */
public final class Palette {

	private final int capacity;
	private final byte[] currentColors;
	private final byte[] cachedColors;
	private int nextSlot = 0;

	public Palette(int capacity) {
		this.capacity = capacity;
		this.currentColors = new byte[capacity * 3];
		this.cachedColors = new byte[capacity * 3];
	}

	/** The colours of the current tile, 3 bytes each. */
	public byte[] getCurrentColors() {
		return currentColors;
	}

	/** The cache, capacity colours of 3 bytes. */
	public byte[] getCachedColors() {
		return cachedColors;
	}

	/** Puts count new colours into the cache, skipping the slots marked used by this tile. */
	public void update(byte[] newColors, int count, boolean[] used) {
		boolean[] taken = used.clone();
		for (int i = 0; i < count; i++) {
			int tries = 0;
			while (taken[nextSlot] && tries++ < capacity) {
				nextSlot = (nextSlot + 1) % capacity;
			}
			if (tries > capacity) {
				return;
			}
			System.arraycopy(newColors, i * 3, cachedColors, nextSlot * 3, 3);
			taken[nextSlot] = true;
			nextSlot = (nextSlot + 1) % capacity;
		}
	}
}
