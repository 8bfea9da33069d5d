package com.braintreegateway.encryption;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Stand-in for Braintree's client-side encryption (obfuscated "b" = Braintree(publicKey), "gq" =
 * encrypt), a vendor download no registry serves. Each value is encrypted with a fresh AES key,
 * which is itself encrypted with the merchant's RSA public key (base64 X.509):
 * "$bt4|javascript_1_3_10$" + RSA(key) + "$" + iv+AES(value).
 */
public class b {

    private static final String PREFIX = "$bt4|javascript_1_3_10$";
    private final PublicKey publicKey;

    public b(String publicKey) throws Exception {
        byte[] der = Base64.decode(publicKey, Base64.DEFAULT);
        this.publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public String gq(String value) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey aesKey = generator.generateKey();
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(iv));
            byte[] data = aes.doFinal(value.getBytes("UTF-8"));
            byte[] ivAndData = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, ivAndData, 0, iv.length);
            System.arraycopy(data, 0, ivAndData, iv.length, data.length);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] wrappedKey = rsa.doFinal(Base64.encode(aesKey.getEncoded(), Base64.NO_WRAP));
            return PREFIX + Base64.encodeToString(wrappedKey, Base64.NO_WRAP) + "$"
                    + Base64.encodeToString(ivAndData, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }
}
