/*
 * Declares another empty final class with no declared members at all.
 */
package com.lanveria.androidmarkettaiyuroyal;

public final class AppResources {

}
