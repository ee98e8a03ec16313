package ui.browser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.plaf.basic.BasicBorders;

import app.state.AppState;
import clipboard.ResourceManager;
import decorder.viewer.channel.file.ReceivedFiles;

/**
 * Panel listing the received files that are still present on disk.
 */
public class FileListPanel extends JPanel implements Refreshable {
    /**
     * Set once in the constructor. Read by ButtonMouseHandler, which calls close() on it when the
     * close button is clicked.
     */
    FramePanel owner = null;
    private Font font = null;
    JButton deleteButton = null;
    JButton openFolderButton = null;
    JButton closeButton = null;
    FileTable fileList = null;
    private Calendar calendar = null;
    private SimpleDateFormat dateFormat = null;
    
    /**
     * Starts at 1, and the close button sets it back to 1. No shown code assigns any other value.
     * Callers read it through getStatus().
     */
    int status = 1;
    
    /**
     * Constructor for the FileListPanel object
     */
    public FileListPanel(FramePanel owner) {
        this.owner = owner;
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        font = AppState.getInstance().getBoldFont();
        // With no layout manager, the setBounds calls below fix every position. The drawn frame in
        // paintComponent has to stay aligned with the scroll pane's bounds.
        setLayout(null);
        setBackground(AppState.getInstance().getBackgroundColor());
        
        JLabel icon = new JLabel(AppState.getInstance().getIconLoader().companyIcon);
        
        JTextPane pane = createPane();
        
        deleteButton = createButton(ResourceManager.current().getString("S_FILELISTDELETE"));
        
        JScrollPane scrollPane = createFileList();
        
        openFolderButton = createButton(ResourceManager.current().getString("S_OPENREVFOLDER"));
        
        closeButton = createButton(ResourceManager.current().getString("S_CLOSING"));
        
        // set bounds depending on the display mode
        if (AppState.osType == 0) {
            icon.setBounds(4, 7, 50, 40);
            // The Japanese info text gets a narrower pane that is 60 tall instead of 40, so the
            // text wraps onto more lines.
            if (ResourceManager.current().isJapanese()) {
                pane.setBounds(63, 5, 320, 60);
            } else {
                pane.setBounds(63, 5, 400, 40);
            }
            deleteButton.setBounds(352, 47, 80, 25);
            // paintComponent draws a frame at (11,76,421,154), one pixel outside this box on the
            // top and left. Change both together.
            scrollPane.setBounds(12, 77, 420, 153);
            openFolderButton.setBounds(249, 242, 140, 25);
            closeButton.setBounds(397, 242, 35, 25);
        } else if (AppState.osType == 1) {
            icon.setBounds(4, 7, 50, 40);
            if (ResourceManager.current().isJapanese()) {
                pane.setBounds(63, 5, 320, 60);
            } else {
                pane.setBounds(63, 5, 400, 40);
            }
            deleteButton.setBounds(310, 47, 127, 25);
            scrollPane.setBounds(12, 77, 420, 153);
            openFolderButton.setBounds(120, 242, 235, 25);
            closeButton.setBounds(357, 242, 80, 25);
        }
        
        // add everything
        add(icon);
        add(pane);
        add(deleteButton);
        add(scrollPane);
        add(openFolderButton);
        add(closeButton);
        
        // This fixed 445x274 size leaves room for the bottom row of buttons at y=242, whose height
        // is 25.
        setSize(445, 274);
        
        // One handler is shared by all three buttons. It tells them apart by comparing the event
        // source against these fields.
        ButtonMouseHandler listener = new ButtonMouseHandler(this);
        deleteButton.addMouseListener(listener);
        openFolderButton.addMouseListener(listener);
        closeButton.addMouseListener(listener);
    }
    
