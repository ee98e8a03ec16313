package ui.browser;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

final class HeaderCheckBox extends JCheckBox implements MouseListener, TableCellRenderer {
   private int column;
   private boolean pressed = false;

   public HeaderCheckBox(ItemListener listener) {
      this.addItemListener(listener);
   }

   @Override
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      if(table != null) {
         JTableHeader tableHeader = table.getTableHeader();
         if(tableHeader != null) {
            this.setForeground(tableHeader.getForeground());
            this.setBackground(tableHeader.getBackground());
            this.setFont(tableHeader.getFont());
            this.setBorderPainted(true);
            this.setHorizontalAlignment(SwingConstants.CENTER);
            tableHeader.removeMouseListener(this);
            tableHeader.addMouseListener(this);
         }
      }

      this.setColumn(column);
      return this;
   }

   private void setColumn(int column) {
      this.column = column;
   }

   private int getColumn() {
      return this.column;
   }

   private void handleHeaderClick(MouseEvent event) {
      if(this.pressed) {
         this.pressed = false;
         JTableHeader source = (JTableHeader)event.getSource();
         JTable table = source.getTable();
         TableColumnModel columnModel = table.getColumnModel();
         int viewColumn = columnModel.getColumnIndexAtX(event.getX());
         int modelColumn = table.convertColumnIndexToModel(viewColumn);
         if(viewColumn == this.column && event.getClickCount() == 1 && modelColumn != -1) {
            this.doClick();
         }
      }

   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      if (this.pressed) {
         this.pressed = false;
         JTableHeader source = (JTableHeader)event.getSource();
         JTable table = source.getTable();
         TableColumnModel columnModel = table.getColumnModel();
         int viewColumn = columnModel.getColumnIndexAtX(event.getX());
         int modelColumn = table.convertColumnIndexToModel(viewColumn);
         if (viewColumn == this.column && event.getClickCount() == 1 && modelColumn != -1) {
            this.doClick();
         }
      }
      ((JTableHeader)event.getSource()).repaint();
   }

   @Override
   public final void mousePressed(MouseEvent event) {
      this.pressed = true;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
   }

   @Override
   public final void mouseEntered(MouseEvent event) {
   }

   @Override
   public final void mouseExited(MouseEvent event) {
   }
}
