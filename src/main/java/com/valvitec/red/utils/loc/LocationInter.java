/*
 * A location source: startLoc reports a fix to the listener, and release frees the source.
 */
package com.valvitec.red.utils.loc;

public interface LocationInter {

    void startLoc(LocationListener locationListener);
    void release();

}
