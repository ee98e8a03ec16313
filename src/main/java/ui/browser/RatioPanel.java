/*
 * Builds a fixed-size, null-layout panel for choosing a ratio between 25 and 200 percent. The user
 * clicks one of eight tick stops on a drawn slider, the value is mirrored in a text field, and it
 * is saved to the application settings. Tick positions, component bounds and the thumb position
 * are computed on move events from the stored ratio. A mouse press on the track snaps the thumb
 * and the field to the nearest tick, and paintComponent draws the frame, track and thumb at the
 * computed x. Apply and OK parse, clamp and store the field's value, and OK and Cancel then close
 * the owning FramePanel.
 */
package ui.browser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.state.AppState;
import clipboard.ResourceManager;

/**
 * Panel that lets the user pick a ratio between 25% and 200%.
 * Shows a slider with tick marks, a text field for the exact value,
 * and OK/Cancel/Apply buttons.
 */
public final class RatioPanel extends JPanel implements ActionListener, ComponentListener, MouseListener, Refreshable {
    /**
     * Set only by the FramePanel constructor; the OK and Cancel buttons call its close().
     */
    private FramePanel owner = null;
    private JButton okButton;
    private JButton cancelButton;
    private JButton applyButton;
    private JLabel titleLabel;

    private Color borderLightColor = new Color(154, 228, 255);
    private Color borderDarkColor = new Color(0, 77, 105);
    private Color spareColor1;
    private Color spareColor2;
    private Color textColor;

    private int spareInt1;
    private int spareInt2;

    /**
     * Image drawn at (thumbX, 56) by paintComponent, loaded from the classpath in initComponents.
     */
    private ImageIcon thumbIcon;

    // Tick mark labels for each percent
    private JLabel tickLabel25;
    private JLabel tickLabel50;
    private JLabel tickLabel75;
    private JLabel tickLabel100;
    private JLabel tickLabel125;
    private JLabel tickLabel150;
    private JLabel tickLabel175;
    private JLabel tickLabel200;

    private JLabel percentLabel;
    /**
     * Shows the chosen ratio. It is unfocusable except right after a press on it, so typing is
     * possible only then.
     */
    private JTextField ratioField;
    private Font titleFont;
    private Font labelFont;

    // X pixel positions for each tick mark on the slider track
    private int tickX0;
    private int tickX1;
    private int tickX2;
    private int tickX3;
    private int tickX4;
    private int tickX5;
    private int tickX6;
    private int tickX7;

    // X position of the slider thumb image
    private int thumbX;

    /**
     * Button height and upward shift: 22 and 0 by default, 33 and 3 when AppState.osType is 1.
     */
    private int buttonHeight;
    private int buttonYOffset;

    /**
     * Zero until getTickSpacing first runs, which sets it to 44.
     */
    private int tickSpacing;

    private int spareInt3;
    private int spareInt4;
    private int spareInt5;
    private int spareInt6;
    private int spareInt7;
    private int spareInt8;

    /**
     * Ratio shown in the field. It is loaded from settings on layout, set by track presses, and
     * parsed and clamped by applyRatio; only applyRatio writes it back to settings.
     */
    private int currentRatio;

    /**
     * The tick labels must exist before initComponents, which styles and adds them; owner is left
     * null here.
     */
    public RatioPanel() {
        this.textColor = new Color(255, 255, 255);

        tickLabel25 = new JLabel("25", JLabel.CENTER);
        tickLabel50 = new JLabel("50", JLabel.CENTER);
        tickLabel75 = new JLabel("75", JLabel.CENTER);
        tickLabel100 = new JLabel("100", JLabel.CENTER);
        tickLabel125 = new JLabel("125", JLabel.CENTER);
        tickLabel150 = new JLabel("150", JLabel.CENTER);
        tickLabel175 = new JLabel("175", JLabel.CENTER);
        tickLabel200 = new JLabel("200", JLabel.CENTER);
        percentLabel = new JLabel("%");

        this.thumbX = 0;
        this.buttonHeight = 22;
        this.buttonYOffset = 0;
        this.tickSpacing = 0;
        this.currentRatio = 0;

        initComponents();
        addListeners();
    }

