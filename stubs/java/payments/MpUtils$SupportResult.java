package payments;

/**
 * Stand-in for the Fortumo SDK's operator-support answer (MpUtils.SupportResult), filled in by
 * SupportedOperatorCallback.
 */
class MpUtils$SupportResult {
    boolean supported;
}
