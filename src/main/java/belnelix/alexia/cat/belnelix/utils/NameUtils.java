/*
 * Builds up to two upper-case initials from a name for an avatar placeholder, reading words split
 * on runs of whitespace.
 */
package belnelix.alexia.cat.belnelix.utils;

/**
 * Initials shown in place of a missing picture.
 */
public class NameUtils {

    /**
     * The upper-case first letters of the first two words: "ana garcía" gives "AG", "Luis" gives
     * "L", and null or a blank name gives "".
     */
    public static String getInitials(String name) {
        if (name == null) {
            return "";
        }

        StringBuilder initials = new StringBuilder();
        // Trimming first stops a leading space from giving an empty first word, and a blank name
        // splits to one empty word, which the isEmpty check skips.
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }
}