    /**
     * Same setup as the no-argument constructor, plus the owner. addListeners must follow
     * initComponents because it registers on the field and buttons created there.
     */
    public RatioPanel(FramePanel owner) {
        this.textColor = new Color(255, 255, 255);

        tickLabel25 = new JLabel("25", JLabel.CENTER);
        tickLabel50 = new JLabel("50", JLabel.CENTER);
        tickLabel75 = new JLabel("75", JLabel.CENTER);
        tickLabel100 = new JLabel("100", JLabel.CENTER);
        tickLabel125 = new JLabel("125", JLabel.CENTER);
        tickLabel150 = new JLabel("150", JLabel.CENTER);
        tickLabel175 = new JLabel("175", JLabel.CENTER);
        tickLabel200 = new JLabel("200", JLabel.CENTER);
        percentLabel = new JLabel("%");

        this.thumbX = 0;
        this.buttonHeight = 22;
        this.buttonYOffset = 0;
        this.tickSpacing = 0;
        this.currentRatio = 0;

        this.owner = owner;
        initComponents();
        addListeners();
    }

    private void initComponents() {
        // With a null layout, each child gets explicit bounds in the layout code; until then every
        // child has zero size.
        this.setLayout(null);
        this.setOpaque(false);
        // 434 by 145 fits the widest row: the percent label ends at 403 + 15 = 418, and the Apply
        // button ends at 349 + 75 = 424.
        this.setSize(434, 145);

        // With osType 1 the buttons become taller and move up: y = 110 - 3 = 107, height 33.
        if (AppState.osType == 1) {
            this.buttonHeight = 33;
            this.buttonYOffset = 3;
        }

        ResourceManager resources = ResourceManager.current();
        // Title and button texts are fetched from ResourceManager by key, so the text shown
        // depends on its current resources.
        titleLabel = new JLabel(resources.getString("S_USERRATIO_TITLE"), JLabel.CENTER);
        titleLabel.setFont(this.getTitleFont());
        titleLabel.setForeground(Color.WHITE);
        this.tickLabel25.setForeground(this.textColor);
        this.tickLabel50.setForeground(this.textColor);
        this.tickLabel75.setForeground(this.textColor);
        this.tickLabel100.setForeground(this.textColor);
        this.tickLabel125.setForeground(this.textColor);
        this.tickLabel150.setForeground(this.textColor);
        this.tickLabel175.setForeground(this.textColor);
        this.tickLabel200.setForeground(this.textColor);

        this.tickLabel25.setFont(this.getLabelFont());
        this.tickLabel50.setFont(this.getLabelFont());
        this.tickLabel75.setFont(this.getLabelFont());
        this.tickLabel100.setFont(this.getLabelFont());
        this.tickLabel125.setFont(this.getLabelFont());
        this.tickLabel150.setFont(this.getLabelFont());
        this.tickLabel175.setFont(this.getLabelFont());
        this.tickLabel200.setFont(this.getLabelFont());

        // Right alignment puts the digits against the percent label that follows the field.
        ratioField = new JTextField();
        ratioField.setHorizontalAlignment(JTextField.RIGHT);
        this.percentLabel.setForeground(this.textColor);


        okButton = new JButton(resources.getString("S_OK"));
        cancelButton = new JButton(resources.getString("S_CANCEL"));
        applyButton = new JButton(resources.getString("S_APPLY"));


        // The thumb image is looked up by path through this class's class loader.
        ClassLoader classLoader = this.getClass().getClassLoader();
        URL url = classLoader.getResource("resources/setting/thumb.png");
        this.thumbIcon = new ImageIcon(url);

        this.add(this.titleLabel);
        this.add(this.tickLabel25);
        this.add(this.tickLabel50);
        this.add(this.tickLabel75);
        this.add(this.tickLabel100);
        this.add(this.tickLabel125);
        this.add(this.tickLabel150);
        this.add(this.tickLabel175);
        this.add(this.tickLabel200);
        this.add(this.ratioField);
        this.add(this.percentLabel);


        this.add(this.okButton);
        this.add(this.cancelButton);
        this.add(this.applyButton);
    }

