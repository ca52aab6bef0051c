/*
 * Receives the converted location after a fix succeeds.
 */
package com.valvitec.red.utils.loc;

import com.valvitec.red.bean.Location;

public interface LocationListener {
    void onLocateCompleted(Location location);
}
