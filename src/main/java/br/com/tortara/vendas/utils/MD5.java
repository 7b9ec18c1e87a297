/*
 * Computes the MD5 of a file by streaming it through MessageDigest in 8 KB chunks and returns
 * lowercase hex. A missing algorithm or unopenable file is logged and gives null, while a read
 * failure is thrown as RuntimeException; once opened, the stream is closed in finally.
 */
package br.com.tortara.vendas.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    private static final String TAG = "MD5";

    public static String calculateMD5(File updateFile) {

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            android.util.Log.e(TAG, "Exception while getting digest", e);
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(updateFile);
        } catch (FileNotFoundException e) {
            android.util.Log.e(TAG, "Exception while getting FileInputStream", e);
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            // read returns -1 at end of stream, which ends the loop.
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5sum = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            // BigInteger drops leading zeros, so a digest starting with byte 0x0f gives 31 digits;
            // padding to 32 with '0' restores the fixed width.
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                android.util.Log.e(TAG, "Exception on closing MD5 input stream", e);
            }
        }
    }
}
