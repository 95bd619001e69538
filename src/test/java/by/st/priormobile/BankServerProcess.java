package by.st.priormobile;

import android.content.Context;

import by.st.priormobile.enumes.BaseUrl;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs the bank server stand-in (stubs/bank-server) on a free port of 127.0.0.1 and points the app's
 * own connection setting at it.
 */
public final class BankServerProcess implements AutoCloseable {

    /** The stand-in's log; each of surefire's parallel forks has its own. */
    public static final File LOG = new File(System.getProperty("bank.log", "target/bank-server.log"));

    private final Process process;
    private final int port;

    private BankServerProcess(Process process, int port) {
        this.process = process;
        this.port = port;
    }

    public static BankServerProcess start() throws IOException, InterruptedException {
        return start(new File("stubs/bank-server/bank-data.json"));
    }

    public static BankServerProcess start(File data) throws IOException, InterruptedException {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "stubs/bank-server/src/bankserver/BankServer.java",
                String.valueOf(port), data.getPath())
                .redirectErrorStream(true)
                .redirectOutput(LOG)
                .start();
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException notYet) {
                if (!p.isAlive() || System.currentTimeMillis() > end) {
                    p.destroy();
                    throw new IOException("bank server stand-in did not start, see " + LOG);
                }
                Thread.sleep(100);
            }
        }
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(app.auth.ConnectionParametersProvider.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(app.auth.ConnectionParametersProvider.KEY_URL, "http://127.0.0.1:" + port + "/api/")
                .commit();
        return new BankServerProcess(p, port);
    }

    public int port() {
        return port;
    }

    /**
     * Points the app's connection setting at the bank's test back end, as its service screen would, and this
     * JVM's HTTP proxy at the stand-in, so that the test back end's fixed address reaches this machine.
     */
    public void useTestBank() {
        BaseUrl test = BaseUrl.TEST_BANK;
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(app.auth.ConnectionParametersProvider.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(app.auth.ConnectionParametersProvider.KEY_URL, test.url)
                .putBoolean(app.auth.ConnectionParametersProvider.KEY_PROXY, test.proxy)
                .putBoolean(app.auth.ConnectionParametersProvider.KEY_TRUST_ALL, test.trustAll)
                .commit();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        process.destroy();
    }
}
