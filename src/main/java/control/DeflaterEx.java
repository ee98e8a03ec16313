package control;

import java.util.zip.Deflater;

/**
 * A deflater that flushes each block, so the receiver can inflate a block as soon as it comes.
 */
public class DeflaterEx extends Deflater {

	public DeflaterEx(int level, boolean nowrap) {
		super(level, nowrap);
	}

	/** Compresses the input given so far; returns this block's compressed length. */
	public int deflate(byte[] out) {
		return deflate(out, 0, out.length, SYNC_FLUSH);
	}
}
