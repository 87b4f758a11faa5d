package com.quanenix.servicestore;

import org.junit.After;
import org.junit.Before;

/** Base of the login tests: each test starts as a new install and closes the apps it started. */
public abstract class FreshInstall {

    /** Each test starts as a new install: nothing stored from an earlier test. */
    @Before
    public void newInstall() {
        DrawerTest.forget();
    }

    /** Closes the apps the test started: their receivers would hear the next test's broadcasts. */
    @After
    public void closeApps() {
        DrawerTest.closeAll();
    }
}
