package ui.browser;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.state.AppState;
import clipboard.ResourceManager;
import decorder.viewer.channel.SftpSendChannel;
import ui.action.SendAction;

/**
 * The files to send to the remote computer: files and folders added with a file chooser, listed
 * with check boxes; Send uploads the checked ones on a channel of their own.
 */
public final class FileSendPanel extends JPanel implements Refreshable {

	private final FramePanel owner;
	final FileTable fileList = new FileTable(this);
	final JButton addButton = new JButton(ResourceManager.current().getString("S_FILEADD"));
	final JButton sendButton = new JButton(ResourceManager.current().getString("S_FILESEND"));
	final JButton closeButton = new JButton(ResourceManager.current().getString("S_CLOSING"));
	final JLabel statusLabel = new JLabel(ResourceManager.current().getString("S_FILESENDINFO"));
	/** The state of the last transfer as the host reports it. */
	final SendAction action = new SendAction();
	private final JFileChooser finder = new JFileChooser();
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public FileSendPanel(FramePanel owner) {
		super(null);
		this.owner = owner;
		setBackground(AppState.getInstance().getBackgroundColor());
		statusLabel.setForeground(Color.WHITE);
		statusLabel.setBounds(12, 10, 420, 30);
		fileList.getScrollPane().setBounds(12, 47, 420, 183);
		addButton.setBounds(12, 242, 110, 25);
		sendButton.setBounds(247, 242, 100, 25);
		closeButton.setBounds(352, 242, 80, 25);
		addButton.addActionListener(e -> chooseFiles());
		sendButton.addActionListener(e -> send());
		closeButton.addActionListener(e -> owner.close());
		fileList.model.addTableModelListener(e -> updateButtons());
		add(statusLabel);
		add(fileList.getScrollPane());
		add(addButton);
		add(sendButton);
		add(closeButton);
		setSize(445, 274);
		updateButtons();
	}

	/** Send is enabled while a file is checked. */
	public void updateButtons() {
		sendButton.setEnabled(fileList.countChecked() > 0);
	}

	private void chooseFiles() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setMultiSelectionEnabled(true);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			addFiles(chooser.getSelectedFiles());
		}
	}

	/** Lists the files and folders, checked. */
	void addFiles(File[] files) {
		ArrayList rows = new ArrayList();
		for (File file : files) {
			rows.add(new Object[] { Boolean.TRUE, new FileEntry(finder.getIcon(file), file.getName()),
					file.isDirectory() ? "" : (file.length() / 1024 + 1) + "KB", finder.getTypeDescription(file),
					dateFormat.format(file.lastModified()), file.getAbsolutePath() });
		}
		fileList.addRows(rows);
		updateButtons();
	}

	/** Uploads the checked files and folders, which leave the list. */
	void send() {
		ArrayList paths = fileList.removeChecked();
		if (paths.isEmpty()) {
			return;
		}
		SftpSendChannel channel = new SftpSendChannel();
		channel.setSendAction(action);
		channel.begin(true, true);
		channel.expandPaths(paths);
		if (channel.connect()) {
			channel.startWorker();
			statusLabel.setText(ResourceManager.current().getString("S_FILESENDING"));
		} else {
			statusLabel.setText(ResourceManager.current().getString("S_FILESENDFAILED"));
		}
		updateButtons();
	}

	@Override
	public final void refresh() {
		updateButtons();
	}
}
