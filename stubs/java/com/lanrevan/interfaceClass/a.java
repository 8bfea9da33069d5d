package com.lanrevan.interfaceClass;

/**
 * Stand-in for the LanreVan SDK's obfuscated init callback: n(code, message) once the SDK has
 * loaded its configuration.
 */
public interface a {
	void n(String code, String message);
}
