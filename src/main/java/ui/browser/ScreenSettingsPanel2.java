/*
 * Builds a fixed 310 by 360 settings panel with remote and local radio buttons, an auto-size
 * checkbox for the local choice, and an ImageZoomPanel preview. The constructor reads the viewer's
 * current mode and scale through AppState and sets the radios, checkbox and preview from them.
 * Radio and checkbox clicks change only the preview's mode. OK and Apply write the preview's mode
 * and scale back to the viewer, and OK and Cancel close the owning FramePanel. Children are placed
 * by hand in layoutComponents whenever the panel moves or resizes.
 */
package ui.browser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import app.state.AppState;
import clipboard.ResourceManager;

public final class ScreenSettingsPanel2 extends JPanel
    implements ActionListener, ComponentListener, Refreshable
{
    private FramePanel owner = null;
    private ImageZoomPanel previewPanel = null;

    private int lastWidth;
    private int lastHeight;
    private int pendingCount;

    private int resizeStep;
    /**
     * Highlight and shadow colors for the separator line and the group frame drawn in
     * paintComponent.
     */
    private Color lightColor = new Color(154, 228, 255);
    private Color darkColor = new Color(0, 77, 105);
    /**
     * Read from AppState when the field initializer runs, before the constructor body.
     */
    private Color labelBackground = AppState.getInstance().getBackgroundColor();

    private ButtonGroup modeGroup;
    private JRadioButton remoteRadio;
    private JRadioButton localRadio;
    private JCheckBox autoSizeBox;
    private JLabel screenLabel;
    private JButton okButton;
    private JButton cancelButton;
    private JButton applyButton;
    private Font font;

    private int gapX;
    private int gapY;
    /**
     * Mode number as read from the viewer and later rewritten by updateShareMode; 0 and 1 go with
     * the local radio, 2 and 3 with the remote one.
     */
    private int shareMode;
    /**
     * Scale read from the viewer; it seeds the preview's fit scale and, for modes 2 and 3, its
     * actual scale.
     */
    private int shareOption;
    private boolean dirty;
    /**
     * Button height and upward shift: 24 and 0 by default, 33 and 3 when AppState.osType is 1.
     */
    private int buttonHeight;
    private int buttonOffset;

    public ScreenSettingsPanel2(FramePanel owner)
    {
        shareMode = 0;
        shareOption = 0;
        buttonHeight = 24;
        buttonOffset = 0;
        this.owner = owner;
        if(AppState.osType == 1)
        {
            buttonHeight = 33;
            buttonOffset = 3;
        }
        setLayout(null);
        setOpaque(false);
        // Fixed size; layoutComponents and paintComponent use absolute coordinates inside it.
        setSize(310, 360);
        previewPanel = new ImageZoomPanel();
        ResourceManager resourcemanager = ResourceManager.current();
        modeGroup = new ButtonGroup();
        remoteRadio = new JRadioButton(resourcemanager.getString("S_SS_REMOTESCREEN"));
        localRadio = new JRadioButton(resourcemanager.getString("S_SS_LOCALSCREEN"));
        autoSizeBox = new JCheckBox(resourcemanager.getString("S_SS_AUTOSIZE"));
        remoteRadio.setForeground(Color.WHITE);
        localRadio.setForeground(Color.WHITE);
        autoSizeBox.setForeground(Color.WHITE);
        screenLabel = new JLabel(resourcemanager.getString("S_SS_SCREEN"), JLabel.CENTER);
        screenLabel.setBackground(labelBackground);
        screenLabel.setForeground(Color.WHITE);
        screenLabel.setOpaque(true);
        remoteRadio.setOpaque(false);
        localRadio.setOpaque(false);
        autoSizeBox.setOpaque(false);
        remoteRadio.setFont(defaultFont());
        localRadio.setFont(defaultFont());
        autoSizeBox.setFont(defaultFont());
        okButton = new JButton(resourcemanager.getString("S_OK"));
        cancelButton = new JButton(resourcemanager.getString("S_CANCEL"));
        applyButton = new JButton(resourcemanager.getString("S_APPLY"));
        okButton.setFont(defaultFont());
        cancelButton.setFont(defaultFont());
        applyButton.setFont(defaultFont());
        modeGroup.add(remoteRadio);
        modeGroup.add(localRadio);
        shareMode = AppState.getInstance().getViewer().getScreenMode();
        shareOption = AppState.getInstance().getViewer().getScreenScale();
        // Modes 2 and 3 select the remote radio and disable auto-size; mode 0 selects local with
        // auto-size checked, and mode 1 selects local with it cleared. Any other value leaves both
        // radios unselected.
        if(shareMode == 3)
        {
            remoteRadio.setSelected(true);
            autoSizeBox.setEnabled(false);
        } else
        if(shareMode == 0)
        {
            localRadio.setSelected(true);
            autoSizeBox.setSelected(true);
        } else
        if(shareMode == 1)
        {
            localRadio.setSelected(true);
            autoSizeBox.setSelected(false);
        } else
        if(shareMode == 2)
        {
            remoteRadio.setSelected(true);
            autoSizeBox.setEnabled(false);
        }
        previewPanel.setViewMode(shareMode);
        previewPanel.setFitScale(shareOption);
        // The fit scale is set in every mode, but only the remote modes also pass an actual scale
        // to the preview.
        if(shareMode == 3 || shareMode == 2)
            previewPanel.setActualScale(shareOption);
        add(previewPanel);
        add(screenLabel);
        add(remoteRadio);
        add(localRadio);
        add(autoSizeBox);
        add(okButton);
        add(cancelButton);
        add(applyButton);
        // Listeners are attached after the initial selection, once every child exists.
        addComponentListener(this);
        remoteRadio.addActionListener(this);
        localRadio.addActionListener(this);
        autoSizeBox.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        applyButton.addActionListener(this);
    }

    @Override
    public final void refresh()
    {
    }

    private void initComponents()
    {
        if(AppState.osType == 1)
        {
            buttonHeight = 33;
            buttonOffset = 3;
        }
        setLayout(null);
        setOpaque(false);
        setSize(310, 360);
        previewPanel = new ImageZoomPanel();
        ResourceManager resourcemanager = ResourceManager.current();
        modeGroup = new ButtonGroup();
        remoteRadio = new JRadioButton(resourcemanager.getString("S_SS_REMOTESCREEN"));
        localRadio = new JRadioButton(resourcemanager.getString("S_SS_LOCALSCREEN"));
        autoSizeBox = new JCheckBox(resourcemanager.getString("S_SS_AUTOSIZE"));
        remoteRadio.setForeground(Color.WHITE);
        localRadio.setForeground(Color.WHITE);
        autoSizeBox.setForeground(Color.WHITE);
        screenLabel = new JLabel(resourcemanager.getString("S_SS_SCREEN"), JLabel.CENTER);
        screenLabel.setBackground(labelBackground);
        screenLabel.setForeground(Color.WHITE);
        screenLabel.setOpaque(true);
        remoteRadio.setOpaque(false);
        localRadio.setOpaque(false);
        autoSizeBox.setOpaque(false);
        remoteRadio.setFont(defaultFont());
        localRadio.setFont(defaultFont());
        autoSizeBox.setFont(defaultFont());
        okButton = new JButton(resourcemanager.getString("S_OK"));
        cancelButton = new JButton(resourcemanager.getString("S_CANCEL"));
        applyButton = new JButton(resourcemanager.getString("S_APPLY"));
        okButton.setFont(defaultFont());
        cancelButton.setFont(defaultFont());
        applyButton.setFont(defaultFont());
        modeGroup.add(remoteRadio);
        modeGroup.add(localRadio);
        shareMode = AppState.getInstance().getViewer().getScreenMode();
        shareOption = AppState.getInstance().getViewer().getScreenScale();
        if(shareMode == 3)
        {
            remoteRadio.setSelected(true);
            autoSizeBox.setEnabled(false);
        } else
        if(shareMode == 0)
        {
            localRadio.setSelected(true);
            autoSizeBox.setSelected(true);
        } else
        if(shareMode == 1)
        {
            localRadio.setSelected(true);
            autoSizeBox.setSelected(false);
        } else
        if(shareMode == 2)
        {
            remoteRadio.setSelected(true);
            autoSizeBox.setEnabled(false);
        }
        previewPanel.setViewMode(shareMode);
        previewPanel.setFitScale(shareOption);
        if(shareMode == 3 || shareMode == 2)
            previewPanel.setActualScale(shareOption);
        add(previewPanel);
        add(screenLabel);
        add(remoteRadio);
        add(localRadio);
        add(autoSizeBox);
        add(okButton);
        add(cancelButton);
        add(applyButton);
    }

    private void registerListeners()
    {
        addComponentListener(this);
        remoteRadio.addActionListener(this);
        localRadio.addActionListener(this);
        autoSizeBox.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        applyButton.addActionListener(this);
    }

    /**
     * Created on first use and then cached, so a later change to AppState.osType does not change the
     * font.
     */
    private Font defaultFont()
    {
        if(font == null)
            if(AppState.osType == 0)
                font = new Font("\uad74\ub9bc", Font.PLAIN, 11);
            else
                font = new Font("Arial", Font.PLAIN, 11);
        return font;
    }

    /**
     * Rereads mode and scale from the viewer without touching the radios, checkbox or preview.
     */
    private void loadSettings()
    {
        shareMode = AppState.getInstance().getViewer().getScreenMode();
        shareOption = AppState.getInstance().getViewer().getScreenScale();
    }

    /**
     * With the remote radio selected, this sends the preview's mode and actual scale. Otherwise it
     * sends the mode and fit scale and stores the scale the viewer returns as the preview's new
     * fit scale. The preview is repainted in both cases.
     */
    private void saveSettings()
    {
        if(remoteRadio.isSelected())
        {
            AppState.getInstance().getViewer().applyScreenMode(previewPanel.getViewMode(), previewPanel.getActualScale());
        } else
        {
            int fitScale = AppState.getInstance().getViewer().applyScreenMode(previewPanel.getViewMode(), previewPanel.getFitScale());
            previewPanel.setFitScale(fitScale);
        }
        previewPanel.repaint();
    }

    /**
     * Draws a two-pixel separator at y 220 and 221, dark over light, below the preview, which ends
     * at y 197. Below that it draws a double frame from y 238 to 318 around the radios and
     * checkbox (rows 250 to 310), whose top edge runs behind the opaque label.
     */
    public final void paintComponent(Graphics g)
    {
        g.setColor(darkColor);
        g.drawLine(15, 220, 293, 220);
        g.setColor(lightColor);
        g.drawLine(15, 221, 293, 221);
        Graphics2D graphics2d = (Graphics2D)g.create();
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2d.dispose();
        g.setColor(darkColor);
        g.drawRect(15, 238, 280, 80);
        g.setColor(lightColor);
        g.drawRect(16, 239, 278, 78);
    }

    private static int defaultOffset()
    {
        return 140;
    }

    /**
     * Buttons run right to left from x 220 in 75-pixel steps, with their top at 330 minus the
     * offset. When osType is 1 they span y 327 to 360, the panel's full height; otherwise they
     * span 330 to 354.
     */
    private void layoutComponents()
    {
        previewPanel.setBounds(15, 12, 280, 185);
        screenLabel.setBounds(100, 230, 110, 20);
        remoteRadio.setBounds(30, 250, 200, 20);
        localRadio.setBounds(30, 270, 200, 20);
        autoSizeBox.setBounds(40, 290, 230, 20);
        applyButton.setBounds(220, 330 - buttonOffset, 75, buttonHeight);
        cancelButton.setBounds(145, 330 - buttonOffset, 75, buttonHeight);
        okButton.setBounds(70, 330 - buttonOffset, 75, buttonHeight);
    }

    /**
     * Selecting remote disables auto-size and turns a local mode 0 or 1 into 3, leaving 2 or 3 as
     * they are. Selecting local enables auto-size and picks 0 if it is checked, 1 if not. Only the
     * preview learns the new mode here; the viewer changes on OK or Apply.
     */
    private void updateShareMode()
    {
        if(remoteRadio.isSelected())
        {
            autoSizeBox.setEnabled(false);
            if(shareMode == 0 || shareMode == 1)
                shareMode = 3;
        } else
        {
            autoSizeBox.setEnabled(true);
            if(autoSizeBox.isSelected())
                shareMode = 0;
            else
                shareMode = 1;
        }
        previewPanel.setViewModeAndLayout(shareMode);
    }

    private static void resetDefaults()
    {
    }

    public final void componentHidden(ComponentEvent componentevent)
    {
    }

    /**
     * Moves and resizes both rerun layoutComponents, the only place the children get their bounds.
     */
    public final void componentMoved(ComponentEvent componentevent)
    {
        layoutComponents();
    }

    public final void componentResized(ComponentEvent componentevent)
    {
        layoutComponents();
    }

    public final void componentShown(ComponentEvent componentevent)
    {
    }

    /**
     * OK saves and then closes, Cancel closes without saving, and Apply saves and stays open; the
     * radios and checkbox only update the preview's mode.
     */
    public final void actionPerformed(ActionEvent actionevent)
    {
        if(actionevent.getSource() == okButton)
        {
            saveSettings();
            owner.close();
            return;
        }
        if(actionevent.getSource() == cancelButton)
        {
            owner.close();
            return;
        }
        if(actionevent.getSource() == applyButton)
        {
            saveSettings();
            return;
        }
        if(actionevent.getSource() == remoteRadio)
        {
            updateShareMode();
            return;
        }
        if(actionevent.getSource() == localRadio)
        {
            updateShareMode();
            return;
        }
        if(actionevent.getSource() == autoSizeBox)
            updateShareMode();
    }
}
