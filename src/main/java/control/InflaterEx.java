package control;

import java.util.zip.Inflater;

/**
 * An inflater that can also be asked to save and load its state. java.util.zip keeps its state
 * out of reach, so those calls save nothing.
 */
public class InflaterEx extends Inflater {

	public InflaterEx() {
		super();
	}

	public InflaterEx(boolean nowrap) {
		super(nowrap);
	}

	/** The second flag asks for a saveable state, which this inflater cannot give. */
	public InflaterEx(boolean nowrap, boolean saveable) {
		super(nowrap);
	}

	/** The size of a saved state: none can be saved. */
	public int stateSize() {
		return 0;
	}

	/** Saves nothing; returns the bytes written, 0. */
	public int streamSave(byte[] state) {
		return 0;
	}

	/** Loads nothing; returns the bytes read, 0. */
	public int streamLoad(byte[] state, int length) {
		return 0;
	}
}
