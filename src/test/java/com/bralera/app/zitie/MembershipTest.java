/*
 * Tests buying membership from PersonalCenterActivity. Setup logs in a non-member and clicks the
 * member label. memberScreen launches ToBeMemberActivity from the started intent after pausing and
 * stopping the center. centerMemberText restarts the center and reads its label again. PayTask and
 * WXAPIFactory choose the payment result through answerPaidForTest, and the @After hook resets
 * both to unpaid so a paid answer never carries into another test. Member status is checked
 * through GlobalInfo, where 0 means non-member and 1 means member.
 */
package com.bralera.app.zitie;

import static com.bralera.app.zitie.TestSupport.launch;
import static com.bralera.app.zitie.TestSupport.nextStarted;
import static com.bralera.app.zitie.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bralera.app.zitie.Activity.PersonalCenterActivity;
import com.bralera.app.zitie.Activity.ToBeMemberActivity;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Buying the membership; the billing stand-ins answer unpaid unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /**
     * The controller is kept so each test can move the center through stop and restart around the
     * member screen.
     */
    private ActivityController<PersonalCenterActivity> mCenter;

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A logged-in non-member taps "非会员，点击成为会员" in the personal center. */
    @Before
    public void openMemberScreen() {
        GlobalInfo.setUserName(app(), "会员测试");
        // Status 0 is what makes the label read 非会员，点击成为会员 and leads to the member screen.
        GlobalInfo.setMemberStatus(app(), 0);
        mCenter = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        mCenter.get().findViewById(R.id.is_member_textView).performClick();
    }

    @After
    public void answerUnpaid() {
        PayTask.answerPaidForTest(false);
        WXAPIFactory.answerPaidForTest(false);
    }

    private ToBeMemberActivity memberScreen() {
        Intent intent = nextStarted(mCenter.get());
        // The center is paused and stopped as if the member screen were in front of it.
        mCenter.pause().stop();
        return launch(intent);
    }

    private String centerMemberText() {
        // The center is restarted and resumed as a return from the member screen. The assertions
        // rely on the label matching the stored status after this.
        mCenter.restart().resume();
        return ((TextView) mCenter.get().findViewById(R.id.is_member_textView)).getText().toString();
    }

    @Test
    public void unpaidLeavesStatusAtZero() {
        ToBeMemberActivity activity = memberScreen();
        activity.findViewById(R.id.goto_ali_pay_button).performClick();
        // Each unpaid attempt shows one toast, so the waits expect a count of 1 and then 2.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.goto_wx_pay_button).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        assertEquals(0, GlobalInfo.getMemberStatus(app()));
        // An unpaid attempt leaves the member screen open, unlike the paid cases, which wait for
        // it to finish.
        assertFalse(activity.isFinishing());
        assertEquals("非会员，点击成为会员", centerMemberText());
    }

    @Test
    public void paidAliPayStoresMember() {
        PayTask.answerPaidForTest(true);
        ToBeMemberActivity activity = memberScreen();
        activity.findViewById(R.id.goto_ali_pay_button).performClick();
        // A paid answer finishes the screen. By then status 1 is stored and the center label reads
        // 会员.
        waitFor(activity::isFinishing);
        assertEquals(1, GlobalInfo.getMemberStatus(app()));
        assertEquals("会员", centerMemberText());
    }

    @Test
    public void paidWxPayStoresMember() {
        WXAPIFactory.answerPaidForTest(true);
        ToBeMemberActivity activity = memberScreen();
        activity.findViewById(R.id.goto_wx_pay_button).performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, GlobalInfo.getMemberStatus(app()));
        assertEquals("会员", centerMemberText());
    }
}
