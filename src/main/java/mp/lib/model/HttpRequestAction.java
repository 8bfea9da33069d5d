package mp.lib.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import billing.lib.NoOpLogger;
import billing.lib.ServiceError;
import billing.lib.UrlBuilder;

import org.xmlpull.v1.XmlPullParser;

/**
 * The http_request action: sends its form fields (and the payment's parameters) to the server,
 * signed with the service's in-app secret, and reads the answer: a text, a code and the action to
 * run next.
 */
public class HttpRequestAction implements PaymentRequest {

    private final Context context;
    private final Service service;
    private final String url;
    private final String method;
    private final String name;
    private final int responseType;
    private final List<FormField> fields = new ArrayList<FormField>();
    private String resultText;
    private String resultCode;
    private PaymentRequest resultAction;
    private volatile HttpURLConnection connection;

    public HttpRequestAction(Context context, Service service, String url, String method, String name, int responseType) {
        this.context = context;
        this.service = service;
        this.url = url;
        this.method = method == null ? "GET" : method.toUpperCase();
        this.name = name;
        this.responseType = responseType;
    }

    /** reads the keys toBundle writes */
    public HttpRequestAction(Context context, Service service, Bundle b) {
        this(context, service, b.getString("com.fortumo.android.bundle.URL"), b.getString("com.fortumo.android.bundle.METHOD"),
                b.getString("com.fortumo.android.bundle.NAME"), b.getInt("com.fortumo.android.bundle.RESPONSE", 1));
        int count = b.getInt("com.fortumo.android.bundle.FIELD_COUNT", 0);
        for (int i = 0; i < count; i++) {
            String regex = b.getString("com.fortumo.android.bundle.FIELD_REGEX" + i);
            fields.add(new FormField(b.getString("com.fortumo.android.bundle.FIELD_NAME" + i),
                    b.getString("com.fortumo.android.bundle.FIELD_VALUE" + i),
                    b.getBoolean("com.fortumo.android.bundle.FIELD_REQUIRED" + i),
                    regex == null ? null : Pattern.compile(regex)));
        }
    }

    @Override
    public void execute(Service s, PaymentMessage message, Map<String, String> params, PaymentServiceListener listener)
            throws ServiceError {
        resultText = null;
        resultCode = null;
        resultAction = null;
        UrlBuilder builder = new UrlBuilder(Uri.parse(url).buildUpon());
        if (message != null) {
            builder.addParam("payment_code", message.getRequestId());
            builder.addParam("user_id", message.getUserId());
        }
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addParam(e.getKey(), e.getValue());
            }
        }
        for (FormField field : fields) {
            if (field.getValue() != null) {
                builder.addParam(field.getName(), field.getValue());
            }
        }
        if (service != null) {
            builder.setSigningKey(service.getInAppSecret());
        }
        Uri request = builder.build();
        try {
            if ("POST".equals(method)) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                OutputStream out = connection.getOutputStream();
                String query = request.getEncodedQuery();
                out.write((query == null ? "" : query).getBytes("UTF-8"));
                out.close();
            } else {
                connection = (HttpURLConnection) new URL(request.toString()).openConnection();
            }
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ServiceError(false, status, "http_request " + name + " answered " + status);
            }
            InputStream in = connection.getInputStream();
            readResponse(in);
            in.close();
        } catch (ServiceError e) {
            throw e;
        } catch (Exception e) {
            NoOpLogger.error("http_request " + name + " failed", e);
            throw new ServiceError(false, -1, "http_request " + name + " failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }

    /** &lt;response&gt;&lt;text/&gt;&lt;code/&gt;&lt;action .../&gt;&lt;/response&gt; */
    private void readResponse(InputStream in) throws Exception {
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(in, null);
        for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (xpp.getName().equalsIgnoreCase("text")) {
                resultText = xpp.nextText();
            } else if (xpp.getName().equalsIgnoreCase("code")) {
                resultCode = xpp.nextText();
            } else if (xpp.getName().equalsIgnoreCase("action") && resultAction == null) {
                resultAction = ActionFactory.parseAction(context, service, xpp, responseType);
            }
        }
    }

    public void cancel() {
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    public String getResultText() {
        return resultText;
    }

    public String getResultCode() {
        return resultCode;
    }

    public PaymentRequest getResultAction() {
        return resultAction;
    }

    public FormField getField(String fieldName) {
        for (FormField field : fields) {
            if (field.getName() != null && field.getName().equals(fieldName)) {
                return field;
            }
        }
        return null;
    }

    @Override
    public void addField(FormField field) {
        FormField old = getField(field.getName());
        if (old != null) {
            fields.remove(old);
        }
        fields.add(field);
    }

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("com.fortumo.android.bundle.TYPE", "http_request");
        b.putString("com.fortumo.android.bundle.NAME", name);
        b.putString("com.fortumo.android.bundle.URL", url);
        b.putString("com.fortumo.android.bundle.METHOD", method);
        b.putInt("com.fortumo.android.bundle.RESPONSE", responseType);
        b.putInt("com.fortumo.android.bundle.FIELD_COUNT", fields.size());
        for (int i = 0; i < fields.size(); i++) {
            FormField f = fields.get(i);
            b.putString("com.fortumo.android.bundle.FIELD_NAME" + i, f.getName());
            b.putString("com.fortumo.android.bundle.FIELD_VALUE" + i, f.getValue());
            b.putBoolean("com.fortumo.android.bundle.FIELD_REQUIRED" + i, f.isRequired());
            if (f.getPattern() != null) {
                b.putString("com.fortumo.android.bundle.FIELD_REGEX" + i, f.getPattern().pattern());
            }
        }
        return b;
    }

    @Override
    public String getName() {
        return name;
    }
}
