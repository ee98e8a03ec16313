package ui.browser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import app.state.AppState;

public final class ImagePanel extends JPanel implements MouseListener, MouseMotionListener {
   private Image image;
   private float scaleX = 0.0F;
   private float scaleY = 0.0F;
   private int marginX;
   private int marginY;
   private int originX = 0;
   private int originY = 0;
   private Point offset = new Point();
   private int scaledWidth = 0;
   private int scaledHeight = 0;
   private Rectangle viewRect = null;
   private Rectangle clipRect;
   private int pressX = 0;
   private int pressY = 0;
   private int dragDx = 0;
   private int dragDy = 0;
   private Rectangle bounds = null;
   private Rectangle scaledRect = new Rectangle(0, 0, 0, 0);

   public ImagePanel() {
      this.setBorder(BorderFactory.createLineBorder(Color.YELLOW));
      this.addMouseMotionListener(this);
      this.addMouseListener(this);
   }

   private void initBorder() {
      this.setBorder(BorderFactory.createLineBorder(Color.YELLOW));
   }

   private void addListeners() {
      this.addMouseMotionListener(this);
      this.addMouseListener(this);
   }

   public final void setImage(Image image) {
      this.image = image;
   }

   private void resetOffset() {
      this.offset.x = -this.originX;
      this.offset.y = -this.originY;
   }

   public final void setScale(float scaleX, float scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.originX = LayoutConstants.viewOriginX;
      this.originY = LayoutConstants.viewOriginY;
      this.offset.x = -this.originX;
      this.offset.y = -this.originY;
      this.scaledWidth = (int)(this.image.getWidth(null) * this.scaleX);
      this.scaledHeight = (int)(this.image.getHeight(null) * this.scaleY);
   }

   private void updateSize() {
      this.scaledWidth = (int)(this.image.getWidth(null) * this.scaleX);
      this.scaledHeight = (int)(this.image.getHeight(null) * this.scaleY);
   }

   public final void setViewRect(Rectangle viewRect) {
      this.viewRect = viewRect;
   }

   @Override
   public final void paintComponent(Graphics graphics) {
      graphics.drawImage(this.image, -this.viewRect.x, -this.viewRect.y, (int)(this.image.getWidth(null) * this.scaleX) - this.viewRect.x, (int)(this.image.getHeight(null) * this.scaleY) - this.viewRect.y, 0, 0, this.image.getWidth(null), this.image.getHeight(null), null);
   }

   @Override
   public final void mouseDragged(MouseEvent event) {
      this.dragDx = event.getX() - this.pressX;
      this.dragDy = event.getY() - this.pressY;
      this.bounds = this.getBounds();
      // keep the panel inside the scaled image area
      if(this.bounds.x + this.dragDx < 0) {
         this.dragDx = -this.bounds.x;
      }

      if(this.bounds.x + this.bounds.width + this.dragDx > this.scaledWidth) {
         this.dragDx = this.scaledWidth - this.bounds.x - this.bounds.width;
      }

      if(this.bounds.y + this.dragDy < LayoutConstants.topOffset) {
         this.dragDy = LayoutConstants.topOffset - this.bounds.y;
      }

      if(this.bounds.y + this.bounds.height + this.dragDy > LayoutConstants.topOffset + this.scaledHeight) {
         this.dragDy = LayoutConstants.topOffset + this.scaledHeight - this.bounds.y - this.bounds.height;
      }

      this.setLocation(this.bounds.x + this.dragDx, this.bounds.y + this.dragDy);
      this.viewRect.x = this.bounds.x + this.dragDx;
      this.viewRect.y = this.bounds.y + this.dragDy - LayoutConstants.topOffset;
      this.repaint();
      // report the visible area in unscaled image coordinates
      this.scaledRect.x = (int)(this.viewRect.x / this.scaleX);
      this.scaledRect.y = (int)(this.viewRect.y / this.scaleY);
      this.scaledRect.width = (int)(this.viewRect.width / this.scaleX);
      this.scaledRect.height = (int)(this.viewRect.height / this.scaleY);
      AppState.getInstance().getViewer().view.setVisibleArea(this.scaledRect);
   }

   @Override
   public final void mouseMoved(MouseEvent event) {
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
   }

   @Override
   public final void mouseEntered(MouseEvent event) {
   }

   @Override
   public final void mouseExited(MouseEvent event) {
   }

   @Override
   public final void mousePressed(MouseEvent event) {
      this.pressX = event.getX();
      this.pressY = event.getY();
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
   }
}
