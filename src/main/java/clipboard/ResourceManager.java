package clipboard;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The UI strings, read once from resources/strings.properties. getString hands out the same
 * String instance for a key on every call.
 */
public final class ResourceManager {

	private static ResourceManager instance = null;

	private final Properties strings = new Properties();

	private ResourceManager() {
		try (InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream("resources/strings.properties")) {
			strings.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static synchronized ResourceManager current() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/** The text of a key, or the key itself when the table has none. */
	public String getString(String key) {
		String text = strings.getProperty(key);
		return text != null ? text : key;
	}

	public boolean isEnglish() {
		return "en".equals(strings.getProperty("LANGUAGE"));
	}

	public boolean isJapanese() {
		return "ja".equals(strings.getProperty("LANGUAGE"));
	}
}