    // just set up components
    private void layoutComponents() {
        
        font = AppState.getInstance().getBoldFont();
        
        setLayout(null);
        setBackground(AppState.getInstance().getBackgroundColor());
        
        JLabel icon = new JLabel(AppState.getInstance().getIconLoader().companyIcon);
        
        JTextPane pane = createPane();
        
        deleteButton = createButton(ResourceManager.current().getString("S_FILELISTDELETE"));
        
        JScrollPane scrollPane = createFileList();
        
        openFolderButton = createButton(ResourceManager.current().getString("S_OPENREVFOLDER"));
        
        closeButton = createButton(ResourceManager.current().getString("S_CLOSING"));
        
        // set bounds depending on the display mode
        if (AppState.osType == 0) {
            icon.setBounds(4, 7, 50, 40);
            if (ResourceManager.current().isJapanese()) {
                pane.setBounds(63, 5, 320, 60);
            } else {
                pane.setBounds(63, 5, 400, 40);
            }
            deleteButton.setBounds(352, 47, 80, 25);
            scrollPane.setBounds(12, 77, 420, 153);
            openFolderButton.setBounds(249, 242, 140, 25);
            closeButton.setBounds(397, 242, 35, 25);
        } else if (AppState.osType == 1) {
            icon.setBounds(4, 7, 50, 40);
            if (ResourceManager.current().isJapanese()) {
                pane.setBounds(63, 5, 320, 60);
            } else {
                pane.setBounds(63, 5, 400, 40);
            }
            deleteButton.setBounds(310, 47, 127, 25);
            scrollPane.setBounds(12, 77, 420, 153);
            openFolderButton.setBounds(120, 242, 235, 25);
            closeButton.setBounds(357, 242, 80, 25);
        }
        
        // add everything
        add(icon);
        add(pane);
        add(deleteButton);
        add(scrollPane);
        add(openFolderButton);
        add(closeButton);
        
        setSize(445, 274);
        
    }
    
    // install listeners
    private void addListeners() {
        ButtonMouseHandler listener = new ButtonMouseHandler(this);
        deleteButton.addMouseListener(listener);
        openFolderButton.addMouseListener(listener);
        closeButton.addMouseListener(listener);
    }
    
    // create info pane
    private JTextPane createPane() {
        JTextPane pane = new JTextPane();
        pane.setText(ResourceManager.current().getString("S_RECEIVEDFILELISTINFO"));
        pane.setFont(font);
        pane.setOpaque(false);
        pane.setEditable(false);
        pane.setForeground(Color.WHITE);
        return pane;
    }
    
    // create file list
    private JScrollPane createFileList() {
        // Called from the constructor after font is set. Building the table also loads and prunes
        // the stored entries.
        fileList = new FileTable(this);
        // set received files
        fileList.addRows(loadFileEntries());
        JScrollPane scrollPane = fileList.getScrollPane();
        return scrollPane;
    }
    
    /**
     * Returns the part of a path before the last separator.
     *
     * @param pathName the path
     * @return the parent directory, or "" if there is no separator
     */
    private static String parentDir(String pathName) {
        // Example: "a/b/c.txt" with separator "/" gives "a/b", and "c.txt" gives "".
        int index = pathName.lastIndexOf(AppState.getPathSeparator());
        if (index < 0) {
            return "";
        }
        
        return pathName.substring(0, index);
    }
    
    /**
     * Returns the part of a path after the last separator.
     *
     * @param pathName the path
     * @return the file name, or the whole path if there is no separator
     */
    private static String fileName(String pathName) {
        int index = pathName.lastIndexOf(AppState.getPathSeparator());
        if (index < 0) {
            return pathName;
        }
        
        return pathName.substring(index + 1, pathName.length());
    }
    
