package ui.browser;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a FileEntryCell's icon and text in a table cell.
 */
final class CellValueRenderer
extends DefaultTableCellRenderer
{
	@Override
	public final void setValue(Object value)
	{
		FileEntryCell cell;
		// A null value leaves the previous icon and text unchanged.
		if (value != null)
		{
			cell = (FileEntryCell)value;
			setIcon(cell.icon);
			setText(cell.text);
		}
	}
}
