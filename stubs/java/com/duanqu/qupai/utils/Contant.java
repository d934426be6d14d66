package com.duanqu.qupai.utils;

/**
 * Stand-in for the live SDK's licence state: only a successful licence check would set isAuth,
 * and the licence stand-in (com.duanqu.qupai.auth.AuthService) never gives one.
 */
public class Contant {
    public static boolean isAuth = false;
}
