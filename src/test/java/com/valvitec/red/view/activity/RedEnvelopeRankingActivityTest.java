/*
 * Tests the ranking screen and the standalone OverallRanking_SubFragment. The screen's pager holds
 * three FriendRanking_SubFragment pages, told apart by their "type" argument 1, 2 and 3 and fed by
 * the friends, overall and lucky endpoints. Every endpoint returns the same shape, built by
 * ranking: my own entry with a rank index, then two ranked users. shown finds the wanted fragment,
 * waits for its list to hold my header row plus the two users, and lays it out. The main test
 * moves through the tabs by tap and by pager change and checks that the pager and the tab bar
 * follow each other.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.fragment.FriendRanking_SubFragment;
import com.valvitec.red.view.fragment.OverallRanking_SubFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rankings the red envelope page opens: friends, overall and lucky, each a tab. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeRankingActivityTest {

    /** A ranking of two where I am rank 1, or 5 when self is 5. */
    static String ranking(String first, int self) {
        // self carries my rank in self_inde and 30 in_red; rank holds the given first name at 50
        // and Bob at 20, shown after my own row as rows 1 and 2.
        return "{\"msg\":\"ok\",\"page\":{\"has_next\":false},\"data\":{\"self\":{\"in_red\":\"30\",\"self_inde\":" + self
                + ",\"level_name\":\"Gold\",\"create_time\":\"2024-05-01\"},\"rank\":["
                + "{\"user_name\":\"" + first + "\",\"in_red\":\"50\",\"level_name\":\"Gold\",\"create_time\":\"2024-05-02\",\"level_image\":{\"small\":\"s\"}},"
                + "{\"user_name\":\"Bob\",\"in_red\":\"20\",\"level_name\":\"Silver\",\"create_time\":\"2024-05-03\",\"level_image\":{\"small\":\"s\"}}]}}";
    }

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        // "Me" is the name the self row is expected to show.
        TestUtil.signIn().setNick_name("Me");
        // Each endpoint gets its own first name and self rank, so a row's name shows which
        // endpoint filled the page: Ann with rank 1, Carl with 5, Dora with 2.
        api.answer(InterFaceConst.FRIENDS_RANK, ranking("Ann", 1)).answer(InterFaceConst.FRIENDS_RANK_ALL, ranking("Carl", 5))
                .answer(InterFaceConst.RANK_LUCKY, ranking("Dora", 2));
    }

    /** The list of the shown page, once it holds its header and two rows, laid out on a phone's screen. */
    private static RecyclerView shown(FragmentActivity screen, Class<?> type, int index) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a page loads 200 ms after it first shows
        Fragment page = null;
        // The loop keeps the last matching fragment; an index below zero matches by class alone,
        // for a fragment with no "type" argument.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type && (index < 0 || f.getArguments().getInt("type") == index)) {
                page = f;
            }
        }
        RecyclerView list = page.getView().findViewById(R.id.home_recycler_view);
        // Three items means my header row plus the two ranked users.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        TestUtil.layout(list);
        return list;
    }

    @Test
    public void threeRankingTabsFollowTheTabBarAndShowMyRankAndTheList() {
        RedEnvelopeRankingActivity screen = Robolectric.buildActivity(RedEnvelopeRankingActivity.class).setup().get();
        RecyclerView friends = shown(screen, FriendRanking_SubFragment.class, 1);
        View me = friends.getChildAt(0);
        assertEquals(View.VISIBLE, me.getVisibility());
        assertEquals("Me", text(me, R.id.tv_name));
        assertEquals("¥30", text(me, R.id.tv_money));
        assertEquals(View.VISIBLE, me.findViewById(R.id.rank_flag_icon).getVisibility()); // rank 1: a medal
        assertEquals("Ann", text(friends.getChildAt(1), R.id.tv_name));
        assertEquals("¥50", text(friends.getChildAt(1), R.id.tv_money));
        // Friend rows hide the time view, which only the lucky page fills.
        assertEquals(View.GONE, friends.getChildAt(1).findViewById(R.id.tv_time).getVisibility());
        String sent = api.lastSent(InterFaceConst.FRIENDS_RANK);
        // The first request asks for page 1 with 20 per page.
        assertTrue(sent, sent.contains("page=1") && sent.contains("limit=20"));

        // a tap on the second tab moves the pager to the overall ranking
        ViewGroup tabs = screen.findViewById(R.id.tab_layout);
        // Tapping a tab's view directly must move the pager to item 1.
        tabs.getChildAt(1).performClick();
        ViewPager pager = screen.findViewById(R.id.small_vp);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView overall = shown(screen, FriendRanking_SubFragment.class, 2);
        assertEquals("Carl", text(overall.getChildAt(1), R.id.tv_name));
        // Row 0 shows my own rank, which is 5 in this reply.
        assertEquals("5", text(overall.getChildAt(0), R.id.tv_rank_num));

        // swiping to the third page moves the tab bar along: the lucky ranking, with win times
        pager.setCurrentItem(2);
        // Setting the pager in code moves the tab highlight, checked by the text colour of the
        // third tab's label.
        assertEquals(0xFFFF5151, ((TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1)).getCurrentTextColor());
        RecyclerView lucky = shown(screen, FriendRanking_SubFragment.class, 3);
        assertEquals(View.VISIBLE, lucky.getChildAt(0).findViewById(R.id.tv_lucky_tip).getVisibility());
        // The lucky page shows create_time as the latest win for both my row and the ranked rows.
        assertEquals("最近获奖 2024-05-01", text(lucky.getChildAt(0), R.id.tv_time));
        assertEquals("最近获奖 2024-05-02", text(lucky.getChildAt(1), R.id.tv_time));
        assertTrue(api.lastSent(InterFaceConst.RANK_LUCKY) != null);
    }

    @Test
    public void overallRankingShowsTheWholeListAndMyRank() {
        // A bare FragmentActivity hosts the overall fragment with no pager around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OverallRanking_SubFragment page = new OverallRanking_SubFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true); // as a pager shows its page
        RecyclerView overall = shown(host, OverallRanking_SubFragment.class, -1);
        assertEquals("5", text(overall.getChildAt(0), R.id.tv_rank_num));
        // At rank 5 my row shows no medal, while the first ranked row, Carl's, shows one.
        assertEquals(View.GONE, overall.getChildAt(0).findViewById(R.id.rank_flag_icon).getVisibility());
        assertEquals("Carl", text(overall.getChildAt(1), R.id.tv_name));
        assertEquals(View.VISIBLE, overall.getChildAt(1).findViewById(R.id.rank_flag_icon).getVisibility());
        assertTrue(api.lastSent(InterFaceConst.FRIENDS_RANK_ALL).contains("page=1"));
    }
}
