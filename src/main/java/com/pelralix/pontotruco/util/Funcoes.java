/*
 * Cuts a substring that stops at the text's end instead of overrunning it.
 */
package com.pelralix.pontotruco.util;

public class Funcoes {
    public static String copy(String text, int posi, int tamanho){
        // Example: copy("truco", 3, 5) gives "co", because 3 + 5 exceeds the length of 5.
        if(text.length() >= posi + tamanho)
            return text.substring(posi, posi + tamanho);
        else
            return text.substring(posi);
    }
}
