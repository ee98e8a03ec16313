package decorder.color;

/**
 * The colour quantizer's tables; the quantizer fills its lookup table itself, so nothing needs
 * preparing ahead.
 */
public final class PaletteTables {

	private PaletteTables() {
	}

	public static void prepare() {
	}
}
