/*
 * Answers requests from two CSV files in the app's assets by checking whether fields of each row
 * appear inside the request. readRows reloads the whole file on every lookup. Both lookups return
 * the request unchanged when no row matches. Country and company names are uppercased before the
 * comparison, but "CURRENCY" and stock symbols are not, so only an uppercased request can match
 * them.
 */
package com.belnofen.example.dwanigrahak;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers country and stock requests from the files in assets; the request comes in uppercased.
 */
public class ContentReader {

    /**
     * Used only to open assets, on every lookup.
     */
    private Context mContext;

    public ContentReader(Context context) {
        mContext = context;
    }

    // countries.csv: country,capital,currency
    public String lookInCountries(String strInput) {
        for (String[] row : readRows("countries.csv")) {
            // Rows are tried in file order and the first country whose name occurs anywhere in the
            // request wins, so "INDIANA" would also match a row for India.
            if (strInput.contains(row[0].toUpperCase())) {
                if (strInput.contains("CURRENCY"))
                    return "The currency of " + row[0] + " is " + row[2];
                return "The capital of " + row[0] + " is " + row[1];
            }
        }
        // On no match the caller gets back exactly the string it passed in.
        return strInput;
    }

    // stocks.csv: company,symbol,exchange,price
    public String lookInStocks(String strInput) {
        for (String[] row : readRows("stocks.csv")) {
            // A stock matches by its uppercased company name or by its symbol as written in the
            // file, so "AAPL ON NASDAQ" matches through the symbol.
            if (strInput.contains(row[0].toUpperCase()) || strInput.contains(row[1]))
                return "The stock price of " + row[0] + " (" + row[1] + ") is " + row[3] + " on " + row[2];
        }
        return strInput;
    }

    private List<String[]> readRows(String asset) {
        List<String[]> rows = new ArrayList<>();
        // Lines are split on every comma with no quoting, so a field that holds a comma shifts the
        // later columns.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(asset), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null)
                rows.add(line.split(","));
        } catch (IOException ex) {
            // Wrapping the exception keeps checked exceptions out of both lookup methods.
            throw new IllegalStateException("Cannot read " + asset, ex);
        }
        return rows;
    }
}
