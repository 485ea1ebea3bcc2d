/*
 * Builds a multipart/form-data body in memory for a Volley request and delivers the raw response
 * to the listener. getBody writes the text params first, then the single files and then the file
 * lists, and closes the body with the final boundary. Subclasses supply content by overriding
 * getParams, getByteData and getByteDataList; each of these left null adds no parts. The boundary
 * is shared by the content-type header and every part delimiter.
 */
package com.brisavan.base.component;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * A Volley request with a multipart/form-data body: the string params of getParams(), one file
 * part per entry of getByteData() and, for getByteDataList(), one file part per list element, all
 * under the entry's name. The raw NetworkResponse is delivered to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";
    /**
     * Fixed per instance from the clock, so getBodyContentType and getBody always agree on it.
     */
    private final String boundary = "multipart-" + System.currentTimeMillis();

    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        // The header names the bare boundary; the body puts "--" before it on each delimiter line.
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body, file bytes included, is held in memory and rebuilt on each call.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeTextPart(bos, entry.getKey(), entry.getValue());
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    writeDataPart(bos, entry.getKey(), entry.getValue());
                }
            }
            Map<String, List<DataPart>> dataList = getByteDataList();
            if (dataList != null) {
                for (Map.Entry<String, List<DataPart>> entry : dataList.entrySet()) {
                    // Each list element becomes its own part under the same name, so "images" with
                    // three files gives three parts named "images".
                    for (DataPart dataPart : entry.getValue()) {
                        writeDataPart(bos, entry.getKey(), dataPart);
                    }
                }
            }
            // The closing delimiter "--boundary--" ends the multipart body, after the last part's
            // CRLF.
            write(bos, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            // The bytes written before the exception are still returned as the body.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * Files sent one per name. Override to add them.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    /**
     * Files sent several under one name. Override to add them.
     */
    protected Map<String, List<DataPart>> getByteDataList() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Any status that reaches here succeeds, with a cache entry built from the response
        // headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * Layout: delimiter line, disposition, content type, blank line, value, CRLF. A null value is
     * written as the text "null" by the concatenation.
     */
    private void writeTextPart(ByteArrayOutputStream bos, String name, String value) throws IOException {
        write(bos, TWO_HYPHENS + boundary + LINE_END);
        write(bos, "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
        write(bos, "Content-Type: text/plain; charset=UTF-8" + LINE_END);
        write(bos, LINE_END);
        write(bos, value + LINE_END);
    }

    private void writeDataPart(ByteArrayOutputStream bos, String name, DataPart dataPart) throws IOException {
        write(bos, TWO_HYPHENS + boundary + LINE_END);
        write(bos, "Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + dataPart.getFileName() + "\"" + LINE_END);
        // A null or blank type leaves out the Content-Type line; the field starts as
        // application/octet-stream, so only setType can clear it.
        if (dataPart.getType() != null && !dataPart.getType().trim().isEmpty()) {
            write(bos, "Content-Type: " + dataPart.getType() + LINE_END);
        }
        write(bos, LINE_END);
        // File bytes go in as they are, with no encoding, between the blank line and the CRLF.
        bos.write(dataPart.getContent());
        write(bos, LINE_END);
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        // Headers, names and text values are all encoded as UTF-8.
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One file of the body: its name, bytes and content type (application/octet-stream unless
     * set).
     */
    public static class DataPart {

        private String fileName;
        private byte[] content;
        private String type = "application/octet-stream";

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
