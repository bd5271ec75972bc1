/*
 * Holds fixed shared values: a name string and two integer version numbers.
 */
package com.pelralix.pontotruco.util;

public class Constante {

    public static final String BD_NAME = "pontoTruco";
    public static final int BD_VERSAO = 2;
    public static final int APP_VERSAO = 1;

}
