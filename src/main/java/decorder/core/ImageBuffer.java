package decorder.core;

/**
 * A buffer of the colour quantizer's image.
 */
public final class ImageBuffer {

	public ImageBuffer() {
	}
}
