package billing.lib;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;

/**
 * Holds either a reply (stream, status, headers) or an exception with status -1 and no headers.
 */
public final class DownloadResponse {

    /**
     * Contains the input stream that was obtained from the connection, already unzipped if it was gzip encoded. Can be null
     * if an error occurred which did not return an InputStream, or if an error occurred.
     */
    public InputStream stream;

    /**
     * The status code
     */
    public int statusCode;

    /**
     * Contains the exception which occurred during connection. Can be null, if successful.
     */
    public IOException exception;

    /**
     * Contains header names
     */
    public String[] headerNames;

    /**
     * Contains header values
     */
    public String[] headerValues;

    public DownloadResponse(IOException exc) {
        // A status of -1 marks that no HTTP reply was received; fetchHistory tests for it.
        this(null, -1, exc, null);
    }

    private DownloadResponse(InputStream stream, int statusCode, IOException exception, Header[] headers) {
        this.stream = stream;
        this.statusCode = statusCode;
        this.exception = exception;

        // Names and values share an index. With null headers both arrays stay null, and getHeader
        // then returns null.
        if (headers != null) {
            this.headerNames = new String[headers.length];
            this.headerValues = new String[headers.length];
            for (int i = 0; i < headers.length; i++) {
                headerNames[i] = headers[i].getName();
                headerValues[i] = headers[i].getValue();
            }
        }
    }

    public DownloadResponse(InputStream stream, int statusCode, Header[] headers) {
        this(stream, statusCode, null, headers);
    }

    public String getHeader(String headerName) {
        return getHeader(headerName, false);
    }

    /**
     * Returns the first match, so later repeats of a header are never returned. Null for an empty
     * name or when there are no headers.
     */
    public String getHeader(String headerName, boolean caseSensitive) {
        if (TextUtils.isEmpty(headerName) || headerNames == null || headerValues == null
                || headerNames.length != headerValues.length)
            return null;

        for (int i = 0; i < headerNames.length; i++) {
            if (headerName.equals(headerNames[i]) || (!caseSensitive && headerName.equalsIgnoreCase(headerNames[i])))
                return headerValues[i];
        }

        return null;
    }
}
