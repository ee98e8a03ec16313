package ui.browser;

import decorder.scapDec.JScreenViewer;
import decorder.viewer.channel.FrameInfo;
import decorder.viewer.channel.ResolutionRequest;

import app.ResourceIconLoader;
import app.state.AppState;
import clipboard.ResourceManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicBorders;

/**
 * Settings panel for connection, remote screen, scrolling and anti-aliasing, laid out with
 * absolute positions at a fixed 315x444 size.
 */
public class ControlPanel extends JPanel implements Refreshable {

    FramePanel parent = null;

    private ResourceIconLoader icons = null;
    private Font titleFont = null;
    private Font font = null;

    private SoftBevelBorder border = null;

    JButton okButton = null;
    JButton cancelButton = null;
    JButton applyButton = null;

    private JLabel colorLabel = null;
    private JLabel resolutionLabel = null;
    private JLabel colorDepthLabel = null;

    private JPanel sliderPanel = null;
    private JTextPane colorContext = null;

    JComboBox networkCombo = null;
    private JComboBox controlCombo = null;

    JCheckBox autoScrollCheck = null;
    JCheckBox panningCheck = null;
    JCheckBox antiAliasCheck = null;

    ModeSelector colorSlider = null;
    private ZoomSlider qualitySlider = null;
    ThumbSelector resolutionSlider = null;
    ThumbSelector colorDepthSlider = null;

    private int spareWidth;
    private int spareHeight;
    private int spareDepth;
    /**
     * Combo index used for the graphic mode. Under controlMode 2 it is reset to 0 because the
     * combo then holds only that one item.
     */
    private int controlModeIndex = 1;

    private ArrayList resolutionList = new ArrayList();
    private ArrayList colorDepthList = new ArrayList();

    Rectangle selectedResolution = null;
    int selectedColorBit = 0;

    /**
     * Slider positions recorded at load time, used to spot resolution or depth changes.
     */
    int savedResolutionIndex = 0;
    int savedColorIndex = 0;

    private Font labelFont;

    private int buttonHeight = 24;

