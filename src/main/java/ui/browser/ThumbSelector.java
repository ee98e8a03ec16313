/*
 * A step slider. setStepCount or setIcons sets the number of steps and the pixel width of each
 * step across the 165-pixel track. onSelect maps a pointer x position to a step, and setStep
 * stores that selection, moves the thumb and repaints. When more than one icon is given, each step
 * shows its own icon instead of the track image.
 */
package ui.browser;

import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.ImageIcon;

 /**
  * 段階選択用のスライドバー
  */
public final class ThumbSelector extends AbstractSelector  {

    private int trackWidth = 165;
    private int stepWidth = 0;
    private int count = 0;
    private ArrayList icons = null;
    private int thumbWidth = 9;
    private int thumbHeight = 21;
    /**
     * Only setStep moves the thumb; the constructor puts it at step 0.
     */
    private int thumbX = trackWidth;
    private int offsetX = 3;
    private ImageIcon currentIcon = null;
    private boolean showThumb = true;

    public ThumbSelector() {
        super(180,30);
        currentIcon = getIconLoader().sliderTrackIcon;
        setStep(0);
    }


    @Override
    protected final void paintContent(Graphics g) {
        // The track image is stretched to trackWidth + offsetX pixels wide, which is 168 with the
        // defaults.
        g.drawImage(currentIcon.getImage(), offsetX, 4, trackWidth + offsetX, 15, this);
        if(showThumb) {
            g.drawImage(getIconLoader().thumbIcon.getImage(), thumbX, 2, thumbWidth, thumbHeight, this);
        }
    }


    public final void hideThumb(boolean onoff) {
        showThumb = false;
    }


    /**
     * オーバーライド
     * @param x int
     */
    @Override
    protected final void onSelect(int x) {
        // A step is chosen when x lies within about half a step of its position. The extra terms
        // test the current selection, so the same x can give a different step depending on the
        // step already selected. If no test matches, the selection stays as it is.
        int half = stepWidth / 2;
        if (x < offsetX + half  && getSelected() != 0 ||
            x < offsetX + stepWidth && getSelected() == 1) {  // level0
            setStep(0);
            return;
        } else if (x < offsetX + half  && getSelected() == 0 ||
                   x >= offsetX + half && x < offsetX + stepWidth + half && getSelected() != 1 ||
                   x < offsetX + (stepWidth << 1) && getSelected() == 2) {  // level1
            setStep(1);
            return;
        }
        for (int i = 0; i < count - 2; i++) {

            // For example, with stepWidth 55 and half 27, this test picks step 2 for x from 85 up
            // to 140, unless step 2 is already selected.
            if (x < offsetX + stepWidth * (i + 2) && getSelected() == (i + 1) ||
                x >= offsetX + stepWidth * (i + 1) + half && x < offsetX + stepWidth * (i + 2) + half && getSelected() !=
                (i + 2) ||
                x < offsetX + stepWidth * (i + 3) && getSelected() == (i + 3)) { // level2..n

                setStep((i + 2));
                return;
            }
        }
        if (x > offsetX + stepWidth * (count - 2) && getSelected() == (count - 2) ||
            x >= offsetX + stepWidth * (count - 2) + half && x < offsetX + stepWidth * (count - 1) + half && getSelected() != (count - 1)) { // max
            // The last step is count - 1, the last icon index.
            setStep(count - 1);
            return;
        }

    }



    private void setStep(int step) {
            // When icons are set, step must be a valid index into them, or get throws.
            if (icons != null && icons.size() > 1) {
                currentIcon = (ImageIcon) icons.get(step);
            }
        setSelected(step);
        // The last step is pulled back 5 pixels. With 6 steps, stepWidth is 33, so step 5 puts the
        // thumb at 3 + 165 - 5 = 163.
        thumbX = offsetX + stepWidth * step + ((stepWidth * step) >= trackWidth - 1 ? -5 : 0);
        repaint();
    }


    public final void selectStep(int selectedItem) {
        setStep(selectedItem);
    }


    /**
     * Sets the number of steps of a slider without step images.
     */
    public final void setStepCount(int n) {
        this.count = n;
        if (n > 1) {
            // Integer division drops the remainder: 4 steps give 165 / 3 = 55. An n of 1 or less
            // leaves stepWidth unchanged.
            stepWidth = trackWidth / (n - 1);
        }
    }

    public final void setIcons(ArrayList icons) {
        // A list with one icon or none is ignored, leaving count, icons and stepWidth unchanged.
        if (icons.size() > 1) {
            this.count = icons.size();
            this.icons = icons;
            stepWidth = trackWidth / (count - 1);
        }
    }


}
