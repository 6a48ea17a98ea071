/*
 * Holds two mutable process-wide screen dimensions, both zero until some code assigns them.
 */
package com.melvonor.xingqiu.main.component;

public class Config {
    public static int EXACT_SCREEN_WIDTH = 0;
    public static int EXACT_SCREEN_HEIGHT = 0;
}
