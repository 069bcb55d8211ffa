/*
 * Starts LocalServer.java as a child Java process, learns its port from the first line the process
 * prints, and installs a default ProxySelector that sends every URL the test JVM opens to that
 * port; stop puts the earlier selector back and ends the process. post and driveList skip that
 * proxy and call the port directly, to act as another client or to inspect stored Drive files. The
 * static helpers drive a Robolectric MainActivity: waitFor keeps idling the main looper until a
 * condition holds, and startApp, completeSignIn and menu are built on it or on Robolectric
 * shadows.
 */
package com.belsatro.pathbuilder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helper: runs stubs/server/src/LocalServer.java on a free loopback port and sends every HTTP
 * request of the test JVM there (the app's address setting names one fixed port), and drives the
 * activity (stand-in sign-in, menus, waiting for background replies).
 */
public class WebTestServer {
    private final Process process;
    private final ProxySelector previous;
    final int port;

    WebTestServer() throws IOException {
        // Each server gets a fresh temp folder, so no Drive files carry over between runs and,
        // with no poll.txt, the poll starts with no options.
        File dataDir = Files.createTempDirectory("web-server").toFile();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Port "0" lets the server pick a free port. Merging stderr means a startup error becomes
        // the first line read below and ends up in the IOException message.
        process = new ProcessBuilder(java, "stubs/server/src/LocalServer.java", "0", dataDir.getPath())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("Listening on http://127.0.0.1:")) {
            throw new IOException("server did not start: " + line);
        }
        port = Integer.parseInt(line.substring("Listening on http://127.0.0.1:".length()).split(" ")[0]);
        // Keeps reading the child's output so it cannot block on a full pipe. As a daemon thread
        // it does not keep the test JVM alive.
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) { }
            } catch (IOException ignored) { }
        });
        drain.setDaemon(true);
        drain.start();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
        previous = ProxySelector.getDefault();
        // Every URI gets the same proxy, whatever its host, so requests the app sends to its fixed
        // address reach this server. Failed connections are ignored and not retried elsewhere.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) { }
        });
    }

    void stop() {
        // The selector is restored before the process is killed, so later code in the JVM no
        // longer routes through a dead port.
        ProxySelector.setDefault(previous);
        process.destroy();
    }

    /** Posts straight to the server (what another user's app would send). */
    JSONObject post(String page, JSONObject body) throws Exception {
        // Proxy.NO_PROXY goes straight to the port. The page name is wrapped as the app wraps it,
        // so "login_g" becomes /app/login_g.php.
        HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/app/" + page + ".php").openConnection(Proxy.NO_PROXY);
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        try (OutputStream o = con.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Lists the Drive appDataFolder of an account as the Drive stand-in holds it. */
    JSONObject driveList(String account) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/drive/v3/files?spaces=appDataFolder").openConnection(Proxy.NO_PROXY);
        // The server uses the bearer value as the account, so passing an account id lists that
        // account's folder.
        con.setRequestProperty("Authorization", "Bearer " + account);
        return new JSONObject(new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 30 seconds. Each pass idles the main looper before checking, so callbacks
        // posted by background work run first. The 20 ms sleep gives background threads time to
        // finish.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    static MainActivity startApp() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.guiUpdater != null);
        return activity;
    }

    /** Answers the pending stand-in sign-in request with this account. */
    static void completeSignIn(MainActivity activity, String id) throws Exception {
        // Runs pending fragment transactions and looper tasks first, so a sign-in started from
        // them is already recorded when the next started activity is read.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) throw new AssertionError("no sign-in was requested");
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, id).putExtra(GoogleSignIn.EXTRA_EMAIL, id + "@example.com"));
        waitFor(() -> activity.cloudStorageHelper != null);
    }

    /** Opens the activity's menu (and then each given submenu item in turn). */
    static void menu(MainActivity activity, int... itemIds) {
        // Opens the main popup. Each id is then looked up in the most recently shown popup, so ids
        // must be given from the outer menu inward.
        activity.findViewById(R.id.button_menu).performClick();
        for (int itemId : itemIds) {
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            MenuItem item = popup.getMenu().findItem(itemId);
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
