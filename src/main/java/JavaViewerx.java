import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.ResourceIconLoader;
import app.state.AppState;
import com.IpcController;
import com.SessionInfo;
import decorder.scapDec.JScreenViewer;
import ui.StatusBar;
import ui.ViewerFrame;

/**
 * The viewer's start. Its one argument is the launch string: key=value pairs joined by '@'
 * (see README).
 */
public final class JavaViewerx {

	private JavaViewerx() {
	}

	public static void main(String[] args) {
		String launch = args.length > 0 ? args[0] : "";
		SwingUtilities.invokeLater(() -> start(launch));
	}

	/** Builds and shows the viewer window; call on the event thread. */
	public static ViewerFrame start(String launch) {
		AppState.init();
		SessionInfo session = AppState.getInstance().getSessionInfo();
		readLaunchString(launch, session);
		ResourceIconLoader icons = new ResourceIconLoader(new JPanel());
		icons.loadIcons();
		AppState.getInstance().setIconLoader(icons);
		JScreenViewer viewer = new JScreenViewer();
		AppState.getInstance().setViewer(viewer);
		ViewerFrame frame = new ViewerFrame(viewer);
		StatusBar statusBar = AppState.getInstance().getStatusBar();
		statusBar.setSiteText(session.serverAddress + ":" + session.serverPort);
		statusBar.setState("Connecting");
		statusBar.setInfoText("Connecting");
		frame.setVisible(true);
		viewer.start();
		startControlChannel(viewer, session);
		return frame;
	}

	/**
	 * The control channel from the companion program: with localport the viewer connects to it,
	 * with localserverport it waits for it on that port.
	 */
	static IpcController startControlChannel(JScreenViewer viewer, SessionInfo session) {
		boolean connects = !session.localPort.isEmpty();
		if (!connects && session.localServerPort.isEmpty()) {
			return null;
		}
		IpcController ipc = new IpcController(viewer);
		ipc.setMode(connects ? 1 : 0);
		if (connects) {
			ipc.setPort(Integer.parseInt(session.localPort));
		} else {
			ipc.setAcceptPort(Integer.parseInt(session.localServerPort));
		}
		ipc.connect();
		Thread loop = new Thread(ipc::runIpcLoop, "control channel");
		loop.setDaemon(true);
		loop.start();
		return ipc;
	}

	/** Fills the session from the launch string's key=value pairs; unknown keys are left out. */
	static void readLaunchString(String launch, SessionInfo session) {
		for (String pair : launch.split("@")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String value = pair.substring(eq + 1);
			switch (pair.substring(0, eq)) {
			case "host":
				session.serverAddress = value;
				break;
			case "port":
				session.serverPort = value;
				break;
			case "localport":
				session.localPort = value;
				break;
			case "localserverport":
				session.localServerPort = value;
				break;
			case "url":
				session.url = value;
				break;
			case "room_id":
				session.roomId = value;
				break;
			case "user_name":
				session.userName = value;
				break;
			case "encurid":
				session.encUrid = value;
				break;
			default:
				break;
			}
		}
	}
}
