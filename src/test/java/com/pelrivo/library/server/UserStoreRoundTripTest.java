package com.pelrivo.library.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.server.StandInServer;

/**
 * The user store as ServerAPIManager sends it (multipart forms) to the stand-in server: a change put
 * from one device comes back to another device of the same account, once, and not to the device that
 * made it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserStoreRoundTripTest {

	private ServerAPIManager api;

	@Before
	public void setUp() {
		StandInServer.ensureStarted();
		api = ServerAPIManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Runs one call and waits for its answer body on the main thread. */
	private interface Request<T> {
		void send(Callback<T> callback);
	}

	private static <T> T await(Request<T> request) throws InterruptedException {
		final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
		request.send(new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				answers.add(response.body());
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				answers.add(t);
			}
		});
		for (int i = 0; i < 200 && answers.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Object answer = answers.poll();
		if (answer instanceof Throwable) throw new AssertionError((Throwable) answer);
		@SuppressWarnings("unchecked") T body = (T) answer;
		return body;
	}

	@Test
	public void putFromOneDeviceIsGotOnAnother() throws InterruptedException {
		final String email = "sync-" + UUID.randomUUID() + "@example.org";
		final Map<String, String> fields = new HashMap<>();
		fields.put("firstname", "Erika");
		fields.put("lastname", "Muster");
		fields.put("email", email);
		fields.put("pw", "geheim1");
		assertEquals(0, await((Callback<ServerResponse> cb) -> api.register(fields, cb)).error);
		final String authkey = await((Callback<ServerLoginResponse> cb) -> api.login(email, "geheim1", cb)).authkey;

		PutUserStoreResponse put = await(cb -> api.putUserStore(authkey, "device-a", "Phone", "notes", "recipes42", "I", "{\"id\":\"42\",\"txt\":\"mehr Salz\"}", cb));
		assertEquals(0, put.error);

		GetUserStoreResponse other = await(cb -> api.getUserStore(authkey, "0", "device-b", "Tablet", "notes", cb));
		assertEquals(1, other.data.size());
		assertEquals("recipes42", other.data.get(0).did);
		assertEquals("I", other.data.get(0).last_action);
		assertEquals("mehr Salz", other.data.get(0).data.getAsJsonObject().get("txt").getAsString());

		assertEquals(0, await((Callback<GetUserStoreResponse> cb) -> api.getUserStore(authkey, "0", "device-a", "Phone", "notes", cb)).data.size());
		assertEquals(0, await((Callback<GetUserStoreResponse> cb) -> api.getUserStore(authkey, String.valueOf(other.ver), "device-b", "Tablet", "notes", cb)).data.size());
	}
}
