/*
 * Exposes two secret strings, one per build mode, plus a boolean isDebug flag.
 */
package com.rensafen.zhushou.security;

public interface MMSecretInterface {
    String getSecretOfDebug();

    String getSecretOfRelease();

    boolean isDebug();
}
