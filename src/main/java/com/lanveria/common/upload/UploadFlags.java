package com.lanveria.common.upload;

/**
 * 新手流程上报标志: each step of the flow is reported once; the hall clears them all.
 */
public class UploadFlags {

    public static boolean stepOneSent = false;

    public static boolean stepTwoSent = false;

    public static boolean stepThreeSent = false;

    public static boolean stepFourSent = false;

    public static boolean stepFiveSent = false;

    public static boolean stepSixSent = false;
}