    /**
     * Builds the table rows for the stored files that still exist and
     * removes the entries of missing files from the preferences.
     *
     * @return the row list
     */
    private ArrayList loadFileEntries() {
        
        // Each key is a path relative to the received-files directory. For long paths, the key is
        // a marker and the path is held in the value.
        Preferences preferences = Preferences.userNodeForPackage(ReceivedFiles.class);
        String[] keys = null;
        try {
            keys = preferences.keys();
            // keys marked "#fileNameTooLong#" hold the real path in their value
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].indexOf("#fileNameTooLong#", 0) != -1) {
                    // The array element is replaced with the real path. From here on, keys[i]
                    // holds a path, not the stored key.
                    keys[i] = preferences.get(keys[i], "");
                }
            }
            
        } catch (BackingStoreException e) {
            // If reading the keys fails, keys stays null and the loop below throws a
            // NullPointerException.
            e.printStackTrace();
        }
        
        String dirPath = AppState.getDirectory(2);
        String dirPathString = dirPath + AppState.getPathSeparator();
        JFileChooser finder = new JFileChooser();
        // create file entry lists from preferences
        ArrayList list = new ArrayList();
        for (int i = 0; i < keys.length; i++) {
            String folder = "";
            String name = "";
            
            // parse path name into parent directory and name.
            int pos = keys[i].lastIndexOf(AppState.getPathSeparator());
            if (pos < 0) {
                folder = "";
            } else {
                folder = keys[i].substring(0, pos);
            }
            
            pos = keys[i].lastIndexOf(AppState.getPathSeparator());
            if (pos < 0) {
                name = keys[i];
            } else {
                name = keys[i].substring(pos + 1, keys[i].length());
            }
            
            File resolvedFile = null;
            
            // add a row for an existing file
            if ((resolvedFile = new File(dirPathString + folder, name)).exists()) {
                // The row order is checkbox, icon with name, size, type, modified time, relative path. The
                // last column is the value that removeChecked hands back.
                list.add(new Object[]{
                            new Boolean(false),
                            new FileEntry(finder.getIcon(resolvedFile), name),
                            String.valueOf((resolvedFile.length() / 1024) + 1) + "KB",
                            finder.getTypeDescription(resolvedFile),
                            formatTime(resolvedFile.lastModified()),
                            keys[i]
                        });
            } else {
                // remove missing file's entry from store
                if (keys[i].length() <= 80) {
                    preferences.remove(keys[i]);
                } else {
                    removeEntry(preferences, keys[i]);
                }
            }
        }
        return list;
    }
    
    /**
     * Formats a time in milliseconds as "yyyy-MM-dd HH:mm".
     *
     * @param date the time in milliseconds
     * @return the formatted time
     */
    private String formatTime(long date) {
        // This shares one Calendar and one SimpleDateFormat per panel. Neither is thread-safe, so
        // this must run on one thread.
        calendar.setTimeInMillis(date);
        return dateFormat.format(calendar.getTime());
    }
    
    /**
     * Creates a flat button in the panel's style.
     *
     * @param label the button text
     * @return the button
     */
    private JButton createButton(String label) {
        JButton button = new JButton(label);
        button.setContentAreaFilled(false);
        button.setBackground(AppState.getInstance().getBackgroundColor());
        // Display mode 1 uses black text and the other modes use white.
        // ButtonMouseHandler.mouseExited restores the same colours.
        if (AppState.osType == 1) {
            button.setForeground(Color.BLACK);
        } else {
            button.setForeground(Color.WHITE);
        }
        
        button.setBorder(new BasicBorders.ButtonBorder(new Color(72, 166, 173),
                Color.DARK_GRAY,
                new Color(76, 138, 143),
                new Color(72, 166, 173)));
        button.setFont(font);
        return button;
    }
    
    /**
     * The JPanel to reset
     *
     * @param panel the panel
     */
    private static void resetPanel(JPanel panel) {
        panel.setLayout(null);
        panel.setBackground(AppState.getInstance().getBackgroundColor());
    }
    
    void clearStoredFiles() {
        Preferences preferences = Preferences.userNodeForPackage(ReceivedFiles.class);
        // take the checked rows out of the table
        ArrayList checkedRows = fileList.removeChecked();
        
        // delete their entries from the store
        for (int i = 0; i < checkedRows.size(); i++) {
            // This uses the same 80-character rule as loadFileEntries. Long paths are found by
            // their value, not their key.
            if (((String) checkedRows.get(i)).length() <= 80) {
                preferences.remove((String) checkedRows.get(i));
            } else {
                removeEntry(preferences, (String) checkedRows.get(i));
            }
        }
        
    }
    
    // remove the key whose value is the given path
    static void removeEntry(Preferences pref, String path) {
        String[] currentNodes = null;
        try {
            currentNodes = pref.keys();
            for (int i = 0; i < currentNodes.length; i++) {
                if (pref.get(currentNodes[i], "").equals(path)) {
                    pref.remove(currentNodes[i]);
                }
            }
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
    }
    
    public final int getStatus() {
        return status;
    }
    
    // paintComponent for the bounds of the file list
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.BLACK);
        // This frames the file list's scroll pane, starting one pixel outside it. It must follow
        // the scroll pane's bounds.
        g.drawRect(11,76,421,154);
    }
    
    private MouseListener createListener() {
        return new ButtonMouseHandler(this);
    }

    @Override
    public final void refresh() {
    }
}
