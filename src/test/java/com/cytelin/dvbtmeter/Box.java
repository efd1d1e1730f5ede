/*
 * Plays the receiver's side for the Robolectric tests. The constructor binds, accept() takes one
 * connection, and expect() and send() exchange lines over it. close() frees the port for the next
 * test, and await() waits on the app's main thread.
 */
package com.cytelin.dvbtmeter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The receiver's end of the app's connection in tests: a ServerSocket on TcpClient's port on loopback. */
class Box {
	private final ServerSocket server = new ServerSocket();
	private Socket socket;
	private BufferedReader in;
	private PrintWriter out;

	Box() throws IOException {
		// Lets back-to-back tests bind port 4444 again while an old connection lingers.
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), TcpClient.SERVER_PORT));
		// accept() throws SocketTimeoutException after ten seconds, instead of hanging when the
		// app never connects.
		server.setSoTimeout(10000);
	}

	/** Waits for the app to connect. */
	void accept() throws IOException {
		socket = server.accept();
		socket.setSoTimeout(10000);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		out = new PrintWriter(socket.getOutputStream(), true);
	}

	/** Reads lines until this one arrives; fails when it doesn't within ten seconds. */
	void expect(String line) throws IOException {
		long end = System.currentTimeMillis() + 10000;
		// Other lines, such as repeated polls, are skipped, and null means the app closed the
		// connection, which fails at once. A single silent read can still wait out the ten-second
		// socket timeout.
		for (String got; !line.equals(got = in.readLine());) {
			assertTrue("no " + line, got != null && System.currentTimeMillis() < end);
		}
	}

	void send(String line) {
		out.println(line);
	}

	void close() throws IOException {
		server.close();
		if (socket != null) {
			socket.close();
		}
	}

	/** Runs the main looper until the condition holds; fails after five seconds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean();) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Sleeping lets the socket threads work, and idleFor advances the paused main looper
			// so the messages those threads posted get run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
