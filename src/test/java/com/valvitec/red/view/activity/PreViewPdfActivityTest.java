/*
 * Checks that the PDF preview screen downloads the file named by its "home_url" extra, saves it in
 * the cache directory as preview.pdf and records the saved path. The stub server answers with a
 * small PDF body. The test polls the activity's private pdfPath field, read by reflection, until
 * the download has set it.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valvitec.red.ApiServer;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class PreViewPdfActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void downloadsTheFileAndShowsItOnceSaved() throws Exception {
        // A short body starting with the PDF header is enough, since the test only compares bytes.
        byte[] pdf = "%PDF-1.4 test".getBytes("US-ASCII");
        api.answer(InterFaceConst.BASEURL + "files/contract.pdf", new MockResponse().setBody(new Buffer().write(pdf)));
        // The screen is handed the stub server's own address for the same path, so its request
        // reaches the answer set above.
        String url = api.server.url("/files/contract.pdf").toString();
        PreViewPdfActivity page = Robolectric.buildActivity(PreViewPdfActivity.class,
                new Intent().putExtra("home_url", url)).setup().get();

        // pdfPath is private, so reflection is how the test sees that saving has finished.
        Field shown = PreViewPdfActivity.class.getDeclaredField("pdfPath");
        shown.setAccessible(true);
        waitFor(() -> {
            try {
                return shown.get(page) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        File saved = new File((String) shown.get(page));
        assertEquals(new File(page.getCacheDir(), "preview.pdf").getAbsolutePath(), saved.getAbsolutePath());
        // Byte-for-byte equality shows the whole body was written to the file.
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
    }
}
