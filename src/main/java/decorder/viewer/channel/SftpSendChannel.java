/*
 * Runs one file-transfer session on a worker thread, either sending queued local files or
 * receiving files into basePath, all as messages of packet type 209. receiveLoop first waits for
 * the peer's message id 3. When resume is true, sendFiles follows: it sends a size header, waits
 * for confirm id 1, then for each queued file sendFileData sends its header, waits for an offset
 * reply and streams the rest. Otherwise receiveFiles dispatches on message ids to receiveHeader,
 * receiveData and finishFile. Both paths share the reusable packet and message objects and the
 * running/worker flags. setBasePath, begin and collectFiles need to run before startWorker.
 */
package decorder.viewer.channel;

import app.state.AppState;

import com.SessionInfo;

import control.Converter;
import control.DeflaterEx;
import control.InflaterEx;

import decorder.clipboard.Utils;
import decorder.scapDec.InflaterWrapper;
import decorder.viewer.channel.file.FileCollector;
import decorder.viewer.channel.file.FindDataPacket;
import decorder.viewer.channel.file.IntPairRecord;
import decorder.viewer.channel.file.ReceivedFiles;
import decorder.viewer.channel.file.SizeRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.prefs.Preferences;

import ui.action.SendAction;

public final class SftpSendChannel extends Rc45Channel implements Runnable {
	/**
	 * Cleared by stopWorker; each read loop checks it before blocking on the next packet.
	 */
	private boolean running = false;
	private Thread worker = null;
	private SendAction sendAction = null;
	private static int MSG_END_SESSION = 3;
	private static int MSG_REQUEST_ACK = 4;
	private static int MSG_DATA_PACKET = 7;
	private static int MSG_DATA_END = 9;
	private static int MSG_CONFIRM = 13;
	private static int MSG_CANCEL_OP = 14;
	private static int MSG_RECEIVE = 15;
	private static int MSG_PROGRESS = 16;
	/**
	 * 10,240 × 1000 = 10,240,000 bytes; compressBuffer is this size and sendBuffer is 8 bytes
	 * larger.
	 */
	private static int MAX_BUFFER_SIZE = 10240 * 1000;
	private static int MODE_SEND = 1;
	private static int MODE_RECEIVE = 2;

	/**
	 * Holds FindDataPacket entries added by collectFiles; sendFiles takes them from the tail, so
	 * files go out in reverse order of collection.
	 */
	private LinkedList pendingFiles;
	/**
	 * totalBytes and totalFiles add up over every collectFiles call until resetSession, and are
	 * sent in the opening size header.
	 */
	private long totalBytes;
	private long totalFiles;
	private long fileCounter;
	private boolean finished;
	private FindDataPacket fileInfo;
	private byte flagByte;
	private String basePath;
	private InflaterWrapper codec;
	private DeflaterEx deflater;
	private boolean compressEnabled;
	private boolean ready;
	/**
	 * Picks the direction: when true, run announces id 3 first and receiveLoop sends files; when
	 * false, the channel replies to id 3 and receives.
	 */
	private boolean resume;
	/**
	 * packet and message are refilled by every readPacket/receivePacket call, so their fields
	 * describe only the latest message.
	 */
	private MessageHeader packet = new MessageHeader();
	private ReceivedMessage message = new ReceivedMessage();
	/**
	 * Its 1,024,000-byte length matches the blockSize read per step in sendFileData.
	 */
	private byte[] readBuffer = new byte[1024000];
	private SizeRecord fileHeader = new SizeRecord();
	private InflaterEx inflater = new InflaterEx();
	private byte[] compressBuffer = new byte[MAX_BUFFER_SIZE];
	private byte[] sendBuffer = new byte[MAX_BUFFER_SIZE + 8];
	private IntPairRecord compressHeader = new IntPairRecord();
	/**
	 * outFile, targetFile and lastModifiedTime describe the file being received; receiveHeader
	 * sets them, and receiveData and finishFile use them.
	 */
	private RandomAccessFile outFile = null;
	private File targetFile = null;
	private int writtenCount = 0;
	private long lastModifiedTime = 0;
	private Utils progressListener;
	private Process process;
	/**
	 * Folder of the file being received, relative to basePath; empty for files at the top level.
	 */
	private String relativePrefix = "";

	/**
	 * Starts in the same state that resetSession restores, plus fresh codec objects; nothing is
	 * read or sent until startWorker.
	 */
	public SftpSendChannel() {
		this.pendingFiles = new LinkedList();
		this.fileInfo = new FindDataPacket();
		this.codec = new InflaterWrapper();
		this.deflater = new DeflaterEx(-1, true);
		this.resume = false;
		this.finished = false;
		this.totalBytes = 0;
		this.totalFiles = 0;
		this.fileCounter = 0;
		this.basePath = "";
		this.compressEnabled = false;
		this.ready = true;
	}

