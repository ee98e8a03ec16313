/*
 * Shows an ImageList inside a panel with no layout manager and scrolls it by moving the list's
 * bounds instead of using a viewport. In vertical mode the vertical bar spans row count times
 * panel height, and the list is shifted up by the bar value. In horizontal mode the horizontal bar
 * spans a width computed from an item count, and the list is shifted left. ScrollAdjustListener
 * calls alignImageList whenever a bar settles, and a resize rebuilds the vertical range, realigns,
 * places the bars and starts a ResizeRefreshThread that has the host reload the list.
 */
package ui.browser;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public final class ImageListView extends JPanel
    implements ComponentListener
{
    /**
     * Package-visible so ScrollAdjustListener can read it.
     */
    JScrollBar verticalBar;
    private JScrollBar horizontalBar;
    private ImageList imageList;
    private int lastCount;
    /**
     * Package-visible so ResizeRefreshThread can call clearList and refreshFromViewer on it.
     */
    ScreenSavePanel host;
    private static final int VERTICAL_MODE = 0;
    private static final int HORIZONTAL_MODE = 1;
    private static final int NONE_MODE = 2;
    /**
     * Starts as VERTICAL_MODE and setHorizontalMode switches it; for any other value
     * setScrollPosition, alignImageList and placeVerticalBar do no work.
     */
    private int mode;

    public ImageListView(ScreenSavePanel savePanel, JComponent list)
    {
        verticalBar = null;
        horizontalBar = null;
        imageList = null;
        host = null;
        mode = VERTICAL_MODE;
        host = savePanel;
        // The cast throws ClassCastException unless the component is an ImageList.
        imageList = (ImageList)list;
        setLayout(null);
        verticalBar = new JScrollBar();
        horizontalBar = new JScrollBar(JScrollBar.HORIZONTAL);
        add(verticalBar);
        add(horizontalBar);
        add(imageList);
        setBackground(Color.WHITE);
        // Both bars stay hidden until a row or item count shows one.
        verticalBar.setVisible(false);
        horizontalBar.setVisible(false);
        addComponentListener(this);
        ScrollAdjustListener adjustlistener = new ScrollAdjustListener(this);
        verticalBar.addAdjustmentListener(adjustlistener);
        horizontalBar.addAdjustmentListener(adjustlistener);
    }

    private void initLayout()
    {
        setLayout(null);
        verticalBar = new JScrollBar();
        horizontalBar = new JScrollBar(JScrollBar.HORIZONTAL);
        add(verticalBar);
        add(horizontalBar);
        add(imageList);
        setBackground(Color.WHITE);
        verticalBar.setVisible(false);
        horizontalBar.setVisible(false);
    }

    private void attachListeners()
    {
        addComponentListener(this);
        ScrollAdjustListener adjustlistener = new ScrollAdjustListener(this);
        verticalBar.addAdjustmentListener(adjustlistener);
        horizontalBar.addAdjustmentListener(adjustlistener);
    }

    /**
     * The vertical range is rebuilt for the new height before the list is realigned and the bars
     * are placed, so both use the new values.
     */
    private void updateScrollBars()
    {
        updateVerticalBar();
        alignImageList();
        placeVerticalBar();
    }

    private void updateVerticalBar()
    {
        int rows = imageList.getRowCount();
        System.out.println("setScrollValue imagelistPane height : " + imageList.getHeight());
        if(rows <= 1)
            verticalBar.setVisible(false);
        else
            verticalBar.setVisible(true);
        // Example: 4 rows in a 300-pixel panel give extent 300 and maximum 1200, so the value can
        // reach 900 and shift the list up by three panel heights; a track click pages by one panel
        // height.
        verticalBar.setValues(0, getHeight(), 0, rows * getHeight());
        verticalBar.setBlockIncrement(getHeight());
        alignImageList();
    }

    public final void resetVerticalBar()
    {
        verticalBar.setVisible(false);
        // Maximum equals extent, so the value stays 0 and the list is not offset.
        verticalBar.setValues(0, getHeight(), 0, getHeight());
    }

    /**
     * The argument is not read; any call switches to horizontal mode.
     */
    public final void setHorizontalMode(int i)
    {
        mode = HORIZONTAL_MODE;
    }

    public final void setScrollPosition(int i)
    {
        if(mode == VERTICAL_MODE)
        {
            updateVerticalScroll(i);
            return;
        }
        if(mode == HORIZONTAL_MODE)
        {
            updateHorizontalScroll(i);
        }
    }

    private void updateVerticalScroll(int count)
    {
        int rows = imageList.getRowCount();
        if(rows <= 1)
            verticalBar.setVisible(false);
        else
            verticalBar.setVisible(true);
        verticalBar.setValues(0, getHeight(), 0, rows * getHeight());
        verticalBar.setBlockIncrement(getHeight());
        // Jumps to the end only when the count is the last row index: with 4 rows, count 3 sets
        // 1200, which the model clamps to maximum minus extent, 900.
        if(count > 0 && count == rows - 1)
            verticalBar.setValue(verticalBar.getMaximum());
        alignImageList();
    }

    private void updateHorizontalScroll(int count)
    {
        // Each item takes 125 pixels (5 gap plus 120), with 5 more at the end: 4 items need 505.
        int width = 5 * count + count * 120 + 5;
        if (getWidth() < width)
            horizontalBar.setVisible(true);
        else
            horizontalBar.setVisible(false);
        // The minimum getWidth() is above the value 0, so the model lowers the minimum to 0, and
        // setting the maximum is then clamped to maximum minus extent. With 505 needed in a
        // 400-wide panel the value ends at 105, the right end; a panel wider than 505 gets its
        // extent cut to 505, and the value stays 0.
        horizontalBar.setValues(0, getWidth(), getWidth(), width);
        horizontalBar.setValue(horizontalBar.getMaximum());
        // One track click moves by one item's 125-pixel step.
        horizontalBar.setBlockIncrement(125);
        alignImageList();
    }

    private static void unusedHook()
    {
    }

    private void relayMessage(String s)
    {
        host.setStatus(s);
    }

    private int imageListHeight()
    {
        return imageList.getHeight();
    }

    /**
     * Same offsets as the branches of alignImageList, split by axis.
     */
    private void syncVerticalPosition()
    {
        Rectangle r = getBounds();
        r.y -= verticalBar.getValue();
        imageList.setBounds(r.x + 1 - 5, r.y - 1 - 3, imageList.getWidth(), imageList.getHeight());
    }

    private void syncHorizontalPosition()
    {
        Rectangle r = getBounds();
        r.x -= horizontalBar.getValue();
        if(horizontalBar.isVisible())
        {
            int width = imageList.getWidth();
            int height = getHeight();
            int barHeight = horizontalBar.getHeight();
            imageList.setBounds(r.x + 1 - 5, r.y - 1 - 3, width, height - barHeight);
            horizontalBar.setVisible(true);
        } else
        {
            imageList.setBounds(r.x + 1 - 5, r.y - 1 - 3, imageList.getWidth(), imageList.getHeight());
        }
    }

    private static void unusedHookTwo()
    {
    }

    /**
     * Starts from this panel's bounds as seen in its parent, subtracts the active bar's value,
     * then moves 4 pixels left and up. With bounds at (0,0) and a vertical value of 300 the list
     * goes to (-4,-304). The list keeps its size, except in horizontal mode with the bar showing,
     * where its height becomes the panel height minus the bar height so it ends above the bar.
     */
    public final void alignImageList()
    {
        Rectangle r;
        if(mode == VERTICAL_MODE)
        {
            r = getBounds();
            r.y -= verticalBar.getValue();
        } else
        if(mode == HORIZONTAL_MODE)
        {
            r = getBounds();
            r.x -= horizontalBar.getValue();
            if(horizontalBar.isVisible())
            {
                int height = getHeight();
                int barHeight = horizontalBar.getHeight();
                imageList.setBounds(r.x + 1 - 5, r.y - 1 - 3, imageList.getWidth(), height - barHeight);
                horizontalBar.setVisible(true);
                return;
            }
        } else
        {
            return;
        }
        imageList.setBounds(r.x + 1 - 5, r.y - 1 - 3, imageList.getWidth(), imageList.getHeight());
    }

    /**
     * Vertical mode puts a 15-pixel strip down the right edge, inset by the right inset plus 5: a
     * 400-wide panel at x 0 with no insets puts it at x 380. Horizontal mode puts a 15-pixel strip
     * across the full width at height minus 15 minus the top inset.
     */
    private void placeVerticalBar()
    {
        if(mode == VERTICAL_MODE)
        {
            Rectangle rectangle = getBounds();
            Insets insets = getInsets();
            rectangle.x = (rectangle.x + rectangle.width - 15) - insets.right - 5;
            rectangle.width = 15;
            rectangle.y = (rectangle.y - insets.top) - 3;
            rectangle.height = (rectangle.height - insets.top) - insets.bottom;
            verticalBar.setBounds(rectangle);
        } else
        if(mode == HORIZONTAL_MODE)
        {
            Rectangle rectangle = getBounds();
            Insets insets = getInsets();
            rectangle.x = 0;
            rectangle.width = getWidth();
            rectangle.y = (getHeight() - 15) - insets.top;
            rectangle.height = 15;
            horizontalBar.setBounds(rectangle);
        }
    }

    /**
     * Same geometry as the vertical branch of placeVerticalBar, with no mode check.
     */
    private void placeVerticalBarFromBounds()
    {
        Rectangle r = getBounds();
        Insets insets = getInsets();
        r.x = (r.x + r.width - 15) - insets.right - 5;
        r.width = 15;
        r.y = (r.y - insets.top) - 3;
        r.height = (r.height - insets.top) - insets.bottom;
        verticalBar.setBounds(r);
    }

    /**
     * Same geometry as the horizontal branch of placeVerticalBar, with no mode check.
     */
    private void placeHorizontalBar()
    {
        Rectangle rectangle = getBounds();
        Insets insets = getInsets();
        rectangle.x = 0;
        rectangle.width = getWidth();
        rectangle.y = (getHeight() - 15) - insets.top;
        rectangle.height = 15;
        horizontalBar.setBounds(rectangle);
    }

    private static void unusedHookThree()
    {
    }


    public final void componentMoved(ComponentEvent componentevent)
    {
    }

    public final void componentResized(ComponentEvent componentevent)
    {
        // Each resize event starts its own thread, so a burst of resizes gives one reload per
        // event, each running alongside the event thread.
        updateScrollBars();
        // Reload the list contents off the event thread
        ResizeRefreshThread resizerefreshthread = new ResizeRefreshThread(this);
        resizerefreshthread.start();
    }

    public final void componentHidden(ComponentEvent componentevent)
    {
    }

    public final void componentShown(ComponentEvent componentevent)
    {
    }
}
