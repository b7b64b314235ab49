/*
 * Callback that receives the http and https entry lines collected from a fetched M3U playlist.
 */
package com.pelrivo.library.util.M3UParser;

import java.util.ArrayList;

public interface M3UParseListener {
    void onPostParse(ArrayList<String> resultArray);
}
