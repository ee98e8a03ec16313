package ui.browser;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.state.AppState;
import clipboard.ResourceManager;

/**
 * The screenshots taken in this session, as a row of thumbnails; a click selects one, Delete
 * removes it and its file.
 */
public final class ScreenSavePanel extends JPanel implements Refreshable {

	private final FramePanel owner;
	final ImageList imageList = new ImageList();
	final ImageListView listView;
	final JLabel statusLabel = new JLabel(ResourceManager.current().getString("S_CAPTUREINFO"));
	final JButton deleteButton = new JButton(ResourceManager.current().getString("S_CAPTUREDELETE"));
	final JButton closeButton = new JButton(ResourceManager.current().getString("S_CLOSING"));

	public ScreenSavePanel(FramePanel owner) {
		super(null);
		this.owner = owner;
		setBackground(AppState.getInstance().getBackgroundColor());
		listView = new ImageListView(this, imageList);
		imageList.setHost(listView);
		imageList.setLayoutMode(1);
		listView.setHorizontalMode(1);
		statusLabel.setForeground(Color.WHITE);
		statusLabel.setBounds(12, 10, 420, 25);
		// the view places its list 4 px up and left of its own place: it stands at (4,4) of its holder
		JPanel holder = new JPanel(null);
		holder.setOpaque(false);
		holder.setBounds(8, 36, 548, 158);
		listView.setBounds(4, 4, 540, 150);
		holder.add(listView);
		deleteButton.setBounds(387, 200, 80, 25);
		closeButton.setBounds(472, 200, 80, 25);
		deleteButton.addActionListener(e -> deleteSelected());
		closeButton.addActionListener(e -> owner.close());
		add(statusLabel);
		add(holder);
		add(deleteButton);
		add(closeButton);
		setSize(565, 235);
		refreshFromViewer();
	}

	public void setStatus(String text) {
		statusLabel.setText(text);
	}

	/** Takes the entries out of the list; their files stay. */
	public void clearList() {
		for (Component entry : imageList.getComponents()) {
			imageList.remove(entry);
		}
	}

	/** Shows the session's screenshots. */
	public void refreshFromViewer() {
		imageList.syncFromHost();
	}

	/** Adds a saved screenshot to the list and to the session's screenshots. */
	public void addScreenshot(String path) {
		imageList.addImagePath(path);
		setStatus(ResourceManager.current().getString("S_CAPTURESAVED") + " " + path);
	}

	/** Removes the selected screenshot and deletes its file. */
	void deleteSelected() {
		for (Object item : imageList.getItems().toArray()) {
			if (((ImageEntry) item).isSelected()) {
				imageList.removeItem((ImageEntry) item);
			}
		}
		imageList.repaint();
	}

	@Override
	public final void refresh() {
		clearList();
		refreshFromViewer();
	}
}
