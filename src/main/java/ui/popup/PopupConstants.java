/*
 * Declares a final public class with no members.
 */
package ui.popup;

public final class PopupConstants
{
}
