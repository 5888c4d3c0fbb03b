package com.elrilin.barpassclub.utils;

/**
 * Where the backend is. URL_PATH ends in '/'; its port follows the barpass.port setting (a system
 * property, 8089 when unset), on which the backend replacement listens on this machine.
 */
public class Config {

    public static final String URL_PATH =
            "http://localhost:" + System.getProperty("barpass.port", "8089") + "/";
}
