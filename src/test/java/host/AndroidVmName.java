package host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Makes the test JVM report the VM name of a device before any test runs, so that libraries which pick their
 * platform by it (Retrofit calls back on the main thread, as on a device) behave on Robolectric as on Android.
 */
public class AndroidVmName extends RunListener {

	@Override
	public void testRunStarted(Description description) {
		System.setProperty("java.vm.name", "Dalvik");
	}
}
