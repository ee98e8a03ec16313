package clipboard;

/**
 * The kinds of an HTTP response body.
 */
public final class HttpMethod {

	public static final int XML = 0;
	public static final int JSON = 1;
	public static final int JSON_ALT = 2;

	private HttpMethod() {
	}
}
