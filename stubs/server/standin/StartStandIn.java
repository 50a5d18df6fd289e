// Stand-in: not the app's real servers. Starts the stand-in server when a test run starts.
package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Named as a JUnit listener in pom.xml's surefire configuration, so every test run has the server. */
public final class StartStandIn extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StandIn.start();
    }
}
