// Stand-in for the 2D engine: timer context passed to Screen.alter (the game reads nothing from it).
package org.loon.framework.android.game.core.timer;

public class LTimerContext {
}
