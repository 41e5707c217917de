/*
 * Declares an empty class with no fields or methods.
 */
package app.placeholder.extra;

public class PlaceholderTwo {
}
