/*
 * Robolectric tests drive a dice game screen by clicking its buttons and reading numbers, text,
 * colours and enabled states back from its views. Helpers parse view text as integers, open a
 * floating button's snackbar after idling the main looper, and play alternate turns until the
 * winner line changes. Tests cover the starting totals, both kinds of turn, the end of a game and
 * the reset.
 */
package ralsatra.eliyathayam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance of this class for each test method, so every test starts from
     * its own freshly set-up activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private int number(int id) {
        return Integer.parseInt(view(id).getText().toString());
    }

    private TextView snackbar(int fab) {
        activity.findViewById(fab).performClick();
        // The snackbar is posted to the main looper, so without idling it, snackbar_text would not
        // yet be in the view tree and the lookup would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return view(android.support.design.R.id.snackbar_text);
    }

    private String playToEnd() {
        // Play stops once the winner line no longer starts with the opening "First" prompt. The
        // 500-click cap makes a game that never ends fail the test instead of hanging it.
        for (int i = 0; i < 500 && view(R.id.winner).getText().toString().startsWith("First"); i++) {
            view(view(R.id.you_roll).isEnabled() ? R.id.you_roll : R.id.game_roll).performClick();
        }
        return view(R.id.winner).getText().toString();
    }

    @Test
    public void screenOpensWithTotalsAtZero() {
        assertEquals(0, number(R.id.your_total) + number(R.id.game_total));
    }

    @Test
    public void aboutShowsAuthorNote() {
        TextView note = snackbar(R.id.fab);
        assertTrue(note.getText().toString().startsWith("By: "));
        // A line count below the maximum shows the note fits without being cut off.
        assertTrue(note.getLineCount() < note.getMaxLines());
    }

    @Test
    public void rulesShowEveryLine() {
        TextView rules = snackbar(R.id.fab2);
        assertTrue(rules.getLineCount() >= 7 && rules.getLineCount() < rules.getMaxLines());
        assertTrue(rules.getMaxLines() >= 13);
    }

    @Test
    public void adRequestIsHandedToBanner() {
        // AdView.loadAd keeps its argument in the request field, so a non-null field proves the
        // activity called loadAd.
        assertNotNull(ReflectionHelpers.getField(activity.findViewById(R.id.adView), "request"));
    }

    @Test
    public void playerAddsOneFourOrEightAndLosesTurnOnTwoOrThree() {
        int total = 0;
        // A 2 or 3 adds nothing and passes the turn, which disables this button and ends the loop.
        while (view(R.id.you_roll).isEnabled()) {
            view(R.id.you_roll).performClick();
            int roll = number(R.id.your_current_roll);
            assertTrue(Arrays.asList(1, 2, 3, 4, 8).contains(roll));
            if (roll == 2 || roll == 3) {
                assertEquals(Color.RED, view(R.id.your_current_roll).getCurrentTextColor());
                assertTrue(view(R.id.game_roll).isEnabled());
            } else {
                total += roll;
            }
            assertEquals(total, number(R.id.your_total));
        }
        assertTrue(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void machineAddsItsThrowsUntilTwoOrThreeOrHundred() {
        view(R.id.game_roll).performClick();
        // The button's text is a bracketed list such as "[5, 4, 2]". The last throw ended the
        // turn, so it is left out of the sum, giving 9 here, and "2" then matches [23].
        String[] rolls = view(R.id.game_roll).getText().toString().replaceAll("[\\[\\]]", "").split(", ");
        int sum = 0;
        for (int i = 0; i < rolls.length - 1; i++) {
            sum += Integer.parseInt(rolls[i]);
        }
        assertEquals(sum, number(R.id.game_total));
        assertTrue(sum >= 100 || rolls[rolls.length - 1].matches("[23]") && view(R.id.you_roll).isEnabled()
                && !view(R.id.game_roll).isEnabled());
    }

    @Test
    public void hundredEndsTheGame() {
        String line = playToEnd();
        boolean won = line.equals("You WIN; Congrats!");
        assertTrue(won || line.equals("You Lose; Sorry!"));
        assertTrue(number(won ? R.id.your_total : R.id.game_total) >= 100);
        assertFalse(view(R.id.you_roll).isEnabled() || view(R.id.game_roll).isEnabled());
        assertTrue(view(R.id.new_game).isEnabled());
    }

    @Test
    public void newGameResets() {
        playToEnd();
        view(R.id.new_game).performClick();
        assertEquals(0, number(R.id.your_total) + number(R.id.game_total) + number(R.id.your_current_roll));
        assertEquals("First to score 100 wins!", view(R.id.winner).getText().toString());
        assertTrue(view(R.id.you_roll).isEnabled() && view(R.id.game_roll).isEnabled());
    }
}
