/*
 * Exercises the util helpers against a freshly launched activity: the coloured list adapter, the
 * dialogs of Mensagem and the substring helper copy. Dialog text and buttons are read through
 * Robolectric's alert dialog shadow, and the main looper is idled so posted click work finishes
 * before the checks.
 */
package com.pelralix.pontotruco.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelralix.pontotruco.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        activity = Launcher.start();
    }

    private static String message() {
        // Reads whichever framework AlertDialog was shown last, so it must run right after the
        // Mensagem call under test.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void historyRowsGetHeaderAndOutOfStockStyles() {
        // The first row has the shape of a score line, the second holds the Sem Estoque marker and
        // the third is plain text.
        MyArrayAdapterColor adapter = new MyArrayAdapterColor(activity,
                Arrays.asList("TIME 1      1   x   0      TIME 2", "Item    -  Sem Estoque ", "Outro"));
        FrameLayout parent = new FrameLayout(activity);
        TextView primeira = (TextView) adapter.getView(0, null, parent);
        assertEquals(Color.GRAY, ((ColorDrawable) primeira.getBackground()).getColor());

        TextView linha = (TextView) adapter.getView(1, null, parent);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) linha.getBackground()).getColor());
        assertEquals(Color.RED, linha.getCurrentTextColor());
        assertTrue(linha.getTypeface().isItalic());

        // Handing the red italic row back as convertView checks that a plain row resets colour and
        // typeface instead of keeping the recycled style.
        TextView reciclada = (TextView) adapter.getView(2, linha, parent);
        assertEquals("Outro", reciclada.getText().toString());
        assertEquals(primeira.getTextColors(), reciclada.getTextColors());
        assertEquals(primeira.getTypeface(), reciclada.getTypeface());
    }

    @Test
    public void exceptionTextNamesForeignKeyFailures() {
        Mensagem.mostraException(activity, "FOREIGN KEY constraint failed (code 787)");
        assertEquals("Registro utilizado em outros cadastros. \n\nImpossível excluí-lo", message());
        // A message without the foreign key text is shown unchanged behind the Retorno prefix.
        Mensagem.mostraException(activity, "disk full");
        assertEquals("Retorno: disk full", message());
    }

    @Test
    public void confirmRunsTheListenerOfThePressedButton() {
        List<String> pressed = new ArrayList<>();
        Mensagem.msgConfirmSimOuNao(activity, "Confirma", "Continuar?",
                (dialog, id) -> pressed.add("Sim"), (dialog, id) -> pressed.add("Não"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the click work posted to the main looper, so the listener and the dismissal
        // are done before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Não"), pressed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void copyTakesUpToSizeCharactersFromPosition() {
        // Position counts from zero and the length is cut at the end: from index 3 of abcde only
        // de remains, though 5 characters were asked for.
        assertEquals("de", Funcoes.copy("abcde", 3, 5));
        assertEquals("bc", Funcoes.copy("abcde", 1, 2));
    }
}
