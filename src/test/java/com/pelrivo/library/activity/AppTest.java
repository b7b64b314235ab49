package com.pelrivo.library.activity;

import org.junit.After;
import org.junit.BeforeClass;

import standin.server.StandInServer;

/**
 * Base of the tests that start the app: the stand-in server is up before the Application starts its
 * data loader, and each test's loads end before the next test starts the app again.
 */
public abstract class AppTest {

	@BeforeClass
	public static void startServer() {
		StandInServer.ensureStarted();
	}

	@After
	public void endLoads() {
		AppStart.quiet();
	}
}
