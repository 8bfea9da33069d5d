package com.lanrevan.sdk.error;

import com.lanrevan.data.ErrorMessages;

/**
 * SDK自定义异常
 */
public class LanreVanException extends Exception {

	private static final long serialVersionUID = -3344348348107197428L;

	private final int errorCode;

	private final String formattedMessage;

	/**
	 * Constructor method.
	 * 
	 * @param pErrorCode
	 *            the error code.
	 * @param pMessage
	 *            the message (either raw will all parameters already replaced
	 *            or a message producing pattern).
	 * @param pFormatParams
	 *            the parameters to replace placeholders.
	 */
	public LanreVanException(final int pErrorCode, final String pMessage,
			final Object... pFormatParams) {
		// Passes a null cause, so getCause() returns null for exceptions built this way.
		this(null, pErrorCode, pMessage, pFormatParams);
	}

	/**
	 * Constructor method.
	 * 
	 * @param pCause
	 *            the cause throwable.
	 * @param pErrorCode
	 *            the error code.
	 * @param pMessage
	 *            the message (either raw will all parameters already replaced
	 *            or a message producing pattern).
	 * @param pFormatParams
	 *            the parameters to replace placeholders.
	 */
	public LanreVanException(Throwable pCause, final int pErrorCode,
			final String pMessage, final Object... pFormatParams) {
		// Only the cause goes to the superclass; the text reaches callers through the getMessage
		// override, not the Throwable message field.
		super(pCause);

		errorCode = pErrorCode;
		// Formatting happens once here, so later getMessage calls return the same stored string.
		formattedMessage = ErrorMessages.format(pMessage, pFormatParams);
	}

	/**
	 * Returns the error code.
	 * 
	 * @return int the error code.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns the message.
	 * 
	 * @return String the message.
	 */
	@Override
	public String getMessage() {
		// Returns the pre-formatted text rather than the superclass message, which holds only the
		// cause's description or null.
		return formattedMessage;
	}
}
