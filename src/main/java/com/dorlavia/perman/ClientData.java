/*
 * Client-side static caches, keyed by mod id, that AdminScreen reads for owner names and
 * descriptions.
 */
package com.dorlavia.perman;

import java.util.HashMap;
import java.util.Map;

public class ClientData {
    public static Map<String, String> modOwners = new HashMap<>(); // ModID -> Owner Name
    public static Map<String, String> modDescriptions = new HashMap<>(); // ModID -> Description
}
