/*
 * Runs the host's list reload on a separate thread, clearList then refreshFromViewer, and any
 * Exception from either ends the run silently.
 */
package ui.browser;

final class ResizeRefreshThread extends Thread
{
    private ImageListView owner;

    ResizeRefreshThread(ImageListView view)
    {
        owner = view;
    }

    public final void run()
    {
        try
        {
            owner.host.clearList();
            owner.host.refreshFromViewer();
            System.out.println("ScrollPaneSY componentResized");
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }
}
