/*
 * Checked exception for Ewave failures, built either from a server fault in the reply header or
 * from a reply that could not be read or parsed.
 */
package br.com.tortara.mobile.ewave;

public class EwaveException extends Exception {
    private static String CANNOT_READPARSE_CONTENT = "Cannot read/parse Ewave content.";

    /**
     * Ewave exception on server side
     * @param errorCode Error code
     * @param errorMessage Error message
     * @return Ewave exception
     */
    public static EwaveException Fault(int errorCode, String errorMessage) {
        // Error code 42 with message "x" gives "Code: 42 - x".
        return new EwaveException(String.format("Code: %s - %s", errorCode, errorMessage));
    }

    /**
     * Ewave client-side exception
     * @param exception Origin exception
     * @return Ewave exception
     */
    public static EwaveException CannotReadOrParseContent(Throwable exception) {
        return new EwaveException(CANNOT_READPARSE_CONTENT, exception);
    }

    private static final long serialVersionUID = 4937396050607505234L;

    public EwaveException(String string) {
        super(string);
    }

    public EwaveException(String string, Throwable throwable) {
        super(string, throwable);
    }

    public EwaveException(Throwable throwable) {
        // Takes its message from the cause, so a cause without a message gives a null message.
        super(throwable.getMessage(), throwable);
    }
}
