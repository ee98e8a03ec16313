package ui.browser;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JButton;

import app.state.AppState;

final class ToolButtonAlt extends JButton {
   private String label;
   private ButtonPanel owner;

   ToolButtonAlt(ButtonPanel owner, String label) {
      this.owner = owner;
      this.label = label;
   }

   @Override
   public final void paintComponent(Graphics graphics) {
      super.paintComponents(graphics);
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setPaint(new GradientPaint(this.getWidth() / 2, 0.0F, AppState.getInstance().getBorderColor(), this.getWidth() / 2, this.getHeight(), new Color(20, 56, 76), true));
      g2.fillRect(0, 0, this.getWidth(), this.getHeight());
      if(this.owner.altHovered && !this.owner.altPressed) {
         g2.setColor(Color.CYAN);
         g2.drawRect(0, 0, this.getWidth() - 2, this.getHeight() - 2);
         g2.setColor(Color.YELLOW);
         g2.drawString(this.label, 20, 24);
      } else if(this.owner.altHovered && this.owner.altPressed) {
         g2.setColor(Color.CYAN);
         g2.drawRect(0, 0, this.getWidth() - 2, this.getHeight() - 2);
         g2.setColor(Color.RED);
         g2.drawRect(2, 2, this.getWidth() - 5, this.getHeight() - 5);
         g2.setColor(Color.YELLOW);
         g2.drawString(this.label, 21, 25);
      } else {
         g2.setColor(Color.CYAN);
         g2.drawRect(0, 0, this.getWidth() - 2, this.getHeight() - 2);
         g2.setColor(Color.WHITE);
         g2.drawString(this.label, 20, 24);
      }

   }
}
