/*
 * Tests of the feedback form: a non-empty text is posted to the stub server's /api/suggestion,
 * stored there and answered with a success toast that closes the form. Empty text is stopped
 * before any request is sent.
 */
package com.mimezo.wnllhl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class YjfkActivityTest {
    @Test
    public void submittedTextReachesTheServerAndClosesTheForm() throws Exception {
        AppDriver driver = AppDriver.launchToMain();
        driver.tap("更多");
        driver.tap("意见反馈");
        YjfkActivity form = (YjfkActivity) driver.current;
        form.suggestionEdit.setText("希望增加节气提醒");
        driver.tap("提交");
        // Waits for the server's answer to close the form.
        driver.settleUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        // start() returns the server already running in this sandbox, whose list holds every
        // accepted text.
        assertTrue(StubServer.start().suggestions.contains("希望增加节气提醒"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyTextShowsAToastAndSendsNothing() throws Exception {
        AppDriver driver = AppDriver.openFromMenu("意见反馈");
        YjfkActivity form = (YjfkActivity) driver.current;
        driver.tap("提交");
        driver.settle();
        // A sent empty text would bring the server's refusal as a second toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("反馈的内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
