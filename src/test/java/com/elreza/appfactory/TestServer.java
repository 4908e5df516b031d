package com.elreza.appfactory;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import merchant.MerchantServer;

/**
 * The merchant-server stand-in on the port of the serverurl resource, answering from a fresh
 * folder that each test fills with the answers it needs.
 */
public class TestServer {
	public final File folder;
	public final MerchantServer server;

	public TestServer() throws Exception {
		folder = Files.createTempDirectory("merchant").toFile();
		MerchantServer started = null;
		// Another build on this machine may hold the port for a while.
		for (int tries = 0; started == null; tries++) {
			try {
				started = new MerchantServer(8765, folder);
			} catch (java.net.BindException e) {
				if (tries > 600) throw e;
				Thread.sleep(500);
			}
		}
		server = started;
		server.start();
	}

	public TestServer answer(String call, String json) throws Exception {
		Files.write(new File(folder, call + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	public TestServer sample(String... calls) throws Exception {
		for (String call : calls) {
			Files.copy(new File("stubs/data/" + call + ".json").toPath(), new File(folder, call + ".json").toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		return this;
	}

	public String request(String call) {
		return server.lastRequest(call);
	}

	public void stop() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, as background tasks post their results. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean()) throw new AssertionError("timed out");
	}
}
