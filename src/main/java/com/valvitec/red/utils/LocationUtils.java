/*
 * Reports whether location can be obtained from the system location service.
 */
package com.valvitec.red.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
	public static boolean isLocServiceEnable(Context context){
		LocationManager locationManager
				= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
		// Either the GPS or the network provider being enabled is enough for true.
		if (gps || network) {
			return true;
		}

		return false;
	}
}