    /**
     * Builds every section inline, loads the current state into the controls, then attaches
     * listeners. updateSelections must run after all the controls exist.
     */
    public ControlPanel(FramePanel parent) {

        this.parent = parent;

        // Under locale 1 the buttons are taller; this must be set before the buttons are sized.
        if(AppState.osType == 1)
            buttonHeight = 33;


        icons = AppState.getInstance().getIconLoader();
        font = AppState.getInstance().getNormalFont();
        titleFont = new Font("title", Font.BOLD, 12);

        border = new SoftBevelBorder(SoftBevelBorder.LOWERED, new Color(106, 161, 189), new Color(106, 161, 189));

        setLayout(null);
        setBackground(AppState.getInstance().getBackgroundColor());

        // Default Connect
        JPanel connectionPanel = new JPanel();
        connectionPanel.setLayout(null);
        connectionPanel.setBackground(AppState.getInstance().getBackgroundColor());

        connectionPanel.setBorder(createTitledBorder(ResourceManager.current().getString("S_DEFAULT_CONNECT")));

        // Connection Context
        String text = ResourceManager.current().getString("S_CONNECTCONTEXT");
        JTextPane connectContext = new JTextPane();
        connectContext.setText(text);
        connectContext.setFont(font);
        connectContext.setOpaque(false);
        connectContext.setEditable(false);
        connectContext.setForeground(Color.WHITE);

        JLabel networkLabel = new JLabel(ResourceManager.current().getString("S_NETWORK"), icons.compressTypeIcon, JLabel.LEFT);
        networkLabel.setFont(font);
        networkLabel.setForeground(Color.WHITE);

        JLabel controlTypeLabel = new JLabel(ResourceManager.current().getString("S_CONTROLTYPE"), icons.controlTypeIcon, JLabel.LEFT);
        controlTypeLabel.setFont(font);
        controlTypeLabel.setForeground(Color.WHITE);

        JLabel screenColorLabel = new JLabel(ResourceManager.current().getString("S_SCREENCOLOR"), icons.screenColorIcon, JLabel.LEFT);
        screenColorLabel.setFont(font);
        screenColorLabel.setForeground(Color.WHITE);

        JLabel qualityLabel = new JLabel(ResourceManager.current().getString("S_SCREENQUALITY"), icons.qualityIcon, JLabel.LEFT);
        qualityLabel.setFont(font);
        qualityLabel.setForeground(Color.WHITE);

        networkCombo = new JComboBox();
        networkCombo.setFont(font);
        networkCombo.addItem(ResourceManager.current().getString("S_GENERALNETWORK"));
        networkCombo.addItem(ResourceManager.current().getString("S_RAPIDNETWORK"));

        controlCombo = new JComboBox();
        controlCombo.setFont(font);
        // The item count depends on controlMode. Under controlMode 2 there is no index 1, so
        // index-based selection has to go through controlModeIndex.
        if(AppState.controlMode == 1) {
            controlCombo.addItem(ResourceManager.current().getString("S_RAPIDCONTROLMODE"));
            controlCombo.addItem(ResourceManager.current().getString("S_GRAPHICCONTROLMODE"));
        }
        else if(AppState.controlMode == 2) {
            controlCombo.addItem(ResourceManager.current().getString("S_GRAPHICCONTROLMODE"));
            controlModeIndex = 0;
        }

        colorSlider = new ModeSelector();
        colorLabel = new JLabel("True Color");
        colorLabel.setFont(font);
        colorLabel.setForeground(Color.WHITE);

        JLabel lowLabel = new JLabel("Low");
        JLabel highLabel = new JLabel("High");

        lowLabel.setFont(font);
        highLabel.setFont(font);

        lowLabel.setForeground(Color.WHITE);
        highLabel.setForeground(Color.WHITE);

        qualitySlider = new ZoomSlider();

        sliderPanel = new JPanel();
        sliderPanel.setOpaque(false);
        sliderPanel.add(lowLabel);
        sliderPanel.add(qualitySlider);
        sliderPanel.add(highLabel);

        // Color Context
        String colorContextText = ResourceManager.current().getString("S_SCREENCOLOR_CONTEXT");
        colorContext = new JTextPane();
        colorContext.setText(colorContextText);
        colorContext.setFont(font);

        // For English Font
        if(ResourceManager.current().isEnglish()) {
            colorContext.setFont(new Font("EN_Text1", Font.PLAIN, 12));
        }

        colorContext.setOpaque(false);
        colorContext.setEditable(false);
        colorContext.setForeground(Color.WHITE);
        // Hidden at first; showPage switches between this text and sliderPanel, which share the
        // same area.
        colorContext.setVisible(false);

        connectContext.setBounds(9, 14, 302,34);

        networkLabel.setBounds(15,53,120,24);
        controlTypeLabel.setBounds(15,84,120,24);
        screenColorLabel.setBounds(15,113,100,24);
        qualityLabel.setBounds(15,155,100,24);

        networkCombo.setBounds(130,55,175,20);
        controlCombo.setBounds(130,86,175,20);

        colorSlider.setBounds(130,112,175,22);
        colorLabel.setBounds(190,134,75,20);

        sliderPanel.setBounds(127,148,185,35);
        colorContext.setBounds(131,150,190,34);

        connectionPanel.add(connectContext);
        connectionPanel.add(networkLabel);
        connectionPanel.add(controlTypeLabel);
        connectionPanel.add(screenColorLabel);
        connectionPanel.add(qualityLabel);
        connectionPanel.add(networkCombo);
        connectionPanel.add(controlCombo);
        connectionPanel.add(colorSlider);
        connectionPanel.add(colorLabel);
        connectionPanel.add(sliderPanel);
        connectionPanel.add(colorContext);

        // Share Screen
        JPanel shareScreenPanel = new JPanel();
        shareScreenPanel.setLayout(null);
        shareScreenPanel.setBackground(AppState.getInstance().getBackgroundColor());

        shareScreenPanel.setBorder(createTitledBorder(ResourceManager.current().getString("S_SHARESCREEN")));

        // Remote Screen Context
        text = ResourceManager.current().getString("S_REMOTESCREEN_CONTEXT");
        JTextPane remoteScreenContext = new JTextPane();
        remoteScreenContext.setText(text);
        remoteScreenContext.setFont(font);
        remoteScreenContext.setOpaque(false);
        remoteScreenContext.setEditable(false);
        remoteScreenContext.setForeground(Color.WHITE);

        JLabel remoteResolutionLabel = new JLabel(ResourceManager.current().getString("S_REMOTERESOLUTION"), icons.resolutionIcon, JLabel.LEFT);
        remoteResolutionLabel.setFont(font);
        remoteResolutionLabel.setForeground(Color.WHITE);

        JLabel remoteScreenLabel = new JLabel(icons.screenColorIcon);
        JLabel remoteColorLabel = new JLabel(ResourceManager.current().getString("S_REMOTESCREEN_COLOR"));
        remoteColorLabel.setFont(font);
        remoteColorLabel.setForeground(Color.WHITE);

        // Placeholder text; updateResolutionLabel replaces it once resolutions are loaded.
        resolutionLabel = new JLabel("1680 x 1050");
        resolutionLabel.setFont(font);
        resolutionLabel.setForeground(Color.WHITE);

        colorDepthLabel = new JLabel("32 Bit Color");
        colorDepthLabel.setFont(font);
        colorDepthLabel.setForeground(Color.WHITE);

        resolutionSlider = new ThumbSelector();
        colorDepthSlider = new ThumbSelector();

        remoteScreenContext.setBounds(10,17,300,34);

        remoteResolutionLabel.setBounds(18,63,100,24);
        remoteScreenLabel.setBounds(15,108,30,24);
        remoteColorLabel.setBounds(46,108,70,24);

        resolutionLabel.setBounds(190, 83, 100, 25);
        colorDepthLabel.setBounds(190, 128, 100, 25);

        resolutionSlider.setBounds(130, 63, 175, 24);
        colorDepthSlider.setBounds(130, 107, 175, 25);

        shareScreenPanel.add(remoteScreenContext);
        shareScreenPanel.add(remoteResolutionLabel);
        shareScreenPanel.add(resolutionLabel);
        shareScreenPanel.add(resolutionSlider);

        // In controlMode 2 the remote-screen controls are greyed out and loadResolutions is not
        // called, so the sliders keep their defaults.
        if(AppState.controlMode == 2) {
            remoteResolutionLabel.setForeground(Color.GRAY);
            remoteColorLabel.setForeground(Color.GRAY);

            resolutionLabel.setForeground(Color.GRAY);
            colorDepthLabel.setForeground(Color.GRAY);

            resolutionSlider.hideThumb(false);
            colorDepthSlider.hideThumb(false);
        }

        // View Scroll
        JPanel viewScrollPanel = new JPanel();
        viewScrollPanel.setLayout(null);
        viewScrollPanel.setBackground(AppState.getInstance().getBackgroundColor());

        viewScrollPanel.setBorder(createTitledBorder(ResourceManager.current().getString("S_SCREENSCROLL")));

        // Auto Scroll
        text = ResourceManager.current().getString("S_AUTOSCROLL");
        autoScrollCheck = new JCheckBox(text);
        autoScrollCheck.setFont(font);
        autoScrollCheck.setForeground(Color.WHITE);
        autoScrollCheck.setOpaque(false);
        autoScrollCheck.setBounds(15, 20, 120, 20);

        // Panning
        text = ResourceManager.current().getString("S_PANNING");
        panningCheck = new JCheckBox(text);
        panningCheck.setFont(font);
        panningCheck.setForeground(Color.WHITE);
        panningCheck.setOpaque(false);
        panningCheck.setBounds(150, 20, 150, 20);

        viewScrollPanel.add(autoScrollCheck);
        viewScrollPanel.add(panningCheck);

        // Buttons
        JPanel buttonPanel2 = new JPanel();
        buttonPanel2.setBackground(AppState.getInstance().getBackgroundColor());
        buttonPanel2.setLayout(null);

        okButton = createButton(ResourceManager.current().getString("S_OK"));
        cancelButton = createButton(ResourceManager.current().getString("S_CANCEL"));
        applyButton = createButton(ResourceManager.current().getString("S_APPLY"));

        applyButton.setBounds(235, 15, 75, buttonHeight);
        cancelButton.setBounds(155, 15, 75, buttonHeight);
        okButton.setBounds(75, 15, 75, buttonHeight);

        buttonPanel2.add(okButton);
        buttonPanel2.add(cancelButton);
        buttonPanel2.add(applyButton);

        // Anti-Aliasing
        JPanel antiAliasingPanel = new JPanel();
        antiAliasingPanel.setLayout(null);
        antiAliasingPanel.setBackground(AppState.getInstance().getBackgroundColor());

        antiAliasingPanel.setBorder(createTitledBorder("ETC"));

        // AntiAlias
        antiAliasCheck = new JCheckBox("Anti-Aliasing");
        antiAliasCheck.setFont(font);
        antiAliasCheck.setForeground(Color.WHITE);
        antiAliasCheck.setOpaque(false);
        antiAliasCheck.setBounds(15, 20, 270, 20);
        antiAliasingPanel.add(antiAliasCheck);



        // The sections are stacked at fixed y offsets; changing one height means shifting the ones
        // below it. The button panel at 396 overlaps the anti-alias panel, which ends at 399.
        connectionPanel.setBounds(1, 1, 314, 187);
        add(connectionPanel);

        shareScreenPanel.setBounds(1, 189, 314, 107);
        add(shareScreenPanel);

        viewScrollPanel.setBounds(1, 304, 314, 47);
        add(viewScrollPanel);

        antiAliasingPanel.setBounds(1, 352, 314, 47);
        add(antiAliasingPanel);

        buttonPanel2.setBounds(1, 396, 314, 45);
        add(buttonPanel2);

        int controlMode = AppState.controlMode;

        // Needs networkCombo, controlCombo and both sliders to be built; it also reads
        // networkCombo through updateColorLabel.
        updateSelections();

        if(AppState.controlMode == 1) {
            loadResolutions();
        }

        // Load Check Box State
        Preferences prefs = Preferences.userNodeForPackage(ControlPanel.class);
        autoScrollCheck.setSelected(prefs.getBoolean("AutoScroll", false));
        panningCheck.setSelected(prefs.getBoolean("Panning", false));

        prefs = Preferences.userNodeForPackage(ControlPanel.class);
        antiAliasCheck.setSelected(prefs.getBoolean("AntiAlias", false));


        setSize(315, 444);

        final MouseListener listener = newMouseListener();


        ActionListener comboActionlistener = newActionListener();
        // Only the network combo gets an action listener; a change there can flip whether the
        // quality slider is shown.
        networkCombo.addActionListener(comboActionlistener);

        okButton.addMouseListener(listener);
        cancelButton.addMouseListener(listener);
        applyButton.addMouseListener(listener);

        colorSlider.addMouseListener(listener);
        qualitySlider.addMouseListener(listener);
        resolutionSlider.addMouseListener(listener);
        colorDepthSlider.addMouseListener(listener);
    }

