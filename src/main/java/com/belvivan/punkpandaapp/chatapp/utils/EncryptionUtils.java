package com.belvivan.punkpandaapp.chatapp.utils;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {
    private static final String cipherTransformation = getCipherTransformation();

    private static String getCipherTransformation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        }
            return "AES/CBC/PKCS7Padding";
    }


    public static String decrypt(String encryptedMessage,String key) throws GeneralSecurityException {
        byte[] encryptedBytes = Base64.decode(encryptedMessage, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        return new String(decrypt(encryptedBytes, keyBytes, keyBytes), Charset.forName("UTF-8"));
    }

    /**
     * Decrypt a byte[] of cipher text into clear text using the key bytes and initial vector.
     *
     * @param cipherText the encrypted bytes
     * @return clear text
     * @throws NoSuchAlgorithmException           Couldn't found a specific algorithm from the cipherTransformation
     * @throws NoSuchPaddingException             Couldn't found a specific padding from the cipherTransformation
     * @throws InvalidKeyException                Key was rejected
     * @throws InvalidAlgorithmParameterException Couldn't initialize the cipher
     * @throws IllegalBlockSizeException          Exception during the use of the cipher
     * @throws BadPaddingException                Exception during the use of the cipher
     */
    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(initialVector));
        return cipher.doFinal(cipherText);
    }


    private static byte[] getKeyBytes(String key) {
        byte[] keyBytes = new byte[16];
        byte[] keyBytesFromCharset = key.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(keyBytesFromCharset, 0, keyBytes, 0, Math.min(keyBytesFromCharset.length, keyBytes.length));
        return keyBytes;
    }

}
