package ui.browser;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

final class SelectAllListener implements ItemListener {
   private FileTable table;

   SelectAllListener(FileTable table) {
      this.table = table;
   }

   @Override
   public final void itemStateChanged(ItemEvent event) {
      if(!(event.getSource() instanceof AbstractButton)) {
         return;
      }

      boolean checked = event.getStateChange() == ItemEvent.SELECTED;

      for(int i = 0; i < this.table.table.getRowCount(); ++i) {
         this.table.table.setValueAt(new Boolean(checked), i, 0);
      }

      if(this.table.panel.getClass() == FileSendPanel.class) {
         ((FileSendPanel)this.table.panel).updateButtons();
      }

   }
}