    /**
     * Repeats the construction body without attaching listeners; running it on a built panel adds
     * a second set of sections.
     */
    private void buildUi() {
        if(AppState.osType == 1)
            buttonHeight = 33;


        icons = AppState.getInstance().getIconLoader();
        font = AppState.getInstance().getNormalFont();
        titleFont = new Font("title", Font.BOLD, 12);

        border = new SoftBevelBorder(SoftBevelBorder.LOWERED, new Color(106, 161, 189), new Color(106, 161, 189));

        setLayout(null);
        setBackground(AppState.getInstance().getBackgroundColor());

        // Default Connect
        JPanel connectionPanel = new JPanel();
        connectionPanel.setLayout(null);
        connectionPanel.setBackground(AppState.getInstance().getBackgroundColor());

        connectionPanel.setBorder(createTitledBorder(ResourceManager.current().getString("S_DEFAULT_CONNECT")));

        // Connection Context
        String text = ResourceManager.current().getString("S_CONNECTCONTEXT");
        JTextPane connectContext = new JTextPane();
        connectContext.setText(text);
        connectContext.setFont(font);
        connectContext.setOpaque(false);
        connectContext.setEditable(false);
        connectContext.setForeground(Color.WHITE);

        JLabel networkLabel = new JLabel(ResourceManager.current().getString("S_NETWORK"), icons.compressTypeIcon, JLabel.LEFT);
        networkLabel.setFont(font);
        networkLabel.setForeground(Color.WHITE);

        JLabel controlTypeLabel = new JLabel(ResourceManager.current().getString("S_CONTROLTYPE"), icons.controlTypeIcon, JLabel.LEFT);
        controlTypeLabel.setFont(font);
        controlTypeLabel.setForeground(Color.WHITE);

        JLabel screenColorLabel = new JLabel(ResourceManager.current().getString("S_SCREENCOLOR"), icons.screenColorIcon, JLabel.LEFT);
        screenColorLabel.setFont(font);
        screenColorLabel.setForeground(Color.WHITE);

        JLabel qualityLabel = new JLabel(ResourceManager.current().getString("S_SCREENQUALITY"), icons.qualityIcon, JLabel.LEFT);
        qualityLabel.setFont(font);
        qualityLabel.setForeground(Color.WHITE);

        networkCombo = new JComboBox();
        networkCombo.setFont(font);
        networkCombo.addItem(ResourceManager.current().getString("S_GENERALNETWORK"));
        networkCombo.addItem(ResourceManager.current().getString("S_RAPIDNETWORK"));

        controlCombo = new JComboBox();
        controlCombo.setFont(font);
        if(AppState.controlMode == 1) {
            controlCombo.addItem(ResourceManager.current().getString("S_RAPIDCONTROLMODE"));
            controlCombo.addItem(ResourceManager.current().getString("S_GRAPHICCONTROLMODE"));
        }
        else if(AppState.controlMode == 2) {
            controlCombo.addItem(ResourceManager.current().getString("S_GRAPHICCONTROLMODE"));
            controlModeIndex = 0;
        }

        colorSlider = new ModeSelector();
        colorLabel = new JLabel("True Color");
        colorLabel.setFont(font);
        colorLabel.setForeground(Color.WHITE);

        JLabel lowLabel = new JLabel("Low");
        JLabel highLabel = new JLabel("High");

        lowLabel.setFont(font);
        highLabel.setFont(font);

        lowLabel.setForeground(Color.WHITE);
        highLabel.setForeground(Color.WHITE);

        qualitySlider = new ZoomSlider();

        sliderPanel = new JPanel();
        sliderPanel.setOpaque(false);
        sliderPanel.add(lowLabel);
        sliderPanel.add(qualitySlider);
        sliderPanel.add(highLabel);

        // Color Context
        String colorContextText = ResourceManager.current().getString("S_SCREENCOLOR_CONTEXT");
        colorContext = new JTextPane();
        colorContext.setText(colorContextText);
        colorContext.setFont(font);

        // For English Font
        if(ResourceManager.current().isEnglish()) {
            colorContext.setFont(new Font("EN_Text1", Font.PLAIN, 12));
        }

        colorContext.setOpaque(false);
        colorContext.setEditable(false);
        colorContext.setForeground(Color.WHITE);
        colorContext.setVisible(false);

        connectContext.setBounds(9, 14, 302,34);

        networkLabel.setBounds(15,53,120,24);
        controlTypeLabel.setBounds(15,84,120,24);
        screenColorLabel.setBounds(15,113,100,24);
        qualityLabel.setBounds(15,155,100,24);

        networkCombo.setBounds(130,55,175,20);
        controlCombo.setBounds(130,86,175,20);

        colorSlider.setBounds(130,112,175,22);
        colorLabel.setBounds(190,134,75,20);

        sliderPanel.setBounds(127,148,185,35);
        colorContext.setBounds(131,150,190,34);

        connectionPanel.add(connectContext);
        connectionPanel.add(networkLabel);
        connectionPanel.add(controlTypeLabel);
        connectionPanel.add(screenColorLabel);
        connectionPanel.add(qualityLabel);
        connectionPanel.add(networkCombo);
        connectionPanel.add(controlCombo);
        connectionPanel.add(colorSlider);
        connectionPanel.add(colorLabel);
        connectionPanel.add(sliderPanel);
        connectionPanel.add(colorContext);

        // Share Screen
        JPanel shareScreenPanel = new JPanel();
        shareScreenPanel.setLayout(null);
        shareScreenPanel.setBackground(AppState.getInstance().getBackgroundColor());

        shareScreenPanel.setBorder(createTitledBorder(ResourceManager.current().getString("S_SHARESCREEN")));

        // Remote Screen Context
        text = ResourceManager.current().getString("S_REMOTESCREEN_CONTEXT");
        JTextPane remoteScreenContext = new JTextPane();
        remoteScreenContext.setText(text);
        remoteScreenContext.setFont(font);
        remoteScreenContext.setOpaque(false);
        remoteScreenContext.setEditable(false);
        remoteScreenContext.setForeground(Color.WHITE);

        JLabel remoteResolutionLabel = new JLabel(ResourceManager.current().getString("S_REMOTERESOLUTION"), icons.resolutionIcon, JLabel.LEFT);
        remoteResolutionLabel.setFont(font);
        remoteResolutionLabel.setForeground(Color.WHITE);

        JLabel remoteScreenLabel = new JLabel(icons.screenColorIcon);
        JLabel remoteColorLabel = new JLabel(ResourceManager.current().getString("S_REMOTESCREEN_COLOR"));
        remoteColorLabel.setFont(font);
        remoteColorLabel.setForeground(Color.WHITE);

        resolutionLabel = new JLabel("1680 x 1050");
        resolutionLabel.setFont(font);
        resolutionLabel.setForeground(Color.WHITE);

        colorDepthLabel = new JLabel("32 Bit Color");
        colorDepthLabel.setFont(font);
        colorDepthLabel.setForeground(Color.WHITE);

        resolutionSlider = new ThumbSelector();
        colorDepthSlider = new ThumbSelector();

        remoteScreenContext.setBounds(10,17,300,34);

        remoteResolutionLabel.setBounds(18,63,100,24);
        remoteScreenLabel.setBounds(15,108,30,24);
        remoteColorLabel.setBounds(46,108,70,24);

        resolutionLabel.setBounds(190, 83, 100, 25);
        colorDepthLabel.setBounds(190, 128, 100, 25);

        resolutionSlider.setBounds(130, 63, 175, 24);
        colorDepthSlider.setBounds(130, 107, 175, 25);

        shareScreenPanel.add(remoteScreenContext);
        shareScreenPanel.add(remoteResolutionLabel);
        shareScreenPanel.add(resolutionLabel);
        shareScreenPanel.add(resolutionSlider);

        if(AppState.controlMode == 2) {
            remoteResolutionLabel.setForeground(Color.GRAY);
            remoteColorLabel.setForeground(Color.GRAY);

            resolutionLabel.setForeground(Color.GRAY);
            colorDepthLabel.setForeground(Color.GRAY);

            resolutionSlider.hideThumb(false);
            colorDepthSlider.hideThumb(false);
        }

        // View Scroll
        JPanel viewScrollPanel = new JPanel();
        viewScrollPanel.setLayout(null);
        viewScrollPanel.setBackground(AppState.getInstance().getBackgroundColor());

        viewScrollPanel.setBorder(createTitledBorder(ResourceManager.current().getString("S_SCREENSCROLL")));

        // Auto Scroll
        text = ResourceManager.current().getString("S_AUTOSCROLL");
        autoScrollCheck = new JCheckBox(text);
        autoScrollCheck.setFont(font);
        autoScrollCheck.setForeground(Color.WHITE);
        autoScrollCheck.setOpaque(false);
        autoScrollCheck.setBounds(15, 20, 120, 20);

        // Panning
        text = ResourceManager.current().getString("S_PANNING");
        panningCheck = new JCheckBox(text);
        panningCheck.setFont(font);
        panningCheck.setForeground(Color.WHITE);
        panningCheck.setOpaque(false);
        panningCheck.setBounds(150, 20, 150, 20);

        viewScrollPanel.add(autoScrollCheck);
        viewScrollPanel.add(panningCheck);

        // Buttons
        JPanel buttonPanel2 = new JPanel();
        buttonPanel2.setBackground(AppState.getInstance().getBackgroundColor());
        buttonPanel2.setLayout(null);

        okButton = createButton(ResourceManager.current().getString("S_OK"));
        cancelButton = createButton(ResourceManager.current().getString("S_CANCEL"));
        applyButton = createButton(ResourceManager.current().getString("S_APPLY"));

        applyButton.setBounds(235, 15, 75, buttonHeight);
        cancelButton.setBounds(155, 15, 75, buttonHeight);
        okButton.setBounds(75, 15, 75, buttonHeight);

        buttonPanel2.add(okButton);
        buttonPanel2.add(cancelButton);
        buttonPanel2.add(applyButton);

        // Anti-Aliasing
        JPanel antiAliasingPanel = new JPanel();
        antiAliasingPanel.setLayout(null);
        antiAliasingPanel.setBackground(AppState.getInstance().getBackgroundColor());

        antiAliasingPanel.setBorder(createTitledBorder("ETC"));

        // AntiAlias
        antiAliasCheck = new JCheckBox("Anti-Aliasing");
        antiAliasCheck.setFont(font);
        antiAliasCheck.setForeground(Color.WHITE);
        antiAliasCheck.setOpaque(false);
        antiAliasCheck.setBounds(15, 20, 270, 20);
        antiAliasingPanel.add(antiAliasCheck);



        connectionPanel.setBounds(1, 1, 314, 187);
        add(connectionPanel);

        shareScreenPanel.setBounds(1, 189, 314, 107);
        add(shareScreenPanel);

        viewScrollPanel.setBounds(1, 304, 314, 47);
        add(viewScrollPanel);

        antiAliasingPanel.setBounds(1, 352, 314, 47);
        add(antiAliasingPanel);

        buttonPanel2.setBounds(1, 396, 314, 45);
        add(buttonPanel2);

        int controlMode = AppState.controlMode;

        updateSelections();

        if(AppState.controlMode == 1) {
            loadResolutions();
        }

        // Load Check Box State
        Preferences prefs = Preferences.userNodeForPackage(ControlPanel.class);
        autoScrollCheck.setSelected(prefs.getBoolean("AutoScroll", false));
        panningCheck.setSelected(prefs.getBoolean("Panning", false));

        prefs = Preferences.userNodeForPackage(ControlPanel.class);
        antiAliasCheck.setSelected(prefs.getBoolean("AntiAlias", false));


        setSize(315, 444);

    }

