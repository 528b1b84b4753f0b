/*
 * Gson type token capturing a string-keyed map of string-to-string maps for generic
 * deserialization.
 */
package com.evroren.unityapp;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class NestedMapTypeToken extends TypeToken<Map<String, Map<String, String>>> {
}
