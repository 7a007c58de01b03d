/*
 * Robolectric tests of the weather tab. One test launches through the privacy dialog, opens 天气 and
 * compares the screen with the weather the stub server sent and the app stored. The other draws
 * the city indicator dots into a bitmap at xxhdpi and checks pixel alpha.
 */
package app.almanac.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.mimezo.wnllhl.AppDriver;
import com.mimezo.wnllhl.MainActivity;
import com.mimezo.wnllhl.bean.WeatheBean;
import com.mimezo.wnllhl.myviews.CircleInderView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.db.CityDao;
import app.db.WeatherDao;

@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    /**
     * Matches hour labels such as "9:00" or "14:00", with an optional leading space.
     */
    static final String HOUR = " ?\\d{1,2}:00";

    @Test
    public void theWeatherTabShowsBeijingFromTheServer() throws Exception {
        AppDriver driver = AppDriver.launchToMain();
        driver.tap("天气");
        // The first hour label on screen marks the forecast as loaded.
        driver.settleUntil(() -> AppDriver.texts().stream().anyMatch(text -> text.matches(HOUR)));
        List<String> texts = AppDriver.texts();
        assertEquals("北京", CityDao.listCities().get(0).city);
        WeatheBean saved = WeatherDao.findWeather(null);
        assertEquals("北京", saved.city);
        // Expected values come from the stored record's condition JSON, so the checks hold
        // whatever the server sent.
        JSONObject now = new JSONObject(saved.condition).getJSONObject("condition");
        int at = texts.indexOf("北京");
        // These are seven consecutive texts, starting at the city name.
        assertEquals(List.of("北京", now.getString("temp"), "℃", now.getString("condition"),
                now.getString("windDir") + now.getString("windLevel") + "级   湿度" + now.getString("humidity") + "%",
                now.getString("tips"), "今天"), texts.subList(at, at + 7));
        // There are twenty-four hourly labels and two daily temperature ranges.
        assertEquals(24, texts.stream().filter(text -> text.matches(HOUR)).count());
        assertEquals(2, texts.stream().filter(text -> text.matches("-?\\d+℃~-?\\d+℃")).count());
        // Exactly nine texts lie between 生活指数 and 日历.
        assertEquals(9, texts.indexOf("日历") - texts.indexOf("生活指数") - 1);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cityDotsStandOneGapApartAroundTheCentre() {
        // Radius 9 px and gap 18 px: two dots fill 73..91 and 109..127 of a 200 px row.
        CircleInderView dots = new CircleInderView(RuntimeEnvironment.getApplication(), null);
        // Laying out by hand gives the view a 200×20 px frame without a parent.
        dots.layout(0, 0, 200, 20);
        dots.setSelectedAndCount(0, 2);
        Bitmap bitmap = Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888);
        dots.draw(new Canvas(bitmap));
        // 82 and 118 are the two dot centres, 18 px either side of 100, and 104 lies in the gap.
        // The selected first dot is opaque, and the second is drawn at alpha 50.
        assertEquals(255, Color.alpha(bitmap.getPixel(82, 10)));
        assertEquals(0, Color.alpha(bitmap.getPixel(104, 10)));
        assertEquals(50, Color.alpha(bitmap.getPixel(118, 10)));
    }
}