    private void addListeners() {
        final MouseListener listener = newMouseListener();


        ActionListener comboActionlistener = newActionListener();
        networkCombo.addActionListener(comboActionlistener);

        okButton.addMouseListener(listener);
        cancelButton.addMouseListener(listener);
        applyButton.addMouseListener(listener);

        colorSlider.addMouseListener(listener);
        qualitySlider.addMouseListener(listener);
        resolutionSlider.addMouseListener(listener);
        colorDepthSlider.addMouseListener(listener);
    }

    private static void reserved() {
    }

    // Default Connect
    private JPanel createConnectionPanel() {
        JPanel connectionPanel = new JPanel();
        connectionPanel.setLayout(null);
        connectionPanel.setBackground(AppState.getInstance().getBackgroundColor());

        connectionPanel.setBorder(createTitledBorder(ResourceManager.current().getString("S_DEFAULT_CONNECT")));

        // Connection Context
        String text = ResourceManager.current().getString("S_CONNECTCONTEXT");
        JTextPane connectContext = new JTextPane();
        connectContext.setText(text);
        connectContext.setFont(font);
        connectContext.setOpaque(false);
        connectContext.setEditable(false);
        connectContext.setForeground(Color.WHITE);

        JLabel networkLabel = new JLabel(ResourceManager.current().getString("S_NETWORK"), icons.compressTypeIcon, JLabel.LEFT);
        networkLabel.setFont(font);
        networkLabel.setForeground(Color.WHITE);

        JLabel controlTypeLabel = new JLabel(ResourceManager.current().getString("S_CONTROLTYPE"), icons.controlTypeIcon, JLabel.LEFT);
        controlTypeLabel.setFont(font);
        controlTypeLabel.setForeground(Color.WHITE);

        JLabel screenColorLabel = new JLabel(ResourceManager.current().getString("S_SCREENCOLOR"), icons.screenColorIcon, JLabel.LEFT);
        screenColorLabel.setFont(font);
        screenColorLabel.setForeground(Color.WHITE);

        JLabel qualityLabel = new JLabel(ResourceManager.current().getString("S_SCREENQUALITY"), icons.qualityIcon, JLabel.LEFT);
        qualityLabel.setFont(font);
        qualityLabel.setForeground(Color.WHITE);

        networkCombo = new JComboBox();
        networkCombo.setFont(font);
        networkCombo.addItem(ResourceManager.current().getString("S_GENERALNETWORK"));
        networkCombo.addItem(ResourceManager.current().getString("S_RAPIDNETWORK"));

        controlCombo = new JComboBox();
        controlCombo.setFont(font);
        if(AppState.controlMode == 1) {
            controlCombo.addItem(ResourceManager.current().getString("S_RAPIDCONTROLMODE"));
            controlCombo.addItem(ResourceManager.current().getString("S_GRAPHICCONTROLMODE"));
        }
        else if(AppState.controlMode == 2) {
            controlCombo.addItem(ResourceManager.current().getString("S_GRAPHICCONTROLMODE"));
            controlModeIndex = 0;
        }

        colorSlider = new ModeSelector();
        colorLabel = new JLabel("True Color");
        colorLabel.setFont(font);
        colorLabel.setForeground(Color.WHITE);

        JLabel lowLabel = new JLabel("Low");
        JLabel highLabel = new JLabel("High");

        lowLabel.setFont(font);
        highLabel.setFont(font);

        lowLabel.setForeground(Color.WHITE);
        highLabel.setForeground(Color.WHITE);

        qualitySlider = new ZoomSlider();

        sliderPanel = new JPanel();
        sliderPanel.setOpaque(false);
        sliderPanel.add(lowLabel);
        sliderPanel.add(qualitySlider);
        sliderPanel.add(highLabel);

        // Color Context
        String colorContextText = ResourceManager.current().getString("S_SCREENCOLOR_CONTEXT");
        colorContext = new JTextPane();
        colorContext.setText(colorContextText);
        colorContext.setFont(font);

        // For English Font
        if(ResourceManager.current().isEnglish()) {
            colorContext.setFont(new Font("EN_Text1", Font.PLAIN, 12));
        }

        colorContext.setOpaque(false);
        colorContext.setEditable(false);
        colorContext.setForeground(Color.WHITE);
        colorContext.setVisible(false);

        connectContext.setBounds(9, 14, 302,34);

        networkLabel.setBounds(15,53,120,24);
        controlTypeLabel.setBounds(15,84,120,24);
        screenColorLabel.setBounds(15,113,100,24);
        qualityLabel.setBounds(15,155,100,24);

        networkCombo.setBounds(130,55,175,20);
        controlCombo.setBounds(130,86,175,20);

        colorSlider.setBounds(130,112,175,22);
        colorLabel.setBounds(190,134,75,20);

        sliderPanel.setBounds(127,148,185,35);
        colorContext.setBounds(131,150,190,34);

        connectionPanel.add(connectContext);
        connectionPanel.add(networkLabel);
        connectionPanel.add(controlTypeLabel);
        connectionPanel.add(screenColorLabel);
        connectionPanel.add(qualityLabel);
        connectionPanel.add(networkCombo);
        connectionPanel.add(controlCombo);
        connectionPanel.add(colorSlider);
        connectionPanel.add(colorLabel);
        connectionPanel.add(sliderPanel);
        connectionPanel.add(colorContext);

        return connectionPanel;
    }

