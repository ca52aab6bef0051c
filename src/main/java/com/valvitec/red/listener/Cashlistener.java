/*
 * Callback with two no-argument hooks: send a message and clear it.
 */
package com.valvitec.red.listener;

public interface Cashlistener {
    void sendMsg();
    void clearMsg();
}
