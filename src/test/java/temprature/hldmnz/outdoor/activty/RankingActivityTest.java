/*
 * Checks RankingActivity's page, built from StubServers.ranking rows of province, city and
 * temperature: the three hottest cities fill the header and the rest go to the list, up to 100
 * cities in all. Too few rows, or no answer, closes the screen. StubServers.ranking is static and
 * cleared before each test.
 */
package temprature.hldmnz.outdoor.activty;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServers;
import temprature.hldmnz.outdoor.Device;
import temprature.hldmnz.outdoor.MainActivity;
import temprature.hldmnz.outdoor.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.start();
        StubServers.ranking.clear();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMainScreensEntryShowsTheRanking() throws Exception {
        // 100 cities, given coldest first: city i is i degrees.
        for (int i = 0; i < 100; i++) {
            // Row i is province 省i and city 市i at i degrees, so 市99 is the hottest.
            StubServers.ranking.add(new String[]{"省" + i, "市" + i, String.valueOf(i)});
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_ranking).performClick();
        // The ranking entry on MainActivity asks for RankingActivity, and Device.next starts it.
        Activity ranking = Device.next();
        RecyclerView list = ranking.findViewById(R.id.list);
        Device.runUntil(() -> list.getChildCount() > 0);
        // The header shows the hottest first: 99, 98 and 97 degrees.
        assertEquals("省99 市99", text(ranking, R.id.tv_city1));
        assertEquals("今日温度:99℃", text(ranking, R.id.tv_no1));
        assertEquals("省98 市98", text(ranking, R.id.tv_city2));
        assertEquals("今日温度:97℃", text(ranking, R.id.tv_no3));
        // 100 rows less the three in the header leave 97 list items, starting at 96.
        assertEquals(97, list.getAdapter().getItemCount());
        assertEquals("省96 市96", ((TextView) list.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertEquals("今日温度:95℃", ((TextView) list.getChildAt(1).findViewById(R.id.tv_temperature)).getText().toString());
    }

    @Test
    public void shortAndLongPagesShowWhatTheyHave() throws Exception {
        // 5 cities, and 120: more than there are city codes.
        for (int size : new int[]{5, 120}) {
            StubServers.ranking.clear();
            for (int i = 0; i < size; i++) {
                StubServers.ranking.add(new String[]{"省" + i, "市" + i, String.valueOf(i)});
            }
            Activity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
            RecyclerView list = ranking.findViewById(R.id.list);
            Device.runUntil(() -> list.getAdapter().getItemCount() > 0);
            // 5 rows leave 2 list items; 120 rows are cut to 100, leaving 97.
            assertEquals(Math.min(size, 100) - 3, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void anUnreachablePageOrOneTooShortForTheHeaderClosesTheScreen() throws Exception {
        Activity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // ranking was cleared in setUp, so this first screen gets no usable page.
        Device.runUntil(ranking::isFinishing);
        StubServers.ranking.add(new String[]{"省", "市", "1"});
        Activity shortPage = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // One row is too few for the three header slots.
        Device.runUntil(shortPage::isFinishing);
    }
}
