package app.state;

/**
 * The zoom ratio of the screen view (100 = actual size) and the time of the last change of
 * view.
 */
public final class ViewSettings {

	private int ratio = 100;
	private long lastTime = 0;

	public int getRatio() {
		return ratio;
	}

	/** Stores the ratio, 25 to 200, and shows the screen at it. */
	public void setRatio(int ratio) {
		this.ratio = ratio;
		AppState.getInstance().getViewer().applyScreenMode(2, ratio);
	}

	/** The zoom level shown on the screen button; 100 shows none. */
	public int getLevel() {
		return ratio;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long time) {
		this.lastTime = time;
	}
}
