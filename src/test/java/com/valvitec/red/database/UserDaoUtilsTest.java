/*
 * Checks user storage through the app's DAO helpers, with the UserInfo table emptied before each
 * test so no user is stored at the start. The tests insert, query and delete through UserDaoUtils
 * and sign in through DDApplication.setUserInfo, passing "0" for the first sign-in and "1" for the
 * update. Deletes and updates are polled with waitFor, because their effect shows only after
 * main-looper turns.
 */
package com.valvitec.red.database;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDaoUtilsTest {

    @Before
    public void emptyTable() {
        DaoUtils.getInstance().deleteAll(UserInfo.class);
    }

    @Test
    public void applicationStartsFromTheManifestSignedOut() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DDApplication);
        assertTrue(DDApplication.getInstance() == RuntimeEnvironment.getApplication());
        // The table was just emptied, so no user is stored and the app reports signed out.
        assertTrue(!DDApplication.getInstance().isLogin());
    }

    @Test
    public void savedUserIsFoundAndGoneAfterDelete() {
        UserInfo user = new UserInfo();
        user.setUser_id("42");
        user.setToken("t-42");
        user.setNick_name("Ann");
        UserDaoUtils.getInstance().insertUser(user);

        List<UserInfo> users = UserDaoUtils.getInstance().queryAllUser();
        assertEquals(1, users.size());
        assertEquals("42", users.get(0).getUser_id());
        assertEquals("Ann", users.get(0).getNick_name());

        UserDaoUtils.getInstance().deleteuser(user);
        // The delete is polled rather than checked at once, because its effect is awaited through
        // main-looper turns.
        waitFor(() -> UserDaoUtils.getInstance().queryAllUser().isEmpty());
    }

    @Test
    public void signInStoresTheUserAndAnUpdateRewritesItsRow() {
        UserInfo user = new UserInfo();
        user.setUser_id("7");
        user.setNick_name("old");
        DDApplication.getInstance().setUserInfo("0", user);
        assertTrue(DDApplication.getInstance().isLogin());

        UserInfo changed = new UserInfo();
        changed.setUser_id("7");
        changed.setNick_name("new");
        DDApplication.getInstance().setUserInfo("1", changed);
        // Polls until the stored row shows the new name. The size check that follows shows the
        // update rewrote user 7's row rather than adding a second one.
        waitFor(() -> "new".equals(((UserInfo) UserDaoUtils.getInstance().queryAllUser().get(0)).getNick_name()));
        assertEquals(1, UserDaoUtils.getInstance().queryAllUser().size());
    }
}
