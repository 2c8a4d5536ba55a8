package com.almevel.klt.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口 data 字段的加解密: AES/CBC/PKCS5Padding, 密文为 Base64 文本。
 * 密钥和向量只在这里设置, 服务端(stubs 中的替身)用同一个类。
 */
public class AESOperator {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "Kt7q2mW9xR4vB8nZ".getBytes(UTF_8);
    private static final byte[] IV = "p3Lc6Hs1Ye5Gd0Fu".getBytes(UTF_8);

    private static AESOperator instance;

    private AESOperator() {
    }

    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    /** 明文 -> Base64 密文 */
    public String encrypt(String src) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(src.getBytes(UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** Base64 密文 -> 明文; 不是本密钥的密文时返回 null */
    public String decrypt(String src) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(src, Base64.DEFAULT));
            return new String(out, UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
