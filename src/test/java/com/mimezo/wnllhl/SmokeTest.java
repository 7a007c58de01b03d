package com.mimezo.wnllhl;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launcherIntentShowsThePrivacyDialog() throws Exception {
        AppDriver.launch();
        String texts = AppDriver.texts().toString();
        assertTrue(texts, texts.contains("《隐私政策》") && texts.contains("同意"));
    }
}