    /**
     * Created once and cached. osType 0 gets the font named in the code and any other value gets
     * Arial, both plain 12 point; the three buttons use this font too.
     */
    private Font getTitleFont() {
        if (this.titleFont == null) {
            if (AppState.osType == 0) {
                this.titleFont = new Font("굴림", Font.PLAIN, 12);
            } else {
                this.titleFont = new Font("Arial", Font.PLAIN, 12);
            }
        }

        return this.titleFont;
    }

    /**
     * Cached like getTitleFont but at 11 point, for the tick labels.
     */
    private Font getLabelFont() {
        if (this.labelFont == null) {
            if (AppState.osType == 0) {
                this.labelFont = new Font("굴림", Font.PLAIN, 11);
            } else {
                this.labelFont = new Font("Arial", Font.PLAIN, 11);
            }
        }

        return this.labelFont;
    }

    /**
     * The panel and the ratio field both send presses to mousePressed; events from the field
     * arrive in the field's own coordinates.
     */
    private void addListeners() {
        this.addComponentListener(this);
        this.addMouseListener(this);
        this.ratioField.addMouseListener(this);
        this.okButton.addActionListener(this);
        this.cancelButton.addActionListener(this);
        this.applyButton.addActionListener(this);
    }

    /**
     * Adds the 18-pixel offset from a tick label's left edge to the thumb's x, the same offset the
     * layout and press code add inline.
     */
    private static int thumbOffset(int posX) {
        return posX + 18;
    }


    /**
     * Reads the ratio stored in the shared settings; the layout code and a failed parse in
     * applyRatio both fall back to it.
     */
    private static int getCurrentRatio() {
        return AppState.getInstance().settings.getRatio();
    }

    // Maps a ratio value to the X pixel position on the slider track for the thumb
    private int getTickX(int ratio) {
        int thumbPosition = 0;
        // The test reduces to ratio >= 37, so anything lower, including values under 25, maps to
        // the 25 tick. Each band is centered on a tick: 37 to 61 gives 50, and 110 falls in 87 to
        // 111, giving tickX3 + 18 = 142 + 18 = 160.
        if (ratio >= 25 && ratio >= 37) {

            if (ratio >= 37 && ratio < 62) {
                thumbPosition = tickX1 + 18;
            } else if (ratio >= 62 && ratio < 87) {
                thumbPosition = tickX2 + 18;
            } else if (ratio >= 87 && ratio < 112) {
                thumbPosition = tickX3 + 18;
            } else if (ratio >= 112 && ratio < 137) {
                thumbPosition = tickX4 + 18;
            } else if (ratio >= 137 && ratio < 162) {
                thumbPosition = tickX5 + 18;
            } else if (ratio >= 162 && ratio < 187) {
                thumbPosition = tickX6 + 18;
            } else if (ratio >= 187) {
                // Every value from 187 up, including values over 200, lands on the 200 tick.
                thumbPosition = tickX7 + 18;
            }

        } else {
            thumbPosition = tickX0 + 18;
        }
        return thumbPosition;
    }

