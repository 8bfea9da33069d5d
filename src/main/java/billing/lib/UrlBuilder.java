/*
 * Collects path segments and query parameters into an android Uri. Once a signing key is set, it
 * appends a "sig" parameter hashed from the sorted parameters followed by the key.
 */
package billing.lib;

import android.net.Uri;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UrlBuilder {
    private Uri.Builder builder;
    /**
     * Case-insensitive ordering: keys differing only in case overwrite each other, and iteration
     * order is fixed for signing.
     */
    private TreeMap params = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private boolean signed;
    private String signingKey;

    public UrlBuilder() {
        builder = new Uri.Builder();
    }

    public UrlBuilder(Uri.Builder builder) {
        this.builder = builder;
    }

    /**
     * With params b=2 and A=1 and key k, the hashed text is "A=1b=2k". Each call appends the
     * parameters to the same builder again.
     */
    public Uri build() {
        for (Map.Entry<String, String> param : (Set<Map.Entry<String, String>>)params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        if (signed) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> param : (Set<Map.Entry<String, String>>)params.entrySet()) {
                sb.append(param.getKey()).append('=').append(param.getValue());
            }
            sb.append(signingKey);
            String paramsStr = sb.toString();
            Logger.debug("signing request parameters");
            builder.appendQueryParameter("sig", Hasher.hash(paramsStr));
        }
        return builder.build();
    }

    public UrlBuilder appendPath(String part) {
        // The part is added as already encoded and is not escaped.
        builder.appendEncodedPath(part);
        return this;
    }

    public UrlBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public UrlBuilder setSigningKey(String key) {
        this.signed = true;
        this.signingKey = key;
        return this;
    }
}
