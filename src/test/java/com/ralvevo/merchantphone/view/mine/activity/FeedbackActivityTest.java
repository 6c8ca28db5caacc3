/*
 * Checks the feedback screen in three cases. Local checks reject whitespace-only content and an
 * empty name before anything reaches the server. A valid submission is stored by the test backend
 * together with the signed-in user's uuid. A missing login token blocks sending and shows the
 * expired-session toast. Each test starts its own backend and signs in; the second test then
 * deletes the token from shared preferences before opening the screen.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.google.gson.JsonObject;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.mine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void feedbackNeedsContentAndNameThenIsStored() {
        BackendServer server = TestSupport.server();
        TestSupport.signIn();
        FeedbackActivity screen = Screens.open(FeedbackActivity.class);
        Screens.type(screen, R.id.et_feedback_name, "王经理");
        Screens.type(screen, R.id.et_feedback_content, "  ");
        Screens.tap(screen, R.id.tv_title_bar_right);
        assertEquals("反馈内容不能为空", Screens.toast());
        Screens.type(screen, R.id.et_feedback_name, "");
        Screens.type(screen, R.id.et_feedback_content, "地图加载慢");
        Screens.tap(screen, R.id.tv_title_bar_right);
        assertEquals("请输入您的姓名", Screens.toast());
        // Neither rejected tap produced a stored feedback, so both checks ran before any request.
        assertEquals(0, server.feedbacks().size());

        Screens.type(screen, R.id.et_feedback_name, "王经理");
        Screens.tap(screen, R.id.tv_title_bar_right);
        // The screen finishes after a successful submit; idling while waiting lets its delayed
        // close run.
        Screens.waitIdling(screen::isFinishing);
        assertEquals("提交成功", Screens.toast());
        JsonObject stored = server.feedbacks().get(0);
        // Joining the three stored fields with a separator checks content, name and user uuid in
        // one comparison.
        assertEquals("地图加载慢|王经理|u-001", stored.get("content").getAsString() + "|"
                + stored.get("name").getAsString() + "|" + stored.get("userUuid").getAsString());
    }

    @Test
    public void feedbackWithoutSessionAsksToLogIn() {
        BackendServer server = TestSupport.server();
        TestSupport.signIn();
        // Only the token key is removed, so the screen opens with the rest of the signed-in state
        // still in place.
        SpUtil.remove("keyLoginToken");
        FeedbackActivity screen = Screens.open(FeedbackActivity.class);
        Screens.type(screen, R.id.et_feedback_content, "地图加载慢");
        Screens.type(screen, R.id.et_feedback_name, "王经理");
        Screens.tap(screen, R.id.tv_title_bar_right);
        assertEquals("账号已过期，请重新登录", Screens.toast());
        // The server still holds no feedback, so the missing token stopped the request before it
        // was sent.
        assertEquals(0, server.feedbacks().size());
    }
}
