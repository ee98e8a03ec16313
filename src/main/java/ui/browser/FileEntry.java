package ui.browser;

import javax.swing.Icon;

/**
 * The name cell of a file table: the file's icon and name.
 */
public final class FileEntry {

	Icon icon;
	String fileName;

	public FileEntry(Icon icon, String fileName) {
		this.icon = icon;
		this.fileName = fileName;
	}

	@Override
	public String toString() {
		return fileName;
	}
}
