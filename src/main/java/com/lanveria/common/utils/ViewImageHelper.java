package com.lanveria.common.utils;

/**
 * BackgroundHelper under the name the login screen uses.
 */
public class ViewImageHelper extends BackgroundHelper {
}