	private static void printDebug(int value) {
		System.out.println("outputDebugMessage : " + value);
	}

	/**
	 * Before starting a new thread, any existing worker has running cleared and is interrupted.
	 */
	public final void startWorker() {
		if (worker != null) {
			running = false;
			worker.interrupt();
		}
		running = true;
		worker = new Thread(this);
		worker.start();
	}

	/**
	 * After clearing the flag and interrupting, the worker reference is dropped and the inherited
	 * close() runs.
	 */
	private void stopWorker() {
		running = false;
		if (worker != null) {
			worker.interrupt();
			worker = null;
		}
		close();
	}

	@Override
	public final void run() {
		if (resume) {
			sendCommand(209, 3);
		}
		receiveLoop();
	}

	@Override
	public final void onMessage(int type, ReceivedMessage msg) {
		if (202 == type) {
			switch (msg.msgId) {
				case 1:
				sendAction.status = msg.data[0] & 0xFF;
				break;
				default:
				break;
			}
		}
	}

	/**
	 * Releases both codecs before stopping the worker; finish calls it at the end of every
	 * receiveLoop.
	 */
	public final void dispose() {
		deflater.end();
		codec.release();
		stopWorker();
	}

	public final void setSendAction(SendAction action) {
		sendAction = action;
	}

	private void markReady() {
		ready = true;
	}

	public final void setReady(boolean flag) {
		ready = true;
	}

	private boolean isReady() {
		return ready;
	}

	private String getBasePath() {
		return basePath;
	}

	public final void setBasePath(String path) {
		basePath = path;
	}

	/**
	 * Turns compression on; both peers must agree, because receiveData expects an IntPairRecord
	 * header only when compressEnabled is set.
	 */
	public final void begin(boolean flag, boolean resumeFlag) {
		resume = resumeFlag;
		compressEnabled = true;
		finished = false;
		fileCounter = 0;
	}

	private LinkedList getPendingFiles() {
		return pendingFiles;
	}

	private long getTotalFiles() {
		return totalFiles;
	}

	private long getFileCounter() {
		return fileCounter;
	}

	private boolean isFinished() {
		return finished;
	}

	private long getPendingCount() {
		return pendingFiles.size();
	}

	public final boolean isResume() {
		return resume;
	}

	/**
	 * Replaces the list in place with the local path of every entry that collectFiles found, and
	 * queues each one; an empty list stays empty.
	 */
	public final void expandPaths(ArrayList paths) {
		ArrayList allFiles = new ArrayList();
		for (int i = 0; i < paths.size(); ++i) {
			String path = (String) paths.get(i);
			collectFiles(path, allFiles);
		}
		paths.clear();
		paths.addAll(allFiles);
	}

	/**
	 * osType 0 gives a backslash; any other value gives a slash.
	 */
	private static String getSeparator() {
		if (AppState.osType == 0) {
			return "\\";
		}
		return "/";
	}

	/**
	 * A directory is scanned recursively with "*", and each entry's folder becomes its parent path
	 * starting at the directory's own name. A single file keeps its path as given and gets no
	 * folder.
	 */
	public final void collectFiles(String path, ArrayList resultList) {
		String dirName = "";
		FileCollector collector = new FileCollector();
		File dirFile = new File(path);
		if (dirFile.isDirectory()) {
			// If no separator is found, idx is -1 and dirName becomes the whole path.
			int idx = path.lastIndexOf(getSeparator());
			dirName = path.substring(idx + 1);
			boolean recursive = true;
			collector.scan(new File(path), "*", recursive);
		} else {
			collector.addPath(path);
		}
		ArrayList entries = collector.getFiles();
		for (int i = 0; i < entries.size(); ++i) {
			File entry = (File) entries.get(i);
			String absPath = entry.getAbsolutePath();
			// For files, the name is cut off so absPath is the parent folder; a '/' is tried when
			// the platform separator is absent.
			if (entry.isFile()) {
				int lastSep = absPath.lastIndexOf(getSeparator());
				if (lastSep == -1) {
					lastSep = absPath.lastIndexOf('/');
				}
				if (lastSep != -1) {
					absPath = absPath.substring(0, lastSep);
				}
			}
			FindDataPacket fdata = new FindDataPacket();
			if (dirName.length() == 0) {
				fdata.localPath = path;
			} else {
				// Example: path "/home/u/docs" (length 12) with dirName "docs" gives foundIdx 8,
				// so parent "/home/u/docs/a" yields folder "docs/a".
				int foundIdx = new File(path).getAbsolutePath().length() - dirName.length();
				if (foundIdx >= 0) {
					fdata.folder = absPath.substring(foundIdx);
				}
				if (entry.isDirectory()) {
					fdata.localPath = entry.getAbsolutePath();
				} else {
					fdata.localPath = entry.getAbsolutePath();
				}
			}
			// osType 1 selects the Windows packing; every other value selects the Unix packing.
			if (AppState.osType == 1) {
				fdata.packForWindows(entry);
			} else {
				fdata.packForUnix(entry);
			}
			pendingFiles.add(fdata);
			resultList.add(fdata.localPath);
		}
		// Totals come from the collector and are added, so several calls accumulate.
		totalBytes += collector.getTotalSize();
		totalFiles += collector.getFileCount();
	}

