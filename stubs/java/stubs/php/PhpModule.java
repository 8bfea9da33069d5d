package stubs.php;

/**
 * Stand-in for: the game's PHP API server (see PhpStubServer). A part adds the calls its screens
 * make by writing a class stubs.php.RoomModule, LobbyModule, PopupModule, PayModule or SdkModule
 * with a public no-argument constructor that implements this interface; PhpStubServer loads each
 * one present and calls register once.
 */
public interface PhpModule {
	void register(PhpStubServer server);
}
