package ui.browser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.state.AppState;
import clipboard.ResourceManager;

public class FileTable {
   private Object[] columnNames = null;
   private Object[][] rowData = null;
   DefaultTableModel model = null;
   JTable table = null;
   private JScrollPane scrollPane = null;
   JPanel panel = null;
   Process process = null;

   public FileTable(JPanel panel) {
      ResourceManager resources = ResourceManager.current();
      this.columnNames = new Object[]{"", resources.getString("S_FILENAME"), resources.getString("S_FILESIZE"), resources.getString("S_FILETYPE"), resources.getString("S_FILEDATE"), "PATH"};
      this.rowData = new Object[0][];
      this.panel = panel;
      this.model = new CheckableTableModel(this.rowData, this.columnNames);
      this.table = new JTable(this.model);
      this.table.setShowHorizontalLines(false);
      this.table.setShowVerticalLines(false);
      this.table.getTableHeader().setReorderingAllowed(false);
      TableColumnModel columnModel = this.table.getColumnModel();
      TableColumn checkColumn = columnModel.getColumn(0);
      checkColumn.setCellEditor(this.table.getDefaultEditor(Boolean.class));
      checkColumn.setCellRenderer(this.table.getDefaultRenderer(Boolean.class));
      checkColumn.setHeaderRenderer(new HeaderCheckBox(new SelectAllListener(this)));
      checkColumn.setPreferredWidth(25);
      TableColumn nameColumn = columnModel.getColumn(1);
      nameColumn.setCellRenderer(new CellValueRenderer());
      nameColumn.setPreferredWidth(120);
      DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
      rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
      TableColumn sizeColumn = columnModel.getColumn(2);
      sizeColumn.setCellRenderer(rightRenderer);
      sizeColumn.setPreferredWidth(60);
      TableColumn typeColumn = columnModel.getColumn(3);
      typeColumn.setPreferredWidth(90);
      TableColumn dateColumn = columnModel.getColumn(4);
      DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
      centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
      dateColumn.setCellRenderer(centerRenderer);
      dateColumn.setPreferredWidth(130);
      // the path column stays in the model but is not shown
      TableColumn pathColumn = columnModel.getColumn(5);
      this.table.removeColumn(pathColumn);
      this.scrollPane = new JScrollPane(this.table);
      this.scrollPane.setPreferredSize(new Dimension(416, 155));
      this.scrollPane.getViewport().setBackground(Color.WHITE);
      this.table.addMouseListener(new TableMouseListener(this));
   }

   private void rebuildTable() {
      this.model = new CheckableTableModel(this.rowData, this.columnNames);
      this.table = new JTable(this.model);
      this.table.setShowHorizontalLines(false);
      this.table.setShowVerticalLines(false);
      this.table.getTableHeader().setReorderingAllowed(false);
      TableColumnModel columnModel = this.table.getColumnModel();
      TableColumn checkColumn = columnModel.getColumn(0);
      checkColumn.setCellEditor(this.table.getDefaultEditor(Boolean.class));
      checkColumn.setCellRenderer(this.table.getDefaultRenderer(Boolean.class));
      checkColumn.setHeaderRenderer(new HeaderCheckBox(new SelectAllListener(this)));
      checkColumn.setPreferredWidth(25);
      TableColumn nameColumn = columnModel.getColumn(1);
      nameColumn.setCellRenderer(new CellValueRenderer());
      nameColumn.setPreferredWidth(120);
      DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
      rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
      TableColumn sizeColumn = columnModel.getColumn(2);
      sizeColumn.setCellRenderer(rightRenderer);
      sizeColumn.setPreferredWidth(60);
      TableColumn typeColumn = columnModel.getColumn(3);
      typeColumn.setPreferredWidth(90);
      TableColumn dateColumn = columnModel.getColumn(4);
      DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
      centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
      dateColumn.setCellRenderer(centerRenderer);
      dateColumn.setPreferredWidth(130);
      TableColumn pathColumn = columnModel.getColumn(5);
      this.table.removeColumn(pathColumn);
      this.scrollPane = new JScrollPane(this.table);
      this.scrollPane.setPreferredSize(new Dimension(416, 155));
      this.scrollPane.getViewport().setBackground(Color.WHITE);
   }

   private void attachMouseListener() {
      this.table.addMouseListener(new TableMouseListener(this));
   }

   public final void addRows(ArrayList rows) {
      for(int i = 0; i < rows.size(); ++i) {
         Object[] row = (Object[])rows.get(i);
         this.model.addRow(new Object[]{row[0], row[1], row[2], row[3], row[4], row[5]});
      }

   }

   public final Vector getData() {
      return this.model.getDataVector();
   }

   public final JScrollPane getScrollPane() {
      return this.scrollPane;
   }

   void openSelected() {
      String path = (String)this.model.getValueAt(this.table.getSelectedRow(), 5);
      if(AppState.osType == 1) {
         try {
            this.process = new ProcessBuilder("Open", AppState.getDirectory(2) + AppState.getPathSeparator() + path).start();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      (new RefreshThread(this)).start();
   }

   public final ArrayList removeChecked() {
      ArrayList removed = new ArrayList<>();

      for(int i = this.table.getRowCount() - 1; i >= 0; --i) {
         if((Boolean)this.model.getValueAt(i, 0)) {
            removed.add(this.model.getValueAt(i, 5));
            this.model.removeRow(i);
         }
      }

      return removed;
   }

   public final int countChecked() {
      int count = 0;

      for(int i = 0; i < this.table.getRowCount(); ++i) {
         if((Boolean)this.model.getValueAt(i, 0)) {
            ++count;
         }
      }

      return count;
   }

   private int getRowCount() {
      return this.table.getRowCount();
   }

   private ItemListener newSelectAllListener() {
      return new SelectAllListener(this);
   }

   private MouseListener newMouseListener() {
      return new TableMouseListener(this);
   }

   public FileTable() {
   }

}
