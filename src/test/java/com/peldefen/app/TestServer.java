package com.peldefen.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldefen.app.helper.PrefManager;
import com.peldefen.server.PeldefenServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in once for the whole run, on a free port, and points Config.BASE_URL at it. */
final class TestServer {
    private static PeldefenServer server;

    static synchronized PeldefenServer get() throws IOException {
        if (server == null) {
            server = new PeldefenServer(Paths.get("stubs/server/peldefen-data.txt"));
            System.setProperty("peldefen.base_url", "http://127.0.0.1:" + server.start(0) + "/peldeFen/");
        }
        return server;
    }

    /** Logs in the user with this apikey and point balance through PrefManager.createLogin. */
    static PrefManager login(String apikey, String balance) throws IOException {
        get();
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        pref.createLogin(balance, apikey, null, null, null, "1");
        return pref;
    }

    /** Runs the main looper until Volley has delivered what makes done true. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) fail("timed out");
    }
}