	private void clearPending() {
		pendingFiles.clear();
	}

	private static boolean isSupported() {
		return true;
	}

	private static boolean isAvailable() {
		return true;
	}

	/**
	 * Restores the constructor's values; pendingFiles and the codecs are left alone.
	 */
	private void resetSession() {
		resume = false;
		finished = false;
		totalBytes = 0;
		totalFiles = 0;
		fileCounter = 0;
		basePath = "";
		compressEnabled = false;
		ready = true;
	}

	public final void finish() {
		dispose();
		pendingFiles.clear();
	}

	private static void doNothing() {
	}

	/**
	 * Message id 4 is what receiveFiles treats as a file header.
	 */
	private boolean sendFileHeader(FindDataPacket fdata) {
		if (fdata == null) {
			return false;
		}
		return sendPacket(209, 4, fdata, fdata.headerSize());
	}

	/**
	 * Directories and unreadable files return 0 before any header is sent. After the header, reply
	 * id 5 gives the resume offset and starts streaming from there. Id 6 returns the file length
	 * without streaming, ids 2, 10 and 11 stop with the count so far, and any other id returns 0.
	 * The result counts the skipped offset too.
	 */
	private long sendFileData(FindDataPacket fdata, boolean fileMode) {
		if (fdata == null) {
			return 0;
		}
		long sentSize = 0L;
		long fileLen = 0L;
		String filePath = fdata.localPath;
		File file = new File(filePath);
		if (file.isDirectory()) {
			return 0;
		}
		if (!file.canRead()) {
			return 0;
		}
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "r");
			boolean headerSent = sendFileHeader(fdata);
			if (!headerSent) {
				try {
					raf.close();
				} catch (IOException e1) {}
				return 0;
			}
			// Streaming waits for id 5; heartbeats (201) and unreadable messages just loop back to
			// read again.
			int offsetReceived = 0;
			while (running) {
				if (worker.isInterrupted()) break;
				if (!isConnected()) {
					stopWorker();
					break;
				}
				readPacket(packet);
				System.out.println("[FTP CH] Recv " + packet.type);
				switch (packet.type) {
					case 209:
					boolean received = false;
					received = receivePacket(message, packet.length);
					if (received) {
						System.out.println("[FTP CH] MsgId=" + message.msgId);
						switch (message.msgId) {
							case 6:
							System.out.println("[RCLibrary] WriteFile rcpSFTPNext");
							// Returning the full length lets sendFiles count a skipped file as
							// fully sent.
							return raf.length();
							case 2:
							System.out.println("[RCLibrary] WriteFile rcpSFTPReject");
							System.out.println("[RCLibrary] WriteFile rcpSFTPCancel");
							fileMode = false;
							break;
							case 10:
							System.out.println("[RCLibrary] WriteFile rcpSFTPCancel");
							fileMode = false;
							break;
							case 11:
							System.out.println("[RCLibrary] WriteFile rcpSFTPError");
							fileMode = false;
							break;
							case 5:
							// the receiver reports the offset to resume from
							long offset = Converter.readLongLittleEndian(message.data, 0);
							offsetReceived = 1;
							// The counter starts at the receiver's offset, so a file resumed at
							// 500 of 800 bytes streams only the last 300.
							sentSize = Math.max(0L, offset);
							raf.seek(offset);
							break;
							default:
							System.out.println("[RCLibrary] WriteFile default");
							return 0;
						}
					} else {
						System.out.println("[RCLibrary] WriteFile Channel_InvalidData");
					}
					break;
					case 201:
					pingHeartbeat();
				}
				if (!fileMode) {
					break;
				}
				if (offsetReceived == 0) continue;
				// Example: a 2,500,000-byte file sent from offset 0 goes out as blocks of
				// 1,024,000, 1,024,000 and 452,000 bytes.
				int blockSize = 1024000;
				fileLen = raf.length();
				while (sentSize < fileLen) {
					int len = raf.read(readBuffer, 0, blockSize);
					if (len == -1) {
						System.out.println("[RCLibrary] WriteFile Read false");
						break;
					}
					// Both buffers are zeroed for each block before reuse.
					Arrays.fill(compressBuffer, (byte) 0);
					Arrays.fill(sendBuffer, (byte) 0);
					if (len > 0) {
						if (compressEnabled) {
							int clen = 0;
							deflater.setInput(readBuffer, 0, len);
							clen = deflater.deflate(compressBuffer);
							// A non-positive compressed length stops streaming for this file.
							if (clen <= 0) {
								System.out.println("[RCLibrary] Compress");
								break;
							}
							// The header gives raw and compressed lengths so the receiver can size
							// its output; the message is the header followed by the compressed
							// bytes.
							compressHeader.rawLength = len;
							compressHeader.compressedLength = clen;
							compressHeader.writeHeader(sendBuffer, 0);
							int offset = 0;
							offset += compressHeader.headerSize();
							System.arraycopy(compressBuffer, 0, sendBuffer, offset, clen);
							int sendLen = compressHeader.headerSize() + clen;
							boolean ret = sendMessage(209, MSG_DATA_PACKET, sendBuffer, sendLen);
							if (!ret) {
								System.out.println("[RCLibrary] fault!!!! rcpSFTP, rcpSFTPData");
								break;
							}
							// sentSize counts raw bytes, not compressed ones, so it can be
							// compared with fileLen.
							sentSize += len;
						} else {
							System.arraycopy(readBuffer, 0, sendBuffer, 0, len);
							boolean ret = sendMessage(209, MSG_DATA_PACKET, sendBuffer, len);
							if (!ret) {
								System.out.println("[RCLibrary] fault!!!! rcpSFTP, rcpSFTPData");
								break;
							}
							sentSize += len;
						}
						System.out.println("[FTP CH] Send " + sentSize + "/" + fileLen + ", Compress=" + compressEnabled);
					}
				}
				// Leaves the outer loop after streaming, so each call handles exactly one file.
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException ex) {}
			}
		}
		return sentSize;
	}

	/**
	 * Id 8 ends one file's data; the receiver then closes and records that file.
	 */
	private boolean sendDataEnd() {
		return sendCommand(209, 8);
	}

	private boolean sendAbort() {
		return sendCommand(209, 9);
	}

	/**
	 * Sends the totals as id 0 and waits for the first 209 reply, returning true only if its id is
	 * 1; heartbeats do not end the wait.
	 */
	private boolean sendHeader() {
		boolean cmdResult = false;
		if (!isConnected()) {
			return false;
		}
		fileHeader.totalSize = totalBytes;
		// fileCount is an int, so the cast narrows the long total.
		fileHeader.fileCount = (int) totalFiles;
		boolean headerSent = sendPacket(209, 0, fileHeader, fileHeader.headerSize());
		if (!headerSent) {
			return false;
		}
		while (running) {
			if (worker.isInterrupted()) {
				break;
			}
			if (!isConnected()) {
				stopWorker();
				break;
			}
			boolean loop = true;
			loop = readPacket(packet);
			if (!loop) {
				break;
			}
			boolean received = false;
			switch (packet.type) {
				case 209:
				received = true;
				if (receivePacket(message, packet.length)) {
					if (message.msgId == 1) cmdResult = true;
					else {
						System.out.println("[RCLIBRARY] SendPacket, not rcpSFTPConfirm");
						cmdResult = false;
					}
				}
				break;
				case 201:
				pingHeartbeat();
			}
			if (received) {
				break;
			}
		}
		return cmdResult;
	}

	/**
	 * Repeats the sendHeader handshake and then drains the queue; returns false if the handshake
	 * fails or the worker is stopped mid-queue.
	 */
	private boolean sendFiles() {
		boolean headerSent = false;
		boolean confirmed = false;
		if (!isConnected()) {
			return false;
		}
		fileHeader.totalSize = totalBytes;
		fileHeader.fileCount = (int) totalFiles;
		headerSent = sendPacket(209, 0, fileHeader, fileHeader.headerSize());
		if (headerSent) {
			while (running) {
				boolean loop = false;
				if (worker.isInterrupted()) {
					break;
				}
				if (!isConnected()) {
					stopWorker();
					break;
				}
				loop = readPacket(packet);
				if (!loop) {
					break;
				}
				boolean received = false;
				switch (packet.type) {
					case 201:
					pingHeartbeat();
					break;
					case 209:
					received = true;
					if (receivePacket(message, packet.length)) {
						if (message.msgId == 1) confirmed = true;
						else {
							System.out.println("[RCLIBRARY] SendPacket, not rcpSFTPConfirm");
							confirmed = false;
						}
					}
					break;
				}
				if (received) {
					break;
				}
			}
		} else {
			return false;
		}
		if (!confirmed) {
			return false;
		}
		boolean dataSent = true;
		long totalSent = 0L;
		fileCounter = 0;
		try {
			while (pendingFiles.size() > 0) {
				FindDataPacket fdata = null;
				fdata = (FindDataPacket) pendingFiles.removeLast();
				if (!running || worker.isInterrupted()) {
					dataSent = false;
					break;
				}
				if (!isConnected()) {
					stopWorker();
					break;
				}
				// Skipped files add 0 yet still advance fileCounter.
				long sentSize = sendFileData(fdata, true);
				if (sentSize >= 0) totalSent += sentSize;
				fileCounter++;
				// Id 8 follows every file, whatever its outcome; if it cannot be sent, the queue
				// stops.
				if (!sendCommand(209, 8)) {
					break;
				}
				// Waits 10 ms between files.
				Thread.sleep(10L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: totals of 3000 bytes from files of 1000 and 2000 that are both fully counted
		// give 3000, so finished is set.
		if (totalSent >= this.totalBytes) finished = true;
		// Id 9 always closes the session, even after an error; the receiver answers with 9 and
		// opens the folder.
		sendCommand(209, 9);
		return dataSent;
	}

	/**
	 * Returns true once id 9 or 10 arrives; otherwise it returns the result of the last header or
	 * data step when reading stops.
	 */
	private boolean receiveFiles() {
		boolean headerReceived = false;
		fileCounter = 0;
		try {
			while (running && !worker.isInterrupted()) {
				if (!readPacket(packet)) {
					break;
				}
				switch (packet.type) {
					case 209:
					boolean received = false;
					received = receivePacket(message, packet.length);
					if (received) {
						switch (message.msgId) {
							case 0:
							System.out.println("FTP Receive Channel : rcpSFTP : rcpSFTPRequest");
							// Id 1 is the confirm that sendFiles waits for after its size header.
							sendCommand(209, 1);
							break;
							case 4:
							System.out.println("FTP Receive Channel : rcpSFTP : rcpSFTPHeader");
							// Closing here means a header that arrives without a prior id 8 still
							// closes the previous file.
							closeFile(outFile);
							headerReceived = receiveHeader(message);
							break;
							case 7:
							headerReceived = receiveData(message);
							break;
							case 8:
							System.out.println("FTP Receive Channel : rcpSFTP : rcpSFTPDataEnd");
							finishFile(outFile);
							break;
							case 10:
							System.out.println("FTP Receive Channel : rcpSFTP : rcpSFTPCancel");
							// falls through
							case 9:
							System.out.println("FTP Receive Channel : rcpSFTP : rcpSFTPEnd");
							sendCommand(209, 9);
							closeAndOpenFolder(outFile);
							return true;
							default:
							System.out.println("FTP Receive Channel : rcpSFTP : default");
						}
					}
					break;
					case 201:
					pingHeartbeat();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return headerReceived;
	}

	/**
	 * Always returns true; close errors are ignored and writtenCount is reset.
	 */
	private boolean closeFile(RandomAccessFile rfile) {
		try {
			if (rfile != null) {
				writtenCount = 0;
				rfile.close();
			}
		} catch (Exception ex) {
		}
		return true;
	}

	/**
	 * After closing, it launches the platform's file browser on basePath; osType 0 selects one
	 * command and every other value the other, and a failed launch is ignored.
	 */
	private boolean closeAndOpenFolder(RandomAccessFile rfile) {
		try {
			if (rfile != null) {
				writtenCount = 0;
				rfile.close();
			}
		} catch (Exception ex) {
		}
		String target = basePath;
		String[] command;
		if (AppState.osType == 0) {
			command = new String[] { "explorer", target };
		} else {
			command = new String[] { "Open", "-a", "Finder", target };
		}
		try {
			process = Runtime.getRuntime().exec(command);
		} catch (Exception ex) {
		}
		return true;
	}

	private void openFolder() {
		String target = basePath;
		String[] command;
		if (AppState.osType == 0) {
			command = new String[] { "explorer", target };
		} else {
			command = new String[] { "Open", "-a", "Finder", target };
		}
		try {
			process = Runtime.getRuntime().exec(command);
		} catch (Exception ex) {
		}
	}

	/**
	 * Scans in two-byte steps up to the first 0x0000 UTF-16 unit; e.g. {0x61,0,0x62,0,0,0} gives 4
	 * bytes, "ab" in UTF-16LE. The array must contain such a unit.
	 */
	private static byte[] trimNul(byte[] data) {
		int i;
		for (i = 0; data[i] != 0 || data[i + 1] != 0; i += 2) {
		}
		byte[] trimmed = new byte[i];
		System.arraycopy(data, 0, trimmed, 0, trimmed.length);
		return trimmed;
	}

	/**
	 * Encodes with the default charset and cuts at the first two adjacent zero bytes, checked at
	 * every byte offset; if the loop finishes without a match, end stays 0 and the result is
	 * empty.
	 */
	private static String trimNulString(String input) {
		byte[] data = input.getBytes();
		int end = 0;
		for (int i = 0; i < data.length; ++i) {
			if (data[i] == 0 && data[i + 1] == 0) {
				end = i;
				break;
			}
		}
		byte[] trimmed = new byte[end];
		System.arraycopy(data, 0, trimmed, 0, end);
		return new String(trimmed);
	}

	/**
	 * Example: "docs/a" becomes "docs/a" plus the separator, while an empty prefix stays empty.
	 */
	private String getRelativePrefix() {
		String prefix = "";
		if (relativePrefix.length() > 0) {
			prefix = relativePrefix + getSeparator();
		}
		return prefix;
	}

	private void prepareDirectory() {
		if (fileInfo.folder.length() > 0) {
			relativePrefix = trimNulString(fileInfo.folder);
			String dirPath = basePath + getSeparator() + trimNulString(fileInfo.folder);
			File dir = new File(dirPath);
			if (!isInsideBase(dir)) {
				relativePrefix = "";
				return;
			}
			try {
				dir.mkdirs();
			} catch (Exception ex) {
			}
		} else {
			relativePrefix = "";
		}
	}

	/**
	 * Canonical paths resolve ".." and links: with base "/srv/in", "/srv/in/../x" becomes "/srv/x"
	 * and fails. The added separator makes "/srv/inbox/x" fail too. Failure to resolve counts as
	 * outside.
	 */
	private boolean isInsideBase(File file) {
		try {
			String base = new File(basePath + getSeparator()).getCanonicalPath();
			String path = file.getCanonicalPath();
			String baseDir = base.endsWith(File.separator) ? base : base + File.separator;
			return path.equals(base) || path.startsWith(baseDir);
		} catch (IOException ex) {
			return false;
		}
	}

	/**
	 * Id 11 makes the sender's sendFileData stop this file; outFile becomes null, so finishFile
	 * records nothing.
	 */
	private boolean rejectFile() {
		relativePrefix = "";
		outFile = null;
		sendCommand(209, 11);
		return false;
	}

	/**
	 * Both the folder and the final path must lie inside basePath. On success it opens the target
	 * and replies with id 5 holding the 8-byte resume offset.
	 */
	private boolean receiveHeader(ReceivedMessage msg) {
		if (!running || worker.isInterrupted()) {
			return false;
		}
		byte[] headerData = new byte[fileInfo.headerSize()];
		System.arraycopy(msg.data, 0, headerData, 0, headerData.length);
		fileInfo.readHeader(headerData, 0);
		String filename = null;
		if (fileInfo.folder.length() > 0) {
			relativePrefix = trimNulString(fileInfo.folder);
			String dirPath = basePath + getSeparator() + trimNulString(fileInfo.folder);
			File dir = new File(dirPath);
			if (!isInsideBase(dir)) {
				return rejectFile();
			}
			try {
				dir.mkdirs();
			} catch (Exception ex) {
			}
		} else {
			relativePrefix = "";
		}
		try {
			filename = new String(trimNul(fileInfo.findData.fileName), "UTF-16LE");
			System.out.println(filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			byte[] utf8Bytes = filename.getBytes("UTF-8");
			String utf8Filename = new String(utf8Bytes, "UTF-8");
			String fullPath = basePath + getSeparator() + getRelativePrefix() + utf8Filename;
			targetFile = new File(fullPath);
		} catch (Exception ex) {
		}
		if (!isInsideBase(targetFile)) {
			return rejectFile();
		}
		boolean fileExists = targetFile.exists();
		long resumeOffset = 0L;
		try {
			int highPart = fileInfo.findData.lastWriteTimeHigh;
			// The low word is masked so its sign bit does not spread: high 0 and low 0xFFFFFFFF
			// give 4294967295, not -1.
			long lastWriteTime = (long) highPart << 32 | fileInfo.findData.lastWriteTimeLow & 0xFFFFFFFFL;
			// FILETIME (100 ns units since 1601) to Java epoch milliseconds
			lastModifiedTime = lastWriteTime / 10000L - 11644473600000L;
			if (fileExists) {
				long existingModTime = targetFile.lastModified();
				// A matching timestamp means the same file was partly received earlier, so the
				// transfer resumes from its current length. Otherwise the file is recreated empty
				// and stamped with the sender's time.
				if (existingModTime == lastModifiedTime) {
					resumeOffset = targetFile.length();
					outFile = new RandomAccessFile(targetFile, "rw");
				} else {
					resumeOffset = 0;
					targetFile.delete();
					targetFile.createNewFile();
					targetFile.setLastModified(lastModifiedTime);
					outFile = new RandomAccessFile(targetFile, "rw");
				}
			} else {
				resumeOffset = 0;
				targetFile.delete();
				targetFile.createNewFile();
				targetFile.setLastModified(lastModifiedTime);
				outFile = new RandomAccessFile(targetFile, "rw");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		boolean result = false;
		// Little-endian to match the sender's readLongLittleEndian.
		byte[] offsetBytes = Converter.getBytesFromLongLE(resumeOffset);
		result = sendMessage(209, 5, offsetBytes, 8);
		return result;
	}

	/**
	 * Returns false only for an empty message or a failed inflate; write errors are printed and
	 * still return true.
	 */
	private boolean receiveData(ReceivedMessage msg) {
		if (msg.length <= 0) {
			return false;
		}
		try {
			if (compressEnabled) {
				byte[] headerBytes = new byte[compressHeader.headerSize()];
				System.arraycopy(msg.data, 0, headerBytes, 0, headerBytes.length);
				compressHeader.readHeader(headerBytes, 0);
				byte[] decompressedBuffer = new byte[compressHeader.rawLength];
				int decompressedSize = decompressData(codec, msg, decompressedBuffer);
				if (decompressedSize <= 0) {
					return false;
				}
				// The pointer is moved to the end so decompressed blocks always append, including
				// after a resume.
				outFile.seek(outFile.length());
				outFile.write(decompressedBuffer);
				writtenCount += decompressedSize;
			} else {
				// Uncompressed data is written at the current file pointer.
				outFile.write(msg.data, 0, msg.length);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Restores the sender's timestamp after writing, which lets a later header with that time
	 * resume. The path relative to basePath is then recorded in Preferences with the current time
	 * in milliseconds.
	 */
	private boolean finishFile(RandomAccessFile rfile) {
		closeFile(rfile);
		if (outFile != null) {
			targetFile.setLastModified(lastModifiedTime);
			Preferences prefs = Preferences.userNodeForPackage(ReceivedFiles.class);
			if (!targetFile.getName().equals("..")) {
				String prefKey = targetFile.getName();
				if (relativePrefix.length() > 0) {
					prefKey = relativePrefix + getSeparator() + prefKey;
				}
				// Preferences keys may be at most 80 characters, so longer paths are stored as the
				// value under a generated key.
				if (prefKey.length() <= 80) {
					System.out.println("receiveFile.getName() : " + targetFile.getName());
					prefs.put(prefKey, String.valueOf(System.currentTimeMillis()));
				} else {
					prefs.put("#fileNameTooLong#" + System.currentTimeMillis(), prefKey);
				}
			}
		}
		return true;
	}

	private static boolean isEnabled() {
		return true;
	}

	private static int defaultStatus() {
		return 0;
	}

	private static void reset() {
	}

	private static boolean isValid() {
		return true;
	}

	/**
	 * Handles only the first 209 message; id 3 returns true when resume is set, else the result of
	 * answering with id 3; other ids return false.
	 */
	private boolean waitForReply() {
		boolean result = false;
		while (running) {
			if (worker.isInterrupted()) {
				break;
			}
			if (!isConnected()) {
				stopWorker();
				break;
			}
			boolean loop = true;
			System.out.println("BEFORE READ");
			loop = readPacket(packet);
			if (!loop) {
				break;
			}
			System.out.println("READ PACKET=" + packet.type);
			boolean handled = false;
			switch (packet.type) {
				case 209:
				handled = true;
				System.out.println("rcpSFTP");
				if (receivePacket(message, packet.length)) {
					System.out.println("MSGID=" + message.msgId);
					if (message.msgId == 3) {
						if (resume) return true;
						return sendCommand(209, 3);
					}
				}
				break;
				case 201:
				pingHeartbeat();
				break;
			}
			if (handled) {
				break;
			}
		}
		return result;
	}

	private static boolean isConnected2() {
		return true;
	}

	private static void cleanup() {
	}

	private void onSizeUpdate(long size) {
	}

	private static void idle() {
	}

	private static boolean isRunnable() {
		return true;
	}

	private static void release() {
	}

	private static boolean isPresent() {
		return true;
	}

	/**
	 * Returns -1 when stopped, when input is empty, or when either header length is 0 or
	 * Integer.MAX_VALUE; otherwise the inflated byte count, or 0 after an exception.
	 */
	private int decompressData(InflaterWrapper codecWrapper, ReceivedMessage msg, byte[] outputBuffer) {
		if (!running || worker.isInterrupted()) {
			return -1;
		}
		if (codecWrapper == null || msg.length <= 0) {
			return -1;
		}
		int result = 0;
		if (compressHeader == null) {
			return -1;
		}
		if (compressHeader.compressedLength == 0 || compressHeader.rawLength == 0 || compressHeader.compressedLength == Integer.MAX_VALUE || compressHeader.rawLength == Integer.MAX_VALUE) {
			return -1;
		}
		// The payload is whatever follows the header, and output is capped at rawLength.
		int dataSize = msg.length - compressHeader.headerSize();
		byte[] dataBuffer = new byte[dataSize];
		System.arraycopy(msg.data, compressHeader.headerSize(), dataBuffer, 0, dataBuffer.length);
		try {
			codecWrapper.setOutput(outputBuffer, 0, compressHeader.rawLength);
			codecWrapper.setInput(dataBuffer, 0, dataBuffer.length);
			result = codecWrapper.inflate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	private static void tick() {
	}

	/**
	 * Only mode 0 sends code 1; any other mode returns true without sending.
	 */
	private boolean sendNop(byte mode) {
		boolean result = false;
		byte nopValue = 0;
		result = true;
		if (mode == nopValue) {
			boolean value = sendCode(1);
			if (!value) {
				System.out.println("SendNop error - CRCSFTPChannel::rcpNoopConfirm)");
				return false;
			}
		}
		return result;
	}

	/**
	 * Handles only the first 209 message. On id 3, the resume side proceeds directly while the
	 * other side first answers with id 3. Any other id or a lost connection skips the transfer,
	 * but finish still runs.
	 */
	private boolean receiveLoop() {
		boolean continuing = false;
		while (running) {
			if (worker.isInterrupted()) {
				break;
			}
			if (!isConnected()) {
				stopWorker();
				break;
			}
			boolean loop = true;
			System.out.println("BEFORE READ");
			loop = readPacket(packet);
			if (!loop) {
				break;
			}
			System.out.println("READ PACKET=" + packet.type);
			boolean handled = false;
			switch (packet.type) {
				case 209:
				handled = true;
				System.out.println("rcpSFTP");
				if (receivePacket(message, packet.length)) {
					System.out.println("MSGID=" + message.msgId);
					if (message.msgId == 3) {
						if (resume) continuing = true;
						else continuing = sendCommand(209, 3);
						// This break only leaves the switch; the handled flag ends the loop.
						break;
					}
				}
				break;
				case 201:
				pingHeartbeat();
				break;
			}
			if (handled) {
				break;
			}
		}
		if (continuing) {
			if (resume) sendFiles();
			else receiveFiles();
		}
		// At runLevel 1 the thread waits 2 seconds before finishing.
		if (AppState.runLevel == 1) {
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.out.println("== FTP Close ==");
		}
		finish();
		return true;
	}

	/**
	 * The 80-character test uses the bare name; long names are stored as the value under a
	 * generated key.
	 */
	private void recordReceivedFile() {
		Preferences prefs = Preferences.userNodeForPackage(ReceivedFiles.class);
		if (targetFile.getName().equals("..")) {
			return;
		}
		if (targetFile.getName().length() <= 80) {
			String prefKey = targetFile.getName();
			if (relativePrefix.length() > 0) {
				prefKey = relativePrefix + getSeparator() + prefKey;
			}
			System.out.println("receiveFile.getName() : " + targetFile.getName());
			prefs.put(prefKey, String.valueOf(System.currentTimeMillis()));
		} else {
			prefs.put("#fileNameTooLong#" + System.currentTimeMillis(), targetFile.getName());
		}
	}

	@Override
	protected final int getMainSession() {
		return 2;
	}

	@Override
	protected final boolean onConnecting() {
		AppState appState = AppState.getInstance();
		SessionInfo info = appState.getSessionInfo();
		int port = 0;
		try {
			port = Integer.parseInt(info.serverPort, 10);
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		return requestConnect(2, info.serverAddress, port);
	}
}
