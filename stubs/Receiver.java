// Stand-in for the receiver box, a device: a plain line server on 127.0.0.1, port 4444
// (TcpClient.SERVER_PORT), that answers the app's line protocol with made-up readings for the channel
// last tuned. It prints every line it gets. Start: java stubs/Receiver.java [--short], where --short
// answers GetData with shortInfo lines instead of SignalInfo ones.

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class Receiver {
	// 8k-mode continual pilot and TPS carriers, as the app's SignalAnalyser lists them
	static final int[] PILOTS = {
			0, 48, 54, 87, 141, 156, 192, 201, 255, 279, 282, 333, 432, 450, 483, 525, 531, 618, 636, 714, 759, 765,
			780, 804, 873, 888, 918, 939, 942, 969, 984, 1050, 1101, 1107, 1110, 1137, 1140, 1146, 1206, 1269, 1323,
			1377, 1491, 1683, 1704, 1752, 1758, 1791, 1845, 1860, 1896, 1905, 1959, 1983, 1986, 2037, 2136, 2154, 2187,
			2229, 2235, 2322, 2340, 2418, 2463, 2469, 2484, 2508, 2577, 2592, 2622, 2643, 2646, 2673, 2688, 2754, 2805,
			2811, 2814, 2841, 2844, 2850, 2910, 2973, 3027, 3081, 3195, 3387, 3408, 3456, 3462, 3495, 3549, 3564, 3600,
			3609, 3663, 3687, 3690, 3741, 3840, 3858, 3891, 3933, 3939, 4026, 4044, 4122, 4167, 4173, 4188, 4212, 4281,
			4296, 4326, 4347, 4350, 4377, 4392, 4458, 4509, 4515, 4518, 4545, 4548, 4554, 4614, 4677, 4731, 4785, 4899,
			5091, 5112, 5160, 5166, 5199, 5253, 5268, 5304, 5313, 5367, 5391, 5394, 5445, 5544, 5562, 5595, 5637, 5643,
			5730, 5748, 5826, 5871, 5877, 5892, 5916, 5985, 6000, 6030, 6051, 6054, 6081, 6096, 6162, 6213, 6219, 6222,
			6249
		};
	static final int[] TPS = {
			34, 50, 209, 346, 413, 569, 595, 688, 790, 901, 1073, 1219, 1262, 1286, 1469, 1594, 1687, 1738, 1754, 1913,
			2050, 2117, 2273, 2299, 2392, 2494, 2605, 2777, 2923, 2966, 2990, 3173, 3298, 3391, 3442, 3458, 3617, 3754,
			3821, 3977, 4003, 4096, 4198, 4309, 4481, 4627, 4670, 4694, 4877, 5002, 5095, 5146, 5162, 5321, 5458, 5525,
			5681, 5707, 5800, 5902, 6013, 6185, 6331, 6374, 6398, 6581, 6706, 6799
		};
	static volatile int kHz = 474000;
	static boolean shortInfo;

	public static void main(String[] args) throws IOException {
		shortInfo = args.length > 0 && args[0].equals("--short");
		try (ServerSocket server = new ServerSocket(4444, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("receiver stand-in on " + server.getLocalSocketAddress());
			while (true) {
				Socket client = server.accept();
				new Thread(() -> serve(client)).start();
			}
		}
	}

	static void serve(Socket client) {
		Random random = new Random();
		try (client; BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
				PrintWriter out = new PrintWriter(client.getOutputStream(), true)) {
			String line;
			while ((line = in.readLine()) != null) {
				System.out.println("<- " + line);
				String[] words = line.trim().split(" +");
				switch (words[0]) {
					case "GetData" -> out.println(reading());
					case "Tune" -> kHz = Integer.parseInt(words[1]);
					case "Scan2Range" -> out.println("IQScan2Range;0;6816");
					case "IQScan" -> {
						int carrier = Integer.parseInt(words[1]);
						for (int n = Integer.parseInt(words[2]); n > 0; n--) {
							out.println("IQScan;" + carrier + ";" + iq(carrier, random));
						}
					}
				}
			}
		} catch (IOException e) {
			System.out.println(e);
		}
	}

	// Level, quality, SNR, BER and field strength all follow the tuned frequency.
	static String reading() {
		int level = 30 + kHz / 1000 % 70;
		int quality = level * 9 / 10;
		double mhz = kHz / 1000.0;
		if (shortInfo) {
			return String.format(Locale.ROOT, "shortInfo;%.3f;%.3f;%d;%d;0", mhz, mhz, level * 1000, quality * 1000);
		}
		double preBER = Math.pow(10, -level / 12.0);
		return String.format(Locale.ROOT, "SignalInfo;Y;%.3f;%.3f;DVB-T;64QAM;2/3;1/4;%.3E;%.3E;%.1f;%.1f;%d;%d;0",
				mhz, mhz, preBER, preBER * preBER, 8 + level / 4.0, 30 + level / 2.0, level, quality);
	}

	// Data carriers near a 64QAM grid, boosted pilots (4/3) and TPS carriers on the real axis, with noise.
	static String iq(int carrier, Random random) {
		double i = 60 * (2 * random.nextInt(8) - 7), q = 60 * (2 * random.nextInt(8) - 7);
		if (Arrays.binarySearch(PILOTS, carrier) >= 0) {
			i = random.nextBoolean() ? 518 : -518;
			q = 0;
		} else if (Arrays.binarySearch(TPS, carrier) >= 0) {
			i = random.nextBoolean() ? 389 : -389;
			q = 0;
		}
		return Math.round(i + 8 * random.nextGaussian()) + ";" + Math.round(q + 8 * random.nextGaussian());
	}
}
