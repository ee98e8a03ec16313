package decorder.viewer.channel.file;

import java.io.File;
import java.util.ArrayList;

/**
 * Collects the files to send: single files, or the files under a folder.
 */
public final class FileCollector {

	private final ArrayList files = new ArrayList();
	private long totalSize = 0;

	public FileCollector() {
	}

	/** Adds the files of the folder whose names match the pattern ("*" matches all), and of its subfolders when recursive. */
	public void scan(File dir, String pattern, boolean recursive) {
		File[] entries = dir.listFiles();
		if (entries == null) {
			return;
		}
		String regex = pattern.replace(".", "\\.").replace("*", ".*").replace("?", ".");
		for (File entry : entries) {
			if (entry.isDirectory()) {
				if (recursive) {
					scan(entry, pattern, true);
				}
			} else if (entry.getName().matches(regex)) {
				add(entry);
			}
		}
	}

	public void addPath(String path) {
		add(new File(path));
	}

	private void add(File file) {
		files.add(file);
		totalSize += file.length();
	}

	public ArrayList getFiles() {
		return files;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public long getFileCount() {
		return files.size();
	}
}