    // Share Screen
    private JPanel createShareScreenPanel() {
        JPanel shareScreenPanel = new JPanel();
        shareScreenPanel.setLayout(null);
        shareScreenPanel.setBackground(AppState.getInstance().getBackgroundColor());

        shareScreenPanel.setBorder(createTitledBorder(ResourceManager.current().getString("S_SHARESCREEN")));

        // Remote Screen Context
        String text = ResourceManager.current().getString("S_REMOTESCREEN_CONTEXT");
        JTextPane remoteScreenContext = new JTextPane();
        remoteScreenContext.setText(text);
        remoteScreenContext.setFont(font);
        remoteScreenContext.setOpaque(false);
        remoteScreenContext.setEditable(false);
        remoteScreenContext.setForeground(Color.WHITE);

        JLabel remoteResolutionLabel = new JLabel(ResourceManager.current().getString("S_REMOTERESOLUTION"), icons.resolutionIcon, JLabel.LEFT);
        remoteResolutionLabel.setFont(font);
        remoteResolutionLabel.setForeground(Color.WHITE);

        JLabel remoteScreenLabel = new JLabel(icons.screenColorIcon);
        JLabel remoteColorLabel = new JLabel(ResourceManager.current().getString("S_REMOTESCREEN_COLOR"));
        remoteColorLabel.setFont(font);
        remoteColorLabel.setForeground(Color.WHITE);

        resolutionLabel = new JLabel("1680 x 1050");
        resolutionLabel.setFont(font);
        resolutionLabel.setForeground(Color.WHITE);

        colorDepthLabel = new JLabel("32 Bit Color");
        colorDepthLabel.setFont(font);
        colorDepthLabel.setForeground(Color.WHITE);

        resolutionSlider = new ThumbSelector();
        colorDepthSlider = new ThumbSelector();

        remoteScreenContext.setBounds(10,17,300,34);

        remoteResolutionLabel.setBounds(18,63,100,24);
        remoteScreenLabel.setBounds(15,108,30,24);
        remoteColorLabel.setBounds(46,108,70,24);

        resolutionLabel.setBounds(190, 83, 100, 25);
        colorDepthLabel.setBounds(190, 128, 100, 25);

        resolutionSlider.setBounds(130, 63, 175, 24);
        colorDepthSlider.setBounds(130, 107, 175, 25);

        shareScreenPanel.add(remoteScreenContext);
        shareScreenPanel.add(remoteResolutionLabel);
        shareScreenPanel.add(resolutionLabel);
        shareScreenPanel.add(resolutionSlider);

        if(AppState.controlMode == 2) {
            remoteResolutionLabel.setForeground(Color.GRAY);
            remoteColorLabel.setForeground(Color.GRAY);

            resolutionLabel.setForeground(Color.GRAY);
            colorDepthLabel.setForeground(Color.GRAY);

            resolutionSlider.hideThumb(false);
            colorDepthSlider.hideThumb(false);
        }

        return shareScreenPanel;

    }

