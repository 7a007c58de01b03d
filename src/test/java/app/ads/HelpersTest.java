/*
 * Robolectric tests, with native graphics, for the ads helpers: MD5 hex digests, long-message
 * logging that runs only in debug, dp-to-pixel conversion, bitmap cropping and masking, and a
 * multipart POST. The upload test starts a local JDK HttpServer. It records the request's
 * Content-Type and body and answers with a fixed UTF-8 string, so both directions of postMultipart
 * are checked.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
    @Test
    public void md5GivesTheKnownDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        // A null input yields an empty string rather than an exception.
        assertEquals("", Md5Utils.md5(null));
    }

    @Test
    public void logUtilsLogsLongTextInChunksOnlyInDebug() {
        // The test application is not debuggable, so logLong must stay silent until the static
        // debug flag is set by hand.
        assertFalse(LogUtils.isDebuggable(RuntimeEnvironment.getApplication()));
        String text = "x".repeat(8000);
        ShadowLog.clear();
        LogUtils.logLong(text);
        assertTrue(ShadowLog.getLogsForTag("wo").isEmpty());
        LogUtils.debug = true;
        try {
            LogUtils.logLong(text);
        } finally {
            // The flag is static and shared by all tests, so finally turns it off again even if
            // logging throws.
            LogUtils.debug = false;
        }
        List<Integer> lengths = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wo")) lengths.add(item.msg.length());
        // The 8000 characters arrive in order as 3910 + 3910 + 180.
        assertEquals(List.of(3910, 3910, 180), lengths);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adSizesInDpBecomeTwiceAsManyPixelsAtDensityTwo() {
        // xhdpi has density 2, so 10 dp becomes 20 px.
        assertEquals(20, AdHelper.dpToPx(RuntimeEnvironment.getApplication(), 10));
    }

    @Test
    public void maskKeepsTheCentreOfTheSourceWhereTheMaskIsOpaque() {
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) src.setPixel(x, y, Color.BLUE);
        // The 40×20 source already has ratio 2, so the same object comes back. At ratio 4 the
        // width stays 40 and the height is cut to 40 / 4 = 10.
        assertSame(src, DisplayUtil.cropToRatio(2f, src));
        Bitmap tall = DisplayUtil.cropToRatio(4f, src);
        assertEquals(40, tall.getWidth());
        assertEquals(10, tall.getHeight());
        Bitmap mask = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Only the mask's top five rows are opaque; the rest stay fully transparent.
        for (int x = 0; x < 10; x++) for (int y = 0; y < 5; y++) mask.setPixel(x, y, Color.BLACK);
        Bitmap out = DisplayUtil.maskBitmap(src, mask);
        assertEquals(10, out.getWidth());
        assertEquals(10, out.getHeight());
        // The output takes the mask's 10×10 size. x = 2 and x = 7 lie on either side of the
        // source's red/blue border, which lands at the centre. Row 7 lies under the mask's
        // transparent half.
        assertEquals(Color.RED, out.getPixel(2, 2));
        assertEquals(Color.BLUE, out.getPixel(7, 2));
        assertEquals(0, Color.alpha(out.getPixel(2, 7)));
    }

    @Test
    public void postMultipartSendsFieldsAndFiles() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below with
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler lambda runs on the server's thread and may only capture effectively final
        // locals, so it hands the header and body back through this array.
        String[] seen = new String[2];
        server.createContext("/upload", exchange -> {
            seen[0] = exchange.getRequestHeaders().getFirst("Content-Type");
            seen[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "收到 city=北京;".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            File file = File.createTempFile("note", ".txt");
            Files.writeString(file.toPath(), "file body");
            // LinkedHashMap keeps insertion order, which matters because the body is compared
            // exactly.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("city", "北京");
            String answer = DisplayUtil.postMultipart("http://127.0.0.1:" + server.getAddress().getPort() + "/upload", params, Map.of("a.txt", file));
            assertEquals("收到 city=北京;", answer);
            // postMultipart chooses the boundary itself, so it is cut from the header, which has
            // no space after the semicolon.
            String boundary = seen[0].substring("multipart/form-data;boundary=".length());
            // Each field part carries text/plain with UTF-8 and 8bit encoding. The file part is
            // named "file" and takes its filename from the map key. The body ends with the
            // boundary followed by "--".
            assertEquals("--" + boundary + "\r\nContent-Disposition: form-data; name=\"city\"\r\nContent-Type: text/plain; charset=UTF-8\r\n"
                    + "Content-Transfer-Encoding: 8bit\r\n\r\n北京\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.txt\"\r\n"
                    + "Content-Type: application/octet-stream; charset=UTF-8\r\n\r\nfile body\r\n--" + boundary + "--\r\n", seen[1]);
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
    }
}
