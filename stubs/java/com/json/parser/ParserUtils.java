// Stand-in for the JSON helper library com.json.parser.ParserUtils, which no registry serves: it hands the
// parse on to Gson, and answers null for input that is not JSON of the class's shape.
package com.json.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class ParserUtils {

    private ParserUtils() {
    }

    /** Parses the JSON text into an object of the class, or null on bad input. */
    public static Object parseObject(String json, Class<?> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