    // View Scroll
    private JPanel createScrollPanel() {
        JPanel viewScrollPanel = new JPanel();
        viewScrollPanel.setLayout(null);
        viewScrollPanel.setBackground(AppState.getInstance().getBackgroundColor());

        viewScrollPanel.setBorder(createTitledBorder(ResourceManager.current().getString("S_SCREENSCROLL")));

        // Auto Scroll
        String text = ResourceManager.current().getString("S_AUTOSCROLL");
        autoScrollCheck = new JCheckBox(text);
        autoScrollCheck.setFont(font);
        autoScrollCheck.setForeground(Color.WHITE);
        autoScrollCheck.setOpaque(false);
        autoScrollCheck.setBounds(15, 20, 120, 20);

        // Panning
        text = ResourceManager.current().getString("S_PANNING");
        panningCheck = new JCheckBox(text);
        panningCheck.setFont(font);
        panningCheck.setForeground(Color.WHITE);
        panningCheck.setOpaque(false);
        panningCheck.setBounds(150, 20, 150, 20);

        viewScrollPanel.add(autoScrollCheck);
        viewScrollPanel.add(panningCheck);

        return viewScrollPanel;

    }

    // Anti-Aliasing
    private JPanel createAntiAliasPanel() {
        JPanel antiAliasingPanel = new JPanel();
        antiAliasingPanel.setLayout(null);
        antiAliasingPanel.setBackground(AppState.getInstance().getBackgroundColor());

        antiAliasingPanel.setBorder(createTitledBorder("ETC"));

        // AntiAlias
        antiAliasCheck = new JCheckBox("Anti-Aliasing");
        antiAliasCheck.setFont(font);
        antiAliasCheck.setForeground(Color.WHITE);
        antiAliasCheck.setOpaque(false);
        antiAliasCheck.setBounds(15, 20, 270, 20);
        antiAliasingPanel.add(antiAliasCheck);

        return antiAliasingPanel;
    }

    /**
     * Built once and cached. Locale 0 uses a Korean system font name, and every other locale uses
     * Arial.
     */
    private Font createLabelFont() {
        if(labelFont == null) {
            if(AppState.osType == 0)
                labelFont = new Font("굴림" ,Font.PLAIN, 11);
            else
                labelFont = new Font("Arial", Font.PLAIN, 11);

        }

        return labelFont;
    }

    private JPanel createButtonPanel() {
        JPanel panel = new JPanel();
        panel.setBackground(AppState.getInstance().getBackgroundColor());
        panel.setLayout(null);


        okButton = createButton(ResourceManager.current().getString("S_OK"));
        cancelButton = createButton(ResourceManager.current().getString("S_CANCEL"));
        applyButton = createButton(ResourceManager.current().getString("S_APPLY"));

        applyButton.setBounds(235, 15, 75, buttonHeight);
        cancelButton.setBounds(155, 15, 75, buttonHeight);
        okButton.setBounds(75, 15, 75, buttonHeight);

        panel.add(okButton);
        panel.add(cancelButton);
        panel.add(applyButton);

        return panel;
    }

    /**
     * Flat button on the panel background. Under locale 1 the text is black, otherwise white.
     */
    private JButton createButton(String label) {
        final JButton button = new JButton(label);
        button.setContentAreaFilled(false);

        button.getWidth();
        button.setBackground(AppState.getInstance().getBackgroundColor());

        if(AppState.osType == 1)
            button.setForeground(Color.BLACK);
        else
            button.setForeground(Color.WHITE);


        button.setBorder(new BasicBorders.ButtonBorder(new Color(72, 166, 173), Color.DARK_GRAY, new Color(76, 138, 143), new Color(72, 166, 173)));
        button.setFont(createLabelFont());

        return button;
    }

    private static void stylePanel(JPanel panel) {
        panel.setLayout(null);
        panel.setBackground(AppState.getInstance().getBackgroundColor());
    }

    /**
     * Every section title shares the bevel border and title font. Both must be set before the
     * first call, or the border is built with nulls.
     */
    private TitledBorder createTitledBorder(String title) {
        TitledBorder border = new TitledBorder(this.border, title);
        border.setTitleFont(titleFont);
        border.setTitleColor(Color.WHITE);

        return border;
    }

    /**
     * Only the exact string "desc" shows the description; any other value shows the slider. A null
     * page throws.
     */
    final void showPage(String page) {

        if(page.equals("desc")) {
            colorContext.setVisible(true);
            sliderPanel.setVisible(false);
        }
        else {
            colorContext.setVisible(false);
            sliderPanel.setVisible(true);
        }
    }

