package com.elrilin.barpassclub.utils;

/**
 * Where the backend is. URL_PATH has no trailing '/', as each path put after it begins with one;
 * its port follows the barpass.port setting (a system property, 8089 when unset), on which the
 * backend replacement listens on this machine.
 */
public class Config {

    /**
     * Read once when the class loads, so the property must be set before Config is first used.
     */
    public static final String URL_PATH =
            "http://localhost:" + System.getProperty("barpass.port", "8089");
}
