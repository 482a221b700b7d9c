package com.alsaren;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start command: starts the game under Robolectric and plays the steps given in -Dsteps
 * (see README). Not part of the test run.
 */
@RunWith(GameRunner.class)
public class Start {

    @Test
    public void play() throws Exception {
        System.setProperty("rank.url", rank.RankServer.start(0).getUrl());
        Player.start().play(System.getProperty("steps", "wait:30 shot:title.png"));
    }
}
