package com.lanveria.newpay.paymodels;

/**
 * Passed to the SDK when LanreVanModel is registered; n ignores both of its arguments.
 */
class LanreVanCallback implements com.lanrevan.interfaceClass.a {
    final LanreVanModel model;

    LanreVanCallback(LanreVanModel lanreVanModel) {
        model = lanreVanModel;
    }

    @Override
    public void n(String s, String s1) {

    }
}
