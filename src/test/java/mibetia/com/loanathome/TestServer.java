package mibetia.com.loanathome;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * One MockWebServer for the whole test JVM (ApiClient keeps its Retrofit instances), answering
 * each request by its MethodName with the body a test set; unanswered methods get 404.
 */
public final class TestServer {

    private static MockWebServer server;
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static final List<String[]> received = new CopyOnWriteArrayList<>();

    private TestServer() {
    }

    /**
     * Starts the server once, points the app at it and forgets earlier answers and requests.
     * Retrofit is made to see Android, as on a device, so its callbacks run on the main looper.
     */
    public static synchronized void start() throws IOException {
        if (server == null) {
            System.setProperty("java.vm.name", "Dalvik");
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String body = request.getBody().readUtf8();
                    JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                    String method = json.has("MethodName") ? json.get("MethodName").getAsString() : "";
                    received.add(new String[]{method, body});
                    String answer = answers.get(method);
                    return answer == null ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setBody(answer);
                }
            });
            server.start();
            System.setProperty("loanathome.server", "http://127.0.0.1:" + server.getPort());
        }
        answers.clear();
        received.clear();
    }

    public static void answer(String methodName, String jsonBody) {
        answers.put(methodName, jsonBody);
    }

    public static List<String> requests(String methodName) {
        List<String> bodies = new ArrayList<>();
        for (String[] request : received) {
            if (request[0].equals(methodName)) {
                bodies.add(request[1]);
            }
        }
        return bodies;
    }

    /**
     * Runs the main looper until the condition holds, failing after ten seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The first TextView under the view that shows the text, or null.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The markers on the activity's map: each title with its "latitude,longitude".
     */
    public static Map<String, String> markers(AppCompatActivity activity) throws Exception {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.map);
        Field map = SupportMapFragment.class.getDeclaredField("mMap");
        map.setAccessible(true);
        Method getMarkers = GoogleMap.class.getDeclaredMethod("getMarkers");
        getMarkers.setAccessible(true);
        Map<String, String> markers = new HashMap<>();
        for (Object marker : (List<?>) getMarkers.invoke(map.get(fragment))) {
            LatLng position = ((Marker) marker).getPosition();
            markers.put(((Marker) marker).getTitle(), position.latitude + "," + position.longitude);
        }
        return markers;
    }
}
