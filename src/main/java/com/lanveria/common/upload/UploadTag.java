/*
 * Declares an empty class with no fields or methods.
 */
package com.lanveria.common.upload;

public class UploadTag {

}
