/*
 * Runs each request thread through ThreadPoolUtils and checks the Message that reaches a
 * BaseHandler. The handler's callback copies each message into received and its flag into flags,
 * and run() waits for the first message and checks that its flag is "hand". A successful GET or
 * POST arrives with what 200, arg1 set to the number given to the thread, and obj holding the
 * body, which must equal the JSON the backend serves from disk. Failed requests arrive with 100
 * from the GET thread and 404 from the form-post thread.
 */
package com.jalnedex.zzx.user.thread;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.handler.BaseHandler;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The request threads against the stand-in backend: the answer reaches the screen's handler, with
 * its flag, as what 200 and the body, and a failed request as the failure code.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpThreadsTest {
	/**
	 * The version endpoint answers both GET and POST, and both must return the same body.
	 */
	private static final String VERSION_URL = "https://api.homeservice.example/version/user/android/";

	private final List<Message> received = new ArrayList<>();
	private final List<String> flags = new ArrayList<>();
	private final BaseHandler hand = new BaseHandler((msg, flag) -> {
		// Message.obtain(msg) keeps a copy, because the looper recycles the original after it is
		// handled and its fields would then be cleared.
		received.add(Message.obtain(msg));
		flags.add(flag);
	}, "hand");

	/**
	 * Only the first message is read, so each test must start exactly one thread.
	 */
	private Message run(Runnable thread) {
		ThreadPoolUtils.execute(thread);
		TestBackend.waitUntil("the handler's message", () -> !received.isEmpty());
		assertEquals("hand", flags.get(0));
		return received.get(0);
	}

	/**
	 * The path is resolved against the working directory, so the tests must run from the module's
	 * root.
	 */
	private static String versionData() throws Exception {
		return new String(Files.readAllBytes(Paths.get(
				"stubs/backend/data/api.homeservice.example/version/user/android.json")), StandardCharsets.UTF_8);
	}

	@Test
	public void getAnswerReachesHandler() throws Exception {
		HashMap<String, String> params = new HashMap<>();
		params.put("clientid", "test");
		Message msg = run(new HttpGetThread(hand, VERSION_URL, params, 7));
		assertEquals(200, msg.what);
		// The number 7 given to the thread must come back unchanged as arg1, so one handler can
		// tell its requests apart.
		assertEquals(7, msg.arg1);
		assertEquals(versionData(), msg.obj);
	}

	@Test
	public void postAnswerReachesHandler() throws Exception {
		HashMap<String, String> params = new HashMap<>();
		params.put("usertype", "user");
		Message msg = run(new HttpPostThread(hand, VERSION_URL, params, 3));
		assertEquals(200, msg.what);
		assertEquals(3, msg.arg1);
		assertEquals(versionData(), msg.obj);
	}

	@Test
	public void unknownPathReachesHandlerAsFailure() {
		// An unknown path on the GET thread must arrive as 100 rather than as the HTTP status.
		assertEquals(100, run(new HttpGetThread(hand, "https://api.homeservice.example/no/such/path", 0)).what);
	}

	@Test
	public void unknownPathOfFormPostIsNotFound() {
		List<NameValuePair> pairs = new ArrayList<>();
		// The form-post thread, by contrast, must pass the HTTP 404 through as what.
		assertEquals(404, run(new HttpPostThread2(hand, "https://api.homeservice.example/no/such/path", pairs, 0)).what);
	}
}