    // Lays out all panel components based on the current ratio
    private void layoutComponents() {

        titleLabel.setBounds(157, 10, 120, 26);

        // With spacing 44 the ticks sit at x 10, 54, 98, 142, 186, 230, 274 and 318; shifting left
        // by 1 or 2 is the same as multiplying by 2 or 4.
        tickX0 = 10;				//  25% tick
        tickX1 = tickX0 + getTickSpacing();	//  50% tick
        tickX2 = tickX0 + (getTickSpacing() << 1);	//  75% tick
        tickX3 = tickX0 + (getTickSpacing() * 3);	// 100% tick
        tickX4 = tickX0 + (getTickSpacing() << 2);	// 125% tick
        tickX5 = tickX0 + getTickSpacing() * 5;	// 150% tick
        tickX6 = tickX0 + getTickSpacing() * 6;	// 175% tick
        tickX7 = tickX0 + getTickSpacing() * 7;	// 200% tick

        // Reloads the stored ratio, replacing any slider choice not yet applied.
        currentRatio = getCurrentRatio();

        int ratio = currentRatio;

        int thumbPosition = 0;
        // Same banding as getTickX, written out inline.
        if (ratio >= 25 && ratio >= 37) {

            if (ratio >= 37 && ratio < 62) {
                thumbPosition = tickX1 + 18;
            } else if (ratio >= 62 && ratio < 87) {
                thumbPosition = tickX2 + 18;
            } else if (ratio >= 87 && ratio < 112) {
                thumbPosition = tickX3 + 18;
            } else if (ratio >= 112 && ratio < 137) {
                thumbPosition = tickX4 + 18;
            } else if (ratio >= 137 && ratio < 162) {
                thumbPosition = tickX5 + 18;
            } else if (ratio >= 162 && ratio < 187) {
                thumbPosition = tickX6 + 18;
            } else if (ratio >= 187) {
                thumbPosition = tickX7 + 18;
            }

        } else {
            thumbPosition = tickX0 + 18;
        }

        this.thumbX = thumbPosition;

        ratioField.setText(String.valueOf(currentRatio));
        // Layout leaves the field unfocusable; only a press on the field enables typing again.
        ratioField.setFocusable(false);

        // Each label is 40 wide from its tick x, so the thumb's left edge at tick + 18 sits 2
        // pixels left of the label's middle at tick + 20.
        tickLabel25.setBounds(tickX0, 75, 40, 20);
        tickLabel50.setBounds(tickX1, 75, 40, 20);
        tickLabel75.setBounds(tickX2, 75, 40, 20);
        tickLabel100.setBounds(tickX3, 75, 40, 20);
        tickLabel125.setBounds(tickX4, 75, 40, 20);
        tickLabel150.setBounds(tickX5, 75, 40, 20);
        tickLabel175.setBounds(tickX6, 75, 40, 20);
        tickLabel200.setBounds(tickX7, 75, 40, 20);
        // The field starts just past the last label at 318 + 40 = 358, and the percent sign starts
        // at 358 + 45 = 403.
        ratioField.setBounds(tickX7 + 40, 75, 40, 20);
        percentLabel.setBounds(tickX7 + 40 + 45, 75, 15, 20);


        okButton.setFont(this.getTitleFont());
        cancelButton.setFont(this.getTitleFont());
        applyButton.setFont(this.getTitleFont());


        // Buttons are 75 wide with 5-pixel gaps between them: 189 to 264, 269 to 344 and 349 to
        // 424.
        okButton.setBounds(189, 110 - buttonYOffset, 75, buttonHeight);
        cancelButton.setBounds(269, 110 - buttonYOffset, 75, buttonHeight);
        applyButton.setBounds(349, 110 - buttonYOffset, 75, buttonHeight);


        this.repaint();

    }

    // Lazily initialized spacing between ticks (44 pixels)
    private int getTickSpacing() {
        // A positive value is returned as is; zero, the value the constructors set, becomes 44.
        if (tickSpacing > 0) {
            return this.tickSpacing;
        } else {
            tickSpacing = 44;

            return this.tickSpacing;
        }
    }

