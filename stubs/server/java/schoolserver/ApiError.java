/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

/**
 * A failed request: answered as the envelope with this (negative) Code and Message, Target = the given
 * target (null when none). The app's converter throws on Code &lt; 0 and shows Message.
 */
public class ApiError extends RuntimeException {

    /** Code of a business failure (wrong password, unknown record, missing parameter...). */
    public static final int FAILED = -2;

    private final int code;
    private final Object target;

    public ApiError(String message) {
        this(FAILED, message, null);
    }

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, Object target) {
        super(message);
        this.code = code;
        this.target = target;
    }

    public int code() {
        return code;
    }

    public Object target() {
        return target;
    }
}
