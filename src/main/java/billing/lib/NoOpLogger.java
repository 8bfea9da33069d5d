/*
 * Offers Logger-style method signatures that do nothing, each returning 0.
 */
package billing.lib;

public final class NoOpLogger {

	public static int debug(String msg) {
		return 0;
	}

	public static int debug(String msg, Throwable tr) {
		return 0;
	}

	public static int error(String msg) {
		return 0;
	}

	public static int error(String msg, Throwable tr) {
		return 0;
	}

	public static int warn(String msg) {
		return 0;
	}
}
