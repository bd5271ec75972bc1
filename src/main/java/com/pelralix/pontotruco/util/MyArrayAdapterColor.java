package com.pelralix.pontotruco.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelralix.pontotruco.R;

import java.util.List;

/**
 * Shades row 0 grey as a header and shows rows with the out-of-stock tag in red italics.
 */
public class MyArrayAdapterColor extends ArrayAdapter<String> {
    Context mContext ;                      // Contexto do android
    List<String> mObjects ;                 // Variavel que recebe o Array

    /**
     * Both stay null until the first getView fills them.
     */
    ColorStateList corPadrao = null;        // cor padrão dos itens
    Typeface tipoPadrao      = null;         // fonte padrão dos itens

    public MyArrayAdapterColor(@NonNull Context context, List<String> vetor) {
        super(context, R.layout.list_item, vetor);
        mContext = context;
        mObjects = vetor;                   // Variavel que recebe o Array
    }

    class ViewHolder {
        TextView textView;                  // Este é o item que estamos substituindo na lista
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        View rowView = convertView;

        // Rows are recycled, so each style set below also needs resetting in the other branch.
        if(convertView == null) {
            // Preenche os campos de linha com a lista_item do layout
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.list_item, parent, false);
            viewHolder.textView = rowView.findViewById(R.id.text1);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position must be within vetor, the same list handed to the base adapter.
        viewHolder.textView.setText(mObjects.get(position).toString()); // Aqui substituimos o item da lista pela versão que queremos
        // Altera a cor do item conforme a posição -- Cabeçario
        if(position == 0) {
            viewHolder.textView.setBackgroundColor(Color.GRAY);
        } else {
            viewHolder.textView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Posição da marca de sem estoque no texto do item
        int local = String.valueOf(viewHolder.textView.getText()).indexOf("    -  Sem Estoque ");

        // Se as variaveis ainda não foram carregadas com as cores padrão,
        // elas são carregadas
        if(corPadrao == null && tipoPadrao == null) {
            corPadrao = viewHolder.textView.getTextColors();
            tipoPadrao = viewHolder.textView.getTypeface();
        }

        // Carrega de volta a cor padrão e desmarca a possibilidade de aparecer itálico.
        viewHolder.textView.setTextColor( corPadrao );
        viewHolder.textView.setTypeface( tipoPadrao );

        // Se local for maior que zero ele marca em vermelha e em itálico o item que sem estoque
        if(local > 0) {
            viewHolder.textView.setTextColor( Color.RED );
            viewHolder.textView.setTypeface( null, Typeface.ITALIC );
        }

        return rowView ;
    }
}
