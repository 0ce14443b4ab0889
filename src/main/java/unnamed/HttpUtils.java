/*
 * Maps a file name's extension to a MIME type and supplies fixed CORS and no-cache response
 * headers.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

public final class HttpUtils {

    public static String guessMimeType(String fileName) {
        // Takes the text after the last dot, lower-cased. With no dot, lastIndexOf gives -1, so
        // the whole name is used: "LOGO.PNG" gives "png" and image/png, while unknown or empty
        // extensions fall to application/octet-stream.
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return switch (extension) {
            case "html", "htm" -> "text/html";
            case "css" -> "text/css";
            case "js" -> "application/javascript";
            case "json" -> "application/json";
            case "svg" -> "image/svg+xml";
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "webp" -> "image/webp";
            case "ico" -> "image/x-icon";
            case "woff2" -> "font/woff2";
            case "ttf" -> "font/ttf";
            case "txt" -> "text/plain";
            default -> "application/octet-stream";
        };
    }

    // cabecalhos de toda resposta do proxy
    public static Map<String, String> proxyHeaders() {
        return Map.of("Access-Control-Allow-Origin", "*", "Cache-Control", "no-cache");
    }
}
