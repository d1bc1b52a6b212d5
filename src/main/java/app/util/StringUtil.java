/*
 * Joins by string concatenation, so a null value is appended as "null".
 */
package app.util;

/** String joining used by the data-binding mapper's error messages. */
public class StringUtil {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