    /**
     * Sets the controls from the stored codes in AppState. A code that matches no branch leaves
     * that control as it was.
     */
    public final void updateSelections() {

        // 'Z' and 'J' both mean the general network. Which of the two is used depends on the
        // colour state (see selectedNetworkCode).
        if(AppState.getInstance().getNetworkType() == 'Z'
                || AppState.getInstance().getNetworkType() == 'J') {
            networkCombo.setSelectedIndex(0);
        }
        else if(AppState.getInstance().getNetworkType() == 'R') {
            networkCombo.setSelectedIndex(1);
        }

        // Under controlMode 1 the combo holds two items, with 'D' at index 0. In any other mode it
        // holds at most the graphic item, so controlModeIndex (0 there) is used instead.
        if(AppState.getInstance().getControlType() == 'D'
                && AppState.controlMode == 1) {

            controlCombo.setSelectedIndex(0);
        }
        else if(AppState.getInstance().getControlType() == 'P'
                && AppState.controlMode == 1) {

            controlCombo.setSelectedIndex(controlModeIndex);
        }
        else if((AppState.getInstance().getControlType() == 'D'
                || AppState.getInstance().getControlType() == 'P')
                && AppState.controlMode != 1) {

            controlCombo.setSelectedIndex(controlModeIndex);
        }

        // Reverse of colorBitCount: 2, 8, 16 or 24 bits map to states 0 to 3. The value 15 is also
        // accepted as state 2.
        if(AppState.getInstance().getColorBits() == 2) {
            colorSlider.selectState(0);
        }
        else if(AppState.getInstance().getColorBits() == 8) {
            colorSlider.selectState(1);
        }
        else if(AppState.getInstance().getColorBits() == 15
                || AppState.getInstance().getColorBits() == 16) {
            colorSlider.selectState(2);
        }
        else if(AppState.getInstance().getColorBits() == 24) {
            colorSlider.selectState(3);
        }

        // Reverse of qualityCode: 10, 30, 50, 70 and 90 map to levels 0 to 4.
        if(AppState.getInstance().getQuality() == 10) {

            qualitySlider.setLevel(0);
        }
        else if(AppState.getInstance().getQuality() == 30) {

            qualitySlider.setLevel(1);
        }
        else if(AppState.getInstance().getQuality() == 50) {

            qualitySlider.setLevel(2);
        }
        else if(AppState.getInstance().getQuality() == 70) {

            qualitySlider.setLevel(3);
        }
        else if(AppState.getInstance().getQuality() == 90) {

            qualitySlider.setLevel(4);
        }

        // Update Color Label
        updateColorLabel();
    }


    /**
     * Writes to the same preference node and keys that the construction code reads back, so the
     * key names must stay matched.
     */
    void saveScrollPrefs() {
        Preferences prefs = Preferences.userNodeForPackage(ControlPanel.class);
        prefs.putBoolean("AutoScroll", autoScrollCheck.isSelected());
        prefs.putBoolean("Panning", panningCheck.isSelected());
    }

    private void loadScrollPrefs() {
        Preferences prefs = Preferences.userNodeForPackage(ControlPanel.class);
        autoScrollCheck.setSelected(prefs.getBoolean("AutoScroll", false));
        panningCheck.setSelected(prefs.getBoolean("Panning", false));
    }

    void saveAntiAliasPrefs() {
        Preferences prefs = Preferences.userNodeForPackage(ControlPanel.class);
        prefs.putBoolean("AntiAlias", antiAliasCheck.isSelected());
    }

    /**
     * A missing key reads as false, so anti-aliasing starts unchecked on first use.
     */
    private void loadAntiAliasPrefs() {
        Preferences prefs = Preferences.userNodeForPackage(ControlPanel.class);
        antiAliasCheck.setSelected(prefs.getBoolean("AntiAlias", false));
    }

    @Override
    public final void refresh() {
    }

    /**
     * Rebuilds the list of distinct resolutions from the stream entries, selects the current one,
     * then refreshes both icons and the colour-depth slider. Only the controlMode 1 path of the
     * construction code calls it.
     */
    public final void loadResolutions() {
        int w = 0;
        int h = 0;

        int selected = 0;
        FrameInfo frameInfo = AppState.getInstance().getFrameInfo();

        // The list is replaced, not only cleared, so any earlier reference to it keeps the old
        // contents.
        resolutionList.clear();
        resolutionList = new ArrayList();

        for(int i = 0; i < frameInfo.count; i++) {
            if(frameInfo.entries[i] == null) continue;

            // Only consecutive duplicates are merged. A size that shows up again after a different
            // size gets a second step. Entries sized 800x600, 800x600, 1024x768 give two steps.
            if(w != frameInfo.entries[i].width || h != frameInfo.entries[i].height)
                resolutionList.add(new Rectangle(frameInfo.entries[i].width, frameInfo.entries[i].height));

            w = frameInfo.entries[i].width;
            h = frameInfo.entries[i].height;

            // Maps the current entry to its step. Several depths of one size share a step, so the
            // step is resolutionList.size()-1 at that point.
            if(i == frameInfo.currentIndex) {
                selected = resolutionList.size()-1;
            }
        }

        resolutionSlider.setStepCount(resolutionList.size());
        resolutionSlider.selectStep(selected);
        // Baseline that isResolutionChanged compares the slider against.
        savedResolutionIndex = selected;

        // Must run after the slider is set, because updateResolutionLabel reads the slider's
        // selection as an index into resolutionList.
        updateResolutionLabel();
        loadColorDepths();
        updateColorDepthLabel();
    }

    /**
     * Same rebuild as loadResolutions, but it leaves the icons and the colour-depth slider as
     * they are.
     */
    private void reloadResolutions() {
        int w = 0;
        int h = 0;

        int selected = 0;
        FrameInfo frameInfo = AppState.getInstance().getFrameInfo();

        resolutionList.clear();
        resolutionList = new ArrayList();

        for(int i = 0; i < frameInfo.count; i++) {
            if(frameInfo.entries[i] == null) continue;

            if(w != frameInfo.entries[i].width || h != frameInfo.entries[i].height)
                resolutionList.add(new Rectangle(frameInfo.entries[i].width, frameInfo.entries[i].height));

            w = frameInfo.entries[i].width;
            h = frameInfo.entries[i].height;

            if(i == frameInfo.currentIndex) {
                selected = resolutionList.size()-1;
            }
        }

        resolutionSlider.setStepCount(resolutionList.size());
        resolutionSlider.selectStep(selected);
        savedResolutionIndex = selected;
    }

