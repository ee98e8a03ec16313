/*
 * Adjustment listener shared by both scroll bars of an ImageZoomPanel. It ignores events sent
 * while an adjustment is still in progress. For a finished adjustment it reads the vertical bar's
 * value in the matching case and then repaints the panel, whose paintComponent turns the current
 * bar values into negative draw offsets.
 */
package ui.browser;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class ScrollListener implements AdjustmentListener {

	private ImageZoomPanel panel;

	ScrollListener(final ImageZoomPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
 public final void adjustmentValueChanged(final AdjustmentEvent e) {
		final Adjustable jsb = e.getAdjustable();
		/** 연속이동중인경우 */
		if (e.getValueIsAdjusting()) {
			return;
		}
		final int value = e.getValue();
		final int command = e.getAdjustmentType();
		if (jsb.getOrientation() == Adjustable.VERTICAL) {
			switch (command) {
			/* block 감소방향 및 드래그 */
			case AdjustmentEvent.BLOCK_DECREMENT:
			case AdjustmentEvent.TRACK:
				this.panel.vScrollBar.getValue();
			break;
			/* 증분 이동 */
			case AdjustmentEvent.BLOCK_INCREMENT:
				this.panel.vScrollBar.getValue();
			break;
			/* 컨텐츠 줄이동 */
			case AdjustmentEvent.UNIT_DECREMENT:
				this.panel.vScrollBar.getValue();
			break;
			/* 컨텐츠 줄이동(증가방향으로) */
			case AdjustmentEvent.UNIT_INCREMENT:
				this.panel.vScrollBar.getValue();
			break;
			default:
				break;
			}

		} else if (jsb.getOrientation() == Adjustable.HORIZONTAL) {
			switch (command) {
			case AdjustmentEvent.BLOCK_DECREMENT:
			case AdjustmentEvent.TRACK:
				this.panel.vScrollBar.getValue();
			break;
			case AdjustmentEvent.BLOCK_INCREMENT:
				this.panel.vScrollBar.getValue();
			break;
			case AdjustmentEvent.UNIT_DECREMENT:
				this.panel.vScrollBar.getValue();
			break;
			case AdjustmentEvent.UNIT_INCREMENT:
				this.panel.vScrollBar.getValue();
			break;
			default:
				break;
			}
		}
		// No value is passed on: the repaint makes the panel read both bars again.
		this.panel.repaint();
	}
}
