/*
 * Runs a local RankServer seeded with eleven scored accounts and points HttpUnit.ServerURL at it.
 * Each test then opens the ranking from the title. With a SIM, the game uploads the sum of its box
 * scores and reads back a top ten of account:score strings. Without a SIM, Var.Ranks is not
 * replaced and the local total is shown. A wifi-only device with no mobile network still fetches
 * the list.
 */
package com.alsaren.layer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;
import com.alsaren.unit.HttpUnit;
import com.alsaren.view.ViewFight;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import rank.RankServer;

@RunWith(GameRunner.class)
public class LayerRankTest {

    private static final String IMEI = "860000000000001";
    private RankServer server;

    @Before
    public void rankServerWithElevenOtherPlayers() throws Exception {
        // The URL is taken from the server after it starts, and set before any test starts the
        // game, so its ranking requests go to this server.
        server = RankServer.start(0);
        HttpUnit.ServerURL = server.getUrl();
        // Eleven scores plus the device's 6000 make twelve entries. 6000 falls fourth, after 9000,
        // 8500 and 7000, so the top ten cuts off 500 and 100.
        int[] scores = {9000, 8500, 7000, 5900, 5000, 4000, 3000, 2000, 1000, 500, 100};
        for (int i = 0; i < scores.length; i++) {
            // cmd=3 posts a score for an account, here p1 to p11 in the order of the array.
            send("cmd=3&account=p" + (i + 1) + "&prodcode=P10089&score=" + scores[i]);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // A POST with the parameters in the query and the body, as the game sends them.
    private String send(String param) throws Exception {
        // setDoOutput(true) makes the request a POST. The body is written before getInputStream,
        // which sends the request and then reads the whole reply as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "?" + param).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(param.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theRankingUploadsTheScoreAndReadsBackTheTopTen() throws Exception {
        // Three cleared boxes scoring 1000 + 2000 + 3000.
        Player.saved("SwordsMan_data", "0|0|0|0|0|0|0|3|100|1000|2000|3000|0|0|0|0|0|0|1|1");
        Player p = Player.start();
        p.key(20).key(23).frames(2);
        assertEquals(ViewFight.LAYER_RANK, ViewFight.curLayer);

        // cmd=2 asks for the device's own entry. The reply begins with rank 4 and 6000, which is
        // 1000 + 2000 + 3000 from the three box scores, so the game uploaded that total.
        assertTrue(send("cmd=2&account=" + IMEI + "&prodcode=P10089").startsWith("ok:true:4,6000|"));
        // Of the 11 elements, indexes 1 to 10 hold the top ten in order, so index 4 is the device
        // and index 10 is p9 with 1000.
        assertEquals(11, Var.Ranks.length);
        assertEquals("p1:9000", Var.Ranks[1]);
        assertEquals(IMEI + ":6000", Var.Ranks[4]);
        assertEquals("p9:1000", Var.Ranks[10]);
        assertEquals("4", Var.myRank);
        assertEquals("6000", Var.myScore);
        // rank1 holds the leader split into account and score.
        assertArrayEquals(new String[] {"p1", "9000"}, Var.rank1);
    }

    @Test
    public void withoutASimTheRankingIsNotDownloadedAndShowsTheLocalTotal() throws Exception {
        Player.saved("SwordsMan_data", "0|0|0|0|0|0|0|2|100|700|800|0|0|0|0|0|0|0|1|1");
        // A first argument of false gives a device without a SIM, and the game then uses nosimcard
        // as its user id.
        Player.device(false, "robolectric");
        Player p = Player.launch();
        assertEquals("nosimcard", Var.userId);
        String[] before = Var.Ranks;
        p.key(20).key(23).frames(2);
        assertEquals(ViewFight.LAYER_RANK, ViewFight.curLayer);

        // The same array object shows no ranking was downloaded. The score shown is the local
        // total 700 + 800.
        assertSame(before, Var.Ranks);
        assertEquals("1500", Var.myScore);
    }

    @Test
    public void aWifiOnlyTabletReadsTheRankingOverWifi() throws Exception {
        Player.saved("SwordsMan_data", "0|0|0|0|0|0|0|3|100|1000|2000|3000|0|0|0|0|0|0|1|1");
        Player.device(true, "robolectric");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the mobile network and marking wifi connected leaves only wifi. The expected
        // rank and score are the same as in the SIM test, so the fetch went ahead over wifi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Player p = Player.launch();
        p.key(20).key(23).frames(2);
        assertEquals(ViewFight.LAYER_RANK, ViewFight.curLayer);

        assertEquals(11, Var.Ranks.length);
        assertEquals(IMEI + ":6000", Var.Ranks[4]);
        assertEquals("4", Var.myRank);
    }
}
