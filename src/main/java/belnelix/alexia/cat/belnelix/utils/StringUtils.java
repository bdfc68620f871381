/*
 * Null-tolerant string checks for callers that may hold null.
 */
package belnelix.alexia.cat.belnelix.utils;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String text) {
        // Whitespace counts as content, so " " is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * Equality that accepts nulls: two nulls are equal, a null and a non-null are not.
     */
    public static boolean stringEquals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
