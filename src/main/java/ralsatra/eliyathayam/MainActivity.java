/*
 * Runs a race to 100 between the user and the device, with each throw scoring 1, 4 or 8 points or
 * losing the turn. All game state lives in the layout's text fields and in whether each button is
 * enabled. rollTheDice plays one user throw per tap, and machinePlay plays the device's whole
 * turn. A lost turn disables one side's throw button and enables the other's. A total above 99
 * disables both throw buttons and enables the new-game button, which runs newGame to reset
 * everything.
 */
package ralsatra.eliyathayam;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The first floating button shows a credit note, and the second shows the throw rules;
        // both snackbar actions have no listener.
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "By: Sam Rivers\nEmail: sam.rivers@mail.example\n\n    V1.0 2015", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        FloatingActionButton fab2 = findViewById(R.id.fab2);
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "This is a modified ancient game called thayam played " +
                        "with 4 shells thrown at the same time. Throws with, \n" +
                        "1 shell open and 3 shells closed is a thayam (1 count);\n" +
                        "4 shells open is a vellai (4 counts);\n" +
                        "4 shells closed is an ettu (8 counts);\n" +
                        "2 shells open and 2 shells closed is an irandu (lose turn);\n" +
                        "3 shells open and 1 shell closed is a moonru (lose turn).\n" +
                        "Players add their score when they have valid throws.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // Builds a default ad request and loads it into the banner view declared in the layout.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Handles a single user throw; the five outcomes are equally likely, so two throws in five
     * lose the turn.
     */
    public void rollTheDice(View view){
        // 1..4 as rolled, a 5 counts as an ettu (8)
        int roll = (new Random().nextInt(5)) + 1;
        if (roll == 5) roll = 8;
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        EditText cur_roll = findViewById(R.id.your_current_roll);
        EditText total_roll = findViewById(R.id.your_total);
        Button gameRoll = findViewById(R.id.game_roll);
        // The running total is parsed back from the text field, so that field must hold an
        // integer, such as the 0 written by newGame; parseInt throws on anything else.
        int total = Integer.parseInt(total_roll.getText().toString());
        // 2 and 3 lose the turn
        if (roll == 2 || roll == 3) {
            // A losing throw hands control to the device: the user button is disabled and greyed,
            // and the device button is enabled and darkened, while the total is left unchanged.
            findViewById(R.id.you_roll).setEnabled(false);
            findViewById(R.id.you_roll).setBackgroundColor(Color.GRAY);
            findViewById(R.id.game_roll).setBackgroundColor(Color.BLACK);
            findViewById(R.id.game_roll).setEnabled(true);
            gameRoll.setText("Hit me\nPlay");
            cur_roll.setTextColor(Color.RED);
            vib.vibrate(20);
        } else  {
            cur_roll.setTextColor(Color.BLACK);
            total += roll;
        }
        total_roll.setText(Integer.toString(total));
        cur_roll.setText(Integer.toString(roll));
        // Above 99 means at least 100; for example, 96 plus a 4 wins, and only the new-game button
        // stays enabled.
        if (total > 99) {
            ((EditText) findViewById(R.id.winner)).setText("You WIN; Congrats!");
            vib.vibrate(200);
            findViewById(R.id.you_roll).setEnabled(false);
            findViewById(R.id.new_game).setEnabled(true);
            findViewById(R.id.game_roll).setEnabled(false);
            findViewById(R.id.you_roll).setBackgroundColor(Color.GRAY);
        }



    }

    /**
     * Plays the device's turn in one call; the first throw is drawn before the loop, so a turn can
     * end at once on a 2 or 3.
     */
    public void machinePlay(View view){
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        Random random = new Random();

        int roll = random.nextInt(5) + 1;
        if (roll == 5) roll = 8;
        EditText cur_roll = findViewById(R.id.game_current_roll);
        EditText total_roll = findViewById(R.id.game_total);
        int total = Integer.parseInt(total_roll.getText().toString());
        total_roll.setText("Going");
        List<Integer> machine_rolls = new ArrayList<Integer>();
        // keep rolling until a losing throw or the target is reached
        while (roll != 2 && roll != 3 && total < 100 ){
            machine_rolls.add(roll);
            total += roll;
            roll = random.nextInt(5) + 1;
            if (roll == 5) roll = 8;
            total_roll.setText(Integer.toString(total));

        }
        // Only a losing throw returns control to the user and shows that throw in red; otherwise
        // the total reached 100 and the losing branch below ends the game.
        if (roll == 2|| roll == 3){
            findViewById(R.id.game_roll).setEnabled(false);
            findViewById(R.id.game_roll).setBackgroundColor(Color.GRAY);
            findViewById(R.id.you_roll).setBackgroundColor(Color.BLACK);
            findViewById(R.id.you_roll).setEnabled(true);
            cur_roll.setText(Integer.toString(roll));
            cur_roll.setTextColor(Color.RED);
            vib.vibrate(20);

        }
        total_roll.setText(Integer.toString(total).trim());
        // The shown list ends with the roll that stopped the loop: throws 4, 8, 2 show [4, 8, 2]
        // and add 12, while after reaching 100 one further draw is listed but not added.
        machine_rolls.add(roll);
        Button gameRoll = findViewById(R.id.game_roll);
        gameRoll.setText(machine_rolls.toString());
        if (total > 99) {

            ((EditText)findViewById(R.id.winner)).setText("You Lose; Sorry!");
            vib.vibrate(200);
            findViewById(R.id.you_roll).setEnabled(false);
            findViewById(R.id.new_game).setEnabled(true);
            findViewById(R.id.game_roll).setEnabled(false);
            findViewById(R.id.game_roll).setBackgroundColor(Color.GRAY);
            findViewById(R.id.you_roll).setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * Zeroes both players' current and total fields so later parseInt calls succeed, and restores
     * the prompt text and colours. It enables both throw buttons and disables itself until the
     * next win.
     */
    public void newGame(View view){
        findViewById(R.id.you_roll).setEnabled(true);
        findViewById(R.id.new_game).setEnabled(false);
        findViewById(R.id.game_roll).setEnabled(true);
        ((Button) findViewById(R.id.game_roll)).setText("let me\nplay");
        EditText reset = findViewById(R.id.your_current_roll);
        reset.setText("0");
        reset.setTextColor(Color.BLACK);
        reset = findViewById(R.id.game_current_roll);
        reset.setText("0");
        reset.setTextColor(Color.BLACK);
        reset = findViewById(R.id.your_total);
        reset.setText("0");
        reset = findViewById(R.id.game_total);
        reset.setText("0");
        reset = findViewById(R.id.winner);
        reset.setText("First to score 100 wins!");
        findViewById(R.id.you_roll).setBackgroundColor(Color.BLACK);
        findViewById(R.id.game_roll).setBackgroundColor(Color.BLACK);


    }
}
