/*
 * Realigns the ImageList whenever either scroll bar of its ImageListView settles on a new value.
 */
package ui.browser;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class ScrollAdjustListener
    implements AdjustmentListener
{
    private ImageListView owner;

    ScrollAdjustListener(ImageListView view)
    {
        owner = view;
    }

    public final void adjustmentValueChanged(AdjustmentEvent adjustmentevent)
    {
        Adjustable adjustable = adjustmentevent.getAdjustable();
        // Events during a drag are skipped, so the list moves once the drag ends and not on every
        // intermediate value.
        if(adjustmentevent.getValueIsAdjusting())
            return;
        adjustmentevent.getValue();
        adjustable.getOrientation();
        int i = adjustmentevent.getAdjustmentType();
        // Whatever the adjustment type, control reaches alignImageList, which reads the bar values
        // itself according to the view's mode.
        switch(i)
        {
        default:
            break;

        case 1: // '\001'
            owner.verticalBar.getValue();
            break;

        case 2: // '\002'
            owner.verticalBar.getValue();
            break;

        case 3: // '\003'
            owner.verticalBar.getValue();
            break;

        case 4: // '\004'
            owner.verticalBar.getValue();
            break;

        case 5: // '\005'
            owner.verticalBar.getValue();
            break;
        }
        owner.alignImageList();
    }
}
