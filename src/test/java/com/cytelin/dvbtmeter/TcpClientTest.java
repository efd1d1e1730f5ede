/*
 * Runs TcpClient.run() on its own thread against a Box. Checks the login line, delivery of a
 * received line and an outgoing message, and that stopClient ends run().
 */
package com.cytelin.dvbtmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TcpClientTest {
	@Test
	public void runHandsOnLinesUntilStopClientClosesTheConnection() throws Exception {
		// run() reads the host from this static field.
		MainActivity.host = "127.0.0.1";
		// The list is written from the connection thread and read from the test thread.
		List<String> received = new CopyOnWriteArrayList<String>();
		TcpClient client = new TcpClient(received::add);
		client.sendMessage("GetData"); // not connected yet: dropped
		Box box = new Box();
		try {
			Thread connection = new Thread(client::run);
			connection.start();
			box.accept();
			box.expect(Constants.LOGIN_NAME);
			box.send("SignalInfo;N");
			Box.await(() -> received.size() == 1);
			client.sendMessage("Tune 474000 8");
			box.expect("Tune 474000 8");
			client.stopClient();
			box.expect(Constants.CLOSED_CONNECTION);
			// join waits at most five seconds, so a hung run() fails the next assertion instead of
			// blocking the suite.
			connection.join(5000);
			assertFalse(connection.isAlive());
			assertEquals(List.of("SignalInfo;N"), received);
		} finally {
			box.close();
		}
	}
}
