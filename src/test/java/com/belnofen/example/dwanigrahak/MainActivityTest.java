/*
 * Drives MainActivity through its request field and ask button under Robolectric. An HTTP server
 * from WebServicesStub answers the calculator and geocoder calls. The server starts once for the
 * class, and the system property that ThirdPartySources reads on each call is pointed at it before
 * any test runs. Each test gets a fresh activity, and ask types, clicks and reads the reply in one
 * synchronous step.
 */
package com.belnofen.example.dwanigrahak;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static HttpServer server;
    private MainActivity activity;

    @BeforeClass
    public static void startServices() throws Exception {
        // Port 0 lets the operating system choose a free port, which is read back from getAddress
        // for the property.
        server = WebServicesStub.start(0);
        System.setProperty("dwanigrahak.services", "http://localhost:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServices() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        // setupActivity takes the activity through onCreate to resumed, so the click listener is
        // attached before ask is used.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * The click runs the listener at once, so the reply can be read straight after it.
     */
    private String ask(String request) {
        ((EditText) activity.findViewById(R.id.request)).setText(request);
        activity.findViewById(R.id.ask).performClick();
        return ((TextView) activity.findViewById(R.id.reply)).getText().toString();
    }

    @Test
    public void smallTalk() {
        assertEquals("My Name is Dee Jay", ask("What is your name?"));
        assertEquals("I always think I am young. And I believe age is just a number", ask("How old are you"));
    }

    @Test
    public void dateAndTime() {
        assertEquals("Today is " + new SimpleDateFormat("EEEE").format(new Date()), ask("What day is today"));
        // LocalDate prints in ISO year-month-day form, so the expected replies for yesterday and
        // tomorrow use that form, not a weekday name.
        assertEquals("Yesterday was " + LocalDate.now().minusDays(1), ask("What was yesterday"));
        assertEquals("Tomorrow is " + LocalDate.now().plusDays(1), ask("What is tomorrow"));
        // Only the date prefix is checked, because the time part can change between the answer and
        // this check.
        assertTrue(ask("What time is it").startsWith(DateFormat.getDateInstance().format(new Date())));
    }

    @Test
    public void arithmetic() {
        assertEquals("WHAT IS 12+30 = 42", ask("what is 12+30"));
        // "12+" is not a valid expression, so the server answers 400 and openStream throws. The
        // expected reply is then the uppercased request alone.
        assertEquals("WHAT IS 12+", ask("what is 12+"));
    }

    @Test
    public void cameraWords() {
        assertEquals("Moment captured", ask("Take a selfie"));
    }

    @Test
    public void countryFacts() {
        assertEquals("The capital of India is New Delhi", ask("What is the capital of India"));
        // The uppercased request contains "CURRENCY", so the currency sentence is expected rather
        // than the capital.
        assertEquals("The currency of Japan is Yen", ask("Which currency does Japan use"));
        // No country row matches, so lookInCountries hands back the uppercased request.
        assertEquals("WHAT IS THE CAPITAL OF ATLANTIS", ask("What is the capital of Atlantis"));
    }

    @Test
    public void stockPrices() {
        assertEquals("The stock price of Infosys (INFY) is 1520.50 on NSE", ask("Stock price of Infosys"));
        // There is no company name in this request, so the match comes from the symbol.
        assertEquals("The stock price of Apple (AAPL) is 228.10 on NASDAQ", ask("AAPL on NASDAQ"));
    }

    @Test
    public void myLocation() {
        // Robolectric's LocationManager has no last known location until one is set, so the first
        // ask expects the unknown reply.
        assertEquals("Unknown Location", ask("Where is my location"));
        Location tokyo = new Location(LocationManager.GPS_PROVIDER);
        tokyo.setLatitude(35.6);
        tokyo.setLongitude(139.8);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, tokyo);
        // The point 35.6, 139.8 is nearest to the Tokyo entry of the server's city table.
        assertEquals("Tokyo", ask("Where is my location"));
    }

    @Test
    public void anythingElseIsEchoedUppercased() {
        assertEquals("HELLO THERE", ask("Hello there"));
    }

    @Test
    public void firstMatchingBranchWinsAndFlagsDoNotLeak() {
        assertEquals("My Name is Dee Jay", ask("What is your name today"));
        // The expected reply adds " = 2" because the calculator strips the words from the request
        // and evaluates the "2" that is left.
        assertEquals("TAKE 2 PHOTOS = 2", ask("take 2 photos"));
        assertEquals("Moment captured", ask("Snap a picture"));
        assertEquals("PLAIN WORDS", ask("plain words"));
    }
}
