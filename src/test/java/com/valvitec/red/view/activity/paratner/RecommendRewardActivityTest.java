/*
 * Exercises the reward screen for one income kind, chosen by the int extra "type". setUp answers
 * the income list and withdraw record endpoints, and open answers the account endpoint, builds the
 * activity and waits until the available balance shows 20.00. row reaches the first bound item of
 * one tab's list. The tests cover the balances and the withdraw intent, the three tabs and the
 * detail screens they open, and the checks a withdrawal passes through in order: real-name flag,
 * face check, then a bound card.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.started;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.RecomWithdrawBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.AddCardActivity;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.WithdrawActivity;
import com.valvitec.red.view.activity.face.FaceLivenessExpActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One income kind's rewards, as RewardInfoActivity opens it (extra "type"). */
@RunWith(RobolectricTestRunner.class)
public class RecommendRewardActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * The test changes auth_flag on this user object, and the screen reads the new flag when
     * withdraw is tapped.
     */
    private UserInfo user;

    @Before
    public void setUp() {
        user = TestUtil.signIn();
        // days feeds the pending tab's note, and id i9 is expected back as income_id when the row
        // is clicked.
        api.answer(InterFaceConst.INCOME_REWARD, "{\"code\":\"0\",\"data\":[{\"id\":\"i9\",\"account_type\":\"推荐奖励\",\"order_time\":\"2026-03-01\","
                + "\"profit_fee\":\"8.00\",\"days\":\"3\"}],\"page\":{\"total_num\":\"1\"}}");
        // One failed card withdrawal, expected to reach the detail screen unchanged as the data
        // extra.
        api.answer(InterFaceConst.INCOME_WITHDRAW_RECORD, "{\"code\":\"0\",\"data\":[{\"create_time\":\"2026-03-02\",\"withdraw_fee\":\"5.00\","
                + "\"status\":2,\"type\":2,\"card_no\":\"6222001234\",\"card_bank\":\"ICBC\",\"reason\":\"card closed\"}]}");
    }

    private RecommendRewardActivity open(int type) {
        // Answered on each open so every test starts with the same balances: 20.00 available, 3.00
        // pending, 40.00 total and 17.00 withdrawn.
        api.answer(InterFaceConst.PARTNER_ACCOUNT, "{\"code\":\"0\",\"data\":{\"balance_fee\":\"20.00\",\"nointer_fee\":\"3.00\","
                + "\"total_fee\":\"40.00\",\"withdraw_fee\":\"17.00\"}}");
        RecommendRewardActivity activity = Robolectric.buildActivity(RecommendRewardActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        // The account answer arrives asynchronously, and the balance text changing to 20.00 shows
        // it has been applied.
        waitFor(() -> text(activity, R.id.tv_withdraw_money).equals("20.00"));
        return activity;
    }

    private static View row(RecommendRewardActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // As on the shops screen, getItem must return the fragment the pager attached, or getView
        // would be null.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aFullTimePartnerSeesTheBalancesAndWithdrawsToACard() {
        // With a card on the list, withdraw goes straight to WithdrawActivity instead of the
        // bind-card dialog.
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"code\":\"0\",\"data\":[{\"id\":\"c7\",\"bank_name\":\"ICBC\",\"last_code\":\"1234\"}]}");
        RecommendRewardActivity activity = open(2);
        assertEquals("专职行业代理人收益", text(activity, R.id.title_text));
        assertEquals("3.00", text(activity, R.id.tv_dai_money));
        assertEquals("40.00", text(activity, R.id.tv_yi_money));
        assertEquals("17.00", text(activity, R.id.tv_yi_tixian_money));
        assertTrue(api.lastSent(InterFaceConst.PARTNER_ACCOUNT).contains("type=2"));

        click(activity, R.id.tv_withdraw);
        Intent withdraw = started(activity);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // withdraw_type 5 is the value expected for type 2; the default 0 would show the extra is
        // missing.
        assertEquals(5, withdraw.getIntExtra("withdraw_type", 0));
        // The available balance, not the total or the pending amount, is passed as money.
        assertEquals("20.00", withdraw.getStringExtra("money"));

        // The title's right-hand action opens the partner shops list.
        click(activity, R.id.ll_title_right);
        assertEquals(PaterShopsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsListCreditedPendingAndWithdrawnIncomeAndOpenTheirDetails() {
        RecommendRewardActivity activity = open(1);
        View credited = row(activity, 0);
        assertEquals("8.00", text(credited, R.id.tv_money));
        assertEquals(View.GONE, credited.findViewById(R.id.tv_no_tip).getVisibility());
        // Tab 1 holds pending income, whose row turns days into a countdown note; tab 0 hides that
        // note.
        assertEquals("3天后入账", text(row(activity, 1), R.id.tv_no_tip));
        String sent = String.join(" ", api.sent(InterFaceConst.INCOME_REWARD));
        // Both income tabs call INCOME_REWARD, told apart by status 1 and status 0, and each
        // request carries the screen's type.
        assertTrue(sent, sent.contains("status=1") && sent.contains("status=0") && sent.contains("type=1"));

        credited.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartnerOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("i9", detail.getStringExtra("income_id"));
        // The screen passes its own type on to the order detail.
        assertEquals(1, detail.getIntExtra("type", 0));

        // Tab 2 lists withdraw records and opens PartnerWithdrawDetailActivity with the record
        // itself as the data extra.
        row(activity, 2).performClick();
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartnerWithdrawDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("5.00", ((RecomWithdrawBean.DataBean) record.getSerializableExtra("data")).withdraw_fee);
    }

    @Test
    public void withdrawingNeedsTheRealNameTheFaceAndACard() {
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"code\":\"0\",\"data\":[]}");
        RecommendRewardActivity activity = open(3);
        // auth_flag 0 leads to real-name certification, 1 to the face check and 2 on to the card
        // check.
        user.setAuth_flag("0");
        click(activity, R.id.tv_withdraw);
        assertEquals(CertificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        user.setAuth_flag("1");
        click(activity, R.id.tv_withdraw);
        assertEquals(FaceLivenessExpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        user.setAuth_flag("2");
        click(activity, R.id.tv_withdraw);
        // With the auth checks passed and an empty card list, a HintDialog appears and nothing
        // starts until its button is tapped.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.valvitec.red.dialog.HintDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestUtil.tapInDialog("去绑卡");
        Intent addCard = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), addCard.getComponent().getClassName());
        // The bind-card screen gets the available balance as money and the string 1 as type.
        assertEquals("20.00", addCard.getStringExtra("money"));
        assertEquals("1", addCard.getStringExtra("type"));
    }
}
