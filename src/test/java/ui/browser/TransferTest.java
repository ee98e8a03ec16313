package ui.browser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.state.AppState;
import decorder.viewer.channel.file.FindDataPacket;
import decorder.viewer.channel.file.ReceivedFiles;

class TransferTest {

	@TempDir
	File temp;
	Session session;

	@AfterEach
	void close() throws Exception {
		if (session != null) {
			session.close();
		}
	}

	static File write(File file, byte[] data, long time) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
		file.setLastModified(time);
		return file;
	}

	static byte[] random(int n) {
		byte[] b = new byte[n];
		new Random(n).nextBytes(b);
		return b;
	}

	static boolean same(File a, File b) throws Exception {
		return b.exists() && Arrays.equals(Files.readAllBytes(a.toPath()), Files.readAllBytes(b.toPath()));
	}

	@Test
	void uploadSendsCheckedFilesAndAFolderTreeAndResumesAPartialFile() throws Exception {
		File send = new File(temp, "dir to send"), uploads = new File(temp, "uploads");
		long time = 1700000000000L;
		File a = write(new File(send, "a.txt"), "hello".getBytes(), time);
		File b = write(new File(send, "b.bin"), random(300000), time);
		File c = write(new File(send, "dir/sub/c.txt"), "inside".getBytes(), time);
		write(new File(uploads, "b.bin"), Arrays.copyOf(Files.readAllBytes(b.toPath()), 100000), time);
		session = new Session(Session.image(320, 240), "Jex", "");
		session.host.receiveInto(uploads);
		FileSendPanel panel = session.choose(4, 0, FileSendPanel.class);
		assertFalse(panel.sendButton.isEnabled());
		SwingUtilities.invokeAndWait(() -> panel.addFiles(new File[] { a, b, c.getParentFile().getParentFile() }));
		assertTrue(panel.sendButton.isEnabled());
		SwingUtilities.invokeAndWait(() -> panel.sendButton.doClick());
		Session.waitFor(() -> {
			try {
				return same(a, new File(uploads, "a.txt")) && same(b, new File(uploads, "b.bin")) && same(c, new File(uploads, "dir/sub/c.txt"));
			} catch (Exception e) {
				return false;
			}
		});
		assertTrue(same(a, new File(uploads, "a.txt")));
		assertTrue(same(b, new File(uploads, "b.bin")));
		assertTrue(same(c, new File(uploads, "dir/sub/c.txt")));
		assertFalse(panel.sendButton.isEnabled());
	}

	@Test
	void filesFromTheHostArriveWithTheirTimesAndAreRecorded() throws Exception {
		File offered = new File(temp, "offered");
		// x and U+AC00 are 78 00 00 AC in UTF-16LE: zero bytes across two characters end no name
		File readme = write(new File(offered, "x\uAC00.txt"), "read me".getBytes(), 1600000000000L);
		File note = write(new File(offered, "docs/deep/note.txt"), random(150000), 1600000001000L);
		session = new Session(Session.image(320, 240), "Jex", "");
		session.host.sendFiles(offered);
		File received = new File(AppState.getDirectory(2));
		assertTrue(same(readme, new File(received, "x\uAC00.txt")));
		assertTrue(same(note, new File(received, "docs/deep/note.txt")));
		assertEquals(1600000001000L, new File(received, "docs/deep/note.txt").lastModified());
		Preferences record = Preferences.userNodeForPackage(ReceivedFiles.class);
		assertTrue(Arrays.asList(record.keys()).containsAll(Arrays.asList("x\uAC00.txt", "docs/deep/note.txt")));
	}

	@Test
	void aFileThatStandsInPartWithTheSendersTimeIsResumedFromItsLength() throws Exception {
		File offered = new File(temp, "offered");
		byte[] data = random(200000);
		write(new File(offered, "same.bin"), data, 1600000000000L);
		write(new File(offered, "other.bin"), data, 1600000000000L);
		File received = new File(AppState.getDirectory(2));
		byte[] stale = random(5000);
		write(new File(received, "same.bin"), stale, 1600000000000L);
		write(new File(received, "other.bin"), stale, 1500000000000L);
		session = new Session(Session.image(320, 240), "Jex", "");
		session.host.sendFiles(offered);
		byte[] resumed = Files.readAllBytes(new File(received, "same.bin").toPath());
		assertArrayEquals(stale, Arrays.copyOf(resumed, 5000));
		assertArrayEquals(Arrays.copyOfRange(data, 5000, data.length), Arrays.copyOfRange(resumed, 5000, resumed.length));
		assertArrayEquals(data, Files.readAllBytes(new File(received, "other.bin").toPath()));
	}

	@Test
	void fileHeaderCarriesTheFolderTheNameAndTheTime() throws Exception {
		File file = write(new File(temp, "x/name.txt"), "x".getBytes(), 1650000000000L);
		FindDataPacket sent = new FindDataPacket();
		sent.folder = "dir/sub";
		sent.packForWindows(file);
		byte[] header = new byte[sent.headerSize()];
		sent.writeTo(header, 0);
		FindDataPacket read = new FindDataPacket();
		read.readHeader(header, 0);
		assertEquals("dir" + File.separator + "sub", read.folder.replace("\0", ""));
		assertEquals("name.txt", new String(header, 44, 16, "UTF-16LE"));
		long filetime = (long) read.findData.lastWriteTimeHigh << 32 | read.findData.lastWriteTimeLow & 0xFFFFFFFFL;
		assertEquals(1650000000000L, filetime / 10000L - 11644473600000L);
	}
}
