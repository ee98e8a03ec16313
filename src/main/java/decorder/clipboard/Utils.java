package decorder.clipboard;

/**
 * A listener of a transfer's progress.
 */
public final class Utils {
}
