/*
 * Removes Unicode whitespace from both ends through String.strip and returns a new String.
 */
package unnamed;

public final class StringUtils {

    public static CharSequence trim(CharSequence text) {
        return text.toString().strip();
    }
}
