/*
 * Shared string constants: the external-storage folder that MenuActivity saves photos into, and an
 * address for fetching JSON.
 */
package com.sellalin.hijabphotoeditor.utility;

public class Constant {
    /** Folder under external storage where saved photos are written and listed. */
    public static final String TEMP_FOLDER_NAME = "HijabPhotoEditor";
    /** The sticker JSON; the stand-in server in stubs/server serves it on this machine. */
    public static final String APP_TEMPLATE_API = "http://localhost:8765/template.json";
}
