package com.galvator.mbsf;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.StandInServer;

/** A test class that talks to the stand-in server: one server on a free port for the class's tests, each test signed out after it. */
public abstract class WithStandInServer {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void logOut() {
        MainApplication.instance.clearLoginInfo();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
