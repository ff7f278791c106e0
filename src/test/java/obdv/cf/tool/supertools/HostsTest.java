/*
 * Drives the hosts screen against a small HTTP server on a free local port, which serves LIST at
 * /hosts. update ticks the custom-list box, enters the URL and presses the first bottom button.
 * The tests then wait for the merge commands on the root shell and for the install message on top.
 * Other tests cover a refused connection, the reset button, and keeping the typed URL after the
 * screen is destroyed and built again.
 */
package obdv.cf.tool.supertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Hosts. The DIY list comes from a server on this machine; the fixed lists stay unchecked. */
public class HostsTest extends AppTestBase {
	private static final String LIST = "127.0.0.1 diy-ads.example\n";
	private HttpServer server;
	private ActivityController<HostsActivity> controller;
	private HostsActivity hosts;

	@Before
	public void open() throws Exception {
		// Port 0 lets the system pick a free port, which the tests read back through getAddress. A
		// backlog of 0 uses the default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/hosts", exchange -> {
			byte[] body = LIST.getBytes(StandardCharsets.UTF_8);
			// The length is sent before the body, so the client reads exactly these bytes.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		controller = Robolectric.buildActivity(HostsActivity.class).setup();
		hosts = controller.get();
	}

	@After
	public void close() {
		// A delay of 0 frees the port at once, so the next test's server can start.
		server.stop(0);
	}

	/**
	 * The first child of the first row in the bottom tab is the update button; it is found by its
	 * position, not its text.
	 */
	private void update(String url) {
		((CheckBox) hosts.findViewById(R.id.hosts_diy)).setChecked(true);
		((EditText) hosts.findViewById(R.id.edt_diyhosts)).setText(url);
		((ViewGroup) ((ViewGroup) hosts.findViewById(R.id.winButtonTab)).getChildAt(0)).getChildAt(0).performClick();
	}

	/** The update ends with its install message. */
	private void awaitInstalled() throws Exception {
		TextView top = (TextView) hosts.findViewById(R.id.topMessage);
		// The looper keeps running while polling, because the message appears only after the
		// download and install steps.
		idleUntil(() -> top.getText().toString().startsWith("安装完成"));
	}

	@Test
	public void diyListIsSavedAndMergedIntoEtcHosts() throws Exception {
		// The saved list is removed first, so the later read proves that this download wrote it.
		new File(DATA_DIR, "file/Hosts/DiyHosts/hosts").delete();
		update("http://127.0.0.1:" + server.getAddress().getPort() + "/hosts");
		// The write to /etc/hosts comes at the end, so waiting for it means the merge commands
		// have been sent.
		String got = awaitSu(" > /etc/hosts");
		// The fixed hosts-ad list is appended before the downloaded list, and both go into the
		// cache file.
		assertTrue(got.contains("cat " + DATA_DIR + "/hosts-ad >> " + DATA_DIR + "/file/Hosts/CacheHosts/hosts;"
				+ "cat " + DATA_DIR + "/file/Hosts/DiyHosts/hosts >> " + DATA_DIR + "/file/Hosts/CacheHosts/hosts;"));
		assertEquals(LIST, new String(Files.readAllBytes(new File(DATA_DIR, "file/Hosts/DiyHosts/hosts").toPath()),
				StandardCharsets.UTF_8));
		awaitInstalled();
	}

	@Test
	public void refusedDownloadShowsItsErrorOnTop() throws Exception {
		int port = server.getAddress().getPort();
		// Once the server stops, nobody listens on the port, so the download fails with a refused
		// connection.
		server.stop(0);
		update("http://127.0.0.1:" + port + "/hosts");
		TextView top = (TextView) hosts.findViewById(R.id.topMessage);
		idleUntil(() -> top.getText().toString().contains("java.net.ConnectException"));
		// The flow still reaches the install message after the connection error.
		awaitInstalled();
	}

	@Test
	public void resetWritesLocalhostOnlyHosts() throws Exception {
		((ViewGroup) ((ViewGroup) hosts.findViewById(R.id.winButtonTab)).getChildAt(0)).getChildAt(1).performClick();
		awaitSu("echo 127.0.0.1 localhost > /etc/hosts\n");
	}

	@Test
	public void diyUrlIsKeptAfterLeaving() {
		((EditText) hosts.findViewById(R.id.edt_diyhosts)).setText("http://127.0.0.1:1/kept");
		// The screen is fully destroyed, so the URL can only come back from storage.
		controller.pause().stop().destroy();
		HostsActivity again = Robolectric.buildActivity(HostsActivity.class).setup().get();
		assertEquals("http://127.0.0.1:1/kept",
				((EditText) again.findViewById(R.id.edt_diyhosts)).getText().toString());
	}
}
