/*
 * Installs a SecurityManager whose checkExit throws ExitCalled. Pressing QUIT on the title then
 * reaches System.exit without ending the test JVM. The thrown exception is unwrapped to read the
 * exit status, the old manager is put back, and the activity is checked to be finishing.
 */
package com.alsaren.luanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alsaren.GameRunner;
import com.alsaren.Player;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class QuitTest {

    /** Stops System.exit from ending the test JVM and reports the status it was called with. */
    static class ExitCalled extends SecurityException {
        /**
         * The status passed to System.exit, kept for the assertion.
         */
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** QUIT on the title menu finishes the activity and ends the process with status 0. */
    @Test
    @SuppressWarnings("removal")
    public void quitFromTheTitleEndsTheGame() throws Exception {
        Player p = Player.start().dialog(true);
        // Four downs put the title cursor on QUIT. The manager is installed only after this, so
        // start-up runs without it.
        p.key(20).key(20).key(20).key(20);
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission keeps the manager from refusing the ordinary work of the
            // game and the test; only exit is stopped.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            p.key(23);
            // Reached only if the key returns without System.exit having been called.
            fail("the game did not exit");
        } catch (RuntimeException e) {
            Throwable t = e;
            // The exit can arrive wrapped by the key handling, so the cause chain is walked until
            // ExitCalled or its end.
            while (!(t instanceof ExitCalled) && t.getCause() != null) {
                t = t.getCause();
            }
            assertTrue("not an exit: " + e, t instanceof ExitCalled);
            assertEquals(0, ((ExitCalled) t).status);
        } finally {
            // Restored in finally, so later tests run under the old manager even when an assertion
            // fails.
            System.setSecurityManager(old);
        }
        // finish was called before exit, since the activity is finishing even though the exit was
        // stopped.
        assertTrue(p.activity.isFinishing());
    }
}
