/*
 * Keeps the score of a two-team game on one portrait screen: points, games won and a list of past
 * scores, all kept in the private SharedPreferences file "conf_truco" so they outlast the
 * activity. onResume loads that file into the fields, writes them into the views and then outlines
 * the team panels, which may lock the buttons once a team reaches the maximum. The public
 * View-taking handlers funnel score changes through alteraPlacar, which adjusts points and
 * victories, prepends a history line, redraws, recolours and saves. The settings dialog, new game
 * and clear actions write the same keys and reset the same fields, which each handler updates
 * before pushing them to the views and the file.
 */
package com.pelralix.pontotruco.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelralix.pontotruco.R;
import com.pelralix.pontotruco.util.Mensagem;
import com.pelralix.pontotruco.util.MyArrayAdapterColor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class PlacarActivity extends AppCompatActivity {
    /**
     * True during a decrease in alteraPlacar, so its shared update block does not count a new
     * victory for a team that is still at or above the maximum after losing a point; that block
     * sets it back to false.
     */
    private boolean estaDiminuindo = false;
    /**
     * maximo_ponto is the score that wins a game; maximo_ponto_old keeps its value from when the
     * settings dialog opened so OK can tell whether it changed. ponto_* hold the current points
     * and vitoria_* the games won.
     */
    private int maximo_ponto, maximo_ponto_old, vitoria_time_1, vitoria_time_2, ponto_time_1, ponto_time_2;
    private String nome_time_1,nome_time_2;
    /**
     * Mirrors whether bloqueiaTela has run since the last desbloqueiaTela, so preencheCorTime
     * locks or unlocks only on a change. A new instance starts unlocked, and onResume locks again
     * if the saved points already show a winner.
     */
    private boolean tela_bloqueada;
    /**
     * The history as last saved, each entry carrying a six-digit position prefix; null when
     * nothing is saved, which limparJogo reads as an empty history.
     */
    private Set<String> conf_historico;
    /**
     * Dialog widgets, bound again each time configurarJogo inflates the dialog and read by its OK
     * listener.
     */
    private Spinner conf_spn_ponto_maximo;
    private EditText conf_edt_nome_time_1, conf_edt_nome_time_2;

    private ImageButton placar_img_configuracao;
    private LinearLayout placar_lay_time_1, placar_lay_time_2;
    private Button placar_btn_menos_time_1, placar_btn_mais_time_1, placar_btn_menos_time_2,
            placar_btn_mais_time_2, placar_btn_tres_time_1, placar_btn_tres_time_2;
    private TextView placar_nome_time_1, placar_nome_time_2, placar_ponto_time_1, placar_ponto_time_2,
            placar_vitoria_time_1, placar_vitoria_time_2, placar_txv_app;
    private ListView placar_lvw_historico;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placar);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requireNonNull throws at once if the theme gives no action bar, instead of failing on
        // the show() call below.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.app_name);
        getSupportActionBar().show();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        placar_img_configuracao =  findViewById(R.id.placar_img_configuracao);

        placar_lay_time_1 = findViewById(R.id.placar_lay_time_1);
        placar_nome_time_1 = findViewById(R.id.placar_nome_time_1);
        placar_ponto_time_1 = findViewById(R.id.placar_ponto_time_1);
        placar_vitoria_time_1 = findViewById(R.id.placar_vitoria_time_1);
        placar_btn_menos_time_1 = findViewById(R.id.placar_btn_menos_time_1);
        placar_btn_mais_time_1 = findViewById(R.id.placar_btn_mais_time_1);
        placar_btn_tres_time_1 = findViewById(R.id.placar_btn_tres_time_1);

        placar_lay_time_2 = findViewById(R.id.placar_lay_time_2);
        placar_nome_time_2 = findViewById(R.id.placar_nome_time_2);
        placar_ponto_time_2 = findViewById(R.id.placar_ponto_time_2);
        placar_vitoria_time_2 = findViewById(R.id.placar_vitoria_time_2);
        placar_btn_menos_time_2 = findViewById(R.id.placar_btn_menos_time_2);
        placar_btn_mais_time_2 = findViewById(R.id.placar_btn_mais_time_2);
        placar_btn_tres_time_2 = findViewById(R.id.placar_btn_tres_time_2);

        placar_lvw_historico = findViewById(R.id.placar_lvw_historico);
        placar_txv_app = findViewById(R.id.placar_txv_app);

        SimpleDateFormat fm = new SimpleDateFormat("yyyy");
        String year =fm.format(System.currentTimeMillis());
        int anos = Integer.parseInt(year) - 2017;
        placar_txv_app.setText("Ponto Truco - " + anos + ".2");

        //Banner Google - AdMob
        AdView adView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume(){
        // Order matters: alimentaViews needs the loaded fields, and preencheCorTime needs the
        // points to decide whether to lock the buttons.
        carregaDados();
        alimentaViews();
        preencheCorTime();
        super.onResume();
    }
    /**
     * Reads every saved value with the defaults an empty file yields: maximum 12, zero points and
     * victories, and no history. Empty names become "TIME 1" and "TIME 2", the same values
     * deletaHistorico sets and limparJogo tests for.
     */
    private void carregaDados(){
        // Every read and write in this class uses this one private file, so these keys must match
        // those written in salvaConfig, zerarPlacar and alteraPlacar.
        SharedPreferences prefs = getSharedPreferences("conf_truco", Context.MODE_PRIVATE);
        maximo_ponto = prefs.getInt("maximo_ponto", 12);
        nome_time_1 = prefs.getString("nome_time_1", "");
        nome_time_2 = prefs.getString("nome_time_2", "");
        ponto_time_1 = prefs.getInt("ponto_time_1", 0);
        ponto_time_2 = prefs.getInt("ponto_time_2", 0);
        vitoria_time_1 = prefs.getInt("vitoria_time_1", 0);
        vitoria_time_2 = prefs.getInt("vitoria_time_2", 0);
        if(nome_time_1.equals("")){nome_time_1 = "TIME 1";}
        if(nome_time_2.equals("")){nome_time_2 = "TIME 2";}
        // Null when the key is absent, which alimentaViews treats as an empty list.
        conf_historico = prefs.getStringSet("valor_historico", null);
    }
    /**
     * Copies the fields into the views and rebuilds the history list from conf_historico, clearing
     * the adapter first so an old list never survives when nothing is saved.
     */
    private void alimentaViews(){
        placar_nome_time_1.setText(nome_time_1);
        placar_nome_time_2.setText(nome_time_2);
        placar_ponto_time_1.setText(String.valueOf(ponto_time_1));
        placar_ponto_time_2.setText(String.valueOf(ponto_time_2));
        placar_vitoria_time_1.setText("Vitórias: " + String.valueOf(vitoria_time_1));
        placar_vitoria_time_2.setText("Vitórias: " + String.valueOf(vitoria_time_2));
        placar_lvw_historico.setAdapter(null);

        if(conf_historico != null){
            // Saved lines start with their position, so sorting them restores the order of play.
            // A line saved without a position is shown as it is.
            ArrayList<String> arrStri = new ArrayList<String>(new TreeSet<String>(conf_historico));
            // Ascending order puts 000000 at the top, and alteraPlacar gives that index to the
            // newest line, so the list shows the latest score first.
            for (int i = 0; i < arrStri.size(); i++) {
                // Removes the seven-character prefix, e.g. "000003 TIME 1      5   x   2      TIME
                // 2" becomes the text after it; alteraPlacar later reads these stripped lines back
                // from the list.
                arrStri.set(i, arrStri.get(i).replaceFirst("^\\d{6} ", ""));
            }
            MyArrayAdapterColor adapter = new MyArrayAdapterColor(this, arrStri);
            if(arrStri != null){
                placar_lvw_historico.setAdapter(adapter);
            }
        }
    }
    /**
     * Outlines each team panel: a team at or above the maximum gets the winning outline, a team
     * exactly one point short the other outline, any other a transparent background. With maximum
     * 12, scores 11 and 12 give team 1 the one-short outline and team 2 the winning one, and the
     * buttons lock for team 2. timeGanhou holds the first winner found, team 1 before team 2.
     */
    private void preencheCorTime(){
        int timeGanhou = 0;

        // Using >= keeps the winning outline when points pass the maximum, e.g. 14 with maximum 12
        // after a +3.
        if(ponto_time_1 >= maximo_ponto){
            placar_lay_time_1.setBackgroundResource(R.drawable.time_contorno_ganhou);
            timeGanhou = 1;
        }else{
            if((ponto_time_1 + 1) == maximo_ponto){
                placar_lay_time_1.setBackgroundResource(R.drawable.time_contorno_maoonze);
            }else{
                placar_lay_time_1.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        if(ponto_time_2 >= maximo_ponto){
            placar_lay_time_2.setBackgroundResource(R.drawable.time_contorno_ganhou);
            if(timeGanhou == 0){//Evita setar time na tela e ser sobrescrito pelo else
                timeGanhou = 2;
            }
        }else{
            if((ponto_time_2 + 1) == maximo_ponto){
                placar_lay_time_2.setBackgroundResource(R.drawable.time_contorno_maoonze);
            }else{
                placar_lay_time_2.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Locks on a winner and unlocks once no team is at the maximum, each only when
        // tela_bloqueada says the state differs.
        if(timeGanhou > 0){
            if(!tela_bloqueada){bloqueiaTela(timeGanhou);}
        }else{
            if(tela_bloqueada){desbloqueiaTela();}
        }
    }
    /**
     * Opens the settings dialog filled with the current names and maximum; nothing changes until
     * OK, and Cancela leaves every field as it was.
     */
    public void configurarJogo(View view){
        View dialogoView = LayoutInflater.from(this).inflate(R.layout.dialog_configuracao, null);
        conf_edt_nome_time_1 = dialogoView.findViewById(R.id.conf_edt_nome_time_1);
        conf_edt_nome_time_2 = dialogoView.findViewById(R.id.conf_edt_nome_time_2);
        conf_spn_ponto_maximo = dialogoView.findViewById(R.id.conf_spn_ponto_maximo);
        conf_edt_nome_time_1.setText(nome_time_1);
        conf_edt_nome_time_2.setText(nome_time_2);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.ponto_maximo_array, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        conf_spn_ponto_maximo.setAdapter(adapter);

        // Picks the spinner label to preselect: 15 and 12 map to themselves and any other maximum
        // to "09". getPosition finds that label in the adapter, and Integer.parseInt on OK turns
        // "09" back into 9.
        String pontos;
        if(maximo_ponto == 15){
            pontos = "15";
        }else if(maximo_ponto == 12){
            pontos = "12";
        }else{
            pontos = "09";
        }
        maximo_ponto_old = maximo_ponto;
        if(!pontos.equals(null)){
            int spinnerPosition = adapter.getPosition(pontos);
            conf_spn_ponto_maximo.setSelection(spinnerPosition);
        }
        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        dialogo.setView(dialogoView).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Names are taken as typed; an empty name is saved empty and shown blank until
                // carregaDados next replaces it with the default label.
                nome_time_1 = conf_edt_nome_time_1.getText().toString();
                nome_time_2 = conf_edt_nome_time_2.getText().toString();
                // The chosen spinner text becomes the new maximum, so every entry in that array
                // must parse as an integer.
                maximo_ponto = Integer.parseInt(conf_spn_ponto_maximo.getSelectedItem().toString());
                // A team already at or above a lowered maximum has won, as preencheCorTime below
                // shows, so its victory is counted here as alteraPlacar would.
                if (ponto_time_1 >= maximo_ponto) { vitoria_time_1 += 1; }
                if (ponto_time_2 >= maximo_ponto) { vitoria_time_2 += 1; }
                // Names, the maximum and victories are saved here. Points and history are saved by
                // alteraPlacar and zerarPlacar.
                salvaConfig();
                placar_nome_time_1.setText(nome_time_1);
                placar_nome_time_2.setText(nome_time_2);
                placar_vitoria_time_1.setText("Vitórias: " + String.valueOf(vitoria_time_1));
                placar_vitoria_time_2.setText("Vitórias: " + String.valueOf(vitoria_time_2));
                // Panels are recoloured only when the maximum changed and a team has at least 8
                // points; 8 is one short of 9, the lowest value the mapping above preselects, so
                // below it no outline or lock can change. Lowering 15 to 12 with a score of 12 x 5
                // marks team 1 as winner and locks the buttons.
                if(maximo_ponto != maximo_ponto_old){
                    if(ponto_time_1 >= 8 || ponto_time_2 >= 8){
                        preencheCorTime();
                    }
                }
            }
        }).setNegativeButton("Cancela", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dialogo.show();
    }
    /**
     * Writes only names, maximum and victories; apply() saves in the background while the fields
     * already hold the new values.
     */
    private void salvaConfig(){
        SharedPreferences.Editor editor = getSharedPreferences("conf_truco",MODE_PRIVATE).edit();
        editor.putInt("maximo_ponto", maximo_ponto);
        editor.putString("nome_time_1", nome_time_1);
        editor.putString("nome_time_2", nome_time_2);
        editor.putInt("vitoria_time_1", vitoria_time_1);
        editor.putInt("vitoria_time_2", vitoria_time_2);
        editor.apply();
    }
    /**
     * Asks before resetting only when some points were scored; at 0 x 0 a short toast is shown
     * instead.
     */
    public void novoJogo(View view){
        if(ponto_time_1 <= 0 && ponto_time_2 <= 0){
            Mensagem.msgToastCurto(this, "Placar está "+" 0 "+" x "+" 0");
        }else{
            Mensagem.msgConfirm(this, "Confirmar...", "Novo Jogo?",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            zerarPlacar();
                        }
                    });
        }
    }
    /**
     * Starts a new game: points and history go back to empty while names, maximum and victories
     * are kept and written back unchanged. Putting a null set removes the history key, so
     * carregaDados later reads null.
     */
    private void zerarPlacar(){
        ponto_time_1 = 0;
        ponto_time_2 = 0;
        placar_ponto_time_1.setText(String.valueOf(ponto_time_1));
        placar_ponto_time_2.setText(String.valueOf(ponto_time_2));
        placar_vitoria_time_1.setText("Vitórias: " + String.valueOf(vitoria_time_1));
        placar_vitoria_time_2.setText("Vitórias: " + String.valueOf(vitoria_time_2));
        placar_lvw_historico.setAdapter(null);
        SharedPreferences.Editor editor = getSharedPreferences("conf_truco",MODE_PRIVATE).edit();
        editor.putInt("ponto_time_1", ponto_time_1);
        editor.putInt("ponto_time_2", ponto_time_2);
        editor.putInt("vitoria_time_1", vitoria_time_1);
        editor.putInt("vitoria_time_2", vitoria_time_2);
        editor.putStringSet("valor_historico", null);
        editor.apply();
        conf_historico = null;
        // A finished game leaves the buttons locked, so they are unlocked and both outlines
        // cleared here directly instead of through preencheCorTime.
        if(tela_bloqueada){
            desbloqueiaTela();
        }
        placar_lay_time_1.setBackgroundColor(Color.TRANSPARENT);
        placar_lay_time_2.setBackgroundColor(Color.TRANSPARENT);
    }
    /**
     * Skips the confirmation when every value already equals the defaults carregaDados and
     * deletaHistorico use, and then only reports that the history is clear.
     */
    public void limparJogo(View view){
        if(nome_time_1.equals("TIME 1") && nome_time_2.equals("TIME 2")
                && ponto_time_1 <= 0 && ponto_time_2 <= 0 && vitoria_time_1 <= 0
                && vitoria_time_2 <= 0 && conf_historico == null && maximo_ponto == 12){
            Mensagem.msgToastCurto(this, "Histórico Limpo...");
        }else{
            Mensagem.msgConfirm(this, "Confirmar...",
                    "Os históricos serão apagados...\n\nDeseja continuar?", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            deletaHistorico();
                        }
                    });
        }
    }
    /**
     * Erases every key in "conf_truco", then sets the fields to the same defaults carregaDados
     * would load from an empty file and redraws the screen with them.
     */
    public void deletaHistorico() {
        SharedPreferences.Editor editor = getSharedPreferences("conf_truco",MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        maximo_ponto = 12; nome_time_1 = "TIME 1"; nome_time_2 = "TIME 2";
        ponto_time_1 = 0; ponto_time_2 = 0; vitoria_time_1 = 0; vitoria_time_2 = 0; conf_historico = null;
        placar_nome_time_1.setText(nome_time_1); placar_nome_time_2.setText(nome_time_2);
        placar_ponto_time_1.setText(String.valueOf(ponto_time_1));
        placar_ponto_time_2.setText(String.valueOf(ponto_time_2));
        placar_vitoria_time_1.setText("Vitórias: " + String.valueOf(vitoria_time_1));
        placar_vitoria_time_2.setText("Vitórias: " + String.valueOf(vitoria_time_2));
        placar_lvw_historico.setAdapter(null);
        if(tela_bloqueada){
            desbloqueiaTela();
        }
        placar_lay_time_1.setBackgroundColor(Color.TRANSPARENT);
        placar_lay_time_2.setBackgroundColor(Color.TRANSPARENT);
    }
    /**
     * The six handlers only fix the team (1 or 2) and the step (-1, +1 or +3) passed to
     * alteraPlacar.
     */
    public void menos_1_time_1(View view) {
        alteraPlacar(1,-1);
    }
    public void mais_1_time_1(View view) {
        alteraPlacar(1,1);
    }
    public void mais_3_time_1(View view) {
        alteraPlacar(1,3);
    }
    public void menos_1_time_2(View view) {
        alteraPlacar(2,-1);
    }
    public void mais_1_time_2(View view) {
        alteraPlacar(2,1);
    }
    public void mais_3_time_2(View view) {
        alteraPlacar(2,3);
    }
    /**
     * Central scoring path. A step of -1 lowers the chosen team's points if they are above zero;
     * any other step is added as it is. On a change it recounts victories, prepends a history
     * line, redraws, recolours, which may lock or unlock the buttons, and saves points, victories
     * and history.
     */
    public void alteraPlacar(int time, int valor) {
        boolean atualizaPlacar = false;
        String str_diferenca;
        // With maximum 12: from 14 a -1 gives 13, still a win, so the victory stays; from 12 a -1
        // gives 11 and takes back the victory counted when 12 was reached. At 0 nothing changes
        // and nothing is saved.
        if(valor == -1){//diminui ponto
            if(time == 1){
                if (ponto_time_1 > 0) {
                    if (ponto_time_1 >= maximo_ponto) {
                        ponto_time_1 -= 1;
                        if (ponto_time_1 < maximo_ponto && vitoria_time_1 > 0) {
                            vitoria_time_1 -= 1;
                        }
                    } else {
                        ponto_time_1 -= 1;
                    }
                    atualizaPlacar = true;
                }
            }else{
                if (ponto_time_2 > 0) {
                    if (ponto_time_2 >= maximo_ponto) {
                        ponto_time_2 -= 1;
                        if (ponto_time_2 < maximo_ponto && vitoria_time_2 > 0) {
                            vitoria_time_2 -= 1;
                        }
                    } else {
                        ponto_time_2 -= 1;
                    }
                    atualizaPlacar = true;
                }
            }
            estaDiminuindo = true;
        }else{//aumenta valor do ponto
            // Increases have no upper bound: 11 + 3 with maximum 12 gives 14, and the lock that
            // follows the win disables the plus buttons so no further increase comes.
            if(time == 1){
                ponto_time_1 = ponto_time_1 + valor;
            }else{
                ponto_time_2 = ponto_time_2 + valor;
            }
            estaDiminuindo = false;
            atualizaPlacar = true;
        }
        if(atualizaPlacar){
            // Each update that is not a decrease counts one victory for every team now at or above
            // the maximum; the lock after a win disables the plus and settings buttons, so one
            // game is not counted twice this way.
            if (ponto_time_1 >= maximo_ponto && !estaDiminuindo) { vitoria_time_1 += 1; }
            if (ponto_time_2 >= maximo_ponto && !estaDiminuindo) { vitoria_time_2 += 1; }
            estaDiminuindo = false;

            List<String> val_historico = new ArrayList<String>();
            // Line layout is name, points x points, name, joined by fixed runs of spaces, e.g.
            // "TIME 1      3   x   0      TIME 2".
            String val = nome_time_1 + "      " + String.valueOf(ponto_time_1) + "   x   " + String.valueOf(ponto_time_2) + "      " + nome_time_2;
            val_historico.add(val);
            placar_ponto_time_1.setText(String.valueOf(ponto_time_1));
            placar_ponto_time_2.setText(String.valueOf(ponto_time_2));
            placar_vitoria_time_1.setText("Vitórias: " + String.valueOf(vitoria_time_1));
            placar_vitoria_time_2.setText("Vitórias: " + String.valueOf(vitoria_time_2));

            // The new line goes first and the older lines follow, read back from the current
            // adapter as text without prefixes, so the list stays newest first.
            List<String> values = new ArrayList<String>();
            values.addAll(val_historico);
            if(placar_lvw_historico.getCount() > 0 ){
                for (int i = 0; i < placar_lvw_historico.getCount(); i++) {
                    str_diferenca = placar_lvw_historico.getItemAtPosition(i).toString();
                    values.add(str_diferenca);
                }
            }

            MyArrayAdapterColor adapter = new MyArrayAdapterColor(this, values);
            placar_lvw_historico.setAdapter(adapter);
            // Recolours once the views show the new numbers; this is where a win locks the buttons
            // or a decrease below the maximum unlocks them.
            preencheCorTime();

            SharedPreferences.Editor editor = getSharedPreferences("conf_truco",MODE_PRIVATE).edit();
            editor.putInt("ponto_time_1", ponto_time_1);
            editor.putInt("ponto_time_2", ponto_time_2);
            editor.putInt("vitoria_time_1", vitoria_time_1);
            editor.putInt("vitoria_time_2", vitoria_time_2);
            // Stored as a set, so each line gets its position in front ("000000 "). Identical
            // lines stay apart and alimentaViews can put them back in the order of play.
            Set<String> uniqueValues = new HashSet<String>();
            // Index 0 is the newest line, so after three updates the set holds "000000 " plus the
            // latest, "000001 " plus the one before and "000002 " plus the first.
            for (int i = 0; i < values.size(); i++) {
                uniqueValues.add(String.format(Locale.ROOT, "%06d ", i) + values.get(i));
            }
            editor.putStringSet("valor_historico", uniqueValues);
            editor.apply();
            // Keeps the field equal to what was saved, so limparJogo sees the current history
            // without reloading the file.
            conf_historico = uniqueValues;
        }
    }
    /**
     * Re-enables the settings button and all six score buttons and restores their normal
     * background, undoing bloqueiaTela for either winner.
     */
    private void desbloqueiaTela(){
        placar_img_configuracao.setEnabled(true);
        placar_btn_menos_time_1.setEnabled(true);
        placar_btn_mais_time_1.setEnabled(true);
        placar_btn_tres_time_1.setEnabled(true);
        placar_btn_mais_time_2.setEnabled(true);
        placar_btn_tres_time_2.setEnabled(true);
        placar_btn_menos_time_2.setEnabled(true);

        placar_img_configuracao.setBackgroundResource(R.drawable.selector_button_rectang);
        placar_btn_menos_time_1.setBackgroundResource(R.drawable.selector_button_rectang);
        placar_btn_mais_time_1.setBackgroundResource(R.drawable.selector_button_rectang);
        placar_btn_tres_time_1.setBackgroundResource(R.drawable.selector_button_rectang);
        placar_btn_menos_time_2.setBackgroundResource(R.drawable.selector_button_rectang);
        placar_btn_mais_time_2.setBackgroundResource(R.drawable.selector_button_rectang);
        placar_btn_tres_time_2.setBackgroundResource(R.drawable.selector_button_rectang);
        tela_bloqueada = false;
    }
    /**
     * After a win, disables the settings button, every plus button and the loser's minus button;
     * the winner's minus stays enabled, so its points can drop below the maximum, after which
     * preencheCorTime unlocks.
     */
    private void bloqueiaTela(int time){
        placar_img_configuracao.setEnabled(false);
        placar_btn_mais_time_1.setEnabled(false);
        placar_btn_tres_time_1.setEnabled(false);
        placar_btn_mais_time_2.setEnabled(false);
        placar_btn_tres_time_2.setEnabled(false);

        placar_img_configuracao.setBackgroundResource(R.drawable.selector_button_rectang_bloq);
        placar_btn_mais_time_1.setBackgroundResource(R.drawable.selector_button_rectang_bloq);
        placar_btn_tres_time_1.setBackgroundResource(R.drawable.selector_button_rectang_bloq);
        placar_btn_mais_time_2.setBackgroundResource(R.drawable.selector_button_rectang_bloq);
        placar_btn_tres_time_2.setBackgroundResource(R.drawable.selector_button_rectang_bloq);
        // time is 1 or 2 as chosen by preencheCorTime; with team 1 as winner, team 2's minus
        // button is the one disabled.
        if(time == 1) {
            placar_btn_menos_time_2.setEnabled(false);
            placar_btn_menos_time_2.setBackgroundResource(R.drawable.selector_button_rectang_bloq);
        }else{
            placar_btn_menos_time_1.setEnabled(false);
            placar_btn_menos_time_1.setBackgroundResource(R.drawable.selector_button_rectang_bloq);
        }
        tela_bloqueada = true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_contato, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item still returns the superclass result after its action runs.
        switch (id) {
            case R.id.action_contato:
                contato();
                break;
            case R.id.action_info_menu:
                mostrarInfo();
                break;
            case R.id.action_sair:
                // Sair ends this activity with finish() only from the confirmation listener.
                Mensagem.msgConfirm(this, "Confirma", "Deseja realmente sair?", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    private void contato(){
        View dialogoView = LayoutInflater.from(this).inflate(R.layout.dialog_contato, null);
        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        // The OK listener is empty; an AlertDialog button closes the dialog on its own.
        dialogo.setView(dialogoView).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialogo.show();
    }
    /**
     * Opens the store listing for this package through a market: URI with ACTION_VIEW.
     */
    public void avaliarPlayStore(View view){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.pelralix.pontotruco"));
        startActivity(intent);
    }
    /**
     * Shows fixed help text about the settings button, the maximum points and the contact option
     * through Mensagem.msgAlertOK.
     */
    private void mostrarInfo(){

        String msg = "Aproveite os recursos do app.\n" +
                "\n" +
                "Clique no botão de configurações para alterar o nome dos times.\n" +
                "Nesta tela também poderá alterar a quantidade de pontos máximo por partida.\n" +
                "\n" +
                "Se quiser, também pode entrar em contato com o suporte clicando no botão no topo desta tela.";
            Mensagem.msgAlertOK(this, "Informações sobre o jogo:", msg);
    }
}
