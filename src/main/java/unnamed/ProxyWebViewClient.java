/*
 * Handles WebView requests for the appassets.androidplatform.net host. The /__proxy path fetches
 * the http or https URL given in its url query parameter through HttpURLConnection and relays the
 * status, content type, charset and body. Every other path on that host is served from the
 * activity's assets. Requests to other hosts are left to the WebView, and navigation away from
 * that host is blocked. Fetch and asset failures become responses with status 400, 404 or 502, and
 * a crashed renderer releases the activity's engine and recreates the activity.
 */
package unnamed;

import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maxiptv.tv.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProxyWebViewClient extends WebViewClient {

    /**
     * Supplies the assets, the userAgent and the engine used by the callbacks below.
     */
    public final MainActivity activity;

    public ProxyWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // se o renderer morrer, no lugar de deixar a WebView em branco,
        // libera a engine e recria a activity. retorna true pra indicar que foi tratado.
        activity.getEngine().release();
        activity.recreate();
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        // Returning null lets the WebView load resources from any other host itself.
        if (!Objects.equals(url.getHost(), "appassets.androidplatform.net")) return null;

        // se nao e o proxy, entao e um arquivo do /assets/
        if (!Objects.equals(url.getPath(), "/__proxy")) {
            String path = url.getPath();
            if (path == null) path = "/";
            // tira as barras do inicio do caminho
            int start = 0;
            while (start < path.length() && path.charAt(start) == '/') start++;
            String fileName = path.substring(start);
            try {
                InputStream stream = activity.getAssets().open(fileName);
                String mimeType = HttpUtils.guessMimeType(fileName);
                // Only text-like types get a utf-8 encoding; binary assets such as images pass
                // null and are read as raw bytes.
                boolean isText = mimeType.startsWith("text/") || mimeType.equals("application/javascript") || mimeType.equals("application/json") || mimeType.equals("image/svg+xml");
                return new WebResourceResponse(
                    mimeType,
                    isText ? "utf-8" : null,
                    200,
                    "OK",
                    Collections.singletonMap("Cache-Control", "no-cache"),
                    stream
                );
            } catch (IOException e) {
                // A missing asset makes open throw an IOException, which is answered here with a
                // 404 and an empty body.
                return new WebResourceResponse(
                    "text/plain", "utf-8", 404,
                    "Not Found",
                    Collections.emptyMap(),
                    new ByteArrayInputStream(new byte[0])
                );
            }
        }

        // daqui pra baixo e o proxy: busca a url passada no parametro "url" e devolve a resposta
        String targetUrl = url.getQueryParameter("url");
        // userAgent is read before the target is validated, so an unset value is reported through
        // Checks even for a bad request.
        String userAgent = activity.userAgent;
        if (userAgent == null) {
            Checks.throwUninitialized("userAgent");
        }
        // Only absolute http and https targets are fetched; anything else, including a missing url
        // parameter, gets a 400.
        if (targetUrl == null || !(targetUrl.startsWith("http://") || targetUrl.startsWith("https://")))
            return new WebResourceResponse(
                "text/plain", "utf-8", 400,
                "Bad Request",
                HttpUtils.proxyHeaders(),
                new ByteArrayInputStream(new byte[0])
            );

        try {
            URL current = new URL(targetUrl);
            HttpURLConnection connection = null;

            // conecta, limitando os redirect a 5
            for (int redirect = 0; ; redirect++) {
                connection = (HttpURLConnection) current.openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(60000);
                connection.setRequestProperty("User-Agent", userAgent);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (code >= 300 && code < 400 && location != null && redirect < 5) {
                    current = new URL(current, location);
                    connection.disconnect();
                    continue;
                }
                break;
            }

            // respeita erros HTTP originais
            int originalCode = connection.getResponseCode();
            // Error bodies come from the error stream, which can be null, hence the empty
            // fallback.
            InputStream body = originalCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (body == null) body = new ByteArrayInputStream(new byte[0]);

            String contentType = connection.getContentType();
            if (contentType == null) contentType = "application/octet-stream";
            int semicolon = contentType.indexOf(';');
            // Parameters after the first semicolon are dropped, so "text/html; charset=UTF-8"
            // gives the mime type "text/html".
            String mimeType = StringUtils.trim(semicolon == -1 ? contentType : contentType.substring(0, semicolon)).toString();
            if (mimeType.isEmpty()) mimeType = "application/octet-stream";

            // pega o charset do Content-Type, se houver
            String charset = null;
            // Group 1 captures the charset up to the next semicolon, matched regardless of case,
            // so the example above yields "UTF-8". With no match, charset stays null.
            Matcher matcher = Pattern.compile("charset=([^;]+)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                .matcher(contentType);
            RegexMatch match = matcher.find(0) ? new RegexMatch(matcher, contentType) : null;
            if (match != null) {
                // groupValues is built on first use and then reused.
                if (match.groupValues == null) {
                    match.groupValues = new MatchGroupList(match);
                }
                MatchGroupList groups = match.groupValues;
                String value = groups.get(1);
                if (value != null) {
                    charset = StringUtils.trim(value).toString();
                }
            }

            // A 3xx left over here, from reaching the redirect cap or from a missing Location
            // header, is reported as a 502, and its reason falls through to "Error".
            int statusCode = (originalCode >= 300 && originalCode < 400) ? 502 : originalCode;
            String reason = switch (statusCode) {
                case HttpURLConnection.HTTP_OK -> "OK";
                case HttpURLConnection.HTTP_PARTIAL -> "Partial Content";
                case HttpURLConnection.HTTP_BAD_REQUEST -> "Bad Request";
                case HttpURLConnection.HTTP_UNAUTHORIZED -> "Unauthorized";
                case HttpURLConnection.HTTP_FORBIDDEN -> "Forbidden";
                case HttpURLConnection.HTTP_NOT_FOUND -> "Not Found";
                // Other codes get a generic reason: 204 gives "OK" and 500 gives "Error".
                default -> statusCode < 400 ? "OK" : "Error";
            };

            return new WebResourceResponse(mimeType, charset, statusCode, reason, HttpUtils.proxyHeaders(), body);
        } catch (Exception exception) {
            // URL, connection and timeout errors land here, and the exception message, or a fixed
            // fallback text, becomes the UTF-8 body of a 502.
            String message = exception.getMessage();
            if (message == null) message = "erro de rede";
            return new WebResourceResponse(
                "text/plain",
                "utf-8",
                502,
                "Bad Gateway",
                HttpUtils.proxyHeaders(),
                new ByteArrayInputStream(message.getBytes(StandardCharsets.UTF_8))
            );
        }
    }

    // so deixa a WebView navegar dentro dos assets locais; o resto nao e carregado nela
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return !Objects.equals(request.getUrl().getHost(), "appassets.androidplatform.net");
    }
}
