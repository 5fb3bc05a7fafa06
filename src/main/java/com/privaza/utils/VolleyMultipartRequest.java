package com.privaza.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/***
 * The same multipart/form-data request as VolleyMultipartObjRequest (text parts from getParams(),
 * file parts from getByteData()), delivering the raw NetworkResponse.
 *
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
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
        return VolleyMultipartObjRequest.buildBody(boundary, getParamsEncoding(), getParams(), getByteData(), null);
    }

    /**
     * Files to send, keyed by form field name.
     */
    protected Map<String, DataPart> getByteData() {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * A file to send: the file name given to the server and its bytes.
     */
    public static class DataPart extends VolleyMultipartObjRequest.DataPart {
        public DataPart(String fileName, byte[] content) {
            super(fileName, content);
        }
    }
}
