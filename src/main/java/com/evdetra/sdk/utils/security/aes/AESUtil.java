/*
 * Stateless AES helpers that encrypt or decrypt a byte array in a single doFinal call, using the
 * raw password bytes as the key with ECB mode and PKCS5 padding; each call gets a fresh Cipher.
 */
package com.evdetra.sdk.utils.security.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *    <b>AES</b>
 *     <b>Tip:</b><br/>所选用的算法为AES，工作模式为ECB，Padding为PKCS5Padding
 */
public class AESUtil{

    private static final String ALGORITHM = "AES/ecb/PKCS5Padding";

    /**
     * 使用AES加密原始字符串
     *
     * @param content  待加密内容
     * @param password 加密密码
     */
    public static byte[] encrypt(byte[] content, byte[] password) throws Exception {

        // The password bytes become the key directly, so their length must be 16, 24 or 32 or init
        // throws InvalidKeyException.
        SecretKeySpec key = new SecretKeySpec(password, "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);

        return cipher.doFinal(content);
    }

    /**
     * 使用AES解密字符串
     *
     * @param content  待解密内容
     * @param password 解密密钥
     */
    public static byte[] decrypt(byte[] content, byte[] password) throws Exception {

            SecretKeySpec key = new SecretKeySpec(password, "AES");
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key);

            // Throws when the input is not a whole number of blocks or the padding does not check
            // out, as happens with a wrong key.
            return cipher.doFinal(content);

    }
}
