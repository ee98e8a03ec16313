package ui.browser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import app.state.AppState;
import ui.MenuButton;

class DialogsTest {

	Session session;

	@AfterEach
	void close() throws Exception {
		session.close();
	}

	static AbstractButton button(java.awt.Container panel, String text) {
		return Session.all(panel, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	/** Whether a shown pixel is one of the remote screen's. */
	static boolean onScreen(int rgb) {
		return (rgb & 0xFFFFFF) == 0xC04000 || (rgb & 0xFFFFFF) == 0x2060A0;
	}

	@Test
	void appliedSettingsReachTheHostWithAResolutionRequest() throws Exception {
		session = new Session(Session.image(320, 240), "Jex", "");
		Session.waitFor(() -> AppState.getInstance().getFrameInfo().count == 6);
		ControlPanel panel = session.choose(3, 0, ControlPanel.class);
		SwingUtilities.invokeAndWait(() -> {
			panel.networkCombo.setSelectedIndex(1);
			panel.antiAliasCheck.setSelected(true);
		});
		Session.click(panel.resolutionSlider, 5, 10);
		Session.click(panel.applyButton, 5, 5);
		Session.waitFor(() -> session.host.lastMessage(223, 2) != null);
		// control type, network, colour bits, quality; then width, height and colour bits
		assertArrayEquals(new byte[] { 'D', 'R', 24, 70 }, session.host.lastMessage(223, 1));
		assertArrayEquals(new byte[] { 32, 3, 0, 0, 88, 2, 0, 0, 24, 0, 0, 0 }, session.host.lastMessage(223, 2));
		assertTrue(Preferences.userNodeForPackage(ControlPanel.class).getBoolean("AntiAlias", false));
		assertEquals('R', AppState.getInstance().getNetworkType());

		// a click past the last of eight steps, with the step before it chosen, chooses the last
		ThumbSelector slider = new ThumbSelector();
		SwingUtilities.invokeAndWait(() -> {
			slider.setSize(180, 30);
			slider.setIcons(new java.util.ArrayList<>(java.util.Collections.nCopies(8, new javax.swing.ImageIcon())));
			slider.selectStep(6);
		});
		Session.click(slider, 179, 10);
		assertEquals(7, slider.getSelected());
	}

	@Test
	void settingCodesFollowTheChoices() throws Exception {
		session = new Session(Session.image(320, 240), "Jex", "");
		ControlPanel panel = session.choose(3, 0, ControlPanel.class);
		SwingUtilities.invokeAndWait(() -> {
			int[] bits = { 2, 8, 16, 24 };
			for (int state = 0; state < 4; state++) {
				panel.colorSlider.selectState(state);
				assertEquals(bits[state], panel.colorBitCount());
			}
			panel.networkCombo.setSelectedIndex(0);
			assertEquals('J', panel.selectedNetworkCode());
			panel.colorSlider.selectState(2);
			assertEquals('Z', panel.selectedNetworkCode());
			panel.networkCombo.setSelectedIndex(1);
			assertEquals('R', panel.selectedNetworkCode());
			assertEquals(70, panel.qualityCode());
		});
	}

	@Test
	void ratioAboveTheLimitIsCappedAndHalfRatioHalvesTheView() throws Exception {
		session = new Session(Session.image(320, 240), "Jex", "");
		RatioPanel panel = session.choose(3, 1, RatioPanel.class);
		JTextField field = Session.all(panel, JTextField.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			field.setText("300");
			button(panel, "Apply").doClick();
		});
		assertEquals(200, AppState.getInstance().settings.getRatio());
		assertEquals("200", field.getText());
		// no number keeps the stored ratio; below the limit is raised to it
		SwingUtilities.invokeAndWait(() -> {
			field.setText("abc");
			button(panel, "Apply").doClick();
		});
		assertEquals(200, AppState.getInstance().settings.getRatio());
		assertEquals("200", field.getText());
		SwingUtilities.invokeAndWait(() -> {
			field.setText("10");
			button(panel, "Apply").doClick();
		});
		assertEquals(25, AppState.getInstance().settings.getRatio());
		SwingUtilities.invokeAndWait(() -> {
			field.setText("50");
			button(panel, "OK").doClick();
		});
		assertEquals(50, AppState.getInstance().getViewer().getScreenScale());
		java.awt.image.BufferedImage shown = session.shown(320, 240);
		assertTrue(onScreen(shown.getRGB(150, 5)));
		assertTrue(!onScreen(shown.getRGB(170, 5)));
	}

	@Test
	void aViewScrolledToTheEndShowsTheWholeScreenFromItsTopLeftOnceItFits() throws Exception {
		session = new Session(Session.image(1600, 1200), "Jex", "");
		decorder.scapDec.ScreenPanel view = AppState.getInstance().getViewer().view;
		SwingUtilities.invokeAndWait(() -> view.setVisibleArea(new Rectangle(1600, 1200, 0, 0)));
		RatioPanel panel = session.choose(3, 1, RatioPanel.class);
		SwingUtilities.invokeAndWait(() -> {
			Session.all(panel, JTextField.class).get(0).setText("25");
			button(panel, "OK").doClick();
		});
		assertEquals(new Rectangle(0, 0, 1600, 1200), view.getVisibleArea());
	}

	@Test
	void screenModeSwitchesBetweenFitAndActualSize() throws Exception {
		session = new Session(Session.image(320, 240), "Jex", "");
		ScreenSettingsPanel2 panel = session.choose(3, 2, ScreenSettingsPanel2.class);
		SwingUtilities.invokeAndWait(() -> {
			button(panel, "Local screen").doClick();
			button(panel, "Fit to window").setSelected(true);
			button(panel, "Fit to window").doClick();
			button(panel, "Fit to window").doClick();
			button(panel, "OK").doClick();
		});
		assertEquals(0, AppState.getInstance().getViewer().getScreenMode());
		Rectangle fitted = AppState.getInstance().getViewer().view.getVisibleArea();
		assertEquals(new Rectangle(0, 0, 320, 240), fitted);
		int width = AppState.getInstance().getViewer().view.getWidth();
		assertTrue(onScreen(session.shown(width, 5).getRGB(width - 1, 0)));
		ScreenSettingsPanel2 again = session.choose(3, 2, ScreenSettingsPanel2.class);
		SwingUtilities.invokeAndWait(() -> {
			button(again, "Remote screen").doClick();
			button(again, "OK").doClick();
		});
		assertEquals(3, AppState.getInstance().getViewer().getScreenMode());
		assertTrue(!onScreen(session.shown(width, 5).getRGB(width - 1, 0)));
	}

	@Test
	void screenSettingsOpenedBeforeTheFirstFrameResize() throws Exception {
		try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
			session = new Session(Session.image(320, 240), "Jex", "@port=" + silent.getLocalPort());
			ScreenSettingsPanel2 panel = session.choose(3, 2, ScreenSettingsPanel2.class);
			ImageZoomPanel preview = Session.all(panel, ImageZoomPanel.class).get(0);
			SwingUtilities.invokeAndWait(() -> preview.dispatchEvent(new java.awt.event.ComponentEvent(preview, java.awt.event.ComponentEvent.COMPONENT_RESIZED)));
			assertTrue(!preview.vScrollBar.isVisible());
		}
	}

