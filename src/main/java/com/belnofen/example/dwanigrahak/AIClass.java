/*
 * Turns a typed sentence into a reply by matching keywords. DoAnalyze uppercases the text and
 * passes it to Analyze. Analyze clears the shared IQuotient flags, runs eight detectors that each
 * set one flag from substring tests, then walks a fixed priority chain: canned answers, date and
 * time, digits, camera, country, stock, location, and otherwise the input itself. Country, stock,
 * arithmetic and location replies come from ContentReader, ThirdPartySources and GPSTracker, and
 * failures in the arithmetic and location paths become fallback strings. The detectors must run
 * after ResetAll and before the chain, because the chain reads only the flags they leave in
 * IQuotient.
 */
package com.belnofen.example.dwanigrahak;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AIClass extends Activity {

    private String uName = "";
    private String uLoc = "";
    /**
     * Context handed to ContentReader and GPSTracker; only the constructor sets it.
     */
    private Context mContext;

    public AIClass(Context context) {
        mContext = context;
    }

    public String DoAnalyze(String strInput) {
        // Uppercasing here is what lets Analyze compare against uppercase literals such as "NAME";
        // a null input throws NullPointerException at this call.
        return Analyze(strInput.toUpperCase());
    }

    private String Analyze(String strInput) {
        String strRes;

        //Reset all Flags before processing the request.
        IQuotient.ResetAll();

        //Check if it is a Question.
        isQuestion(strInput);

        //Check if the question is Time related.
        isTimeRelated(strInput);

        //Check if it carries any auxiliary verb.
        isAuxilaryVerb(strInput);

        //Check if it has any reference to Camera
        isCameraRelated(strInput);

        //Check if it contains any information related to countries.
        isCountryRelated(strInput);

        //Check if it contains any information related to stocks.
        isStocksRelated(strInput);

        //Check if it contains any digits, treated as an arithmetic expression.
        hasArthemeticOperators(strInput);

        //Check if it has any reference to mobile location
        isLocationRelated(strInput);

        // Branch order sets the priority when several flags are true. "WHAT TIME IS IT 2" is a
        // question with a time word and a digit, so the time branch answers and the digit branch
        // is never reached. "TAKE 2 PHOTOS" reaches arithmetic before camera. Matches are
        // substrings, so any question containing "NAME" gets the name reply.
        if (IQuotient.isQuestion && strInput.contains("NAME"))
            strRes = "My Name is Dee Jay";
        else if (IQuotient.isQuestion && strInput.contains("HOW ARE YOU"))
            strRes = "I am fine. Thank you.";
        else if (IQuotient.isQuestion && strInput.contains("WHAT ARE YOU DOING"))
            strRes = "I am talking with you";
        else if (IQuotient.isQuestion && (strInput.contains("WHAT IS YOUR AGE") || strInput.contains("HOW OLD ARE YOU")))
            strRes = "I always think I am young. And I believe age is just a number";
        else if (IQuotient.isQuestion && (strInput.contains("WHAT IS YOUR SEX") || strInput.contains("WHAT IS YOUR GENDER")))
            strRes = "Funny question. I know 1's and 0's. You treat me either.";
        else if (IQuotient.isQuestion && IQuotient.isTimeRelated)
            strRes = ProcessTimeJob(strInput);
        else if (IQuotient.hasArithmeticOperators)
            strRes = ProcessArthemeticOp(strInput);
        else if (IQuotient.isCameraRelated)
            strRes = "Moment captured";
        else if (IQuotient.isCountryInformation) {
            // A fresh ContentReader is built for each request with the stored Context, and its
            // string is returned as is.
            ContentReader cr = new ContentReader(mContext);
            strRes = cr.lookInCountries(strInput);
        } else if (IQuotient.isStockMarketRelated) {
            ContentReader cr = new ContentReader(mContext);
            strRes = cr.lookInStocks(strInput);
        } else if (IQuotient.isLocationRelated) {
            strRes = GetCurrentLocationDetails();
        } else {
            new ThirdPartySources();
            // When no flag matched, the reply is the uppercased input echoed back.
            strRes = strInput;
        }

        return strRes;
    }

    /**
     * Sets IQuotient.isQuestion and returns the same value. The words may appear anywhere in the
     * text, so "SHOW ME" counts as a question through "HOW".
     */
    private boolean isQuestion(String strVal) {
        boolean result = false;
        if (strVal.toUpperCase().contains("WHAT")
                || strVal.toUpperCase().contains("WHEN")
                || strVal.toUpperCase().contains("WHERE")
                || strVal.toUpperCase().contains("WHO")
                || strVal.toUpperCase().contains("WHOM")
                || strVal.toUpperCase().contains("WHICH")
                || strVal.toUpperCase().contains("WHOSE")
                || strVal.toUpperCase().contains("WHO")
                || strVal.toUpperCase().contains("WHY")
                || strVal.toUpperCase().contains("HOW")) {
            IQuotient.isQuestion = true;
            result = true;
        } else IQuotient.isQuestion = false;
        return result;
    }

    private void isAuxilaryVerb(String strVal) {
        // Lowercasing lets these lowercase words match the uppercased input. Because this is a
        // substring test, a word like "BEST" also sets the flag through "be".
        if (strVal.toLowerCase().contains("be")
                || strVal.toLowerCase().contains("do")
                || strVal.toLowerCase().contains("have")
                || strVal.toLowerCase().contains("will")
                || strVal.toLowerCase().contains("shall")
                || strVal.toLowerCase().contains("would")
                || strVal.toLowerCase().contains("should")
                || strVal.toLowerCase().contains("can")
                || strVal.toLowerCase().contains("could")
                || strVal.toLowerCase().contains("may")
                || strVal.toLowerCase().contains("might")
                || strVal.toLowerCase().contains("must")
                || strVal.toLowerCase().contains("ought"))
            IQuotient.isAuxiliaryVerb = true;
        else
            IQuotient.isAuxiliaryVerb = false;
    }

    private void isTimeRelated(String strVal) {
        // Weekday names set this flag too, but ProcessTimeJob answers only today, yesterday,
        // tomorrow and time, so "WHAT IS MONDAY" returns the input unchanged.
        if (strVal.toLowerCase().contains("today")
                || strVal.toLowerCase().contains("yesterday")
                || strVal.toLowerCase().contains("time")
                || strVal.toLowerCase().contains("tomorrow")
                || strVal.toLowerCase().contains("sunday")
                || strVal.toLowerCase().contains("monday")
                || strVal.toLowerCase().contains("tuesday")
                || strVal.toLowerCase().contains("wednesday")
                || strVal.toLowerCase().contains("thursday")
                || strVal.toLowerCase().contains("friday")
                || strVal.toLowerCase().contains("saturday"))
            IQuotient.isTimeRelated = true;
        else
            IQuotient.isTimeRelated = false;
    }

    private void hasArthemeticOperators(String strVal) {
        // Any single digit sets the flag, whether or not an operator is present: "ROOM 5"
        // qualifies, while "FIVE PLUS TWO" does not.
        if (strVal.matches(".*[0-9]+.*"))
            IQuotient.hasArithmeticOperators = true;
        else
            IQuotient.hasArithmeticOperators = false;
    }

    private void isCameraRelated(String strVal) {
        if (strVal.toLowerCase().contains("snap")
                || strVal.toLowerCase().contains("picture")
                || strVal.toLowerCase().contains("shoot")
                || strVal.toLowerCase().contains("photo")
                || strVal.toLowerCase().contains("camera")
                || strVal.toLowerCase().contains("selfie"))
            IQuotient.isCameraRelated = true;
        else
            IQuotient.isCameraRelated = false;
    }

    private void isCountryRelated(String strVal) {
        if (strVal.toLowerCase().contains("country")
                || strVal.toLowerCase().contains("capital")
                || strVal.toLowerCase().contains("currency"))
            IQuotient.isCountryInformation = true;
        else IQuotient.isCountryInformation = false;
    }

    private void isStocksRelated(String strVal) {
        // "stock" needs "price" alongside it, while "NSE" or "NASDAQ" alone is enough, even inside
        // a longer word such as "LICENSE".
        if ((strVal.toLowerCase().contains("stock") && strVal.toLowerCase().contains("price"))
                || strVal.toUpperCase().contains("NSE")
                || strVal.toUpperCase().contains("NASDAQ"))
            IQuotient.isStockMarketRelated = true;
        else IQuotient.isStockMarketRelated = false;
    }

    private void isLocationRelated(String strVal) {
        // "location" alone is enough, but "place" and "address" also need "my" somewhere in the
        // text, as in "WHAT IS MY ADDRESS".
        if (strVal.toLowerCase().contains("location")
                || (strVal.toLowerCase().contains("place") && strVal.toLowerCase().contains("my"))
                || (strVal.toLowerCase().contains("address") && strVal.toLowerCase().contains("my")))
            IQuotient.isLocationRelated = true;
        else IQuotient.isLocationRelated = false;
    }

    private String ProcessTimeJob(String strInput) {
        String strRet = strInput;
        SimpleDateFormat sdf;
        // The checks run in this order, so input holding both "TODAY" and "TIME" gets the weekday
        // name; with none of the four words the input is returned unchanged.
        if (strInput.contains("TODAY")) {
            // "EEEE" gives the full weekday name in the default locale, for example "Today is
            // Friday".
            sdf = new SimpleDateFormat("EEEE");
            Date d = new Date();
            strRet = "Today is " + sdf.format(d);
        } else if (strInput.contains("YESTERDAY")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            // Calendar.add rolls over month and year boundaries, so on the first of a month this
            // gives the last day of the previous month.
            cal.add(Calendar.DATE, -1);
            strRet = "Yesterday was " + sdf.format(cal.getTime());
        } else if (strInput.contains("TOMORROW")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 1);
            strRet = "Tomorrow is " + sdf.format(cal.getTime());
        } else if (strInput.contains("TIME")) {
            // Uses the default locale's date-time style, so the wording of the reply depends on
            // device settings.
            DateFormat df = DateFormat.getDateTimeInstance();
            Date thisDate = new Date();
            strRet = df.format(thisDate);
        }
        return strRet;
    }

    private String ProcessArthemeticOp(String strInput) {
        String strRet = strInput;
        try {
            ThirdPartySources tps = new ThirdPartySources();
            // The reply repeats the input before " = ", so "12+3" becomes "12+3 = " followed by
            // whatever evalArthemeticExpressionWithGgl returns.
            strRet = strInput + " = " + tps.evalArthemeticExpressionWithGgl(strInput);
        } catch (final Exception ex) {
            strRet = strInput;
        } finally {
            // Returning from finally means a string always comes back, and it is the plain input
            // whenever the call threw.
            return strRet;
        }
    }

    private String GetCurrentLocationDetails(){
        String strRet = "Unknown Location";
        // A new GPSTracker is made for each request. If getLocation yields null, loc.getLongitude
        // throws NullPointerException, the Exception catch absorbs it, and the reply stays
        // "Unknown Location".
        GPSTracker gpt = new GPSTracker(mContext);
        Location loc = gpt.getLocation();
        try {
            ThirdPartySources tps = new ThirdPartySources();
            strRet = tps.GetCurrentLocation(loc.getLongitude(), loc.getLatitude());
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable t) {
            // Any other failure keeps the default "Unknown Location".
        }
        return strRet;
    }

}
