package ui.browser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.state.AppState;
import decorder.viewer.channel.file.ReceivedFiles;

class ListsTest {

	@TempDir
	File temp;
	Session session;
	final Preferences record = Preferences.userNodeForPackage(ReceivedFiles.class);

	@BeforeEach
	void start() throws Exception {
		record.clear();
		session = new Session(Session.image(320, 240), "Jex", "");
	}

	@AfterEach
	void close() throws Exception {
		session.close();
	}

	/** The host offers these files, each holding its own path. */
	File offer(String... paths) throws Exception {
		File folder = new File(temp, "offered");
		for (String path : paths) {
			File f = new File(folder, path);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), path.getBytes());
		}
		session.host.sendFiles(folder);
		return folder;
	}

	static void check(FileListPanel panel, String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < panel.fileList.model.getRowCount(); row++) {
				if (panel.fileList.model.getValueAt(row, 1).toString().equals(name)) {
					panel.fileList.model.setValueAt(Boolean.TRUE, row, 0);
				}
			}
		});
	}

	@Test
	void receivedFilesAreListedAndDeletedOnesStayOutOfTheRecord() throws Exception {
		offer("a.txt", "sub/b.txt", "c.txt");
		FileListPanel panel = session.choose(4, 1, FileListPanel.class);
		assertEquals(3, panel.fileList.model.getRowCount());
		// the header's check box listens once, however often the header is drawn
		javax.swing.table.JTableHeader header = panel.fileList.table.getTableHeader();
		java.awt.Graphics g = new java.awt.image.BufferedImage(400, 30, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics();
		SwingUtilities.invokeAndWait(() -> {
			header.paint(g);
			header.paint(g);
		});
		assertEquals(1, Arrays.stream(header.getMouseListeners()).filter(HeaderCheckBox.class::isInstance).count());
		Session.click(panel.deleteButton, 5, 5);
		assertEquals(3, panel.fileList.model.getRowCount());
		check(panel, "a.txt");
		check(panel, "b.txt");
		Session.click(panel.deleteButton, 5, 5);
		assertEquals(1, panel.fileList.model.getRowCount());
		Session.click(panel.closeButton, 5, 5);
		FileListPanel again = session.choose(4, 1, FileListPanel.class);
		assertEquals(1, again.fileList.model.getRowCount());
		assertEquals("c.txt", again.fileList.model.getValueAt(0, 1).toString());
		assertEquals(Arrays.asList("c.txt"), Arrays.asList(record.keys()));
	}

	@Test
	void aRecordedFileThatIsGoneIsDropped() throws Exception {
		offer("gone.txt", "kept.txt");
		assertTrue(new File(AppState.getDirectory(2), "gone.txt").delete());
		FileListPanel panel = session.choose(4, 1, FileListPanel.class);
		assertEquals(1, panel.fileList.model.getRowCount());
		assertEquals(Arrays.asList("kept.txt"), Arrays.asList(record.keys()));
	}

	@Test
	void aLongRelativePathIsRecordedByValueListedAndDeleted() throws Exception {
		String folder = "a-folder-with-a-rather-long-name/and-another-long-one-below-it";
		offer(folder + "/file-with-a-long-name.txt");
		String key = record.keys()[0];
		assertTrue(key.startsWith("#fileNameTooLong#"));
		assertEquals(folder + "/file-with-a-long-name.txt", record.get(key, ""));
		FileListPanel panel = session.choose(4, 1, FileListPanel.class);
		assertEquals(1, panel.fileList.model.getRowCount());
		check(panel, "file-with-a-long-name.txt");
		Session.click(panel.deleteButton, 5, 5);
		assertEquals(0, record.keys().length);
	}

	@Test
	void aCaptureShowsAsAThumbnailAndDeletingItRemovesItsFile() throws Exception {
		ScreenSavePanel panel = session.choose(4, 2, ScreenSavePanel.class);
		Session.waitFor(() -> panel.imageList.getItems().size() == 1);
		ImageEntry entry = (ImageEntry) panel.imageList.getItems().get(0);
		File file = new File(entry.getFilePath());
		assertTrue(file.exists());
		assertTrue(file.getParent().equals(AppState.getDirectory(1)));
		Session.click(entry, 5, 5);
		SwingUtilities.invokeAndWait(() -> panel.deleteButton.doClick());
		assertFalse(file.exists());
		assertEquals(0, AppState.getInstance().getImageStore().getItems().size());
	}
}