    /**
     * Paints a fixed frame, track and thumb; only the thumb's x depends on state, so a repaint is
     * needed after thumbX changes.
     */
    public final void paintComponent(Graphics graphics) {
        // A dark outer rectangle from (10, 40) to (424, 100), with a light one inset by one pixel,
        // encloses the thumb row at y 56 and the labels at y 75 to 95.
        graphics.setColor(borderDarkColor);
        graphics.drawRect(10, 40, 414, 60);
        graphics.setColor(borderLightColor);
        graphics.drawRect(11, 41, 412, 58);

        graphics.setColor(textColor);

        // The track runs from x 30 to 340 at y 65, with 6-pixel end caps; the press zones use the
        // same 30 origin and accept x from 28 to 342.
        graphics.drawLine(30, 65, 340, 65);
        graphics.drawLine(30, 62, 30, 68);
        graphics.drawLine(340, 62, 340, 68);


        // Slider thumb
        graphics.drawImage(thumbIcon.getImage(), thumbX, 56, null);
    }

    /**
     * Loads the thumb image the same way initComponents does, replacing the current icon.
     */
    private void loadThumbImage() {
        ClassLoader classLoader = this.getClass().getClassLoader();

        URL url = classLoader.getResource("resources/setting/thumb.png");
        this.thumbIcon = new ImageIcon(url);
    }

    /**
     * Same hit test and snapping as mousePressed, taking panel coordinates directly.
     */
    private void selectRatioAt(int mouseX, int mouseY) {
        // Presses outside y 55 to 75 and x 28 to 342 change nothing; that band covers the thumb
        // row at y 56 and the track at y 65.
        if (mouseY > 75) {
            return;
        }

        if (mouseY < 55) {
            return;
        }

        if (mouseX < 28) {
            return;
        }

        if (mouseX > 342) {
            return;
        }

        // Zones switch halfway between ticks. With spacing 44 the half step is 22, so x below 52
        // gives 25, 52 to 95 gives 50, 96 to 139 gives 75, and so on, with 316 and above giving
        // 200. For example, x 150 picks 100 and puts the thumb at 142 + 18 = 160.
        int tickSpace = this.getTickSpacing();
        int tickSafeHalf = tickSpace / 2;

        if (mouseX < 30 + tickSafeHalf) {
            this.thumbX = tickX0 + 18;
            this.currentRatio = 25;

        } else if (mouseX >= 30 + tickSafeHalf && mouseX < 30 + tickSpace + tickSafeHalf) {
            this.thumbX = tickX1 + 18;
            this.currentRatio = 50;
        } else if (mouseX >= 30 + tickSpace + tickSafeHalf && mouseX < 30 + (tickSpace << 1) + tickSafeHalf) {
            this.thumbX = tickX2 + 18;
            this.currentRatio = 75;
        } else if (mouseX >= 30 + (tickSpace << 1) + tickSafeHalf && mouseX < 30 + (tickSpace * 3) + tickSafeHalf) {
            this.thumbX = tickX3 + 18;
            this.currentRatio = 100;
        } else if (mouseX >= 30 + (tickSpace * 3) + tickSafeHalf && mouseX < 30 + (tickSpace << 2) + tickSafeHalf) {
            this.thumbX = tickX4 + 18;
            this.currentRatio = 125;
        } else if (mouseX >= 30 + (tickSpace << 2) + tickSafeHalf && mouseX < 30 + (tickSpace * 5) + tickSafeHalf) {
            this.thumbX = tickX5 + 18;
            this.currentRatio = 150;
        } else if (mouseX >= 30 + (tickSpace * 5) + tickSafeHalf && mouseX < 30 + (tickSpace * 6) + tickSafeHalf) {
            this.thumbX = tickX6 + 18;
            this.currentRatio = 175;
        } else if (mouseX >= 30 + (tickSpace * 6) + tickSafeHalf) {
            this.thumbX = tickX7 + 18;
            this.currentRatio = 200;
        }

        // The field shows the new value, but the settings change only when applyRatio runs.
        ratioField.setText(String.valueOf(currentRatio));
        ratioField.setFocusable(false);
        this.repaint();

    }

