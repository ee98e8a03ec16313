/*
 * Swing panel with absolute positioning that shows image entries either as a four-column grid or
 * as one horizontal strip, depending on layoutMode. Entries come from images, file paths or the
 * shared image store. They are kept both as child components and in the items vector, and each
 * addition calls relayout, which sets bounds and then passes a row or count to the host view.
 * setHost must be given an ImageListView before any add or removal, since layout reads the host's
 * size and casts it. Removing entries also deletes their files.
 */
package ui.browser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.state.AppState;

public final class ImageList
extends JPanel
implements ComponentListener, MouseListener
{
	private int reservedA;
	private int reservedB;
	private int reservedC;
	private int reservedD;
	private int reservedE;
	private int itemCount;
	/**
	 * Index order in this vector decides each entry's grid or strip position.
	 */
	private Vector items;
	private JComponent host;
	private int addCount;
	/**
	 * relayout has no branch for MODE_FLOW, so in that mode additions get no bounds.
	 */
	private static final int MODE_GRID = 0;
	private static final int MODE_LIST = 1;
	private static final int MODE_FLOW = 2;
	private int layoutMode;
	
	/**
	 * initLayout creates items, which the add and selection methods iterate.
	 */
	public ImageList()
	{
		itemCount = 0;
		items = null;
		addCount = 0;
		layoutMode = MODE_GRID;
		registerListeners();
		initLayout();
	}
	
	public static int getCellWidth()
	{
		return 120;
	}
	
	public final Vector getItems()
	{
		return items;
	}
	
	public static int getGap()
	{
		return 5;
	}
	
	public final void setHost(JComponent host)
	{
		this.host = host;
	}
	
	private void initLayout()
	{
		setLayout(null);
		items = new Vector();
		setBackground(Color.WHITE);
	}
	
	private void registerListeners()
	{
		addComponentListener(this);
		addMouseListener(this);
	}
	
	/**
	 * At itemCount 30 one more entry is still accepted, so the add methods stop at 31. The initial
	 * height follows the panel's current height before relayout sets final bounds.
	 */
	public final void addImage(Image image)
	{
		if (itemCount > 30)
		{
			return;
		}
		
		itemCount++;
		addCount += 1;
		ImageEntry entry = new ImageEntry(this);
		entry.setImage(image);
		entry.setSize(new Dimension(getCellWidth() - 20, getHeight() - 10));
		add(entry);
		items.addElement(entry);
		relayout();
	}
	
	public final void addImagePath(String path)
	{
		if (itemCount > 30)
		{
			return;
		}
		
		itemCount++;
		ImageEntry entry = new ImageEntry(this);
		
		String separator = getPathSeparator();
		// Caption is the text after the last separator, so "/tmp/a.png" gives "a.png" when osType
		// is not 0; with no separator, lastIndexOf gives -1 and the whole path is kept.
		String name = path.substring(path.lastIndexOf(separator) + 1, path.length());
		entry.setFilePath(path);
		entry.setCaption(name);
		entry.setImage(new ImageIcon(path).getImage());
		entry.setSize(new Dimension(getCellWidth() - 20, getHeight() - 10));
		// Deselecting first makes the new entry the only selected one.
		clearSelection();
		entry.setSelected(true);
		add(entry);
		items.addElement(entry);
		relayout();
	}
	
	public final void syncFromHost()
	{
		Vector vector;
		if ((vector = AppState.getInstance().getImageStore().getItems()) == null)
		{
			return;
		}
		
		JComponent component;
		// The returned vector becomes items by reference, so later adds and removals here change
		// it; existing children are not removed first.
		items = vector;
		itemCount = vector.size();
		int i = 0;
		while (i < vector.size())
		{
			component = (JComponent)vector.elementAt(i);
			add(component);
			i += 1;
		}
		relayout();
	}
	
	private static String getPathSeparator()
	{
		// osType 0 selects a backslash; any other value selects a slash.
		return AppState.osType == 0
			? "\\"
			: "/";
	}
	
	private String extractFileName(String path)
	{
		String separator = getPathSeparator();
		return path.substring(path.lastIndexOf(separator) + 1, path.length());
	}
	
	private void clearSelection()
	{
		for (int i = 0, count = items.size(); i < count; i++)
		{
			((ImageEntry)items.elementAt(i)).setSelected(false);
		}
	}
	
	/**
	 * Only deselects the others; the given entry's selection is not set.
	 */
	public final void selectOnly(ImageEntry selected)
	{
		int i = 0;
		while (i < items.size())
		{
			ImageEntry entry = (ImageEntry)items.elementAt(i);
			if (selected != entry)
			{
				entry.setSelected(false);
			}
			i++;
		}
	}
	
	/**
	 * Deletes the backing file first, then rebuilds the whole grid whatever layoutMode is.
	 */
	public final void removeItem(ImageEntry entry)
	{
		new File(entry.getFilePath()).delete();
		remove(entry);
		items.removeElement(entry);
		arrangeGrid();
		itemCount -= 1;
	}
	
	/**
	 * Overrides the container's removeAll so each entry's file is deleted as it is detached;
	 * addCount is reset only here.
	 */
	@Override
	public final void removeAll()
	{
		File file;
		ImageEntry entry;
		int i = 0;
		while (i < items.size())
		{
			entry = (ImageEntry)items.elementAt(i);
			file = new File(entry.getFilePath());
			file.delete();
			remove((Component)items.elementAt(i));
			i++;
		}
		items.removeAllElements();
		itemCount = 0;
		addCount = 0;
	}
	
	public final void clearItems()
	{
		removeAll();
	}
	
	public final int getRowCount()
	{
		// Ceiling of itemCount over four columns: 9 items give 2 + 1 = 3 rows.
		int rows = itemCount / 4;
		if (itemCount % 4 > 0)
		{
			rows += 1;
		}
		return rows;
	}
	
	public final void setLayoutMode(int mode)
	{
		layoutMode = mode;
	}
	
	/**
	 * Places only the newest item, and earlier items keep their bounds. Needs host set; with no
	 * items nothing is placed.
	 */
	private void positionLastItem()
	{
		int h = host.getHeight();
		int count = items.size();
		if (count == 0)
		{
			return;
		}
		int rows = count / 4;
		if (count % 4 > 0)
		{
			rows += 1;
		}
		// column is 1-based: 5 items give 5 % 4 = 1; a multiple of four maps to 4.
		int column = count % 4;
		if (column == 0)
		{
			column = 4;
		}
		setSize(525, rows * h);
		JComponent last = (JComponent)items.elementAt(count - 1);
		// Column 3 gives x = 5 + 240 + 10 = 255; y places the last row one gap below h * (rows -
		// 1).
		last.setBounds(getGap() + getCellWidth() * (column - 1) + getGap() * (column - 1), h * (rows - 1) + getGap(), getCellWidth(), h - 10);
		// Passes the zero-based row of the newest item.
		notifyHost(rows - 1);
	}
	
	public final void layoutItems()
	{
		int h = host.getHeight();
		int count = items.size();
		// Three items give 3*120 + 3*5 + 5 = 380; a strip wider than the host is given 15 less
		// height.
		int total_width = getCellWidth() * count + getGap() * count + getGap();
		if (total_width > host.getWidth())
		{
			setSize(total_width, h - 15);
		}
		else
		{
			setSize(total_width, h);
		}
		int index = 0;
		while (index < count)
		{
			// Item 0 sits at x 10 and each later item 125 further right.
			int x = getCellWidth() * index + getGap() * (index + 1) + getGap();
			JComponent c = (JComponent)items.elementAt(index);
			int caption = 10;
			int img_w = getCellWidth();
			int img_h = getHeight() - 10;
			ImageEntry icon = (ImageEntry)c;
			System.out.println(icon.getCaption());
			c.setBounds(x, caption, img_w, img_h);
			index++;
		}
		// Passes the item count rather than a row.
		notifyHost(count);
	}
	
	private void relayout()
	{
		if (layoutMode == MODE_GRID)
		{
			positionLastItem();
		}
		else if (layoutMode == MODE_LIST)
		{
			layoutItems();
		}
	}
	
	private void notifyHost(int row)
	{
		// A host that is not an ImageListView throws ClassCastException here.
		ImageListView view = (ImageListView)host;
		view.setScrollPosition(row);
	}
	
	private void arrangeGrid()
	{
		int h = host.getHeight();
		int count = items.size();
		int rows = count / 4;
		if (count % 4 > 0)
		{
			rows += 1;
		}
		setSize(525, h * rows);
		int index = 0;
		while (index < count)
		{
			int row = index / 4;
			int column = index % 4;
			int caption = 10;
			
			JComponent c = (JComponent)items.elementAt(index);
			int x_base = getGap() + column * getCellWidth();
			// Column 0 lands at x 0, column 1 at 125 and column 2 at 250; rows start at h * row
			// with no gap.
			int x_diff = column - 1;
			int x = x_base + getGap() * x_diff;
			int y = h * row;
			int w = getCellWidth();
			int eh = h - caption;
			c.setBounds(x, y, w, eh);
			index++;
		}
	}
	
	@Override
	public final void componentHidden(ComponentEvent e)
	{
	}
	
	@Override
	public final void componentMoved(ComponentEvent e)
	{
	}
	
	/**
	 * Empty handlers mean layout is redone only by the add, remove and sync methods.
	 */
	@Override
	public final void componentResized(ComponentEvent e)
	{
	}
	
	@Override
	public final void componentShown(ComponentEvent e)
	{
	}
	
	@Override
	public final void mouseClicked(MouseEvent e)
	{
	}
	
	@Override
	public final void mouseEntered(MouseEvent e)
	{
	}
	
	@Override
	public final void mouseExited(MouseEvent e)
	{
	}
	
	@Override
	public final void mousePressed(MouseEvent e)
	{
	}
	
	@Override
	public final void mouseReleased(MouseEvent e)
	{
	}
	
	private static void doNothing()
	{
	}
}
