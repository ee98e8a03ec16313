/*
 * Table model for the file list in which only column 0, the check box, accepts edits; every other
 * cell is read-only.
 */
package ui.browser;

import javax.swing.table.DefaultTableModel;

final class CheckableTableModel extends DefaultTableModel {
   public CheckableTableModel(Object[][] data, Object[] columnNames) {
      super(data, columnNames);
   }

   @Override
   public final boolean isCellEditable(int row, int column) {
      return column == 0;
   }
}
