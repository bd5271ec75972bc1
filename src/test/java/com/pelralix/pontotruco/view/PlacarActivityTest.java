/*
 * Drives the scoreboard activity through its real buttons, dialogs and menu and checks what the
 * screen shows: points, victories, the history list, outlines and which buttons are locked. Every
 * test starts from a new launch; helpers click by view id and then idle the main looper, so posted
 * work is done before views are read. Dialogs are answered through Robolectric shadows, and some
 * tests launch a second time to prove that points, history, names and the maximum were stored.
 */
package com.pelralix.pontotruco.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelralix.pontotruco.Launcher;
import com.pelralix.pontotruco.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacarActivityTest {
    private PlacarActivity activity;

    @Before
    public void start() throws Exception {
        activity = (PlacarActivity) Launcher.start();
    }

    private void click(int... ids) {
        for (int id : ids) {
            // performClick returns true only when a click listener ran, so a view with no listener
            // fails here.
            assertTrue(activity.findViewById(id).performClick());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertPlacar(String pontos1, String pontos2) {
        assertEquals(pontos1, text(R.id.placar_ponto_time_1));
        assertEquals(pontos2, text(R.id.placar_ponto_time_2));
    }

    /**
     * Returns the adapter's rows in list order, which puts the newest score line first.
     */
    private List<String> historico() {
        ListView lista = activity.findViewById(R.id.placar_lvw_historico);
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < lista.getCount(); i++) {
            linhas.add(lista.getItemAtPosition(i).toString());
        }
        return linhas;
    }

    private int fundo(int id) {
        // Compares backgrounds by the drawable resource they were inflated from, since the
        // drawables themselves have no useful equality.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private boolean enabled(int id) {
        return activity.findViewById(id).isEnabled();
    }

    /** Presses a button of the dialog on top, whichever AlertDialog class shows it. */
    private void answer(int which) {
        // Either kind of dialog can be on top, and the support AlertDialog does not extend the
        // framework one, so each needs its own cast to reach getButton.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String latestMessage() {
        // Sees only framework AlertDialogs, so it reads the confirmation texts but never a support
        // dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private void configura(String nome1, String nome2, String maximo) {
        click(R.id.placar_img_configuracao);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.conf_edt_nome_time_1)).setText(nome1);
        ((EditText) dialog.findViewById(R.id.conf_edt_nome_time_2)).setText(nome2);
        Spinner spinner = dialog.findViewById(R.id.conf_spn_ponto_maximo);
        // Maps the wanted maximum to its spinner position, so 09 picks position 0 and 12 position
        // 1.
        spinner.setSelection(Arrays.asList("09", "12", "15").indexOf(maximo));
        // Only the positive button stores the typed names and the chosen maximum.
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void opensTheScoreboard() {
        assertEquals("Ponto Truco", activity.getSupportActionBar().getTitle());
        // The label is the number of years since 2017 followed by .2, so nine years on it reads
        // Ponto Truco - 9.2.
        int anos = Calendar.getInstance().get(Calendar.YEAR) - 2017;
        assertEquals("Ponto Truco - " + anos + ".2", text(R.id.placar_txv_app));
        assertEquals("TIME 1", text(R.id.placar_nome_time_1));
        assertEquals("TIME 2", text(R.id.placar_nome_time_2));
        assertPlacar("0", "0");
        assertEquals("Vitórias: 0", text(R.id.placar_vitoria_time_1));
        assertEquals("Vitórias: 0", text(R.id.placar_vitoria_time_2));
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void scoreButtonsChangePointsAndWriteHistoryNewestFirst() {
        // Minus at zero leaves the score at 0 and writes no history line.
        click(R.id.placar_btn_menos_time_1);
        assertPlacar("0", "0");
        assertTrue(historico().isEmpty());

        // Trace: 1x0, 1x3, 1x2, 4x2, 4x3, 3x3; every press, minus included, adds one line, and the
        // list shows them in reverse.
        click(R.id.placar_btn_mais_time_1, R.id.placar_btn_tres_time_2, R.id.placar_btn_menos_time_2,
                R.id.placar_btn_tres_time_1, R.id.placar_btn_mais_time_2, R.id.placar_btn_menos_time_1);
        assertPlacar("3", "3");
        assertEquals(Arrays.asList(
                "TIME 1      3   x   3      TIME 2",
                "TIME 1      4   x   3      TIME 2",
                "TIME 1      4   x   2      TIME 2",
                "TIME 1      1   x   2      TIME 2",
                "TIME 1      1   x   3      TIME 2",
                "TIME 1      1   x   0      TIME 2"), historico());
    }

    @Test
    public void maximumCountsVictoryOutlinesAndLocks() {
        // 3 + 3 + 3 + 1 + 1 gives 11, one point short of the default maximum of 12, which brings
        // the time_contorno_maoonze outline.
        click(R.id.placar_btn_tres_time_1, R.id.placar_btn_tres_time_1, R.id.placar_btn_tres_time_1,
                R.id.placar_btn_mais_time_1, R.id.placar_btn_mais_time_1);
        assertEquals(R.drawable.time_contorno_maoonze, fundo(R.id.placar_lay_time_1));
        assertEquals("Vitórias: 0", text(R.id.placar_vitoria_time_1));

        // The twelfth point wins: victories go to 1, the outline changes, and every scoring button
        // is locked except team 1's minus, the only way to undo.
        click(R.id.placar_btn_mais_time_1);
        assertEquals("Vitórias: 1", text(R.id.placar_vitoria_time_1));
        assertEquals(R.drawable.time_contorno_ganhou, fundo(R.id.placar_lay_time_1));
        for (int id : new int[] {R.id.placar_img_configuracao, R.id.placar_btn_mais_time_1,
                R.id.placar_btn_tres_time_1, R.id.placar_btn_mais_time_2, R.id.placar_btn_tres_time_2,
                R.id.placar_btn_menos_time_2}) {
            assertFalse(enabled(id));
            assertEquals(R.drawable.selector_button_rectang_bloq, fundo(id));
        }
        assertTrue(enabled(R.id.placar_btn_menos_time_1));

        // Taking the winning point back to 11 also takes the victory back and unlocks the buttons.
        click(R.id.placar_btn_menos_time_1);
        assertEquals("Vitórias: 0", text(R.id.placar_vitoria_time_1));
        assertEquals(R.drawable.time_contorno_maoonze, fundo(R.id.placar_lay_time_1));
        assertTrue(enabled(R.id.placar_btn_mais_time_1));
        assertTrue(enabled(R.id.placar_btn_menos_time_2));
        assertTrue(enabled(R.id.placar_img_configuracao));

        // Past the maximum counts one victory, and one point off above it keeps it.
        click(R.id.placar_btn_tres_time_1, R.id.placar_btn_menos_time_1);
        // 11 + 3 gives 14 and minus one gives 13, still at or above 12, so the victory stays
        // counted once and plus stays locked.
        assertPlacar("13", "0");
        assertEquals("Vitórias: 1", text(R.id.placar_vitoria_time_1));
        assertFalse(enabled(R.id.placar_btn_mais_time_1));
    }

    @Test
    public void stateComesBackWhenTheAppStartsAgain() throws Exception {
        // +1, -1, +1 writes the line "1 x 0" twice.
        click(R.id.placar_btn_mais_time_1, R.id.placar_btn_menos_time_1, R.id.placar_btn_mais_time_1,
                R.id.placar_btn_tres_time_2, R.id.placar_btn_tres_time_2, R.id.placar_btn_tres_time_2,
                R.id.placar_btn_tres_time_2);
        // Seven lines: 1x0, 0x0, 1x0, then 1x3, 1x6, 1x9 and 1x12, the last one a win for team 2.
        List<String> antes = historico();
        assertEquals(7, antes.size());

        // Within one test the app's stored data survives, so what this new instance shows was
        // reloaded, down to the lock left by the win.
        activity = (PlacarActivity) Launcher.start();
        assertPlacar("1", "12");
        assertEquals("Vitórias: 1", text(R.id.placar_vitoria_time_2));
        assertEquals(antes, historico());
        assertFalse(enabled(R.id.placar_btn_mais_time_1));
    }

    @Test
    public void settingsDialogSavesNamesAndMaximumOrDropsThem() throws Exception {
        // 3 + 3 + 1 + 1 leaves team 1 at 8.
        click(R.id.placar_btn_tres_time_1, R.id.placar_btn_tres_time_1, R.id.placar_btn_mais_time_1,
                R.id.placar_btn_mais_time_1);
        click(R.id.placar_img_configuracao);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("TIME 1", ((EditText) dialog.findViewById(R.id.conf_edt_nome_time_1)).getText().toString());
        // The dialog opens with the current names and the default maximum of 12.
        assertEquals("12", ((Spinner) dialog.findViewById(R.id.conf_spn_ponto_maximo)).getSelectedItem());
        answer(DialogInterface.BUTTON_NEGATIVE);

        configura("Nós", "Eles", "09");
        assertEquals("Nós", text(R.id.placar_nome_time_1));
        assertEquals("Eles", text(R.id.placar_nome_time_2));
        // 8 is one below the new maximum of 9, so saving the settings alone brings the
        // time_contorno_maoonze outline.
        assertEquals(R.drawable.time_contorno_maoonze, fundo(R.id.placar_lay_time_1));

        click(R.id.placar_img_configuracao);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.conf_edt_nome_time_1)).setText("Outro");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Nós", text(R.id.placar_nome_time_1));

        activity = (PlacarActivity) Launcher.start();
        assertEquals("Eles", text(R.id.placar_nome_time_2));
        // After the relaunch one more point reaches 9 and wins, so the saved maximum of 09 came
        // back as well.
        click(R.id.placar_btn_mais_time_1);
        assertEquals("Vitórias: 1", text(R.id.placar_vitoria_time_1));
    }

    @Test
    public void newGameZeroesPointsAndHistoryAndKeepsVictories() {
        click(R.id.placar_btn_novo_jogo);
        // At 0 x 0 there is nothing to reset, so only a toast reports the score and no
        // confirmation is asked.
        assertEquals("Placar está  0  x  0", ShadowToast.getTextOfLatestToast());

        // Four threes reach 12, a win for team 1; the new game button still works while the
        // scoring buttons are locked.
        click(R.id.placar_btn_tres_time_1, R.id.placar_btn_tres_time_1, R.id.placar_btn_tres_time_1,
                R.id.placar_btn_tres_time_1, R.id.placar_btn_novo_jogo);
        assertEquals("Novo Jogo?", latestMessage());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertPlacar("12", "0");

        click(R.id.placar_btn_novo_jogo);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertPlacar("0", "0");
        assertTrue(historico().isEmpty());
        // A new game keeps the victory count and lifts the lock set by the win.
        assertEquals("Vitórias: 1", text(R.id.placar_vitoria_time_1));
        assertTrue(enabled(R.id.placar_btn_mais_time_1));
    }

    @Test
    public void clearAllResetsEverything() {
        // With every value at its default there is nothing to clear, so only the toast appears.
        click(R.id.placar_btn_limpar_jogo);
        assertEquals("Histórico Limpo...", ShadowToast.getTextOfLatestToast());

        // Back at 0 x 0, the history lines still differ from the defaults.
        click(R.id.placar_btn_mais_time_1, R.id.placar_btn_menos_time_1, R.id.placar_btn_limpar_jogo);
        assertTrue(latestMessage().startsWith("Os históricos serão apagados"));
        // Refused here; the clearing itself is checked after a configured win below.
        answer(DialogInterface.BUTTON_NEGATIVE);

        configura("Nós", "Eles", "09");
        // Three threes give team 2 a 9, a win under the maximum of 09 just set.
        click(R.id.placar_btn_tres_time_2, R.id.placar_btn_tres_time_2, R.id.placar_btn_tres_time_2,
                R.id.placar_btn_limpar_jogo);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("TIME 1", text(R.id.placar_nome_time_1));
        assertEquals("TIME 2", text(R.id.placar_nome_time_2));
        assertPlacar("0", "0");
        assertEquals("Vitórias: 0", text(R.id.placar_vitoria_time_2));
        assertTrue(historico().isEmpty());
        assertTrue(enabled(R.id.placar_btn_mais_time_1));

        // Every value, the maximum of 12 included, is at its default again.
        ShadowToast.reset();
        click(R.id.placar_btn_limpar_jogo);
        assertEquals("Histórico Limpo...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensContactInfoAndExit() {
        RoboMenu menu = new RoboMenu(activity);
        // A RoboMenu filled by the activity's own onCreateOptionsMenu supplies real items to
        // select.
        activity.onCreateOptionsMenu(menu);

        activity.onOptionsItemSelected(menu.findItem(R.id.action_contato));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.contato_btn_avaliar).performClick());
        // The rate button opens the store page for this package through an ACTION_VIEW intent,
        // which Robolectric records instead of starting.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.pelralix.pontotruco", intent.getDataString());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_info_menu));
        assertEquals("Informações sobre o jogo:",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        MenuItem sair = menu.findItem(R.id.action_sair);
        activity.onOptionsItemSelected(sair);
        // The exit confirmation finishes the activity only on the positive answer.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onOptionsItemSelected(sair);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
