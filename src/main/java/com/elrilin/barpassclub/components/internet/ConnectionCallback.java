/*
 * Reports, as a single boolean, whether an active connection was found.
 */
package com.elrilin.barpassclub.components.internet;

interface ConnectionCallback {
    void hasActiveConnection(boolean connected);
}
