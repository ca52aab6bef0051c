/*
 * Tests LocationActivity opened with entry_type 1. Before each test, amap.* system properties are
 * set for the map library's location and search calls: a temporary JSON file supplies one
 * reverse-geocode result and two places, plus a fixed coordinate and city. The properties are
 * cleared after each test. One test follows the happy path from the device position to a searched
 * place handed back as the result. The other covers a missing permission and location services
 * that are switched off.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.bean.Location;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.dialog.LocationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** LocationActivity as EditAddressActivity opens it (entry_type 1), on the location and search stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void placeTheDevice() throws Exception {
        // The regeocode block names the device position; pois is the search answer, listed in file
        // order.
        File search = folder.newFile("amap.json");
        Files.write(search.toPath(), ("{\"regeocode\":{\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"township\":\"北山街道\","
                + "\"street\":\"文三路\",\"formatAddress\":\"浙江省杭州市西湖区文三路\"},\"pois\":["
                + "{\"title\":\"西湖文化广场\",\"provinceName\":\"浙江省\",\"cityName\":\"杭州市\",\"adName\":\"下城区\",\"latitude\":30.28,\"longitude\":120.17},"
                + "{\"title\":\"西湖\",\"provinceName\":\"浙江省\",\"cityName\":\"杭州市\",\"adName\":\"西湖区\",\"latitude\":30.25,\"longitude\":120.15}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Every key set here is cleared in clear(), so no value carries over into later tests run
        // in the same JVM.
        System.setProperty("amap.search.file", search.getPath());
        System.setProperty("amap.latitude", "30.26");
        System.setProperty("amap.longitude", "120.16");
        System.setProperty("amap.city", "杭州市");
    }

    @After
    public void clear() {
        for (String key : new String[]{"amap.search.file", "amap.latitude", "amap.longitude", "amap.city"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Grants both location permissions; serviceOn switches the GPS and network providers together,
     * so false means permission is given but location is off.
     */
    private static void locationAllowed(boolean serviceOn) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, serviceOn);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, serviceOn);
    }

    private static LocationActivity open() {
        return Robolectric.buildActivity(LocationActivity.class, new Intent().putExtra("entry_type", 1)).setup().get();
    }

    @Test
    public void theFixIsNamedAndASearchedPlaceIsHandedBackForTheAddress() {
        locationAllowed(true);
        LocationActivity activity = open();
        // Idling delivers the position and its reverse geocode, which fills the address with
        // formatAddress.
        shadowOf(Looper.getMainLooper()).idle();
        TextView address = activity.findViewById(R.id.address);
        assertEquals("浙江省杭州市西湖区文三路", address.getText().toString());

        ((TextView) activity.findViewById(R.id.mEtSearch)).setText("西湖");
        shadowOf(Looper.getMainLooper()).idle();
        ListView places = activity.findViewById(R.id.lv_poi_list);
        assertEquals(View.VISIBLE, places.getVisibility());
        // Row 0 is the place listed second in the file. Its latitude and longitude each differ
        // from the fix 30.26, 120.16 by 0.01. The other place differs by 0.02 and 0.01, so the
        // expected order puts the closer place first.
        assertEquals(2, places.getAdapter().getCount());
        View nearest = places.getAdapter().getView(0, null, places);
        assertEquals("西湖", ((TextView) nearest.findViewById(R.id.tv_map_poi_name)).getText().toString());

        // Choosing a place hides the list. Confirming returns RESULT_OK with a Location under
        // "loc_data" that carries the chosen place's coordinates. Its street and city come from
        // the reverse geocode, because the place entries have no street.
        places.performItemClick(nearest, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, places.getVisibility());
        activity.findViewById(R.id.title_right).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Location picked = (Location) shadowOf(activity).getResultIntent().getSerializableExtra("loc_data");
        assertEquals(30.25, picked.getLatitude(), 1e-9);
        assertEquals(120.15, picked.getLongitude(), 1e-9);
        assertEquals("文三路", picked.getStreet());
        assertEquals("杭州市", picked.getCity());
    }

    @Test
    public void withoutPermissionItExplainsFirstAndWithLocationOffItSaysSo() {
        // No permission has been granted yet in this test, so opening the screen shows the
        // explanation dialog before anything else.
        LocationActivity asking = open();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertPermissionDialog);
        asking.finish();

        // With permission granted but both providers off, the screen shows LocationDialog; waitFor
        // allows for it appearing only after later work runs.
        locationAllowed(false);
        open();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LocationDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
