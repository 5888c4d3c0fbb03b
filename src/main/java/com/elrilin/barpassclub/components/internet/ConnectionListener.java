/*
 * Notified when Wi-Fi is switched on or switched off.
 */
package com.elrilin.barpassclub.components.internet;

interface ConnectionListener {

    void onWifiTurnedOn();
    void onWifiTurnedOff();
}
