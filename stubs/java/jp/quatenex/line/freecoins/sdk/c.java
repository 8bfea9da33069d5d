package jp.quatenex.line.freecoins.sdk;

/**
 * Stand-in for the LINE Free Coins SDK's obfuscated public facade (class "c"), which the game calls
 * from OpeningShowActivity. Each member hands on to FreeCoinsTracker.
 */
public class c {

	private final FreeCoinsTracker tracker;

	private c(FreeCoinsTracker tracker) {
		this.tracker = tracker;
	}

	/** startTracker(Context) */
	public static void bR(android.content.Context context) {
		FreeCoinsTracker.startTracker(context);
	}

	/** getInstance() */
	public static c VK() {
		return new c(FreeCoinsTracker.getInstance());
	}

	/** sendInstallEvent() */
	public void VN() {
		tracker.sendInstallEvent();
	}

	/** enableLogging(boolean) */
	public static void bQ(boolean enabled) {
		FreeCoinsTracker.enableLogging(enabled);
	}
}
