/*
 * Declares an empty final class with no fields or methods.
 */
package decorder.color;

public final class EmptyColorHolder
{
}