    /**
     * Fills the colour-depth slider with the depths listed for the resolution at currentIndex;
     * entries for one resolution are expected to sit next to each other in the list.
     */
    private void loadColorDepths() {
        int start, w, h, colorBit, selected, steps;
        steps = 0;

        FrameInfo frameInfo = AppState.getInstance().getFrameInfo();

        // Reads entries[currentIndex] without a null check, so a null current entry throws here
        // even though both loops skip null entries.
        w = frameInfo.entries[frameInfo.currentIndex].width;
        h = frameInfo.entries[frameInfo.currentIndex].height;
        colorBit = frameInfo.entries[frameInfo.currentIndex].colorBit;
        selected = 0;

        // Walk back to the first entry with the current resolution
        for(start = frameInfo.currentIndex; start >= 0; start--) {
            if(frameInfo.entries[start] == null) continue;

            if(w != frameInfo.entries[start].width
                    || h != frameInfo.entries[start].height) {

                start++;
                break;
            }
        }

        // If no mismatch is found the loop runs past index 0 and leaves start at -1; this clamps
        // it back to 0.
        start = Math.max(0, start);

        ArrayList iconList = new ArrayList();

        colorDepthList.clear();
        colorDepthList = new ArrayList();

        // Collects at most three depths for this resolution, stopping at the first entry of
        // another size.
        for(int i = start; i < frameInfo.count; i++) {
            if(frameInfo.entries[i] == null) continue;

            if(w != frameInfo.entries[i].width
                    || h != frameInfo.entries[i].height)
                break;

            // Only 8, 16 and anything above 16 bits get an icon and a list slot. Any other value
            // still advances steps, so for such entries the slider positions and colorDepthList
            // indices can drift apart.
            if(frameInfo.entries[i].colorBit == 8) {
                iconList.add(colorDepthSlider.getIconLoader().twoFiftySixColorIcon);
                colorDepthList.add(frameInfo.entries[i].colorBit);
            }
            else if(frameInfo.entries[i].colorBit == 16) {
                iconList.add(colorDepthSlider.getIconLoader().sixteenBitIcon);
                colorDepthList.add(frameInfo.entries[i].colorBit);
            }
            else if(frameInfo.entries[i].colorBit > 16) {
                iconList.add(colorDepthSlider.getIconLoader().twentyFourBitIcon);
                colorDepthList.add(frameInfo.entries[i].colorBit);
            }

            // selected is the step of the last entry whose colorBit equals the current one. With
            // current depth 16 and entries [8, 16, 32], selected is 1.
            if(colorBit == frameInfo.entries[i].colorBit) {
                selected = steps;
            }

            steps++;

            if(steps >= 3) break;
        }

        colorDepthSlider.setIcons(iconList);
        colorDepthSlider.selectStep(selected);
        // Baseline for isResolutionChanged.
        savedColorIndex = selected;
    }

    /**
     * Shows the quality slider only when True Color is chosen on the general network. Every other
     * combination shows the description text in the same spot.
     */
    final void updateColorLabel() {

        if(colorSlider.getSelected() == 0) {
            colorLabel.setText("4 Colors");
            showPage("desc");
        }
        else if(colorSlider.getSelected() == 1) {
            colorLabel.setText("256 Colors");
            showPage("desc");
        }
        else if(colorSlider.getSelected() == 2) {
            colorLabel.setText("High Color");
            showPage("desc");
        }
        else if(colorSlider.getSelected() == 3 && networkCombo.getSelectedIndex() == 0) {
            colorLabel.setText("True Color");
            showPage("slider");
        }
        else {
            colorLabel.setText("True Color");
            showPage("desc");
        }
    }

    final void updateResolutionLabel() {
        // The slider index must be within resolutionList. An empty list, for example when no
        // entries were loaded, throws here.
        selectedResolution = (Rectangle)resolutionList.get(resolutionSlider.getSelected());

        resolutionLabel.setText(selectedResolution.width + " x " + selectedResolution.height);

    }

    final void updateColorDepthLabel() {

        // The slider index must be a valid index into colorDepthList.
        selectedColorBit = (Integer)colorDepthList.get(colorDepthSlider.getSelected());

        // 8 bits or fewer is shown as a colour count. For example, 8 bits shows as 1<<8 = "256
        // Colors", and 16 shows as "16 Bit Color".
        if(selectedColorBit > 8)
            colorDepthLabel.setText(selectedColorBit + " Bit Color");
        else
            colorDepthLabel.setText((1<<selectedColorBit) + " Colors");
    }

    /**
     * Compares the current controls with the stored codes. It must use the same mappings as
     * updateSelections, or a reloaded state would always count as changed.
     */
    boolean isSettingsChanged() {

        if(selectedNetworkCode() != AppState.getInstance().getNetworkType())
            return true;
        if(controlModeCode() != AppState.getInstance().getControlType())
            return true;
        if(colorBitCount() != AppState.getInstance().getColorBits())
            return true;
        if(qualityCode() != AppState.getInstance().getQuality())
            return true;

        return false;
    }

    /**
     * True when either slider has moved from the position recorded by the last load.
     */
    boolean isResolutionChanged() {

        if(resolutionSlider.getSelected() != savedResolutionIndex)
            return true;

        if(colorDepthSlider.getSelected() != savedColorIndex)
            return true;

        return false;
    }

    /**
     * Requires selectedResolution and selectedColorBit to be current, which means the label
     * updates must have run since the sliders last moved.
     */
    void sendResolution() {
        ResolutionRequest resolution = new ResolutionRequest();
        resolution.width = selectedResolution.width;
        resolution.height = selectedResolution.height;
        resolution.colorBit = selectedColorBit;

        System.out.println("sendResolution(width)    : " + resolution.width);
        System.out.println("sendResolution(height)   : " + resolution.height);
        System.out.println("sendResolution(colorBit) : " + resolution.colorBit);

        JScreenViewer viewer = AppState.getInstance().getViewer();
        // Sends the request on the viewer's channel. 223 and 2 are passed exactly as written.
        viewer.stream.channel.sendPacket(223, 2, resolution, resolution.getLength());

    }

    /**
     * Turns the network and colour choice into the code stored by AppState. General network gives
     * 'J' when True Color (state 3) is chosen and 'Z' otherwise. Every other case gives 'R'.
     */
    final char selectedNetworkCode() {
        char code;

        int index = networkCombo.getSelectedIndex();
        int state = colorSlider.getSelected();

        if(index == 0) {
            // General Network

            if(state != 3)
                code = 'Z';
            else if(state == 3)
                code = 'J';
            else
                code = 'R';
        }
        else if(index == 1) {
            // Rapid Network

            code = 'R';
        }
        else
            code = 'R';

        return code;
    }

    /**
     * Outside controlMode 1 the combo is ignored and the index stays 1, so the result is always
     * 'P'.
     */
    final char controlModeCode() {
        char code;

        int index = 1;
        if(AppState.controlMode == 1) {
            index = controlCombo.getSelectedIndex();
        }

        if(index == 0) {
            code = 'D';
        }
        else if(index == 1) {
            // Graphic Mode

            code = 'P';
        }
        else
            code = 'P';

        return code;
    }

    /**
     * Colour state to bit count: 0 to 2, 1 to 8, 2 to 16, 3 and anything unknown to 24.
     */
    final int colorBitCount() {
        int count;

        int state = colorSlider.getSelected();

        if(state == 0)
            count = 2;
        else if(state == 1)
            count = 8;
        else if(state == 2)
            count = 16;
        else if(state == 3)
            count = 24;
        else
            count = 24;

        return count;
    }

    /**
     * Quality level to code: level n gives 10 + 20n, so level 2 gives 50. Out-of-range levels give
     * 90.
     */
    final int qualityCode() {
        int code;

        int state = qualitySlider.getSelected();

        if(state == 0)
            code = 10;
        else if(state == 1)
            code = 30;
        else if(state == 2)
            code = 50;
        else if(state == 3)
            code = 70;
        else if(state == 4)
            code = 90;
        else
            code = 90;

        return code;
    }

    private MouseListener newMouseListener() {
        return new ToolbarClickListener(this);
    }

    private ActionListener newActionListener() {
        return new ActionHandler(this);
    }
}
