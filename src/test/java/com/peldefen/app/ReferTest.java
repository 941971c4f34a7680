package com.peldefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.peldefen.app.activity.InviteFriendActivity;
import com.peldefen.app.activity.ReferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferTest {

    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void inviteSharesTheUsersReferCode() throws Exception {
        TestServer.login("key-ravi-02", "5");
        InviteFriendActivity invite = Robolectric.setupActivity(InviteFriendActivity.class);
        TextView code = invite.findViewById(R.id.referCode);
        TestServer.await(() -> code.getText().length() > 0);
        assertEquals("RAVI03", code.getText().toString());
        assertTrue(((TextView) invite.findViewById(R.id.referinfo)).getText().toString().startsWith("Share your refer code"));

        invite.findViewById(R.id.btn_invite).performClick();
        Intent sent = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(invite.getString(R.string.app_name) + invite.getString(R.string.share_msg) + "RAVI03"
                + invite.getString(R.string.app_link) + "com.peldefen.app", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referListShowsTheUsersReferrals() throws Exception {
        TestServer.login("key-asha-01", "5");
        TableLayout table = Robolectric.setupActivity(ReferActivity.class).findViewById(R.id.maintable);
        TestServer.await(() -> table.getChildCount() > 2);
        assertEquals(4, table.getChildCount());
        String[][] expected = {
                {"Mobile", "Status", "Refer Date", "Point"},
                {"----------", "----------", "----------", "----------"},
                {"9876511111", "Paid", "2026-11-02 10:15:00", "10"},
                {"9876522222", "Pending", "2026-12-01 18:40:00", "10"}};
        for (int row = 0; row < expected.length; row++) {
            for (int column = 0; column < 4; column++) {
                assertEquals(expected[row][column], cell(table, row, column));
            }
        }
    }

    @Test
    public void unknownKeyShowsErrorAndNoRows() throws Exception {
        TestServer.login("key-nobody", "5");
        TableLayout table = Robolectric.setupActivity(ReferActivity.class).findViewById(R.id.maintable);
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: No Internet Connection"));
        assertEquals(2, table.getChildCount());
    }
}
