/*
 * Refuses a null, empty or all-blank string; every character is accepted.
 */
package vrts.common.utilities;

public class EmptyStringValidator implements InputTextValidator {

    public EmptyStringValidator() {
    }

    public boolean isValid(String s) {
        return (s != null) && (s.trim().length() > 0);
    }

    public boolean isValid(char c) {
        return true;
    }
}
