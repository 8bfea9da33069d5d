/*
 * Holds one help row's text, bold flag and icon for the adapter.
 */
package com.lanveria.entity.gradedesc;

public class GradeDescItem {
    public boolean bold;
    public boolean highlighted;
    public int imageRes;
    public String text;
}
