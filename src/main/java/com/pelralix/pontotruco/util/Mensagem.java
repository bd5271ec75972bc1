/*
 * Static helpers that show messages on an Activity: long or short toasts, an OK-only alert, and
 * yes/no confirmation dialogs. Each dialog helper follows one pattern: build an AlertDialog, set
 * the title only when it is non-null, set the message and buttons, attach the app icon, then show
 * it. mostraException routes error text through msgAlertOK and replaces a foreign-key failure with
 * a fixed explanation.
 */
package com.pelralix.pontotruco.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.pelralix.pontotruco.R;

public class Mensagem {

    public static void msgToast(Activity activity, String mensagem){
        // LENGTH_LONG keeps this toast up longer than the LENGTH_SHORT one in msgToastCurto.
        Toast toast = Toast.makeText(activity, mensagem, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void msgToastCurto(Activity activity, String mensagem){
        Toast toast = Toast.makeText(activity, mensagem, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void msgAlertOK(Activity activity, String titulo, String mensagem) {
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);

        if(titulo != null)
            alerta.setTitle(titulo);
        alerta.setMessage(mensagem);
        // A null listener means tapping OK only dismisses the dialog.
        alerta.setNeutralButton("OK", null);
        alerta.setIcon(R.mipmap.icone_64v);
        alerta.show();
    }

    public static void msgConfirm(Activity activity, String titulo, String mensagem, DialogInterface.OnClickListener listener){
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
        if(titulo != null){
            alerta.setTitle(titulo);
        }
        alerta.setMessage(mensagem);
        alerta.setPositiveButton("Sim", listener);
        // Only the Sim button runs the caller's listener; Não just closes the dialog.
        alerta.setNegativeButton("Não", null);
        alerta.setIcon(R.mipmap.icone_64v);
        alerta.show();
    }

    /**
     * Unlike msgConfirm, both buttons here run listeners supplied by the caller.
     */
    public static void msgConfirmSimOuNao(Activity activity, String titulo, String mensagem, DialogInterface.OnClickListener listenerSim, DialogInterface.OnClickListener listenerNao){
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
        if(titulo != null){
            alerta.setTitle(titulo);
        }
        alerta.setMessage(mensagem);
        alerta.setPositiveButton("Sim", listenerSim);
        alerta.setNegativeButton("Não", listenerNao);
        alerta.setIcon(R.mipmap.icone_64v);
        alerta.show();
    }

    /**
     * mensagem must not be null; upper-casing it makes the foreign-key match case-insensitive.
     */
    public static void mostraException(Activity activity, String mensagem) {
        // Se Excessão por estar sendo utilizado em outra tabela(Foreign Key) dá a mensagem apropirada,
        // senão mostra a mensagem vinda do exception
        if (mensagem.toUpperCase().contains("FOREIGN KEY CONSTRAINT FAILED"))
            msgAlertOK(activity, "Alerta", "Registro utilizado em outros cadastros. \n\nImpossível excluí-lo");
        else {
            // Any other error text is shown unchanged after a fixed prefix.
            msgAlertOK(activity, "Alerta", "Retorno: " + mensagem);
        }
    }
}
