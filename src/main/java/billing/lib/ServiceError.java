package billing.lib;

import java.io.IOException;

/**
 * A failure to get or read a service description. A fatal error is not retried; one that requires
 * a lock marks the cached description as unusable.
 */
public class ServiceError extends IOException {

    private static final long serialVersionUID = 1L;

    private final boolean fatal;
    private final int errorCode;
    private final boolean lockRequired;

    public ServiceError(boolean fatal, int errorCode, String message) {
        this(fatal, errorCode, message, fatal);
    }

    public ServiceError(boolean fatal, int errorCode, String message, boolean lockRequired) {
        super(message);
        this.fatal = fatal;
        this.errorCode = errorCode;
        this.lockRequired = lockRequired;
    }

    public boolean isFatal() {
        return fatal;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isLockRequired() {
        return lockRequired;
    }
}
