package ui.browser;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

import app.state.AppState;

final class ToolbarClickListener extends MouseAdapter {
   private ControlPanel owner;

   ToolbarClickListener(ControlPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void mouseEntered(MouseEvent event) {
      if(event.getSource().getClass().equals(JButton.class)) {
         JButton button = (JButton)event.getSource();
         if(AppState.osType == 1) {
            button.setForeground(Color.BLUE);
         } else {
            button.setForeground(Color.YELLOW);
         }
      }

   }

   @Override
   public final void mouseExited(MouseEvent event) {
      if(event.getSource().getClass().equals(JButton.class)) {
         JButton button = (JButton)event.getSource();
         if(AppState.osType == 1) {
            button.setForeground(Color.BLACK);
         } else {
            button.setForeground(Color.WHITE);
         }
      }

   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      if(event.getSource() == this.owner.colorSlider) {
         this.owner.updateColorLabel();
      } else if(event.getSource() == this.owner.resolutionSlider) {
         this.owner.updateResolutionLabel();
      } else if(event.getSource() == this.owner.colorDepthSlider) {
         this.owner.updateColorDepthLabel();
      } else if(event.getSource() == this.owner.okButton) {
         if(this.owner.isSettingsChanged()) {
            AppState.getInstance().getViewer().applySettings(this.owner.controlModeCode(), this.owner.selectedNetworkCode(), this.owner.colorBitCount(), this.owner.qualityCode());
         }

         if(this.owner.isResolutionChanged()) {
            this.owner.sendResolution();
         }

         AppState.getInstance().getViewer().setAntiAlias(this.owner.antiAliasCheck.isSelected());
         this.owner.saveScrollPrefs();
         this.owner.saveAntiAliasPrefs();
         this.owner.parent.close();
      } else if(event.getSource() == this.owner.cancelButton) {
         this.owner.parent.close();
      } else if(event.getSource() == this.owner.applyButton) {
         if(this.owner.isSettingsChanged()) {
            AppState.getInstance().getViewer().applySettings(this.owner.controlModeCode(), this.owner.selectedNetworkCode(), this.owner.colorBitCount(), this.owner.qualityCode());
         }

         if(this.owner.isResolutionChanged()) {
            this.owner.sendResolution();
         }

         AppState.getInstance().getViewer().setAntiAlias(this.owner.antiAliasCheck.isSelected());
         this.owner.saveScrollPrefs();
         this.owner.saveAntiAliasPrefs();
      }

   }
}
