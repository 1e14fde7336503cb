/*
 * Wraps AES-CBC string encryption around a named key held in the Android keystore. The constructor
 * loads the keystore, then looks the key up by name and creates one only when none is found, so
 * one instance keeps a single key for all later calls. encrypt emits Base64 cipher text and a
 * Base64 IV joined by a comma. decrypt takes that exact form apart to rebuild the cipher with the
 * same IV.
 */
package com.belvivan.punkpandaapp.chatapp.utils;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Cryptography {

    private final String TAG = "Cryptography";
    final private String ANDROID_KEY_STORE = "AndroidKeyStore";
    final private String SEPARATOR = ",";
    final private String TRANSFORMATION;
    private SecretKey secretKey;
    private KeyStore keyStore;
    private final String keyName;

    public Cryptography(@NonNull String keyName)  throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, NoSuchProviderException, InvalidAlgorithmParameterException, InvalidKeySpecException {
        // Both branches pick the same transformation, so it is AES/CBC/PKCS7Padding on every API
        // level.
        TRANSFORMATION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                "AES/CBC/PKCS7Padding" :
                "AES/CBC/PKCS7Padding";
        this.keyName = keyName;
        // The keystore must be loaded before loadOrGenerateKey, which reads entries from it.
        initKeystore();
        loadOrGenerateKey();
    }



    private void loadOrGenerateKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeySpecException {
        // getKey swallows keystore errors and leaves secretKey null, so a failed lookup also leads
        // to generating a key.
        getKey();
        if (secretKey == null) {
            generateKey();
        }
    }

    private void initKeystore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // Loading with a null parameter opens the Android keystore, which needs no stream or
        // password.
        keyStore.load(null);
    }

    private void getKey() {
        try {
            // A missing alias yields null, leaving secretKey unset.
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyName, null);
            if (secretKeyEntry != null) {
                secretKey = secretKeyEntry.getSecretKey();
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
            e.printStackTrace();
        }
    }

    private void generateKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the keystore provider creates the key under keyName, limited to CBC
            // with PKCS7 padding. This matches TRANSFORMATION, so the cipher init accepts it.
            keyGenerator.init(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7) .build());
            secretKey = keyGenerator.generateKey();
        } else {
            // Below API 23 the key is built in memory from random bytes.
            byte[] bytes = getSecureRandom(128);
            secretKey =generateKey(bytes);
        }
    }

    public final SecretKey generateKey(byte[] bytes) {
        return new SecretKeySpec(bytes, "AES");
    }

    public final byte[] getSecureRandom(int length) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[length];
        secureRandom.nextBytes(bytes);
        return bytes;
    }

    public String encrypt(String toEncrypt) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // Initialising for encryption without parameters lets the cipher pick a fresh IV, which is
        // read back here so decrypt can reuse it.
        String iv = Base64.encodeToString(cipher.getIV(),Base64.DEFAULT);
        // Base64 output never contains a comma, so the separator is unambiguous.
        return Base64.encodeToString(cipher.doFinal(toEncrypt.getBytes(StandardCharsets.UTF_8)),Base64.DEFAULT)
                + SEPARATOR +iv;
    }


    public final String decrypt(String toDecrypt) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Input such as "DATA,IV" splits into two parts; a missing or extra comma gives another
        // count and raises AssertionError.
        String[] split = toDecrypt.split(SEPARATOR);
        if (split.length != 2) {
            throw new AssertionError("String to decrypt must be of the form: 'BASE64_DATA" + SEPARATOR + "BASE64_IV'");
        }
        byte[] toDecryptBytes = Base64.decode(split[0],Base64.DEFAULT);
        byte[] iv = Base64.decode(split[1],Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        // The IV from the string must be the one encrypt produced; a different IV corrupts the
        // first block of clear text.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        return new String(cipher.doFinal(toDecryptBytes), StandardCharsets.UTF_8);
    }
}