    /**
     * Parses the field, clamps the value, writes it back into the field and stores it in the
     * shared settings; values between ticks, such as 110, are stored as typed.
     */
    private void applyRatio() {
        // Empty or non-numeric text keeps the stored ratio; the value is kept within 25 to 200.
        try {
            this.currentRatio = (new Integer(ratioField.getText()));
        } catch (NumberFormatException e) {
            this.currentRatio = getCurrentRatio();
        }

        // For example, 300 becomes 200 and 10 becomes 25. The thumb stays where it is, because
        // only layout and track presses set thumbX.
        if (this.currentRatio > 200) {
            this.currentRatio = 200;
        } else if (this.currentRatio < 25) {
            this.currentRatio = 25;
        }
        ratioField.setText(String.valueOf(currentRatio));

        AppState.getInstance().settings.setRatio(this.currentRatio);
    }

    /**
     * Does nothing; the ratio and thumb are reloaded on move events.
     */
    @Override
    public final void refresh() {
    }

    public final void componentHidden(ComponentEvent componentevent) {
    }

    /**
     * Performs the same layout as layoutComponents. Move events are where tick positions, label
     * and button bounds and the thumb get set from the stored ratio, so each move also drops a
     * slider choice that was not applied.
     */
    public final void componentMoved(ComponentEvent componentevent) {
        titleLabel.setBounds(157, 10, 120, 26);

        tickX0 = 10;				//  25% tick
        tickX1 = tickX0 + this.getTickSpacing();	//  50% tick
        tickX2 = tickX0 + (this.getTickSpacing() << 1);	//  75% tick
        tickX3 = tickX0 + (this.getTickSpacing() * 3);	// 100% tick
        tickX4 = tickX0 + (this.getTickSpacing() << 2);	// 125% tick
        tickX5 = tickX0 + this.getTickSpacing() * 5;	// 150% tick
        tickX6 = tickX0 + this.getTickSpacing() * 6;	// 175% tick
        tickX7 = tickX0 + this.getTickSpacing() * 7;	// 200% tick

        currentRatio = getCurrentRatio();

        int ratio = currentRatio;

        int thumbPosition = 0;

        // Values under 37 fall to the else branch and the 25 tick; a stored 75 puts the thumb at
        // 98 + 18 = 116.
        if (ratio >= 25 && ratio >= 37) {

            if (ratio >= 37 && ratio < 62) {
                thumbPosition = tickX1 + 18;
            } else if (ratio >= 62 && ratio < 87) {
                thumbPosition = tickX2 + 18;
            } else if (ratio >= 87 && ratio < 112) {
                thumbPosition = tickX3 + 18;
            } else if (ratio >= 112 && ratio < 137) {
                thumbPosition = tickX4 + 18;
            } else if (ratio >= 137 && ratio < 162) {
                thumbPosition = tickX5 + 18;
            } else if (ratio >= 162 && ratio < 187) {
                thumbPosition = tickX6 + 18;
            } else if (ratio >= 187) {
                thumbPosition = tickX7 + 18;
            }

        } else {
            thumbPosition = tickX0 + 18;
        }

        this.thumbX = thumbPosition;

        ratioField.setText(String.valueOf(currentRatio));
        ratioField.setFocusable(false);

        tickLabel25.setBounds(tickX0, 75, 40, 20);
        tickLabel50.setBounds(tickX1, 75, 40, 20);
        tickLabel75.setBounds(tickX2, 75, 40, 20);
        tickLabel100.setBounds(tickX3, 75, 40, 20);
        tickLabel125.setBounds(tickX4, 75, 40, 20);
        tickLabel150.setBounds(tickX5, 75, 40, 20);
        tickLabel175.setBounds(tickX6, 75, 40, 20);
        tickLabel200.setBounds(tickX7, 75, 40, 20);
        ratioField.setBounds(tickX7 + 40, 75, 40, 20);
        percentLabel.setBounds(tickX7 + 40 + 45, 75, 15, 20);

        okButton.setFont(this.getTitleFont());
        cancelButton.setFont(this.getTitleFont());
        applyButton.setFont(this.getTitleFont());

        // With osType 1 the buttons span y 107 to 140, inside the 145-pixel height; otherwise they
        // span y 110 to 132.
        okButton.setBounds(189, 110 - this.buttonYOffset, 75, this.buttonHeight);
        cancelButton.setBounds(269, 110 - this.buttonYOffset, 75, this.buttonHeight);
        applyButton.setBounds(349, 110 - this.buttonYOffset, 75, this.buttonHeight);


        this.repaint();

    }

