package ui.browser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a row of a file table opens its file.
 */
final class TableMouseListener extends MouseAdapter {

	private FileTable table;

	TableMouseListener(FileTable table) {
		this.table = table;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && table.table.getSelectedRow() >= 0) {
			table.openSelected();
		}
	}
}
