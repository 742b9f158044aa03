/*
 * Hosts three tab fragments in one container plus a button that opens the ranking. initView adds
 * any missing tabs under tags tab0 to tab2, wires each tab button to showTab, then shows the first
 * tab. showTab shows one fragment, hides the others and recolours the buttons to match.
 */
package temprature.hldmnz.outdoor;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import temprature.hldmnz.outdoor.activty.RankingActivity;
import temprature.hldmnz.outdoor.ad.AdBaseActivity;
import temprature.hldmnz.outdoor.fragment.Tab2Frament;
import temprature.hldmnz.outdoor.fragment.Tab3Frament;
import temprature.hldmnz.outdoor.fragment.Tab4Frament;

/**
 * The three weather tabs, added once and switched by show and hide so each keeps its city, and the
 * entry to the ranking.
 */
public class MainActivity extends AdBaseActivity {

    /**
     * Slot i holds the fragment tagged "tab" + i and pairs with tabButtons[i].
     */
    private final Fragment[] tabs = new Fragment[3];

    private TextView[] tabButtons;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabButtons = new TextView[]{findViewById(R.id.tab_temperature), findViewById(R.id.tab_humidity),
                findViewById(R.id.tab_air)};
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // A recreated activity gets its tabs back from the fragment manager.
            tabs[i] = manager.findFragmentByTag("tab" + i);
            if (tabs[i] == null) {
                // Index 0 gets Tab2Frament, 1 Tab3Frament and 2 Tab4Frament, in the order of the
                // temperature, humidity and air buttons.
                tabs[i] = i == 0 ? new Tab2Frament() : i == 1 ? new Tab3Frament() : new Tab4Frament();
                transaction.add(R.id.container, tabs[i], "tab" + i);
            }
            // A final copy of i is needed because the lambda cannot capture the changing loop
            // variable.
            final int index = i;
            tabButtons[i].setOnClickListener(v -> showTab(index));
        }
        // commitNow adds the fragments at once, so the show and hide transaction from showTab acts
        // on fragments that are already added.
        transaction.commitNow();
        showTab(0);
        findViewById(R.id.tab_ranking).setOnClickListener(
                v -> startActivity(new Intent(this, RankingActivity.class)));
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                // Hiding keeps each fragment and its view alive, which is how a tab keeps its
                // state between switches.
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
            // The chosen button gets 0xFF1E88E5 and the rest get 0xFF757575; an index outside 0..2
            // hides every tab and greys every button.
            tabButtons[i].setTextColor(i == index ? 0xFF1E88E5 : 0xFF757575);
        }
        transaction.commit();
    }
}
