/*
 * Declares no members; it serves only as a type, such as the one FormatFactory holds.
 */
package unnamed;

public class ReaderSource {
}
