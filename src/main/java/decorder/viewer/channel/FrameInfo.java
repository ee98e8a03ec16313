package decorder.viewer.channel;

/**
 * The screen modes the host offers: resolution and colour depth, and the one in use.
 */
public final class FrameInfo {

	/** One screen mode. */
	public static final class Entry {
		public int width, height, colorBit;

		public Entry(int width, int height, int colorBit) {
			this.width = width;
			this.height = height;
			this.colorBit = colorBit;
		}
	}

	public int count;
	public int currentIndex;
	public Entry[] entries;

	public FrameInfo(Entry[] entries, int currentIndex) {
		this.entries = entries;
		this.count = entries.length;
		this.currentIndex = currentIndex;
	}
}
