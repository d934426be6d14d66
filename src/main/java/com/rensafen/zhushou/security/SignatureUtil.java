package com.rensafen.zhushou.security;

import com.evlavio.base.utils.CipherUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters with the secret that the MMSecretInterface hands out.
 */
public class SignatureUtil {
    private static MMSecretInterface sSecretInterface;

    public static void setMMSecretInterface(MMSecretInterface secretInterface) {
        sSecretInterface = secretInterface;
    }

    /**
     * The "sign" header for exactly this map: the MD5 of "key=value&" for each pair in key order,
     * followed by "secret=" and the debug or release secret.
     */
    public static String getSignatureString(TreeMap<String, String> treeMap) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("secret=").append(sSecretInterface.isDebug()
                ? sSecretInterface.getSecretOfDebug() : sSecretInterface.getSecretOfRelease());
        return CipherUtil.md5(sb.toString());
    }
}
