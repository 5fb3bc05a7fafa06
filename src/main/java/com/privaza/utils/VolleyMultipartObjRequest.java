/*
 * Builds a multipart/form-data body for a Volley request and hands the response body to the
 * listener as text. Volley asks getBodyContentType and getBody for the header and the body.
 * getBody pulls form fields from getParams and files from the two overridable hooks, and buildBody
 * writes them into one byte array split by this request's boundary. VolleyMultipartRequest calls
 * the same buildBody and extends DataPart, so any change to the body layout changes both request
 * types.
 */
package com.privaza.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * A Volley request that posts a multipart/form-data body: one text part per getParams() entry,
 * one file part per getByteData() entry and one file part per item of each getByteArrayData()
 * list. The response body is delivered as a String.
 *
 */
public class VolleyMultipartObjRequest extends Request<String> {

    /**
     * The boundary is fixed when the request is created, so the Content-Type header and the body
     * separators always match. A value computed on each call could differ between the two.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private Response.Listener<String> mListener;

    public VolleyMultipartObjRequest(int method, String url, Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // All three hooks are called again on every getBody call. A null from any of them leaves
        // out that group of parts.
        return buildBody(boundary, getParamsEncoding(), getParams(), getByteData(), getByteArrayData());
    }

    /**
     * Files to send, keyed by form field name.
     */
    protected Map<String, DataPart> getByteData() {
        // Null here means no single-file parts. Subclasses override it to supply them.
        return null;
    }

    /**
     * Several files per form field name.
     */
    protected Map<String, ArrayList<DataPart>> getByteArrayData() {
        return null;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset named in the response's Content-Type header, or with UTF-8
            // when the header names none.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // When the named charset is not supported, the platform default charset is used
            // instead.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    /**
     * Builds the multipart body. Also used by VolleyMultipartRequest.
     */
    static byte[] buildBody(String boundary, String encoding, Map<String, String> params,
                            Map<String, ? extends DataPart> data,
                            Map<String, ? extends List<? extends DataPart>> dataLists) {
        // Field names, headers and text values are encoded with the request's params encoding. An
        // encoding name that Charset does not know throws here.
        Charset charset = Charset.forName(encoding);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // For example, boundary "apiclient-5" with the entry city=Pune and UTF-8 gives the
                // lines "--apiclient-5", the Content-Disposition line naming "city",
                // "Content-Type: text/plain; charset=UTF-8", an empty line, then "Pune".
                write(bos, charset, "--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                        + "Content-Type: text/plain; charset=" + encoding + "\r\n\r\n"
                        + entry.getValue() + "\r\n");
            }
        }
        if (data != null) {
            for (Map.Entry<String, ? extends DataPart> entry : data.entrySet()) {
                writeFile(bos, charset, boundary, entry.getKey(), entry.getValue());
            }
        }
        if (dataLists != null) {
            for (Map.Entry<String, ? extends List<? extends DataPart>> entry : dataLists.entrySet()) {
                // Each item in a list becomes its own part under the same field name, so a list of
                // three files gives three parts with that name. The list itself must not be null.
                for (DataPart dataPart : entry.getValue()) {
                    writeFile(bos, charset, boundary, entry.getKey(), dataPart);
                }
            }
        }
        // The closing delimiter is the boundary wrapped in two hyphens on each side. It is written
        // even when no parts were added, so an empty form is this single line.
        write(bos, charset, "--" + boundary + "--\r\n");
        return bos.toByteArray();
    }

    private static void writeFile(ByteArrayOutputStream bos, Charset charset, String boundary,
                                  String name, DataPart dataPart) {
        // The type is guessed from the file name's extension, e.g. "photo.png" gives image/png.
        // Names with no extension or an unknown one fall back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(dataPart.fileName);
        write(bos, charset, "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + dataPart.fileName + "\"\r\n"
                + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
        // The file bytes are copied as they are, not passed through the charset, so binary content
        // reaches the server unchanged. The content must not be null.
        bos.write(dataPart.content, 0, dataPart.content.length);
        write(bos, charset, "\r\n");
    }

    private static void write(ByteArrayOutputStream bos, Charset charset, String text) {
        byte[] bytes = text.getBytes(charset);
        bos.write(bytes, 0, bytes.length);
    }

    /**
     * A file to send: the file name given to the server and its bytes.
     */
    public static class DataPart {
        /**
         * writeFile reads these private fields directly, which Java allows because DataPart is
         * nested inside this class.
         */
        private String fileName;
        private byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }
}
