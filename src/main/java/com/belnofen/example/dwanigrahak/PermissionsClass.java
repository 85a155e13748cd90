/*
 * Keeps a Context, given at construction, in a public field.
 */
package com.belnofen.example.dwanigrahak;

import android.content.Context;

public class PermissionsClass {
    public Context context = null;

    public PermissionsClass(Context mycontext) {
        context = mycontext;
    }

}