    public final void componentResized(ComponentEvent componentevent) {
    }

    public final void componentShown(ComponentEvent componentevent) {
    }

    /**
     * OK stores the ratio and then closes, Cancel closes without storing, and Apply stores and
     * stays open; a track press alone never reaches the settings.
     */
    public final void actionPerformed(ActionEvent actionevent) {
        if (actionevent.getSource() == okButton) {
            applyRatio();
            owner.close();
        } else if (actionevent.getSource() == cancelButton) {
            owner.close();
        } else if (actionevent.getSource() == applyButton) {
            applyRatio();
        }
    }

    public final void mouseClicked(MouseEvent mouseevent) {
    }

    public final void mouseEntered(MouseEvent mouseevent) {
    }

    public final void mouseExited(MouseEvent mouseevent) {
    }

    /**
     * The ratio field also reports presses here in its own coordinates. Its height is 20, so its y
     * is below 55 and a press on it only makes it focusable before returning early.
     */
    public final void mousePressed(MouseEvent mouseevent) {
        if (mouseevent.getSource() == ratioField) {
            ratioField.setFocusable(true);
        }

        int mouseX = mouseevent.getX();
        int mouseY = mouseevent.getY();



        if (mouseY > 75) {
            return;
        }

        if (mouseY < 55) {
            return;
        }

        if (mouseX < 28) {
            return;
        }

        if (mouseX > 342) {
            return;
        }

        // Same zones as selectRatioAt: each tick owns the x range from halfway before it to
        // halfway after it.
        int tickSpace = this.getTickSpacing();
        int tickSafeHalf = tickSpace / 2;

        if (mouseX < 30 + tickSafeHalf) {
            this.thumbX = tickX0 + 18;
            this.currentRatio = 25;

        } else if (mouseX >= 30 + tickSafeHalf && mouseX < 30 + tickSpace + tickSafeHalf) {
            this.thumbX = tickX1 + 18;
            this.currentRatio = 50;
        } else if (mouseX >= 30 + tickSpace + tickSafeHalf && mouseX < 30 + (tickSpace << 1) + tickSafeHalf) {
            this.thumbX = tickX2 + 18;
            this.currentRatio = 75;
        } else if (mouseX >= 30 + (tickSpace << 1) + tickSafeHalf && mouseX < 30 + (tickSpace * 3) + tickSafeHalf) {
            this.thumbX = tickX3 + 18;
            this.currentRatio = 100;
        } else if (mouseX >= 30 + (tickSpace * 3) + tickSafeHalf && mouseX < 30 + (tickSpace << 2) + tickSafeHalf) {
            this.thumbX = tickX4 + 18;
            this.currentRatio = 125;
        } else if (mouseX >= 30 + (tickSpace << 2) + tickSafeHalf && mouseX < 30 + (tickSpace * 5) + tickSafeHalf) {
            this.thumbX = tickX5 + 18;
            this.currentRatio = 150;
        } else if (mouseX >= 30 + (tickSpace * 5) + tickSafeHalf && mouseX < 30 + (tickSpace * 6) + tickSafeHalf) {
            this.thumbX = tickX6 + 18;
            this.currentRatio = 175;
        } else if (mouseX >= 30 + (tickSpace * 6) + tickSafeHalf) {
            this.thumbX = tickX7 + 18;
            this.currentRatio = 200;
        }

        // Turning focus off after a track press blocks typing in the field until the field is
        // pressed again.
        this.ratioField.setText(String.valueOf(this.currentRatio));
        this.ratioField.setFocusable(false);
        this.repaint();


    }

    public final void mouseReleased(MouseEvent mouseevent) {
    }

}
