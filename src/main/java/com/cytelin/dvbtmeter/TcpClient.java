/*
 * Connects once and carries text lines both ways. Nothing can be sent until run() is running on
 * its own thread, because only run() creates the writer in mBufferOut and only run() clears it
 * when it exits. mBufferOut is the only state that the writer threads of sendMessage and
 * stopClient share with run().
 */
package com.cytelin.dvbtmeter;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Talks to the receiver at MainActivity.host, one text line a message. run() blocks for the whole
 * connection and hands each received line to the listener; messages are written on their own
 * thread, and dropped while no connection is up.
 */
public class TcpClient {
	public static final int SERVER_PORT = 4444;
	private OnMessageReceived mMessageListener;
	/**
	 * The socket is final and never replaced, so each TcpClient makes one connection; once closed,
	 * this Socket cannot connect again.
	 */
	private final Socket socket = new Socket();
	/**
	 * Volatile, so the writer threads see the writer that run() publishes and later sets to null.
	 */
	private volatile PrintWriter mBufferOut;

	public TcpClient(OnMessageReceived listener) {
		mMessageListener = listener;
	}

	public void sendMessage(final String message) {
		new Thread(new Runnable() {
			public void run() {
				write(message);
			}
		}).start();
	}

	/**
	 * Says goodbye and closes the socket, which makes run() return.
	 */
	public void stopClient() {
		new Thread(new Runnable() {
			public void run() {
				write(Constants.CLOSED_CONNECTION);
				try {
					// Closing the socket makes the blocked readLine in run() throw, so run() logs
					// an error and then returns.
					socket.close();
				} catch (IOException e) {
					Log.e("TcpClient", "close", e);
				}
			}
		}).start();
	}

	private void write(String message) {
		// Read once into a local, so run() setting the field to null cannot land between the check
		// and println.
		PrintWriter out = mBufferOut;
		if (out != null) {
			out.println(message);
			out.flush();
		}
	}

	public void run() {
		try {
			socket.connect(new InetSocketAddress(MainActivity.host, SERVER_PORT));
			mBufferOut = new PrintWriter(socket.getOutputStream());
			write(Constants.LOGIN_NAME);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				mMessageListener.messageReceived(line);
			}
		} catch (IOException e) {
			Log.e("TcpClient", "connection to " + MainActivity.host, e);
		} finally {
			mBufferOut = null;
			try {
				socket.close();
			} catch (IOException e) {
				Log.e("TcpClient", "close", e);
			}
		}
	}

	public interface OnMessageReceived {
		void messageReceived(String message);
	}
}
