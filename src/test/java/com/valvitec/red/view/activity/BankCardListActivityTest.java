/*
 * Covers the bank card screens: the card list and its picker uses, unbinding in
 * BankCardMangerActivity, binding in AddCardActivity, and the card info and bind success pages.
 * Before each test, signIn stores a certified user and answers BANK_LIST_NEW with two cards. The
 * list adapter adds a footer row holding the add button, so loaded() waits for three items. An
 * unbind follows either a RESULT_OK from VerifyPassWordActivity or a PassSetSuccessEvent. Adding a
 * card branches on the user's password and certification flags. Every tap goes through click(),
 * which runs the main looper before each tap.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.view.activity.msg.ImAddFriendActivity;
import com.valvitec.red.view.activity.paymanger.BankCardMangerActivity;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {

    /**
     * Two cards with ids 1 and 2. bank_card_no is the value that unbind requests must carry, and
     * hide_code is what the manager displays.
     */
    private static final String CARDS = "{\"code\":\"0\",\"msg\":\"Success\",\"data\":["
            + "{\"id\":\"1\",\"bank_name\":\"工商银行\",\"hide_code\":\"**** 1234\",\"bank_card_no\":\"6222001234\"},"
            + "{\"id\":\"2\",\"bank_name\":\"建设银行\",\"hide_code\":\"**** 5678\",\"bank_card_no\":\"6217005678\"}]}";

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * The signed-in user, kept so that a test can change its flags between taps, as the add-card
     * test does.
     */
    private UserInfo user;

    @Before
    public void signIn() {
        // auth_flag 1 marks the user as certified. The add-card test later sets it to 0 to reach
        // CertificationActivity.
        user = TestUtil.signIn(u -> u.setAuth_flag("1"));
        api.answer(InterFaceConst.BANK_LIST_NEW, CARDS);
    }

    /** Waits for a started card list to show the two cards and the footer. */
    private static RecyclerView loaded(Activity list) {
        RecyclerView rows = list.findViewById(R.id.home_recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // measure(0, 0) passes UNSPECIFIED specs, which is enough for the layout to create and
        // bind all three rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void listOpensTheManagerWhichUnbindsTheCardAfterThePasswordAndTheListReloads() {
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        RecyclerView rows = loaded(list);
        assertEquals("建设银行", ((TextView) rows.getChildAt(1).findViewById(R.id.bank_name)).getText().toString());
        click(rows.getChildAt(1));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(BankCardMangerActivity.class.getName(), open.getComponent().getClassName());
        // Clears the list's started intents so that none of them is picked up later in the test.
        shadowOf(list).clearNextStartedActivities();

        // The manager is built from the very intent the list started, so it receives the tapped
        // card's extras.
        BankCardMangerActivity manager = Robolectric.buildActivity(BankCardMangerActivity.class, open).setup().get();
        assertEquals("**** 5678", ((TextView) manager.findViewById(R.id.card_manger_number)).getText().toString());
        click(manager.findViewById(R.id.card_manger_btn));
        ShadowActivity.IntentForResult verify = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(VerifyPassWordActivity.class.getName(), verify.intent.getComponent().getClassName());
        api.answer(InterFaceConst.CARD_UNBINDING, "{\"code\":\"0\",\"msg\":\"ok\"}");
        // A RESULT_OK from the password check sends CARD_UNBINDING with the card number and user
        // id. On success the manager toasts and finishes.
        shadowOf(manager).receiveResult(verify.intent, Activity.RESULT_OK, new Intent());
        waitFor(manager::isFinishing);
        String sent = api.lastSent(InterFaceConst.CARD_UNBINDING);
        assertTrue(sent, sent.contains("bank_card_no=6217005678") && sent.contains("user_id=42"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After a successful unbind the list loads again, which gives a second BANK_LIST_NEW
        // request.
        waitFor(() -> api.sent(InterFaceConst.BANK_LIST_NEW).size() == 2);
    }

    @Test
    public void aCancelledCheckOrARefusalKeepsTheCardAndTheManagerOpen() {
        NewBankListBean.DataBean card = new NewBankListBean.DataBean();
        card.setBank_card_no("6222001234");
        Intent open = new Intent().putExtra("bank_card_bean", card);
        BankCardMangerActivity manager = Robolectric.buildActivity(BankCardMangerActivity.class, open).setup().get();
        // Only the second attempt uses this answer. Code 1 means the unbind is refused.
        api.answer(InterFaceConst.CARD_UNBINDING, "{\"code\":\"1\",\"msg\":\"no\"}");
        click(manager.findViewById(R.id.card_manger_btn));
        // A cancelled password check sends no unbind request at all.
        shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(api.lastSent(InterFaceConst.CARD_UNBINDING));
        click(manager.findViewById(R.id.card_manger_btn));
        shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // The latest dialog is the loading circle shown for the request. Once it is dismissed, the
        // refused answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertTrue(api.lastSent(InterFaceConst.CARD_UNBINDING).contains("bank_card_no=6222001234"));
        assertFalse(manager.isFinishing());
    }

    @Test
    public void aPasswordSetDuringTheCheckUnbindsTheCardOfTheOpenManagerOnly() {
        NewBankListBean.DataBean closed = new NewBankListBean.DataBean();
        closed.setBank_card_no("6222001234");
        // This manager is destroyed before the event is posted, so only the open one below reacts.
        // The test expects exactly one unbind request, carrying the open card's number.
        Robolectric.buildActivity(BankCardMangerActivity.class, new Intent().putExtra("bank_card_bean", closed))
                .setup().pause().stop().destroy();
        NewBankListBean.DataBean open = new NewBankListBean.DataBean();
        open.setBank_card_no("6217005678");
        BankCardMangerActivity manager = Robolectric.buildActivity(BankCardMangerActivity.class,
                new Intent().putExtra("bank_card_bean", open)).setup().get();
        api.answer(InterFaceConst.CARD_UNBINDING, "{\"code\":\"0\",\"msg\":\"ok\"}");
        // Posting PassSetSuccessEvent takes the place of a confirmed password check for the open
        // manager.
        EventBus.getDefault().post(new PassSetSuccessEvent());
        waitFor(manager::isFinishing);
        assertEquals(1, api.sent(InterFaceConst.CARD_UNBINDING).size());
        assertTrue(api.lastSent(InterFaceConst.CARD_UNBINDING).contains("bank_card_no=6217005678"));
    }

    @Test
    public void openedToChooseACardItReturnsTheTappedCard() {
        // The int extra type 1 puts the list in picking mode: tapping a row finishes with that
        // card in the data extra.
        Intent start = new Intent().putExtra("type", 1);
        Activity list = Robolectric.buildActivity(BankCardListActivity.class, start).setup().get();
        click(loaded(list).getChildAt(0));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        NewBankListBean.DataBean chosen = (NewBankListBean.DataBean) shadowOf(list).getResultIntent().getSerializableExtra("data");
        assertEquals("6222001234", chosen.getBank_card_no());
    }

    @Test
    public void imAddFriendIsTheSameListAsAPickerWithAMoneyExtra() {
        // ImAddFriendActivity, started with a money extra, also acts as a picker and returns the
        // tapped row's card.
        Intent start = new Intent().putExtra("money", "88.00");
        ImAddFriendActivity list = Robolectric.buildActivity(ImAddFriendActivity.class, start).setup().get();
        click(loaded(list).getChildAt(1));
        assertTrue(list.isFinishing());
        NewBankListBean.DataBean chosen = (NewBankListBean.DataBean) shadowOf(list).getResultIntent().getSerializableExtra("data");
        assertEquals("建设银行", chosen.getBank_name());
    }

    @Test
    public void addingACardAsksForThePasswordOrForOneToBeSetOrForCertification() {
        Intent start = new Intent().putExtra("money", "88.00");
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class, start).setup().get();
        RecyclerView rows = loaded(list);
        // Row 2 is the footer that holds add_bank_layout.
        View add = rows.getChildAt(2).findViewById(R.id.add_bank_layout);
        click(add);
        ShadowActivity.IntentForResult verify = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(VerifyPassWordActivity.class.getName(), verify.intent.getComponent().getClassName());
        shadowOf(list).clearNextStartedActivities();
        // When a password is set, a RESULT_OK from the check starts AddCardActivity with the money
        // extra and type 2.
        shadowOf(list).receiveResult(verify.intent, Activity.RESULT_OK, new Intent());
        Intent addCard = shadowOf(list).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), addCard.getComponent().getClassName());
        assertEquals("88.00", addCard.getStringExtra("money"));
        assertEquals("2", addCard.getStringExtra("type"));

        // With account_password set to 0, the same tap opens PassWordActivity with password_type 1
        // and skips the check.
        user.setAccount_password("0");
        click(add);
        Intent set = shadowOf(list).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("1", set.getStringExtra("password_type"));
        // The set-success event goes straight on to AddCardActivity without a second check.
        EventBus.getDefault().post(new PassSetSuccessEvent());
        assertEquals(AddCardActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // With auth_flag 0 the tap opens CertificationActivity, even though account_password is
        // still 0.
        user.setAuth_flag("0");
        click(add);
        assertEquals(CertificationActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addCardBindsTheCardWithTheChosenBankAndOpensTheSigningPage() {
        Intent start = new Intent().putExtra("money", "").putExtra("type", "2");
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, start).setup().get();
        ((TextView) add.findViewById(R.id.wallet_card_name)).setText("张三");
        ((TextView) add.findViewById(R.id.wallet_number)).setText("6222021234567890");
        ((TextView) add.findViewById(R.id.et_id_number)).setText("110101199003077777");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13800000000");
        // Tapping bind before a bank is chosen is refused with a toast, even though the four text
        // fields are filled.
        click(add.findViewById(R.id.bind_card));
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

        api.answer(InterFaceConst.BANK_SUPPORT, "{\"code\":0,\"data\":[{\"id\":\"7\",\"bank_name\":\"招商银行\"},{\"id\":\"8\",\"bank_name\":\"农业银行\"}]}");
        click(add.findViewById(R.id.et_bank_type));
        // The picker lists the BANK_SUPPORT rows. The first row, id 7, ends up chosen, and its id
        // is later sent as bank_id.
        TestUtil.confirmPicker();
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.et_bank_type)).getText().toString());

        api.answer(InterFaceConst.CARD_BINDING, "{\"code\":\"0\",\"msg\":\"绑定成功\",\"data\":{\"sign_url\":\"http://sign.example/agree\"}}");
        click(add.findViewById(R.id.bind_card));
        // A binding answered with code 0 finishes the page and opens WebActivity on the returned
        // sign_url.
        waitFor(add::isFinishing);
        String sent = api.lastSent(InterFaceConst.CARD_BINDING);
        assertTrue(sent, sent.contains("bank_card_no=6222021234567890") && sent.contains("bank_id=7")
                && sent.contains("bank_user_name=张三") && sent.contains("mobile=13800000000"));
        Intent web = shadowOf(add).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://sign.example/agree", web.getStringExtra("home_url"));
    }

    @Test
    public void cardInfoWantsAPhoneAndTheSuccessPageCloses() {
        BankCardInfoActivity info = Robolectric.buildActivity(BankCardInfoActivity.class).setup().get();
        ((TextView) info.findViewById(R.id.bank_phone)).setText("  ");
        click(info.findViewById(R.id.bind_card));
        assertEquals(info.getString(R.string.back_card_phone), ShadowToast.getTextOfLatestToast());

        BindCardSuccessActivity done = Robolectric.buildActivity(BindCardSuccessActivity.class).setup().get();
        click(done.findViewById(R.id.back_layout));
        assertTrue(done.isFinishing());
    }

    /** A tap, after the main loop's turn that lets ButterKnife take clicks again. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }
}
