package ui.browser;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a FileEntry's icon and text in a table cell.
 */
final class CellValueRenderer
extends DefaultTableCellRenderer
{
	@Override
	public final void setValue(Object value)
	{
		FileEntry cell;
		// A null value leaves the previous icon and text unchanged.
		if (value != null)
		{
			cell = (FileEntry)value;
			setIcon(cell.icon);
			setText(cell.fileName);
		}
	}
}