	@Test
	void draggingTheNavigatorFrameScrollsTheView() throws Exception {
		session = new Session(Session.image(1600, 1200), "Jex", "");
		PreviewPanel preview = session.choose(3, 3, PreviewPanel.class);
		ImagePanel frame = Session.all(preview, ImagePanel.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 45, 35, 1, false, MouseEvent.BUTTON1));
		});
		Rectangle visible = AppState.getInstance().getViewer().view.getVisibleArea();
		// the navigator shows the 1600-pixel screen 240 wide: 40 pixels there are 266 on the screen
		assertEquals(266, visible.x, 2);
		assertEquals(200, visible.y, 2);
		// scrolled from the view, the frame follows
		SwingUtilities.invokeAndWait(() -> AppState.getInstance().getViewer().view.setVisibleArea(new Rectangle(0, 0, 0, 0)));
		Session.waitFor(() -> frame.getY() == LayoutConstants.topOffset);
		assertEquals(new java.awt.Point(0, LayoutConstants.topOffset), frame.getLocation());
	}

	@Test
	void fullScreenBarRunsItsClockAndRestoresTheWindow() throws Exception {
		session = new Session(Session.image(320, 240), "Jex", "");
		TitleBar bar = session.choose(3, 4, TitleBar.class);
		assertEquals(2, session.frame.getViewMode());
		assertTrue(!session.find(ui.StatusBar.class).isVisible());
		MenuButton fullScreen = (MenuButton) session.frame.getMainPanel().button3Popup.getComponents()[4];
		int twoLines = fullScreen.createToolTip().getPreferredSize().height;
		Session.waitFor(() -> bar.timeLabel.getText().equals(AppState.getInstance().getStatusBar().getTimeText()) && bar.getHeight() == 35);
		assertEquals(AppState.getInstance().getStatusBar().getTimeText(), bar.timeLabel.getText());
		MenuButton restore = Session.all(bar, MenuButton.class).get(7);
		SwingUtilities.invokeAndWait(() -> restore.dispatchEvent(new MouseEvent(restore, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
		assertEquals(0, session.frame.getViewMode());
		assertTrue(session.find(ui.StatusBar.class).isVisible());
		// the restore sets a one-line hint: the tip loses its second line; a third line is dropped
		int oneLine = fullScreen.createToolTip().getPreferredSize().height;
		assertTrue(oneLine < twoLines);
		fullScreen.setToolTipText("one\ntwo");
		java.awt.Dimension two = fullScreen.createToolTip().getPreferredSize();
		org.junit.jupiter.api.Assertions.assertTimeoutPreemptively(java.time.Duration.ofSeconds(2), () -> fullScreen.setToolTipText("one\ntwo\nthree"));
		assertEquals(two, fullScreen.createToolTip().getPreferredSize());
	}
}
